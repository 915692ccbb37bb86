/*
 * Contract for an overlay that follows an AppBarLayout's vertical offset and reports its toolbar
 * offset and detail content height; a nested listener reports size changes.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import com.google.android.material.appbar.AppBarLayout;

public interface ICollapsingToolbarOverlayView extends AppBarLayout.OnOffsetChangedListener {

    @Override
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);

    int getCollapsingToolbarOffset();

    int getDetailContentContainerHeight();

    interface IOnSizeChangedListener {
        void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight);
    }
}
