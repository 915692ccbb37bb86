package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import unnamed.Club;
import unnamed.StringUtils2;

public class ClubData {

    public List<Club> mData = null;

    /**
     * Linear scan where the first match wins. Returns null for an empty id, unloaded data, or no
     * match.
     */
    public Club getClubById(String clubId) {
        if (StringUtils2.isEmpty(clubId)) {
            return null;
        }

        if (mData == null) {
            return null;
        }

        for (Club club : mData) {
            if (clubId.equals(club.ID)) {
                return club;
            }
        }
        return null;
    }

    public List<Club> getData() {
        return mData;
    }

    public boolean hasData() {
        return mData != null;
    }

    public void setData(final List<Club> data) {
        mData = data;
    }

}
