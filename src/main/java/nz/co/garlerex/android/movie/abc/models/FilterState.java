/*
 * Holds a set of film-list filter choices: sort order, site group id, attribute list, a distance
 * flag and preferred cinemas. Equality covers all five values, so two filter states can be
 * compared or used as hash keys. The setters turn null into an empty string or an empty list. The
 * public fields can still be assigned directly, which is why equals and hashCode check each field
 * for null.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;

public class FilterState {
    /**
     * Has no default, so it stays null until setFilmSortOrder or a direct assignment sets it.
     */
    public FilmSortOrder mFilmSortOrder;
    public String mSiteGroupId;
    public List<String> mAttributes;
    public boolean mCinemasNearMe;
    public List<String> mPreferredCinemas;

    public FilterState() {
        mSiteGroupId = "";
        mAttributes = new ArrayList<>();
        mPreferredCinemas = new ArrayList<>();
    }

    public void setSiteGroupId(String aSiteGroupId) {

        if (aSiteGroupId != null) {
            mSiteGroupId = aSiteGroupId;
        } else {
            mSiteGroupId = "";
        }
    }

    public String getSiteGroupId() {

        return mSiteGroupId;
    }

    public boolean shouldFilterByDistance() {

        return mCinemasNearMe;
    }

    public List<String> getPreferredCinemas() {
        return mPreferredCinemas;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change this state
     * and its equals and hashCode results.
     */
    public void setPreferredCinemas(List<String> aPreferredCinemas) {
        if (aPreferredCinemas == null) {
            mPreferredCinemas = new ArrayList<>();
        } else {
            mPreferredCinemas = aPreferredCinemas;
        }
    }

    public List<String> getAttributes() {

        return mAttributes;
    }

    /**
     * Copies, then sorts, so equality does not depend on input order and the caller's list is left
     * untouched: ["Imax","3D"] and ["3D","Imax"] both store ["3D","Imax"].
     */
    public void setAttributes(List<String> aAttributes) {
        if (aAttributes == null) {
            mAttributes = new ArrayList<>();
        } else {
            mAttributes = new ArrayList<>(aAttributes);
            Collections.sort(mAttributes);
        }
    }

    public void setFilterByDistance(boolean aFilterByDistance) {
        mCinemasNearMe = aFilterByDistance;
    }

    public FilmSortOrder getFilmSortOrder() {
        return mFilmSortOrder;
    }

    public void setFilmSortOrder(FilmSortOrder aFilmSortOrder) {
        mFilmSortOrder = aFilmSortOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals a plain FilterState.
        if (o == null || FilterState.class != o.getClass()) return false;

        FilterState that = (FilterState) o;

        if (mCinemasNearMe != that.mCinemasNearMe) return false;
        if (mSiteGroupId != null ? !mSiteGroupId.equals(that.mSiteGroupId) : that.mSiteGroupId != null) return false;
        if (mFilmSortOrder != that.mFilmSortOrder) return false;
        if (mAttributes != null ? !mAttributes.equals(that.mAttributes) : that.mAttributes != null) return false;
        return !(mPreferredCinemas != null ? !mPreferredCinemas.equals(that.mPreferredCinemas) : that.mPreferredCinemas != null);

    }

    @Override
    public int hashCode() {
        // Folds in the same five fields that equals compares, with 31 as the multiplier, so equal
        // states give equal hashes.
        int result = mSiteGroupId != null ? mSiteGroupId.hashCode() : 0;
        result = 31 * result + (mFilmSortOrder != null ? mFilmSortOrder.hashCode() : 0);
        result = 31 * result + (mAttributes != null ? mAttributes.hashCode() : 0);
        result = 31 * result + (mPreferredCinemas != null ? mPreferredCinemas.hashCode() : 0);
        result = 31 * result + (mCinemasNearMe ? 1 : 0);
        return result;
    }
}
