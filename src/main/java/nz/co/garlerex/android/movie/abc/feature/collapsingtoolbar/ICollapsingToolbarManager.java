package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView;
import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Drives the activity's collapsing toolbar: its scroll mode, the overlay shown inside it, the
 * background image and the title. It also keeps the fragments' scroll state across pause and resume.
 */
public interface ICollapsingToolbarManager extends ICollapsingToolbarOverlayView.IOnSizeChangedListener {

    Context getContext();

    TextView getToolbarTitleTextView();

    void setToolbarScrollMode(ToolbarScrollMode toolbarScrollMode);

    View getOverlayView();

    /** The view must implement ICollapsingToolbarOverlayView to follow the app bar's offset. */
    void setOverlayView(View overlayView);

    String getTitle();

    void setTitle(String title);

    void forceTitleTextVisible();

    void populateCollapsingToolbarBackgroundImage(@Nullable String composerUrl, @DrawableRes int defaultResId, boolean parallax);

    void populateCollapsingToolbarBackgroundImage(@Nullable String dropShadowComposerUrl, @Nullable String composerUrl,
            @DrawableRes int defaultResId, boolean parallax);

    /** Lays the trailer's thumbs up and down over the background image. */
    void showThumbsUpDownView(Film film);

    void handleOnResume(ICollapsingToolbarFragment fragment);

    void handleOnPause(ICollapsingToolbarFragment fragment);

    void saveState(Bundle outState);

    /** A fragment shown under the collapsing toolbar: it chooses the mode and whether its scroll state is kept. */
    interface ICollapsingToolbarFragment {
        ToolbarScrollMode getToolbarScrollMode();

        boolean restoreScrollStateOnResume();

        boolean saveScrollStateOnPause();
    }

    /** An activity that holds a collapsing toolbar manager. */
    interface ICollapsingToolbarPresenter {
        ICollapsingToolbarManager getCollapsingToolbarManager();
    }

    /** An activity that passes its fragments' pause and resume on to its manager. */
    interface ICollapsingToolbarActivity {
        boolean handlePauseOnFragment(Fragment fragment);

        boolean handleResumeOnFragment(Fragment fragment);
    }

    /** Finds the manager of the activity in front. */
    interface ICollapsingToolbarManagerProvider {
        ICollapsingToolbarManager getCollapsingToolbarManagerForCurrentActivity();
    }
}
