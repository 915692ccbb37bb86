/*
 * Empty observable model attached to the film screen's binding; it holds no state.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import androidx.databinding.BaseObservable;

public class FilmContentViewModel extends BaseObservable {

    public FilmContentViewModel() {
    }

}
