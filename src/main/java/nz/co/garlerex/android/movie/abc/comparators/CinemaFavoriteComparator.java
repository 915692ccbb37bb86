/*
 * Puts cinemas that CinemaUtils.isFavourite reports as favourites, given the held user settings,
 * ahead of the rest. Two favourites or two non-favourites tie and return 0, which lets distance
 * and name order them in the factory's cinema composite.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.utils.CinemaUtils;

public class CinemaFavoriteComparator implements Comparator<Cinema> {
    public final UserSettings userSettings;

    public CinemaFavoriteComparator(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    @Override
    public int compare(Cinema lhs, Cinema rhs) {
        boolean lhsIsFavourite = CinemaUtils.isFavourite(userSettings, lhs);
        boolean rhsIsFavourite = CinemaUtils.isFavourite(userSettings, rhs);

        return lhsIsFavourite && rhsIsFavourite ? 0
            : !lhsIsFavourite && !rhsIsFavourite ? 0
                : lhsIsFavourite ? -1
                    : 1;
    }
}
