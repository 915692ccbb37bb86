/*
 * Keeps loyalty member state in one private SharedPreferences file, saving objects as JSON strings
 * through Json and times as epoch-millisecond longs. Most getters read through an in-memory field:
 * the first call parses the stored string and caches the result, and later calls return the cached
 * object, so each setter updates both the preference and the field. Writing items or messages
 * stamps a shared details last-update time and posts a change event on the bus.
 * removeLoyaltyMember clears the member's data, credentials and token, then posts a logged-out
 * event. The session token and password pass through Encryption before they are stored.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.Encryption;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberItemsChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberMessagesChangedEvent;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken;

import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import com.google.gson.reflect.TypeToken;
import javax.inject.Inject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.LoyaltyMessage;
import org.joda.time.DateTime;
import unnamed.StringBuilders;
import unnamed.NullSafeStringUtils;

public class SharedPreferencesLoyaltyMemberStorage implements LoyaltyMemberStorage {

    public static final String PREFERENCES_FILE_NAME = "nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage";
    public static final String KEY_LOYALTY_TOKEN = "loyaltyToken";
    public static final String KEY_LOYALTY_SESSION_TOKEN = "loyalty_session_token";
    public static final String KEY_USER_SESSION_ID = "user_session_id";
    public static final String KEY_LOYALTY_MEMBER_ITEMS = "loggedInLoyaltyMemberItems";
    public static final String KEY_LOYALTY_MEMBER = "loggedInLoyaltyMember";
    public static final String KEY_ANONYMOUS_LOYALTY_MEMBER = "anonymousLoyaltyMember";
    public static final String KEY_LOYALTY_MEMBER_MESSAGES = "loggedInLoyaltyMemberMessages";
    public static final String KEY_ANONYMOUS_MEMBER_MESSAGES = "anonymousMemberMessages";
    /**
     * Prefix keys get a member id appended, e.g. id 42 gives lastUpdatedDateForMemberId_42, so
     * each member has its own timestamp entry.
     */
    public static final String KEY_LAST_UPDATED_DATE_FOR_MEMBER_ID = "lastUpdatedDateForMemberId_";
    public static final String KEY_LAST_LOGIN_DATE_FOR_MEMBER_ID = "lastLoginDateForMemberId_";
    public static final String KEY_LOYALTY_DETAILS_LAST_UPDATED = "loggedMemberLastUpdate";
    public static final String KEY_LOYALTY_MEMBER_FILM_RATINGS = "loggedInLoyaltyMemberFilmRatings";
    public static final String KEY_LOYALTY_MEMBER_FILM_TRAILER_RATINGS = "loggedInLoyaltyMemberFilmTrailerRatings";
    public static final String KEY_LOYALTY_USERID = "loggedMemberUsername";
    public static final String KEY_LOYALTY_PASSWORD = "loggedMemberPasswordToken";
    /**
     * Key prefix passed to Encryption; the session token uses it alone, while the password appends
     * the lowercased user id, so the password's key depends on the user id and ignores its case.
     */
    public static final String PASSWORD_SEED = "<PASSWORD_SEED>";


    public final BusInterface mBus;
    public final SharedPreferences mSharedPrefs;
    public final Encryption mEncryption;
    /**
     * Cached copies of stored values; null means not yet loaded or nothing stored, and the getters
     * then fall back to reading the preference.
     */
    public LoyaltyMessage[] mAnonymousMemberMessages;
    public LoyaltyMessage[] mMemberMessages;
    public LoyaltyMember mAnonymousLoyaltyMember;
    public LoyaltyMember mLoyaltyMember;
    public LoyaltyMemberItems mMemberItemList;
    /**
     * Ratings are keyed by FilmIdentifier, so adding a rating for a film already present replaces
     * the old one.
     */
    public Map<FilmIdentifier, FilmRating> mFilmRatingMap;
    public Map<FilmIdentifier, FilmTrailerRating> mFilmTrailerRatingMap;

    /**
     * Held in memory only; unlike the other values it is never written to preferences and is gone
     * when this instance is.
     */
    public String userSessionId;

    @Inject
    public SharedPreferencesLoyaltyMemberStorage(Context context, Encryption encryption, BusInterface bus) {
        // Opens the preferences file through the application context in MODE_PRIVATE, then
        // delegates to the constructor that takes SharedPreferences directly, which callers can
        // also use to supply their own preferences.
        this(context.getApplicationContext().getSharedPreferences(SharedPreferencesLoyaltyMemberStorage.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE), encryption, bus);
    }

    public SharedPreferencesLoyaltyMemberStorage(SharedPreferences prefs, Encryption encryption, BusInterface bus) {
        this.mEncryption = encryption;
        mSharedPrefs = prefs;
        mBus = bus;
    }

    //rebuilds filmRatingMap from an input of arrays list
    private Map<FilmIdentifier, FilmRating> buildFilmRatingMapFromList(List<FilmRating> filmRatingList) {
        Map<FilmIdentifier, FilmRating> filmRatingMap = new HashMap<>();
        for (FilmRating filmRating : filmRatingList) {
            // A later rating with the same FilmIdentifier overwrites an earlier one, so the last
            // one in the list wins.
            filmRatingMap.put(filmRating.FilmIdentifier, filmRating);
        }
        return filmRatingMap;
    }

    private Map<FilmIdentifier, FilmTrailerRating> buildTrailerRatingMapFromList(List<FilmTrailerRating> filmTrailerRatingList) {
        Map<FilmIdentifier, FilmTrailerRating> filmRatingMap = new HashMap<>();
        for (FilmTrailerRating filmRating : filmTrailerRatingList) {
            // Same rule as for film ratings: duplicates of one FilmIdentifier keep the last entry.
            filmRatingMap.put(filmRating.FilmIdentifier, filmRating);
        }
        return filmRatingMap;
    }

    private void clearFilmRatings() {
        // Both the cache and the stored string are reset. The stored empty string equals the
        // default that getFilmRatings passes to getString, so that getter takes its nothing-stored
        // branch.
        mFilmRatingMap = null;
        String filmRatingsJSONString = "";
        mSharedPrefs.edit().putString(KEY_LOYALTY_MEMBER_FILM_RATINGS, filmRatingsJSONString).apply();
    }

    private void clearFilmTrailerRatings() {
        mFilmTrailerRatingMap = null;
        String filmRatingsJSONString = "";
        mSharedPrefs.edit().putString(KEY_LOYALTY_MEMBER_FILM_TRAILER_RATINGS, filmRatingsJSONString).apply();
    }

    private SharedPreferences getPrefs() {
        return mSharedPrefs;
    }

    private void putMessages(LoyaltyMessage[] messages, String sharedPrefsKey) {
        // A null array is stored as an empty string, the same default the message getters use when
        // the key is missing.
        String messagesJSONString = "";
        if (messages != null) {
            messagesJSONString = Json.serialize(messages);
        }
        mSharedPrefs.edit().putString(sharedPrefsKey, messagesJSONString).apply();

        // Only a non-null write stamps the details last-update time with now and posts
        // LoyaltyMemberMessagesChangedEvent; clearing removes that time and posts nothing.
        if (messages != null) {
            setLastUpdateForDetails(new DateTime());
            mBus.post(new LoyaltyMemberMessagesChangedEvent(messages));
        } else {
            setLastUpdateForDetails(null);
        }
    }

    private void setLastUpdateForDetails(DateTime lastUpdate) {
        // Null removes the key, after which getLoyaltyDetailsLastUpdate falls back to 0 millis,
        // the epoch.
        if (lastUpdate == null) {
            mSharedPrefs.edit().remove(KEY_LOYALTY_DETAILS_LAST_UPDATED).apply();
        } else {
            mSharedPrefs.edit().putLong(KEY_LOYALTY_DETAILS_LAST_UPDATED, lastUpdate.getMillis()).apply();
        }
    }

    @Override
    public void addOrUpdateFilmRating(FilmRating filmRating) {
        // Wraps the single rating in a one-element list so it goes through the same merge-and-save
        // path.
        addOrUpdateFilmRatings(Arrays.asList(filmRating));
    }

    @Override
    public void addOrUpdateFilmRatings(List<FilmRating> filmRatings) {
        // A null or empty list leaves both the cache and the stored string untouched.
        if (filmRatings != null && !filmRatings.isEmpty()) {
            // if the list isn't empty
            Map<FilmIdentifier, FilmRating> updateMapWith = buildFilmRatingMapFromList(filmRatings);

            // With no cached map, the stored ratings are loaded first; if none are stored, the update
            // list becomes the whole map. The serialized map then replaces whatever was stored under the key.
            getFilmRatings();
            if (mFilmRatingMap == null) {
                //if nothing exists yet, set the map to be the update list
                mFilmRatingMap = updateMapWith;
            } else {
                //else add all ratings from the new map in
                mFilmRatingMap.putAll(updateMapWith);
            }
            // The whole merged map is serialized, not just the new ratings, so the stored string
            // holds every cached rating.
            String ratingsJsonList = Json.serialize(mFilmRatingMap);

            mSharedPrefs.edit().putString(KEY_LOYALTY_MEMBER_FILM_RATINGS, ratingsJsonList).apply();
        }
    }

    @Override
    public void addOrUpdateFilmTrailerRating(FilmTrailerRating filmTrailerRating) {
        addOrUpdateFilmTrailerRatings(Arrays.asList(filmTrailerRating));
    }

    @Override
    public void addOrUpdateFilmTrailerRatings(List<FilmTrailerRating> filmTrailerRatings) {
        if (filmTrailerRatings != null && !filmTrailerRatings.isEmpty()) {
            // if the list isn't empty
            Map<FilmIdentifier, FilmTrailerRating> updateMapWith = buildTrailerRatingMapFromList(filmTrailerRatings);

            // Loads any stored trailer ratings into the cache first. Without this, a null cache
            // would be replaced by only the new ratings and the stored ones would be overwritten.
            getFilmTrailerRatings();
            if (mFilmTrailerRatingMap == null) {
                //if nothing exists yet, set the map to be the update list
                mFilmTrailerRatingMap = updateMapWith;
            } else {
                //else add all ratings from the new map in
                mFilmTrailerRatingMap.putAll(updateMapWith);
            }

            String ratingsJsonList = Json.serialize(mFilmTrailerRatingMap);
            mSharedPrefs.edit().putString(KEY_LOYALTY_MEMBER_FILM_TRAILER_RATINGS, ratingsJsonList).apply();
        }
    }

    @Override
    public void clearLastUpdateDateForMember(String memberId) {
        // This key must match the one built with StringBuilders.concat in
        // getLastUpdateDateForMember and the setters, or the entry is not removed.
        mSharedPrefs.edit().remove(KEY_LAST_UPDATED_DATE_FOR_MEMBER_ID + memberId).apply();
    }


    @Override
    public void deleteLoyaltyToken() {
        mSharedPrefs.edit().remove(KEY_LOYALTY_TOKEN).apply();
    }

    @Override
    public LoyaltyMember getAnonymousLoyaltyMember() {
        // Returns the cached member when present. Otherwise it parses the stored JSON once and
        // caches it; an empty stored string gives null and leaves the cache null.
        if (mAnonymousLoyaltyMember != null) {
            return mAnonymousLoyaltyMember;
        }
        String anonymousMember = mSharedPrefs.getString(KEY_ANONYMOUS_LOYALTY_MEMBER, "");
        if (NullSafeStringUtils.isEmpty(anonymousMember)) {
            return null;
        } else {
            mAnonymousLoyaltyMember = Json.parse(anonymousMember, LoyaltyMember.class);
            return mAnonymousLoyaltyMember;
        }
    }

    @Override
    public LoyaltyMessage[] getAnonymousMemberMessages() {
        if (mAnonymousMemberMessages != null) {
            return mAnonymousMemberMessages;
        }
        String savedMessagesJSON = mSharedPrefs.getString(KEY_ANONYMOUS_MEMBER_MESSAGES, "");
        if (NullSafeStringUtils.isEmpty(savedMessagesJSON)) {
            return null;
        }
        // The parsed array is cached, so later calls return the same array until
        // putAnonymousMemberMessages replaces it.
        mAnonymousMemberMessages = Json.parse(savedMessagesJSON, LoyaltyMessage[].class);
        return mAnonymousMemberMessages;
    }

    @Override
    public FilmRating getFilmRatingForFilm(Film film) {
        // With no in-memory map, the stored ratings are loaded through getFilmRatings first.
        if (film == null || (mFilmRatingMap == null && getFilmRatings() == null)) {
            return null;
        }
        // At this point mFilmRatingMap is non-null: it was either cached already or just loaded by
        // getFilmRatings. A film with no rating gives null.
        return mFilmRatingMap.get(film.getFilmIdentifier());
    }

    @Override
    public List<FilmRating> getFilmRatings() {
        if (mFilmRatingMap == null) {
            String ratingsJSONList = mSharedPrefs.getString(KEY_LOYALTY_MEMBER_FILM_RATINGS, "");
            if (NullSafeStringUtils.isEmpty(ratingsJSONList)) {
                return null;
            } else {
                // Gson needs the TypeToken to rebuild the map with FilmIdentifier keys and
                // FilmRating values; Map.class alone would lose those generic types.
                mFilmRatingMap = Json.gson.fromJson(ratingsJSONList, new TypeToken<Map<FilmIdentifier, FilmRating>>() {}.getType());
            }
        }
        // Returns a new list of the cached values, so adding to or removing from the list does not
        // alter the cache.
        return new ArrayList<>(mFilmRatingMap.values());
    }

    @Override
    public FilmTrailerRating getFilmTrailerRatingForFilm(Film film) {
        if (film == null || (mFilmTrailerRatingMap == null && getFilmTrailerRatings() == null)) {
            return null;
        }
        // Same lazy load as getFilmRatingForFilm, but against the trailer rating map.
        return mFilmTrailerRatingMap.get(film.getFilmIdentifier());
    }

    @Override
    public List<FilmTrailerRating> getFilmTrailerRatings() {
        if (mFilmTrailerRatingMap == null) {
            String ratingsJSONList = mSharedPrefs.getString(KEY_LOYALTY_MEMBER_FILM_TRAILER_RATINGS, "");
            if (NullSafeStringUtils.isEmpty(ratingsJSONList)) {
                return null;
            } else {
                mFilmTrailerRatingMap = Json.gson.fromJson(ratingsJSONList, new TypeToken<Map<FilmIdentifier, FilmTrailerRating>>() {}.getType());
            }
        }
        return new ArrayList<>(mFilmTrailerRatingMap.values());
    }



    @Override
    public DateTime getLastLoginForMember(String memberId) {
        SharedPreferences sharedPrefs = mSharedPrefs;
        String key = StringBuilders.concat(KEY_LAST_LOGIN_DATE_FOR_MEMBER_ID, memberId);
        // A missing key and a stored 0 both give null, so 0 can never come back as a real login
        // time.
        if (sharedPrefs.contains(key)) {
            long value = sharedPrefs.getLong(key, 0);
            if (value == 0) {
                return null;
            }
            return new DateTime(value);
        }
        return null;
    }

    @Override
    public Date getLastUpdateDateForMember(String memberId) {
        SharedPreferences sharedPrefs = mSharedPrefs;
        String key = StringBuilders.concat(KEY_LAST_UPDATED_DATE_FOR_MEMBER_ID, memberId);
        if (sharedPrefs.contains(key)) {
            long value = sharedPrefs.getLong(key, 0);
            // Same rule as last login: a stored 0 reads as no date at all.
            if (value == 0) {
                return null;
            }
            return new Date(value);
        }
        return null;
    }

    @Override
    public DateTime getLoyaltyDetailsLastUpdate() {
        // With nothing stored this gives a DateTime at 0 millis, the epoch, rather than null.
        return new DateTime(mSharedPrefs.getLong(KEY_LOYALTY_DETAILS_LAST_UPDATED, 0));
    }

    @Override
    public LoyaltyMember getLoyaltyMember() {
        if (mLoyaltyMember != null) {
            return mLoyaltyMember;
        }
        String loggedInMember = mSharedPrefs.getString(KEY_LOYALTY_MEMBER, "");
        if (NullSafeStringUtils.isEmpty(loggedInMember)) {
            return null;
        }
        mLoyaltyMember = Json.parse(loggedInMember, LoyaltyMember.class);
        return mLoyaltyMember;
    }

    @Override
    public String getLoyaltyMemberId() {
        LoyaltyMember member = getLoyaltyMember();
        // Null when no logged-in member is cached or stored, for example after removeLoyaltyMember
        // has written an empty string.
        return member != null ? member.getMemberId() : null;
    }

    @Override
    public LoyaltyMemberItems getLoyaltyMemberItems() {
        if (mMemberItemList != null) {
            return mMemberItemList;
        }
        String memberItems = mSharedPrefs.getString(KEY_LOYALTY_MEMBER_ITEMS, "");
        if (NullSafeStringUtils.isEmpty(memberItems)) {
            return null;
        }
        mMemberItemList = Json.parse(memberItems, LoyaltyMemberItems.class);
        return mMemberItemList;
    }

    @Override
    public LoyaltyMessage[] getLoyaltyMemberMessages() {
        if (mMemberMessages != null) {
            return mMemberMessages;
        }
        String savedMessagesJSON = mSharedPrefs.getString(KEY_LOYALTY_MEMBER_MESSAGES, "");
        if (NullSafeStringUtils.isEmpty(savedMessagesJSON)) {
            return null;
        }
        mMemberMessages = Json.parse(savedMessagesJSON, LoyaltyMessage[].class);
        return mMemberMessages;
    }

    @Override
    public String getLoyaltySessionToken() {
        String token = mSharedPrefs.getString(KEY_LOYALTY_SESSION_TOKEN, null);
        // Only a stored value is decrypted; a missing key gives null without calling Encryption.
        return token != null ? mEncryption.decrypt(PASSWORD_SEED, token) : null;
    }

    @Override
    public LoyaltyToken getLoyaltyToken() {
        String loyaltyJSON = mSharedPrefs.getString(KEY_LOYALTY_TOKEN, null);
        // Parses the stored JSON on every call; unlike the member objects, the token has no cache
        // field.
        return loyaltyJSON != null ? Json.parse(loyaltyJSON, LoyaltyToken.class) : null;
    }

    @Override
    public String getStoredAnonymousMemberId() {
        // getAnonymousLoyaltyMember caches after its first parse, so the second call returns the
        // cached member.
        if (getAnonymousLoyaltyMember() != null) {
            return getAnonymousLoyaltyMember().getMemberId();
        }

        return null;
    }

    @Override
    public String getStoredPassword() {
        if (getStoredUserID() == null) {
            return null;
        }
        // The decryption key is PASSWORD_SEED followed by the lowercased user id, which is how
        // storeCredentials built it, so any casing of the same user id gives the same key.
        return mEncryption.decrypt(StringBuilders.builder(PASSWORD_SEED).append(getStoredUserID().toLowerCase()).toString(), mSharedPrefs.getString(KEY_LOYALTY_PASSWORD, null));
    }

    @Override
    public String getStoredUserID() {
        return mSharedPrefs.getString(KEY_LOYALTY_USERID, null);
    }

    @Override
    public String getUserSessionId() {
        return userSessionId;
    }

    @Override
    public boolean isMemberLoggedIn() {
        // Login state depends only on whether a logged-in member object is cached or stored;
        // credentials and tokens are not checked.
        return this.getLoyaltyMember() != null;
    }

    @Override
    public void putAnonymousMemberMessages(LoyaltyMessage[] messages) {
        // Passing null clears both the cache and the stored string, and putMessages then removes
        // the details last-update time.
        mAnonymousMemberMessages = messages;
        putMessages(mAnonymousMemberMessages, KEY_ANONYMOUS_MEMBER_MESSAGES);
    }

    @Override
    public void putLoyaltyMemberItems(LoyaltyMemberItems memberItems) {
        String userItemsJSON = "";
        if (memberItems != null) {
            userItemsJSON = Json.serialize(memberItems);
        }
        mSharedPrefs.edit().putString(KEY_LOYALTY_MEMBER_ITEMS, userItemsJSON).apply();
        // The cache is set after the write. A null argument clears both and, as in putMessages,
        // removes the details last-update time instead of posting an event.
        mMemberItemList = memberItems;

        if (memberItems != null) {
            setLastUpdateForDetails(new DateTime());
            mBus.post(new LoyaltyMemberItemsChangedEvent(memberItems));
        } else {
            setLastUpdateForDetails(null);
        }
    }

    @Override
    public void putLoyaltyMemberMessages(LoyaltyMessage[] messages) {
        mMemberMessages = messages;
        putMessages(mMemberMessages, KEY_LOYALTY_MEMBER_MESSAGES);
    }

    @Override
    public void removeAnonymousLoyaltyMember() {
        // Acts only when an anonymous member exists: it clears that member's per-member update
        // date, then the stored member and its messages.
        LoyaltyMember anonymousLoyaltyMember = getAnonymousLoyaltyMember();

        if (anonymousLoyaltyMember != null) {
            clearLastUpdateDateForMember(anonymousLoyaltyMember.getMemberId());
            setAnonymousLoyaltyMember(null);
            putAnonymousMemberMessages(null);
        }
    }

    @Override
    public void removeLoyaltyMember() {
        // The member is read before anything is cleared, so its id can remove its last-update
        // entry and the same object can be passed to the logged-out event.
        LoyaltyMember loyaltyMember = getLoyaltyMember();
        if (loyaltyMember != null) {
            clearLastUpdateDateForMember(loyaltyMember.getMemberId());
            setLastUpdateForDetails(null);
            // Writes an empty string under the logged-in key and nulls the cache, so
            // isMemberLoggedIn returns false from here on.
            updateLoyaltyMember(null);
            putLoyaltyMemberItems(null);
            putLoyaltyMemberMessages(null);
            clearFilmRatings();
            clearFilmTrailerRatings();
        }
        boolean removeAuthChain = false;
        // Credentials are cleared even when no member object was stored; the flag records that
        // something was removed, for the event check below.
        if (getStoredUserID() != null || getStoredPassword() != null) {
            storeCredentials(null, null);
            removeAuthChain = true;
        }

        if (getLoyaltyToken() != null) {
            deleteLoyaltyToken();
        }

        // The logged-out event fires when a member or credentials were removed; deleting only a
        // token posts nothing.
        if (loyaltyMember != null || removeAuthChain) {
            mBus.post(new LoyaltyMemberLoggedOutEvent(loyaltyMember));
        }

    }

    @Override
    public void setAnonymousLoyaltyMember(LoyaltyMember member) {
        // Unlike updateLoyaltyMember, this always writes the anonymous key, whatever isAnonymous
        // returns.
        String json = "";
        if (member != null) {
            json = Json.serialize(member);
        }
        mSharedPrefs.edit().putString(KEY_ANONYMOUS_LOYALTY_MEMBER, json).apply();
        mAnonymousLoyaltyMember = member;

    }

    @Override
    public void setLastLoginForMember(String memberId, DateTime lastLogin) {
        SharedPreferences sharedPrefs = mSharedPrefs;
        // Null removes the entry, which getLastLoginForMember then reports as null.
        if (lastLogin == null) {
            sharedPrefs.edit().remove(KEY_LAST_LOGIN_DATE_FOR_MEMBER_ID + memberId).apply();
        } else {
            sharedPrefs.edit().putLong(StringBuilders.concat(KEY_LAST_LOGIN_DATE_FOR_MEMBER_ID, memberId), lastLogin.getMillis()).apply();
        }
    }

    @Override
    public void setLastUpdateDateForMemberId(String memberId) {
        // Stamps the current time as epoch millis; getLastUpdateDateForMember reads it back as a
        // Date.
        mSharedPrefs.edit().putLong(StringBuilders.concat(KEY_LAST_UPDATED_DATE_FOR_MEMBER_ID, memberId), System.currentTimeMillis()).apply();
    }

    @Override
    public void setLastUpdateDateForMemberId(String memberId, Date date) {
        mSharedPrefs.edit().putLong(StringBuilders.concat(KEY_LAST_UPDATED_DATE_FOR_MEMBER_ID, memberId), date.getTime()).apply();
    }

    @Override
    public void setLoyaltySessionToken(String sessionToken) {
        // If encryption or the write throws, the exception is printed and swallowed, and when
        // encrypt is the one that throws, the earlier token stays stored.
        try {
            String encrypted = mEncryption.encrypt(PASSWORD_SEED, sessionToken);
            mSharedPrefs.edit().putString(KEY_LOYALTY_SESSION_TOKEN, encrypted).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void storeCredentials(final String userId, final String password) {
        try {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            // A null userId removes both entries, because the password is written only when both
            // arguments are non-null.
            if (userId != null) {
                editor.putString(KEY_LOYALTY_USERID, userId);
            } else {
                editor.remove(KEY_LOYALTY_USERID);
            }

            if (password != null && userId != null) {
                // The key is PASSWORD_SEED plus the lowercased userId, e.g. user Ann adds ann, so
                // getStoredPassword must lowercase in the same way.
                editor.putString(KEY_LOYALTY_PASSWORD, mEncryption.encrypt(PASSWORD_SEED + userId.toLowerCase(), password));
            } else {
                editor.remove(KEY_LOYALTY_PASSWORD);
            }

            // Every change goes through one editor, so the user id and password updates are
            // applied together.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void storeLoyaltyToken(LoyaltyToken loyaltyToken) {
        String tokenJSON = Json.serialize(loyaltyToken);
        mSharedPrefs.edit().putString(KEY_LOYALTY_TOKEN, tokenJSON).apply();
    }

    @Override
    public void storeUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    @Override
    public void updateLoyaltyMember(LoyaltyMember member) {
        // Null is stored as an empty string under the logged-in key, because a null member never
        // takes the anonymous branch.
        String json = member == null ? "" : Json.serialize(member);

        // anonymous members are stored under their own key
        if (member != null && member.isAnonymous()) {
            mSharedPrefs.edit().putString(KEY_ANONYMOUS_LOYALTY_MEMBER, json).apply();
            mAnonymousLoyaltyMember = member;
        } else {
            // Non-anonymous members and null go to the logged-in key and cache; null here is what
            // signs the member out.
            mSharedPrefs.edit().putString(KEY_LOYALTY_MEMBER, json).apply();
            mLoyaltyMember = member;
        }
    }

    @Override
    public boolean memberLevelCanViewLoyaltyTickets() {
        // Every member level is allowed; the result does not depend on any stored data.
        return true;
    }
}
