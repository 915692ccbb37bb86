/*
 * Holds the loyalty club list and looks clubs up by id with a linear scan. getData returns null,
 * not an exception, when nothing is loaded.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import unnamed.LoyaltyClub;
import unnamed.NullSafeStringUtils;

public class ClubData {

    public List<LoyaltyClub> mData = null;

    public LoyaltyClub getClubById(String clubId) {
        // A null or empty id, a missing list or no match all give null; the first club with an
        // equal ID wins.
        if (NullSafeStringUtils.isEmpty(clubId)) {
            return null;
        }

        if (mData == null) {
            return null;
        }

        for (LoyaltyClub club : mData) {
            if (clubId.equals(club.ID)) {
                return club;
            }
        }
        return null;
    }

    public List<LoyaltyClub> getData() {
        return mData;
    }

    public boolean hasData() {
        return mData != null;
    }

    public void setData(final List<LoyaltyClub> data) {
        mData = data;
    }

}
