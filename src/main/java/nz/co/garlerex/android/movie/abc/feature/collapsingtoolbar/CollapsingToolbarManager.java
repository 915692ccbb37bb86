/*
 * Keeps one activity's collapsing toolbar in step with its fragments and with saved instance
 * state. The constructor hooks an app bar offset listener that tracks whether the bar is fully
 * open, then restores the title, the scroll mode and the expanded flag of each fragment from the
 * bundle. handleOnPause stores that flag under the fragment's class name, handleOnResume applies
 * the fragment's mode and then its stored flag, and saveState writes all of it back for the next
 * constructor. Once created, the background image sits at child index 0 with the overlay just
 * above it, so the toolbar's own children stay on top.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView;
import nz.co.garlerex.android.movie.abc.models.Film;

import nz.co.garlerex.android.movie.abc.ui.views.ICollapsingToolbarOverlayView;

/**
 * Manages one activity's collapsing toolbar. The overlay and the background image are added to the
 * CollapsingToolbarLayout behind its toolbar; the scroll mode sets the layout's scroll flags and
 * whether the app bar is expanded.
 */
public class CollapsingToolbarManager implements ICollapsingToolbarManager {

    /**
     * Bundle keys; STATE_EXPANDED is also the prefix of each per-fragment boolean, which is stored
     * under this key followed by the fragment's class name.
     */
    private static final String STATE_TITLE = "collapsing_toolbar_title";
    private static final String STATE_MODE = "collapsing_toolbar_mode";
    private static final String STATE_EXPANDED = "collapsing_toolbar_expanded";

    private final Activity activity;
    private final CoordinatorLayout coordinatorLayout;
    private final CollapsingToolbarLayout collapsingToolbarLayout;
    private final AppBarLayout appBarLayout;
    private final TextView toolbarTitleTextView;

    /**
     * Starts as Default, so an overlay or image added before any mode is set is hidden until a
     * collapsing mode is applied.
     */
    private ToolbarScrollMode toolbarScrollMode = ToolbarScrollMode.Default;
    private View overlayView;
    private BigImageView backgroundImageView;
    private String title;
    /**
     * Written by the offset listener, and true only at offset 0, so a bar that is even partly
     * collapsed counts as not expanded.
     */
    private boolean expanded;
    /** Whether the app bar was expanded, by fragment class, for fragments that keep their scroll state. */
    private final HashMap<String, Boolean> savedExpandedStates = new HashMap<>();

