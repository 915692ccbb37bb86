/*
 * Static helpers for film screens: they build display strings for run time, rating, genre and
 * audience score, build browser and YouTube intents and probe whether any app handles them, pull
 * attribute short names from a film's per-cinema links, and show a 3D glasses alert during an
 * order. The run-time formatters feed the rating-and-run-time and details builders, which fall
 * back to shorter text when a part is empty. The 3D alert sets a flag on the order state, so it is
 * not shown again for that order.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.NullSafeStringUtils;

public class FilmUtils {

    public static Intent getBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Returns only the run time, possibly empty, when the genre is null or empty; otherwise both
     * go into the comma or pipe template.
     */
    public static String getDetails(Film film, StringResources stringResources, Boolean usePipe) {
        String runningTime = getRunTimeFormatted(film, stringResources);

        //Get genre
        String genre = film.getGenreName();

        //If genre is null or empty, only display running time
        if (TextUtils.isEmpty(genre)) {
            return runningTime;
        }

        //Else return template depending on usePipe variable
        int layout = R.string.film_details_comma;
        // usePipe is unboxed here, so it must not be null.
        if (usePipe) {
            layout = R.string.film_details_pipe;
        }

        return stringResources.getString(layout, runningTime, genre);
    }

    public static String getRatingAndRunTimeFormatted(String rating, String runTimeFormatted, Context context) {

        // A null rating becomes empty so neither the template nor the rating-only return sees
        // null.
        if (rating == null) {
            rating = "";
        }

        // With no run time the template is skipped and the rating is returned alone.
        if (!NullSafeStringUtils.isEmpty(runTimeFormatted))
            return context.getString(R.string.movie_detail_rating_and_running_time_template, rating, runTimeFormatted);

        return rating;
    }

    public static String getRatingAndRunTimeFormatted(Film film, Context context) {
        return getRatingAndRunTimeFormatted(film.getRating(), film.getRunTime(), context);
    }

    public static String getRatingAndRunTimeFormatted(String rating, Integer runTimeInMinutes, Context context) {
        // Null, zero or negative minutes format to an empty string, which leads to the rating-only
        // result.
        return getRatingAndRunTimeFormatted(rating, getRunTimeFormatted(runTimeInMinutes, context), context);
    }

    public static String getRunTimeFormatted(Integer runTimeMinutes, Context context) {

        if (runTimeMinutes == null || runTimeMinutes <= 0) {
            return "";
        }

        // For example 135 minutes gives 2 hours and 15 minutes; the template gets the total as
        // text plus both parts.
        int runTimeHours = runTimeMinutes / 60;
        int runTimeRemainingMinutes = runTimeMinutes % 60;

        return context.getString(
                R.string.movie_detail_dialog_running_time,
                String.valueOf(runTimeMinutes),
                runTimeHours, runTimeRemainingMinutes);
    }

    /**
     * Same arithmetic as the Context overload, resolved through StringResources instead.
     */
    public static String getRunTimeFormatted(Integer runTimeMinutes, StringResources stringResources) {

        if (runTimeMinutes == null || runTimeMinutes <= 0) {
            return "";
        }

        int runTimeHours = runTimeMinutes / 60;
        int runTimeRemainingMinutes = runTimeMinutes % 60;

        return stringResources.getString(
                R.string.movie_detail_dialog_running_time,
                String.valueOf(runTimeMinutes),
                runTimeHours, runTimeRemainingMinutes);
    }

    public static String getRunTimeFormatted(Film film, StringResources stringResources) {
        return getRunTimeFormatted(film.getRunTime(), stringResources);
    }

    public static Intent getYouTubeIntent(String youTubeTrailerId) {
        // The id goes both into the vnd.youtube URI and into an extra; FLAG_ACTIVITY_NEW_TASK lets
        // a non-activity context start it.
        Intent youTubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youTubeTrailerId));
        youTubeIntent.putExtra("VIDEO_ID", youTubeTrailerId);
        youTubeIntent.putExtra("force_fullscreen", true);
        youTubeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return youTubeIntent;
    }

    public static boolean doesFilmTitleContainString(Film film, String stringToFind) {
        // A null film gives false; a non-null film must have a non-null title, and the match is
        // case-sensitive.
        return film != null && film.getTitle().contains(stringToFind);
    }


    public static String extractIdFromYoutubeURL(String input) {
        if (input == null) {
            return null;
        }
        // The lookbehind requires a marker such as youtu.be/ or watch?v= just before the id, which
        // stops at #, & or ?; watch?v=abc&list=x gives abc, and only the first match is returned.
        Pattern pattern = Pattern.compile("(?<=youtu.be/|watch\\?v=|/v/|embed/|/videos/)[^#&\\?]*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }

    public static boolean isYouTubeAvailable(Context context) {
        // The empty id does not matter: only whether some activity resolves a vnd.youtube view
        // intent is checked.
        Intent youtube = getYouTubeIntent("");
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(youtube, 0);

        return activities.size() > 0;
    }

    public static boolean isBrowserAvailable(Context context) {
        // The URL is only a probe for an activity that views http links.
        Intent browser = getBrowserIntent("http://somewebsite.com");
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(browser, 0);

        return activities.size() > 0;
    }

    /**
     * Returns the short names of the first link whose cinema id equals cinemaId, or null when the
     * array is null or nothing matches.
     */
    public static String[] filterAttributesForCinemaId(Film.CinemaAttributeLink[] cinemaAttributeLinks, String cinemaId) {
        if (cinemaAttributeLinks != null) {
            for (Film.CinemaAttributeLink cinemaAttributeLink : cinemaAttributeLinks) {
                //Get the film tags for selected cinema
                if (cinemaAttributeLink.getCinemaId().equals(cinemaId)) {
                    String[] attributeShortNames = cinemaAttributeLink.getAttributeShortNames();
                    return attributeShortNames;
                }
            }
        }
        return null;
    }

    /**
     * Styles the score
     * Applies the max rating text appearance from the "/" to the end of the score
     * e.g. the "/10" of "8/10"
     *
     * @param audienceScore score (e.g. "8/10")
     * @param context       context
     * @return styled score
     */
    public static CharSequence formatScore(String audienceScore, Context context) {

        if (audienceScore == null) {
            return "";
        }

        Spannable coloredAudienceScore = new SpannableString(audienceScore);

        String maxRatingValue = "/";

        // For "8/10" the slash is at index 2, so "/10" gets the style; a score without a slash
        // stays plain.
        int maxRatingStart = audienceScore.indexOf(maxRatingValue);

        if (maxRatingStart >= 0) {
            coloredAudienceScore.setSpan(
                    new TextAppearanceSpan(context, R.style.FilmListMaxRatingTextMaterial),
                    maxRatingStart, audienceScore.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return coloredAudienceScore;
    }

    public static void show3DGlassesMessageIfApplicable(Activity activity, FilmService filmService, OrderState orderState, SessionData sessionData, UiFlowSettings uiFlowSettings) {

        if (orderState == null) {
            return;
        }

        // An order that already showed the alert skips every lookup below.
        if (!orderState.prompted3DGlassesAlready().getValue()) {
            String message = activity.getString(R.string.concession_prompt_3d_glasses_message);

            // Needs both the settings switch and a non-empty message before looking up the film.
            if (uiFlowSettings.prompt3DGlasses() && !NullSafeStringUtils.isEmpty(message)) {

                Film film = filmService.getFilmForId(orderState.getFilmId().getValue());

                boolean filmIs3D = doesFilmTitleContainString(film, "3D");

                boolean session3D = false;

                // Session attributes are only checked when the film title does not already contain
                // 3D.
                if (!filmIs3D) {
                    session3D = SessionUtils.doesSessionAttributesContainString(
                            sessionData.getSessionForId(orderState.getIndexingSessionId().getValue()), "3D");
                }

                if (filmIs3D || session3D) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.concession_prompt_3d_glasses_message);
                    builder.setPositiveButton(R.string.ok, null);

                    Dialog prompt3DInfoDialog = builder.create();
                    prompt3DInfoDialog.show();
                    // Set only once the dialog is shown, so non-3D orders are checked again on
                    // later calls.
                    orderState.prompted3DGlassesAlready().setValue(true);
                }
            }
        }
    }

    public static List<String> getAttributeShortNamesForFilm(Film film) {

        List<String> attributes = new ArrayList<>();

        // Merges names across all cinema links, so a name linked to two cinemas appears twice; a
        // null link array gives an empty list.
        if (film.getCinemaAttributeLinks() != null) {
            Film.CinemaAttributeLink[] cinemaAttributeLinks = film.getCinemaAttributeLinks();

            for (Film.CinemaAttributeLink link : cinemaAttributeLinks) {
                attributes.addAll(Arrays.asList(link.getAttributeShortNames()));
            }
        }

        return attributes;
    }

    public static String getSubtitleForFilm(Film film, Context context) {

        // Rating and run time come first, then two spaces and the genre when it is not empty.
        StringBuilder subtitle = new StringBuilder(getRatingAndRunTimeFormatted(film.getRating(), film.getRunTime(), context));

        if (!NullSafeStringUtils.isEmpty(film.getGenreName())) {
            subtitle.append("  ");
            subtitle.append(film.getGenreName());
        }

        return subtitle.toString();
    }

    public static boolean hasSessions(Film film) {
        // A null or empty cinema id array means the film has no sessions.
        return film.getCinemaIds() != null && film.getCinemaIds().length > 0;
    }
}
