/*
 * Holds a flag for whether a trailer play icon should be shown and the click listener to attach to
 * it. buildPlayIcon shows the icon only when the film's trailer URL yields a non-empty YouTube id.
 * Its listener opens YoutubeActivity for that film.
 */
package nz.co.garlerex.android.movie.abc.feature.youtube;

import android.app.Activity;
import android.view.View;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import unnamed.NullSafeStringUtils;

public class PlayIcon {

    public final boolean showIcon;
    public final View.OnClickListener onClickListener;

    public PlayIcon(boolean showIcon, View.OnClickListener onClickListener) {
        this.showIcon = showIcon;
        this.onClickListener = onClickListener;
    }

    /**
     * A hidden icon with no click listener, for use when no film is available.
     */
    public static PlayIcon buildEmptyPlayIcon() {
        return new PlayIcon(false, null);
    }

    /**
     * The listener is built even when showIcon is false.
     */
    public static PlayIcon buildPlayIcon(Film film) {
        boolean showIcon = !NullSafeStringUtils.isEmpty(FilmUtils.extractIdFromYoutubeURL(film.getTrailerUrl()));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is found from the clicked view at click time, and only the film's
                // id is passed, so YoutubeActivity looks the film up again.
                Activity act = ViewUtils.getActivityFromView(v);
                YoutubeActivity.startWithFilm(act, film.getId());
            }
        };

        return new PlayIcon(showIcon, onClickListener);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isShowIcon() {
        return showIcon;
    }
}
