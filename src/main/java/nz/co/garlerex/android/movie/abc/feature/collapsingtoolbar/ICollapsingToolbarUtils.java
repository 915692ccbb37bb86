/*
 * Defines the deprecated contract for building a collapsing toolbar manager and filling it for a
 * screen. createCollapsingToolbarLayout is called first, and the manager it returns is passed into
 * every other method. The pause and resume methods report whether the fragment implements
 * ICollapsingToolbarFragment, which means the manager handled it. In the shown implementation, any
 * other fragment is reset to Default scroll mode. The setup methods each take a model, either a
 * film, cinema or booking. They put an overlay and a background image on the manager.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("unused")
@Deprecated
public interface ICollapsingToolbarUtils {
    @NonNull
    CollapsingToolbarManager createCollapsingToolbarLayout(@NonNull final AppCompatActivity activity, @NonNull final TextView toolbarTitleTextView, final Bundle savedInstanceState);

    boolean handlePauseOnFragment(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final Fragment fragment);

    boolean handleResumeOnFragment(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final Fragment fragment);

    void setupCollapsingToolbarForConcessionWithBooking(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final Booking booking);

    /**
     * Unlike most methods here, the cinema comes before the manager in the argument list.
     */
    void setupCollapsingToolbarWithCinema(@NonNull final Cinema cinema, @NonNull final ICollapsingToolbarManager collapsingToolbarManager);

    /**
     * The cinema may be null; the shown implementation then falls back to an empty title and a
     * default image.
     */
    void setupCollapsingToolbarWithCinemaWithBooking(
            @Nullable final Cinema cinema,
            @NonNull final ICollapsingToolbarManager collapsingToolbarManager,
            @NonNull final Booking booking);

    void setupCollapsingToolbarWithFilm(@NonNull final Film film, final boolean showPlayButton, @NonNull final ICollapsingToolbarManager collapsingToolbarManager);

    void setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(
            @NonNull final Film film,
            @NonNull final ICollapsingToolbarManager collapsingToolbarManager,
            @NonNull final Booking booking);

    void setupCollapsingToolbarWithImage(@NonNull final ICollapsingToolbarManager collapsingToolbarManager, @NonNull final String composerUrl, @DrawableRes int defaultResId);
}
