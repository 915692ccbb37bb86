/*
 * Pairs a cinema with its site group and a favourite flag, and orders these entries for a picker
 * list. Favourites come first. Non-favourites follow, sorted by site name with unnamed sites last,
 * and remaining ties fall to cinema name. toString feeds the debug log written on every
 * comparison.
 */
package nz.co.garlerex.android.movie.abc.models;

import android.text.TextUtils;

import java.util.Locale;

import timber.log.Timber;

/**
 * A model used by Cinema Picker UIs
 */
public class CinemaPickerModel implements Comparable<CinemaPickerModel> {
    public SiteGroup siteGroup;
    public Cinema cinema;
    public boolean isFavourite;

    @Override
    public String toString() {
        // A null site group or cinema prints as null instead of failing, and Locale.ENGLISH keeps
        // the output independent of the device locale.
        String siteName = siteGroup == null ? null : siteGroup.getName();
        String cinemaName = cinema == null ? null : cinema.getName();
        return String.format(
                Locale.ENGLISH, "CinemaPickerModel [site: %s, cinema: %s, favourite: %s]", siteName,
                cinemaName, isFavourite
        );
    }

    @Override
    public int compareTo(CinemaPickerModel another) {
        int compareFlag = 0;

        // A favourite sorts before a non-favourite; e.g. a favourite compared with a non-favourite
        // gives -1.
        if (isFavourite == another.isFavourite) {
            compareFlag = 0;
        } else if (isFavourite) {
            compareFlag = -1;
        } else if (another.isFavourite) {
            compareFlag = 1;
        }

        // Same favourite status: compare site name, then cinema name
        if (compareFlag == 0) {
            // Site names are only compared for non-favourites; empty site names sort last
            if (!isFavourite) {
                String siteName = "";
                if (siteGroup != null) {
                    siteName = siteGroup.getName();
                }
                String anotherSiteName = "";
                if (another.siteGroup != null) {
                    anotherSiteName = another.siteGroup.getName();
                }
                // e.g. "" against "Wellington" gives a negative result here, which the check below
                // turns into 1.
                compareFlag = siteName.compareTo(anotherSiteName);
                if (compareFlag != 0) {
                    if (TextUtils.isEmpty(siteName)) {
                        compareFlag = 1;
                    } else if (TextUtils.isEmpty(anotherSiteName)) {
                        compareFlag = -1;
                    }
                }
            }
            // Still the same, compare cinema name
            if (compareFlag == 0) {
                // Favourites reach this step directly, so they are ordered by cinema name alone; a
                // missing cinema counts as an empty name.
                String cinemaName = "";
                if (cinema != null) {
                    cinemaName = cinema.getName();
                }
                String anotherCinemaName = "";
                if (another.cinema != null) {
                    anotherCinemaName = another.cinema.getName();
                }
                // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                compareFlag = cinemaName.compareTo(anotherCinemaName);
            }
        }
        Timber.d("Comparing %s with %s and result is %d", this, another, compareFlag);
        return compareFlag;
    }
}
