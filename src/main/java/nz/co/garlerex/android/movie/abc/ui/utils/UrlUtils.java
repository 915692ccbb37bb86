package nz.co.garlerex.android.movie.abc.ui.utils;

import android.net.Uri;

/**
 * Helpers for the web addresses the app opens.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The video id of a YouTube address: the "v" parameter of a watch page, or the last path part
     * of a short or embed address ("https://youtu.be/abc", ".../embed/abc"). Null when there is none.
     */
    public static String getYouTubeVideoIdFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        final Uri uri = Uri.parse(url);
        final String videoId = uri.isHierarchical() ? uri.getQueryParameter("v") : null;
        if (videoId != null && !videoId.isEmpty()) {
            return videoId;
        }
        return uri.getLastPathSegment();
    }

    /** Puts "http://" in front of an address that names no scheme, so a browser can open it. */
    public static String addHttpSchemeIfMissed(String url) {
        if (url == null || url.isEmpty() || Uri.parse(url).getScheme() != null) {
            return url;
        }
        return "http://" + url;
    }
}
