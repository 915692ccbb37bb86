package nz.co.garlerex.android.movie.abc.ui.elements;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.ImageView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.utils.UrlUtils;

import androidx.core.content.res.ResourcesCompat;
import unnamed.NullSafeStringUtils;

/**
 * ImageView that draws a centred play overlay and, when clicked, opens the trailer URL. The
 * YouTube app is tried before a browser.
 */
public class FilmBadge extends ImageView {
    public String filmPath;
    public boolean mPlayButtonVisible;
    public boolean mYouTubeAvailable;
    public boolean mBrowserAvailable;

    public Drawable playButtonOverlay;

    public FilmBadge(Context context) {
        this(context, null);
    }

    public FilmBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilmBadge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FilmBadge, defStyle, 0);
        try {
            // When the attribute is absent, the overlay stays hidden.
            setPlayButtonVisible(attributes.getBoolean(R.styleable.FilmBadge_badgePlayButtonVisible, false));
        } finally {
            attributes.recycle();
        }

        // The app lookups are skipped in the layout editor. Both availability flags then stay
        // false, so no overlay is drawn and clicks open nothing.
        if (!isInEditMode()) {
            PackageManager pm = context.getPackageManager();
            // Availability is probed once, at construction, with sample intents. Apps installed
            // later are not seen by this instance.
            mYouTubeAvailable = pm.queryIntentActivities(getYouTubeIntent(""), 0).size() > 0;
            mBrowserAvailable = pm.queryIntentActivities(getBrowserIntent("http://somewebsite.com"), 0).size() > 0;
        } else {
            // Show a placeholder image in the layout editor
            setImageResource(R.drawable.movie_default_image_portrait);
        }
    }

    public String getFilmTrailerUrl() {
        return filmPath;
    }

    /**
     * Sets the trailer URL to open when the badge is clicked, and makes the badge clickable if the URL can be opened.
     *
     * @param filmTrailerUrl The trailer URL to open when the badge is clicked.
     */
    public void setFilmTrailerUrl(String filmTrailerUrl) {
        filmPath = filmTrailerUrl;

        // This only ever turns clickability on. Setting a later URL that can't be opened does not
        // turn it off.
        if (isUrlValid() && isPlayButtonVisible() && (isYouTubeAvailable() || isBrowserAvailable())) {
            setClickable(true);
        }
    }

    /**
     * Returns whether the play button overlay should be shown.
     *
     * @return true if the play button overlay will be drawn, or false if not.
     */
    public boolean isPlayButtonVisible() {
        return mPlayButtonVisible;
    }

    /**
     * Sets whether the play button overlay should be shown.
     *
     * @param playButtonVisible true if the play button overlay should be shown, or false otherwise.
     */
    public void setPlayButtonVisible(boolean playButtonVisible) {
        mPlayButtonVisible = playButtonVisible;
    }

    /** Returns whether an app that can open YouTube videos was found on the device. */
    public boolean isYouTubeAvailable() {
        return mYouTubeAvailable;
    }

    /**
     * Returns whether any app that can open web links was found on the device.
     */
    public boolean isBrowserAvailable() {
        return mBrowserAvailable;
    }

    public boolean isUrlValid() {
        return !NullSafeStringUtils.isEmpty(filmPath) && Patterns.WEB_URL.matcher(filmPath).matches();
    }

    public boolean isYouTubeUrl() {
        // This is a plain substring check, so any valid URL containing "youtube.com" counts.
        return isUrlValid() && filmPath.contains("youtube.com");
    }

    public String getYouTubeVideoId() {
        return UrlUtils.getYouTubeVideoIdFromUrl(filmPath);
    }

    private Intent getYouTubeIntent(String videoId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        intent.putExtra("VIDEO_ID", videoId);
        intent.putExtra("force_fullscreen", true);
        // NEW_TASK lets startActivity launch from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Intent getBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Override
    public boolean performClick() {
        // The click listener runs first, and its result is returned unchanged whether or not an
        // intent is launched.
        boolean result = super.performClick();
        if (!isPlayButtonVisible()) {
            return result;
        }

        Intent intent = null;
        if (isUrlValid()) {

            // Only youtube.com URLs go to the YouTube app. Everything else uses the browser, and
            // with neither app available nothing is started.
            if (isYouTubeAvailable() && isYouTubeUrl()) {
                intent = getYouTubeIntent(getYouTubeVideoId());
            } else if (isBrowserAvailable()) {
                intent = getBrowserIntent(filmPath);
            }
        }

        if (intent != null) {
            getContext().startActivity(intent);
        }
        return result;
    }

    private Drawable getPlayButtonOverlay() {
        // Loaded on the first draw and cached for later draws.
        if (playButtonOverlay == null) {
            playButtonOverlay = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_play_over_video_white, null);
        }
        return playButtonOverlay;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The overlay needs a non-empty URL, the visible flag and at least one handler app. The
        // URL is not pattern-checked here.
        if (NullSafeStringUtils.isEmpty(getFilmTrailerUrl()) || !isPlayButtonVisible() || (!isYouTubeAvailable() && !isBrowserAvailable())) {
            return;
        }

        Drawable playButtonOverlay = getPlayButtonOverlay();
        int intrinsicWidth = playButtonOverlay.getIntrinsicWidth();
        int intrinsicHeight = playButtonOverlay.getIntrinsicHeight();

        // Integer centring: a 200px-wide view with a 48px icon gives left = 76.
        final int left = (getWidth() - intrinsicWidth) / 2;
        final int top = (getHeight() - intrinsicHeight) / 2;

        playButtonOverlay.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
        playButtonOverlay.draw(canvas);
    }
}
