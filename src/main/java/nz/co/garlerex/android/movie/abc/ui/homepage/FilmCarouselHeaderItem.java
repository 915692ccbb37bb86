/*
 * Carousel page that inflates the section separator layout; the page position passed to
 * newInstance is stored in the fragment arguments under KEY_POSITION.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;

public class FilmCarouselHeaderItem extends Fragment {
    public static final String KEY_POSITION = "pos";

    public static FilmCarouselHeaderItem newInstance(Activity activity, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);

        return (FilmCarouselHeaderItem) Fragment.instantiate(activity, FilmCarouselHeaderItem.class.getName(), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is created.
        if (container == null) {
            return null;
        }

        return inflater.inflate(R.layout.fragment_component_film_carousel_section_separator, container, false);
    }
}
