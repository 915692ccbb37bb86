/*
 * Cinema checks against the user's settings; a null cinema or a missing favourites list counts as
 * not favourite.
 */
package nz.co.garlerex.android.movie.abc.utils;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;

public final class CinemaUtils {

    private CinemaUtils() {
    }

    /**
     * Whether the user has marked the cinema as a favourite.
     */
    public static boolean isFavourite(UserSettings userSettings, Cinema cinema) {
        List<String> favourites = userSettings.getFavouriteCinemas();
        // The lookup is by the cinema's id string.
        return cinema != null && favourites != null && favourites.contains(cinema.getId());
    }
}
