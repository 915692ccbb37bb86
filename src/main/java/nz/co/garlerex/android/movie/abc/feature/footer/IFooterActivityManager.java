package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;

/**
 * Puts a screen's footer content into the activity's footer container, and takes it out again.
 */
public interface IFooterActivityManager {
    void displayFooter(Activity activity, IFooter footer, boolean showShadow);

    void clearFooter(Activity activity);
}
