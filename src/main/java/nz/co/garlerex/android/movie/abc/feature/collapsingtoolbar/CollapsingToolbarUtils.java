/*
 * Creates a collapsing toolbar manager for an activity and fills it for film, cinema, concession
 * and booking screens. createCollapsingToolbarLayout looks up the layout's collapsing toolbar,
 * coordinator and app bar, wraps them in a CollapsingToolbarManager and starts it in Default
 * scroll mode. Callers pass that manager back into the other methods. The pause and resume
 * handlers hand it to fragments that implement ICollapsingToolbarFragment. Each setup method first
 * installs an overlay view on the manager, either a plain overlay or a booking-info overlay. It
 * then asks the manager to load a CDN background image, falling back to a drawable resource.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.feature.youtube.PlayIcon;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoCollapsingToolbarOverlayView;
import nz.co.garlerex.android.movie.abc.ui.views.CollapsingToolbarOverlayView;

import androidx.appcompat.app.AppCompatActivity;
import javax.inject.Inject;
import androidx.appcompat.app.ActionBar;

public class CollapsingToolbarUtils implements ICollapsingToolbarUtils {

    /**
     * Builds the CDN image URLs; every URL built here is sized with setSize(IMAGE_WIDTH,
     * IMAGE_HEIGHT).
     */
    @NonNull public final ICdnUrlFactory cdnUrlFactory;
    @NonNull public final StringResources stringResources;
    @NonNull public final IContextProvider contextProvider;
    /**
     * Used only by the booking setup, which also shows the title through this manager.
     */
    @NonNull public final ITitleManager titleManager;

    /**
     * 800 by 450 gives a 16:9 landscape image (800 / 450 = 16 / 9), and every cinema and film
     * image here is requested at that size.
     */
    public static final int IMAGE_HEIGHT = 450;
    public static final int IMAGE_WIDTH = 800;

    @Inject
    public CollapsingToolbarUtils(@NonNull final ICdnUrlFactory cdnUrlFactory, @NonNull final IContextProvider contextProvider, @NonNull final StringResources stringResources, @NonNull final ITitleManager titleManager) {
        this.cdnUrlFactory = cdnUrlFactory;
        this.contextProvider = contextProvider;
        this.stringResources = stringResources;
        this.titleManager = titleManager;
    }

    /**
     * Expects an activity whose layout is already inflated, because the views are looked up here
     * and not created.
     */
    @Override
    @NonNull
    public CollapsingToolbarManager createCollapsingToolbarLayout(@NonNull final AppCompatActivity activity, @NonNull final TextView toolbarTitleTextView, final Bundle savedInstanceState) {
        // getSupportActionBar returns null when the activity has no support action bar, hence the
        // check. When one exists, its own title is hidden and toolbarTitleTextView shows the title
        // instead.
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        // The layout must contain these three ids with these view types. findViewById returns null
        // for a missing id, which the @NonNull annotations do not check, and a view of the wrong
        // type throws ClassCastException.
        @NonNull final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        @NonNull final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) activity.findViewById(R.id.coordinator);
        @NonNull final AppBarLayout appBarLayout = (AppBarLayout) activity.findViewById(R.id.appbar);

        final CollapsingToolbarManager collapsingToolbarManager =
                new CollapsingToolbarManager(activity, savedInstanceState, coordinatorLayout, collapsingToolbarLayout, appBarLayout, toolbarTitleTextView);
        // Every new manager starts in Default, the same mode the pause and resume handlers fall
        // back to.
        collapsingToolbarManager.setToolbarScrollMode(ToolbarScrollMode.Default);

        return collapsingToolbarManager;
    }

    /**
     * Returns true when the fragment implements ICollapsingToolbarFragment and the manager handled
     * its pause. For any other fragment it returns false after resetting the scroll mode.
     */
    @SuppressWarnings("all")
    @Override
    public boolean handlePauseOnFragment(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final Fragment fragment) {
        if (fragment instanceof ICollapsingToolbarManager.ICollapsingToolbarFragment) {
            collapsingToolbarManager.handleOnPause((ICollapsingToolbarManager.ICollapsingToolbarFragment) fragment);

            return true;
        } else {
            // The mode is reset so that a mode set for an earlier toolbar-aware fragment does not
            // stay on for a fragment that manages no toolbar.
            collapsingToolbarManager.setToolbarScrollMode(ToolbarScrollMode.Default);

            return false;
        }
    }

    /**
     * Mirrors handlePauseOnFragment, calling handleOnResume instead. It returns true only for
     * ICollapsingToolbarFragment instances and resets other fragments to Default.
     */
    @SuppressWarnings("all")
    @Override
    public boolean handleResumeOnFragment(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final Fragment fragment) {
        if (fragment instanceof ICollapsingToolbarManager.ICollapsingToolbarFragment) {
            collapsingToolbarManager.handleOnResume((ICollapsingToolbarManager.ICollapsingToolbarFragment) fragment);

            return true;
        } else {
            collapsingToolbarManager.setToolbarScrollMode(ToolbarScrollMode.Default);

            return false;
        }
    }

    @Override
    public void setupCollapsingToolbarForConcessionWithBooking(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final Booking booking) {
        // The toolbar title is the localized food_and_drink_order string; the concession landscape
        // drawable serves as the fallback image.
        final String description = stringResources.getString(R.string.food_and_drink_order);
        final String concessionImageCdnUrl = "";
        setupCollapsingToolbarWithBooking(collapsingToolbarManager, booking, description, concessionImageCdnUrl, R.drawable.concession_default_image_landscape);
    }

    @Override
    public void setupCollapsingToolbarWithCinema(@NonNull final Cinema cinema, @NonNull final ICollapsingToolbarManager collapsingToolbarManager) {
        final String cinemaKey = cinema.getId();
        // The cinema id is the key for the CDN landscape image.
        final String composerUrl = cdnUrlFactory.createUrlForLandscapeCinemaImage(cinemaKey).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString();

        setupCollapsingToolbarWithImage(collapsingToolbarManager, composerUrl, R.drawable.cinema_default_image);
    }

    @Override
    public void setupCollapsingToolbarWithCinemaWithBooking(
            @Nullable final Cinema cinema,
            @NonNull final ICollapsingToolbarManager collapsingToolbarManager,
            @NonNull final Booking booking) {
        // With no cinema or no id, no URL can be built. The booking overlay is then shown with an
        // empty title, no image URL and the default cinema drawable.
        if (cinema == null || cinema.getId() == null) {
            setupCollapsingToolbarWithBooking(collapsingToolbarManager, booking, "", null, R.drawable.cinema_default_image);
        } else {
            final String cinemaKey = cinema.getId();
            final String composerUrl = cdnUrlFactory.createUrlForLandscapeCinemaImage(cinemaKey).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString();
            setupCollapsingToolbarWithBooking(collapsingToolbarManager, booking, cinema.getName(), composerUrl, R.drawable.cinema_default_image);
        }
    }

    /**
     * showPlayButton picks between a play icon built from the film and an empty one.
     */
    @Override
    public void setupCollapsingToolbarWithFilm(@NonNull final Film film, final boolean showPlayButton, @NonNull final ICollapsingToolbarManager collapsingToolbarManager) {
        final Context context = collapsingToolbarManager.getContext();
        final CollapsingToolbarOverlayView overlayView = new CollapsingToolbarOverlayView(context);
        // The overlay is set with the toolbar title's current text size and the padding_xlarge
        // dimension, with the remaining optional slots left null.
        overlayView.setState(collapsingToolbarManager.getToolbarTitleTextView().getTextSize(),
                context.getResources().getDimension(R.dimen.padding_xlarge),
                null,
                null,
                null,
                null,
                null,
                showPlayButton ? PlayIcon.buildPlayIcon(film) : PlayIcon.buildEmptyPlayIcon());

        // The overlay is installed before the background image is requested, the same order every
        // setup method uses.
        collapsingToolbarManager.setOverlayView(overlayView);

        // The two URLs differ only in the boolean given to the CDN factory. The one built with
        // false goes first and the one built with true second.
        final String dropshadowComposerUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false)
                .setSize(IMAGE_WIDTH, IMAGE_HEIGHT)
                .toString();
        final String composerUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true)
                .setSize(IMAGE_WIDTH, IMAGE_HEIGHT)
                .toString();

        // Film and image setups pass true as the last argument, while the booking setup passes
        // false.
        collapsingToolbarManager.populateCollapsingToolbarBackgroundImage(dropshadowComposerUrl, composerUrl, R.drawable.movie_default_image_landscape, true);
    }

    @Override
    public void setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(
            @NonNull final Film film,
            @NonNull final ICollapsingToolbarManager collapsingToolbarManager,
            @NonNull final Booking booking) {
        final String dropShadowComposerUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString();
        final String composerUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true).setSize(IMAGE_WIDTH, IMAGE_HEIGHT).toString();
        setupCollapsingToolbarWithBooking(collapsingToolbarManager, booking, film.getTitle(), dropShadowComposerUrl, composerUrl, R.drawable.movie_default_image_landscape);
    }

    /**
     * Shared by the cinema setup. It installs an overlay with no play icon and loads a single URL
     * instead of a URL pair.
     */
    @Override
    public void setupCollapsingToolbarWithImage(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final String composerUrl, @DrawableRes final int defaultResId) {
        final Context context = collapsingToolbarManager.getContext();

        final CollapsingToolbarOverlayView overlayView = new CollapsingToolbarOverlayView(context);
        overlayView.setState(collapsingToolbarManager.getToolbarTitleTextView().getTextSize(),
                context.getResources().getDimension(R.dimen.padding_xlarge),
                null,
                null,
                null,
                null,
                null, PlayIcon.buildEmptyPlayIcon());
        collapsingToolbarManager.setOverlayView(overlayView);

        collapsingToolbarManager.populateCollapsingToolbarBackgroundImage(composerUrl, defaultResId, true);
    }

    /**
     * Core of every booking setup. It installs the booking-info overlay, then shows the title both
     * through titleManager and in the toolbar, then loads the background image.
     */
    private void setupCollapsingToolbarWithBooking(
            @NonNull final ICollapsingToolbarManager collapsingToolbarManager,
            @NonNull final Booking booking,
            @NonNull final String title,
            @Nullable final String dropShadowComposerUrl,
            @Nullable final String composerUrl,
            @DrawableRes final int defaultResId) {
        final BookingInfoCollapsingToolbarOverlayView collapsingToolbarView = new BookingInfoCollapsingToolbarOverlayView(collapsingToolbarManager.getContext());
        // The overlay gets the manager as well as the booking.
        collapsingToolbarView.setupView(booking, collapsingToolbarManager);

        collapsingToolbarManager.setOverlayView(collapsingToolbarView);
        titleManager.displayTitle(title);

        // Title text is forced visible before the title is set, so booking screens show it no
        // matter how far the toolbar has collapsed.
        collapsingToolbarManager.forceTitleTextVisible();
        collapsingToolbarManager.setTitle(title);

        collapsingToolbarManager.populateCollapsingToolbarBackgroundImage(dropShadowComposerUrl, composerUrl, defaultResId, false);
    }

    /**
     * Forwards with the given URL in the drop-shadow position and null in the second URL position.
     */
    private void setupCollapsingToolbarWithBooking(
            @NonNull final ICollapsingToolbarManager collapsingToolbarManager,
            @NonNull final Booking booking,
            @NonNull final String title,
            @Nullable final String composerUrl,
            @DrawableRes final int defaultResId) {
        setupCollapsingToolbarWithBooking(collapsingToolbarManager, booking, title, composerUrl, null, defaultResId);
    }
}
