package nz.co.garlerex.android.movie.abc.feature.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen that shows its own content in the activity's footer.
 */
public interface IFooter {
    /** Builds the footer's content; it is added to the footer container. */
    View getFooterContent(LayoutInflater inflater);

    /** Called with the footer container once the content is in it. */
    void onCreateFooter(ViewGroup footer);
}
