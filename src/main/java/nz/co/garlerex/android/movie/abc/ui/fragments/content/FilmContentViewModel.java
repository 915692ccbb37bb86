package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import unnamed.ObservableModel;

/**
 * Set as the film content layout's view model. It holds no state of its own.
 */
public class FilmContentViewModel extends ObservableModel {

    public FilmContentViewModel() {
    }

}