    /**
     * setTitle and setToolbarScrollMode run during restore, so the views must already be inflated;
     * any overlay or image is still null at that point, so restoring the mode changes only flags
     * and expansion.
     */
    public CollapsingToolbarManager(Activity activity, @Nullable Bundle savedInstanceState, CoordinatorLayout coordinatorLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout, TextView toolbarTitleTextView) {
        this.activity = activity;
        this.coordinatorLayout = coordinatorLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.appBarLayout = appBarLayout;
        this.toolbarTitleTextView = toolbarTitleTextView;
        // Registered before the restore so that the expansion changes made by restoring the mode
        // already update expanded.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                expanded = verticalOffset == 0;
            }
        });
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getString(STATE_TITLE));
            // The enum name written by saveState is turned back into the mode, which then sets
            // scroll flags and expansion at once.
            final String mode = savedInstanceState.getString(STATE_MODE);
            if (mode != null) {
                setToolbarScrollMode(ToolbarScrollMode.valueOf(mode));
            }
            // The array lists the fragment class names; each flag is read under the prefix plus
            // that name, and a missing flag reads as false.
            final String[] keys = savedInstanceState.getStringArray(STATE_EXPANDED);
            if (keys != null) {
                for (String key : keys) {
                    savedExpandedStates.put(key, savedInstanceState.getBoolean(STATE_EXPANDED + key));
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public TextView getToolbarTitleTextView() {
        return toolbarTitleTextView;
    }

    @Override
    public void setToolbarScrollMode(ToolbarScrollMode toolbarScrollMode) {
        this.toolbarScrollMode = toolbarScrollMode;
        // The cast requires collapsingToolbarLayout to be a direct child of appBarLayout.
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        // FullScreen hides the whole app bar, then takes the default branch below like Default
        // does.
        appBarLayout.setVisibility(toolbarScrollMode == ToolbarScrollMode.FullScreen ? View.GONE : View.VISIBLE);
        switch (toolbarScrollMode) {
            case Collapsing_Show_Expanded:
            case Collapsing_Show_Collapsed:
                // The content scrolls off with the page until only the collapsed toolbar height is
                // left.
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                setContentVisible(true);
                // Jumps without animation: Collapsing_Show_Expanded opens the bar and
                // Collapsing_Show_Collapsed closes it.
                appBarLayout.setExpanded(toolbarScrollMode == ToolbarScrollMode.Collapsing_Show_Expanded, false);
                break;
            default:
                // Only the toolbar shows: no overlay, no image, no scrolling.
                params.setScrollFlags(0);
                setContentVisible(false);
                appBarLayout.setExpanded(false, false);
                break;
        }
        // Setting the params back is what makes the changed scroll flags take effect.
        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Both views are created lazily, so either may still be null here.
     */
    private void setContentVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        if (overlayView != null) {
            overlayView.setVisibility(visibility);
        }
        if (backgroundImageView != null) {
            backgroundImageView.setVisibility(visibility);
        }
    }

    @Override
    public View getOverlayView() {
        return overlayView;
    }

    @Override
    public void setOverlayView(View overlayView) {
        // The old overlay's offset listener is removed along with the view, so a replaced overlay
        // stops getting offsets.
        if (this.overlayView != null) {
            collapsingToolbarLayout.removeView(this.overlayView);
            if (this.overlayView instanceof AppBarLayout.OnOffsetChangedListener) {
                appBarLayout.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this.overlayView);
            }
        }
        this.overlayView = overlayView;
        // Passing null only removes the current overlay.
        if (overlayView == null) {
            return;
        }
        final CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        // Above the background image, below the toolbar.
        collapsingToolbarLayout.addView(overlayView, backgroundImageView == null ? 0 : 1, params);
        // The cast must be an AppBarLayout.OnOffsetChangedListener to compile, so the removal
        // check above also catches it on the next swap.
        if (overlayView instanceof ICollapsingToolbarOverlayView) {
            appBarLayout.addOnOffsetChangedListener((ICollapsingToolbarOverlayView) overlayView);
        }
        // Hidden in Default and FullScreen and shown in any other mode, so the overlay matches the
        // current mode at once.
        overlayView.setVisibility(toolbarScrollMode == ToolbarScrollMode.Default || toolbarScrollMode == ToolbarScrollMode.FullScreen
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        // Kept so that getTitle and saveState can return it.
        this.title = title;
        toolbarTitleTextView.setText(title);
    }

    @Override
    public void forceTitleTextVisible() {
        // Both visibility and alpha are reset, since either one alone can hide the text.
        toolbarTitleTextView.setVisibility(View.VISIBLE);
        toolbarTitleTextView.setAlpha(1f);
    }

    @Override
    public void populateCollapsingToolbarBackgroundImage(@Nullable String composerUrl, @DrawableRes int defaultResId, boolean parallax) {
        // The one URL goes in the fallback slot and the preferred slot is null, so the fallback is
        // the one that loads.
        populateCollapsingToolbarBackgroundImage(composerUrl, null, defaultResId, parallax);
    }

    /**
     * Shows composerUrl, or dropShadowComposerUrl where there is no composerUrl, with the default
     * drawable while it loads and when it fails. parallax lets the image scroll slower than the bar;
     * otherwise it stays pinned.
     */
    @Override
    public void populateCollapsingToolbarBackgroundImage(@Nullable String dropShadowComposerUrl, @Nullable String composerUrl,
            @DrawableRes int defaultResId, boolean parallax) {
        // Created on the first call and reused after that; added at index 0 so it sits below the
        // overlay and the toolbar, and visible only in the two collapsing modes.
        if (backgroundImageView == null) {
            backgroundImageView = new BigImageView(activity);
            backgroundImageView.flexibleSpaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            collapsingToolbarLayout.addView(backgroundImageView, 0, new CollapsingToolbarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            backgroundImageView.setVisibility(toolbarScrollMode == ToolbarScrollMode.Collapsing_Show_Expanded
                    || toolbarScrollMode == ToolbarScrollMode.Collapsing_Show_Collapsed ? View.VISIBLE : View.GONE);
        }
        // The collapse mode is set again on every call, so the parallax flag of the latest call
        // wins.
        final CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) backgroundImageView.getLayoutParams();
        params.setCollapseMode(parallax ? CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
                : CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        backgroundImageView.setLayoutParams(params);

        // An empty string counts as missing: with a preferred URL of "" and a fallback of "a", "a"
        // is loaded.
        final String url = composerUrl != null && !composerUrl.isEmpty() ? composerUrl : dropShadowComposerUrl;
        if (url == null || url.isEmpty()) {
            // Cancelling the pending Picasso load keeps a late result from replacing the default
            // drawable; a defaultResId of 0 leaves the image empty.
            Bindings.getDefaultPicasso().cancelRequest(backgroundImageView.flexibleSpaceImageView);
            backgroundImageView.flexibleSpaceImageView.setImageResource(defaultResId);
            return;
        }
        // fit() waits until the view is measured and scales the image to its size.
        final RequestCreator request = Bindings.getDefaultPicasso().load(url).fit().centerCrop();
        // 0 is not a resource id, so no placeholder or error image is set.
        if (defaultResId != 0) {
            request.placeholder(defaultResId).error(defaultResId);
        }
        request.into(backgroundImageView.flexibleSpaceImageView);
    }

    @Override
    public void showThumbsUpDownView(Film film) {
        // Does nothing until a background image has been populated.
        if (backgroundImageView != null) {
            backgroundImageView.showThumbsUpDownView(film);
        }
    }

    @Override
    public void handleOnResume(ICollapsingToolbarFragment fragment) {
        // The mode is applied first because it sets its own expansion; a stored flag then
        // overrides it, so a Collapsing_Show_Expanded fragment saved collapsed comes back
        // collapsed.
        setToolbarScrollMode(fragment.getToolbarScrollMode());
        // The key is the class name, so every instance of one fragment class shares a single
        // stored flag.
        final Boolean savedExpanded = savedExpandedStates.get(fragment.getClass().getName());
        if (fragment.restoreScrollStateOnResume() && savedExpanded != null) {
            appBarLayout.setExpanded(savedExpanded, false);
        }
    }

    @Override
    public void handleOnPause(ICollapsingToolbarFragment fragment) {
        if (fragment.saveScrollStateOnPause()) {
            // Stores the state the offset listener last saw, so a bar that is partly scrolled is
            // stored as not expanded.
            savedExpandedStates.put(fragment.getClass().getName(), expanded);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Writes the same keys the constructor reads.
        outState.putString(STATE_TITLE, title);
        outState.putString(STATE_MODE, toolbarScrollMode.name());
        // The names are written as an array so the constructor knows which per-fragment keys to
        // read.
        outState.putStringArray(STATE_EXPANDED, savedExpandedStates.keySet().toArray(new String[0]));
        for (String key : savedExpandedStates.keySet()) {
            outState.putBoolean(STATE_EXPANDED + key, savedExpandedStates.get(key));
        }
    }

    /** The overlay changed size: the toolbar measures again to fit it. */
    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // Both layouts are asked to lay out again so that the app bar's height follows the
        // overlay's new size.
        collapsingToolbarLayout.requestLayout();
        coordinatorLayout.requestLayout();
    }
}
