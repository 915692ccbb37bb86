package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import unnamed.LoyaltyCinema;
import unnamed.LoyaltyGenre;
import unnamed.LoyaltyServiceSettings;
import unnamed.MemberFieldSettings;
import unnamed.PreferenceType;

/**
 * Holds loyalty preference data as set by the caller. Lists stay null until they are set, and
 * getters return the stored instance itself.
 */
public class PreferenceData {

    public List<PreferenceType> mPreferenceTypes = null;
    public List<LoyaltyGenre> mLoyaltyGenres = null;
    public List<LoyaltyCinema> mLoyaltyCinemas = null;
    public MemberFieldSettings mMemberFieldSettings;

    public LoyaltyServiceSettings mSettings;

    /**
     * Returns null when genres are unset or nothing matches. A genre with a null ID throws
     * NullPointerException when it is reached.
     */
    public LoyaltyGenre getGenreById(String id) {
        if (mLoyaltyGenres == null) {
            return null;
        }

        for (LoyaltyGenre genre : mLoyaltyGenres) {
            if (genre.ID.equals(id)) {
                return genre;
            }
        }

        return null;
    }

    /**
     * Get loyalty cinemas
     *
     * @return Loyalty cinemas
     */
    public List<LoyaltyCinema> getLoyaltyCinemas() {
        return mLoyaltyCinemas;
    }

    /**
     * Get loyalty genres
     *
     * @return Loyalty genres
     */
    public List<LoyaltyGenre> getLoyaltyGenres() {
        return mLoyaltyGenres;
    }

    /**
     * Get member field settings
     *
     * @return MemberFieldSettings
     */
    public MemberFieldSettings getMemberFieldSettings() {
        return mMemberFieldSettings;
    }

    /**
     * Get preference type by id
     *
     * @param id id
     * @return Preference type
     */
    public PreferenceType getPreferenceTypeById(String id) {
        // Fails fast on a null id; a null ID on a stored type is simply skipped.
        if (id == null) {
            throw new NullPointerException();
        }

        if (mPreferenceTypes == null) {
            return null;
        }

        // The first matching type is returned if ids repeat.
        for (PreferenceType preferenceType : mPreferenceTypes) {
            if (id.equals(preferenceType.ID)) {
                return preferenceType;
            }
        }

        return null;
    }

    /**
     * Get preference types
     *
     * @return Preference types
     */
    public List<PreferenceType> getPreferenceTypes() {
        return mPreferenceTypes;
    }

    /**
     * Get loyalty settings
     *
     * @return LoyaltyServiceSettings
     */
    public LoyaltyServiceSettings getSettings() {
        return mSettings;
    }

    /**
     * Whether or not there is a complete data set, ie has loyalty cinemas, genres and member field settings.
     * Note that LoyaltyServiceSettings is not required for a complete data set.
     *
     * @return true if complete data set, false if incomplete
     */
    public boolean hasData() {
        // Preference types are not required either.
        return mLoyaltyGenres != null && mLoyaltyCinemas != null && mMemberFieldSettings != null;
    }

    public void setLoyaltyCinemas(List<LoyaltyCinema> loyaltyCinemas) {
        mLoyaltyCinemas = loyaltyCinemas;
    }

    public void setLoyaltyGenres(List<LoyaltyGenre> loyaltyGenres) {
        mLoyaltyGenres = loyaltyGenres;
    }

    public void setLoyaltySettings(LoyaltyServiceSettings settings) {
        mSettings = settings;
    }

    public void setMemberFieldSettings(MemberFieldSettings memberFieldSettings) {
        mMemberFieldSettings = memberFieldSettings;
    }

    public void setPreferenceTypes(List<PreferenceType> preferenceTypes) {
        mPreferenceTypes = preferenceTypes;
    }

}
