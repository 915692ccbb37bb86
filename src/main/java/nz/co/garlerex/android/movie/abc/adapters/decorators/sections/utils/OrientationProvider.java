package nz.co.garlerex.android.movie.abc.adapters.decorators.sections.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The direction a list lays its items out in.
 */
public interface OrientationProvider {

    int getOrientation(RecyclerView parent);

    boolean isReverseLayout(RecyclerView parent);
}
