/*
 * Keeps the user's own settings in two SharedPreferences files: a private named file, and the
 * default preferences that the settings screen also writes. init must run before any other method,
 * because every getter and setter goes through mPrefs or mDefaultPrefs, and both are null until
 * then. Lists of ids, the customer detail and the site group are stored as JSON through one Gson
 * instance, and enums are stored by their names. Every write uses apply(), so later reads through
 * the same preferences see the new value at once while the write to disk happens in the
 * background. The card fields are combined into a yyyyMMdd expiry for formatting and wallet
 * matching, and the push methods compare the system's notification switch with a stored copy.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.filter.FilterPage;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

/**
 * The user's own settings, kept in the private preferences file {@link #PREF_VISTA}. The push and
 * analytics switches are the ones the settings screen writes to the default preferences.
 */
public enum SharedPreferencesUserSettings implements UserSettings, UserCreditCardSettings, UserNotificationSettings, UserFilterSettings {
    /**
     * The only instance. Its context and preference fields are set by init and shared by every
     * caller of the four interfaces it implements.
     */
    INSTANCE;

    /**
     * Passing a different name to getSharedPreferences would open another, empty file, so values
     * saved under this name would no longer be read.
     */
    public static final String PREF_VISTA = "nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings";

    /**
     * Values are read back by key alone, so renaming a key leaves values saved under the old key
     * unreachable.
     */
    public static final String KEY_ZIP_CODE = "zipCode";
    public static final String KEY_RUN_COUNT = "runCount";
    public static final String KEY_CUSTOMER_DETAIL = "customerDetail";
    public static final String KEY_FAVOURITE_FILMS = "favouriteFilms";
    public static final String KEY_FAVOURITE_CINEMAS = "favouriteCinemas";
    public static final String KEY_HAS_SIGNED_IN = "hasSignedInAtLeastOnce";
    public static final String KEY_HAS_VIEWED_FILTERS = "hasViewedFiltersAtLeastOnce";
    public static final String KEY_RESPOND_UPGRADE_TIME = "respondUpgradeTime";
    public static final String KEY_TICKETING_FLOW = "ticketingFlow";
    public static final String KEY_FILTER_BAR_COACH_MARK = "hasShownFilterBarCoachMark";
    public static final String KEY_PREFERRED_CINEMAS_COACH_MARK = "hasShownPreferredCinemasCoachMark";
    public static final String KEY_MENU_BUTTON_COACH_MARK = "hasShownMenuButtonCoachMark";
    public static final String KEY_ANALYTICS_PROMPT_SHOWN = "hasShownAnalyticsTrackingPromptOnFirstLaunch";
    public static final String KEY_CARD_NUMBER = "cardNumber";
    public static final String KEY_CARD_EXPIRY_MONTH = "cardExpiryMonth";
    public static final String KEY_CARD_EXPIRY_YEAR = "cardExpiryYear";
    public static final String KEY_CARD_ZIP_CODE = "cardZipCode";
    public static final String KEY_CARD_HOLDER_NAME = "cardHolderName";
    public static final String KEY_LAST_VISITED_FILTER_PAGE = "lastVisitedFilterPage";
    public static final String KEY_FILM_SORT_ORDER = "filmSortOrder";
    public static final String KEY_SITE_GROUP_ID = "siteGroupId";
    public static final String KEY_SITE_GROUP = "siteGroup";
    public static final String KEY_OPENED_CINEMA_FILTER = "hasOpenedCinemaFilterAtLeastOnce";
    public static final String KEY_PREFERRED_CINEMAS = "preferredCinemaIds";
    public static final String KEY_LAST_CINEMAS_IN_RANGE = "lastCinemasInRangeIds";
    public static final String KEY_PREFERRED_ATTRIBUTES = "preferredAttributes";
    /**
     * This flag and the next one are both written together by checkPushEnabledBySystem.
     */
    public static final String KEY_PUSH_STATUS_SYNCED = "pushStatusSynced";
    public static final String KEY_PUSH_ENABLED_BY_SYSTEM = "pushEnabledBySystem";

    /** Keys of the default preferences, written by the settings screen. */
    public static final String KEY_PUSH_ENABLED = "vista_pref_notification_enabled";
    public static final String KEY_PUSH_LIGHT_ENABLED = "vista_pref_notification_light_enabled";
    public static final String KEY_PUSH_VIBRATION_ENABLED = "vista_pref_notification_vibration_enabled";
    public static final String KEY_PUSH_SOUND_ENABLED = "vista_pref_notification_sound_enabled";
    /**
     * Read and written in the default preferences, unlike the prompt-shown flag, which lives in
     * the private file.
     */
    public static final String KEY_ANALYTICS_OPT_IN = "vista_pref_send_analytics_feedback_enabled";

    private static final Gson GSON = new Gson();

    /**
     * These three fields stay null until init, and a second init call replaces them.
     */
    public Context mContext;
    public SharedPreferences mPrefs;
    public SharedPreferences mDefaultPrefs;

    public void init(Context context) {
        // The application context is kept rather than the caller's context, so this long-lived
        // instance does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREF_VISTA, Context.MODE_PRIVATE);
        mDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void increaseRunCount() {
        // Read, add one, write. With no stored count, getRunCount returns 0, so the first call
        // writes 1; with a stored 4, the call writes 5.
        mPrefs.edit().putInt(KEY_RUN_COUNT, getRunCount() + 1).apply();
    }

    /**
     * Callers get a new list on each call, so changing it has no effect on what is stored until it
     * is passed to putList.
     */
    private List<String> getList(String key) {
        String json = mPrefs.getString(key, null);
        if (json == null) {
            // A missing key reads as an empty, modifiable list, so callers never see null.
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic type List<String> at runtime, so Gson
        // knows to build a list of strings.
        List<String> list = GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
        // Gson can return null for some stored text, for example "null"; that case also falls back
        // to an empty list.
        return list == null ? new ArrayList<String>() : list;
    }

    private void putList(String key, List<String> list) {
        if (list == null) {
            // A null list removes the key, and the next getList then returns an empty list. An
            // empty list is stored as "[]", which reads back as empty too.
            mPrefs.edit().remove(key).apply();
        } else {
            mPrefs.edit().putString(key, GSON.toJson(list)).apply();
        }
    }

    private void putString(String key, String value) {
        // Passing null to SharedPreferences.Editor.putString removes the key, so every setter that
        // forwards null here clears its value.
        mPrefs.edit().putString(key, value).apply();
    }

    private void raise(String key) {
        // These flags only ever become true. No method in this class sets them back to false.
        mPrefs.edit().putBoolean(key, true).apply();
    }

    // UserSettings

    @Override
    public String getZipCode() {
        return mPrefs.getString(KEY_ZIP_CODE, null);
    }

    @Override
    public void setZipCode(String zipCode) {
        putString(KEY_ZIP_CODE, zipCode);
    }

    @Override
    public int getRunCount() {
        return mPrefs.getInt(KEY_RUN_COUNT, 0);
    }

    @Override
    public CustomerDetail getCustomerDetail() {
        String json = mPrefs.getString(KEY_CUSTOMER_DETAIL, null);
        CustomerDetail customerDetail = json == null ? null : GSON.fromJson(json, CustomerDetail.class);
        // Never returns null: a missing entry, or JSON that Gson reads as null, gives a new empty
        // CustomerDetail.
        return customerDetail == null ? new CustomerDetail() : customerDetail;
    }

    @Override
    public void clearCustomerDetail() {
        mPrefs.edit().remove(KEY_CUSTOMER_DETAIL).apply();
    }

    @Override
    public void setCustomerDetail(CustomerDetail customerDetail) {
        // Gson writes null as "null", which getCustomerDetail reads back as a new empty
        // CustomerDetail.
        putString(KEY_CUSTOMER_DETAIL, GSON.toJson(customerDetail));
    }

    @Override
    public void addFavorite(String filmId) {
        List<String> favourites = getList(KEY_FAVOURITE_FILMS);
        // Ids already in the list are skipped, and nothing is written unless the list changed.
        if (!favourites.contains(filmId)) {
            favourites.add(filmId);
            putList(KEY_FAVOURITE_FILMS, favourites);
        }
    }

    @Override
    public void removeFavorite(String filmId) {
        List<String> favourites = getList(KEY_FAVOURITE_FILMS);
        // List.remove drops only the first equal id and returns false when none is found, in which
        // case nothing is written.
        if (favourites.remove(filmId)) {
            putList(KEY_FAVOURITE_FILMS, favourites);
        }
    }

    @Override
    public List<String> getFavouriteCinemas() {
        return getList(KEY_FAVOURITE_CINEMAS);
    }

    @Override
    public void setFavouriteCinemas(List<String> strings) {
        putList(KEY_FAVOURITE_CINEMAS, strings);
    }

    @Override
    public boolean hasSignedInAtLeastOnce() {
        return mPrefs.getBoolean(KEY_HAS_SIGNED_IN, false);
    }

    @Override
    public void setHasSignedInAtLeastOnce() {
        raise(KEY_HAS_SIGNED_IN);
    }

    @Override
    public boolean hasViewedFiltersAtLeastOnce() {
        return mPrefs.getBoolean(KEY_HAS_VIEWED_FILTERS, false);
    }

    @Override
    public void setHasViewedFiltersAtLeastOnce(boolean has) {
        mPrefs.edit().putBoolean(KEY_HAS_VIEWED_FILTERS, has).apply();
    }

    @Override
    public Date getCancelUpgradeTime() {
        // Never responded reads as the epoch, long enough ago for a recommendation.
        return new Date(mPrefs.getLong(KEY_RESPOND_UPGRADE_TIME, 0));
    }

    @Override
    public void setRespondUpgradeTime() {
        // Stores the wall-clock time in milliseconds, which getCancelUpgradeTime returns as a
        // Date.
        mPrefs.edit().putLong(KEY_RESPOND_UPGRADE_TIME, System.currentTimeMillis()).apply();
    }

    @Override
    public TicketingFlow getTicketingFlow() {
        String flow = mPrefs.getString(KEY_TICKETING_FLOW, null);
        // Nothing stored reads as NONE, so the settings' flow applies.
        return TicketingFlow.parse(flow, TicketingFlow.NONE);
    }

    @Override
    public void setTicketingFlow(TicketingFlow ticketingFlow) {
        // A null flow removes the key, so getTicketingFlow falls back to NONE.
        putString(KEY_TICKETING_FLOW, ticketingFlow == null ? null : ticketingFlow.name());
    }

    @Override
    public boolean hasShownFilterBarCoachMark() {
        return mPrefs.getBoolean(KEY_FILTER_BAR_COACH_MARK, false);
    }

    @Override
    public void setHasShownFilterBarCoachMark() {
        raise(KEY_FILTER_BAR_COACH_MARK);
    }

    @Override
    public boolean hasShownPreferredCinemasCoachMark() {
        return mPrefs.getBoolean(KEY_PREFERRED_CINEMAS_COACH_MARK, false);
    }

    @Override
    public void setHasShownPreferredCinemasCoachMark() {
        raise(KEY_PREFERRED_CINEMAS_COACH_MARK);
    }

    @Override
    public boolean hasShownMenuButtonCoachMark() {
        return mPrefs.getBoolean(KEY_MENU_BUTTON_COACH_MARK, false);
    }

    @Override
    public void setHasShownMenuButtonCoachMark() {
        raise(KEY_MENU_BUTTON_COACH_MARK);
    }

    @Override
    public boolean hasOptedInForAnalyticsTracking() {
        // Reads false until the analytics option has been written to the default preferences.
        return mDefaultPrefs.getBoolean(KEY_ANALYTICS_OPT_IN, false);
    }

    @Override
    public void setHasOptedInForAnalyticsTracking(Boolean hasOptedInForAnalyticsTracking) {
        // Boolean.TRUE.equals turns a null argument into false, so nothing is unboxed. The same
        // applies to the prompt flag below.
        mDefaultPrefs.edit().putBoolean(KEY_ANALYTICS_OPT_IN, Boolean.TRUE.equals(hasOptedInForAnalyticsTracking)).apply();
    }

    @Override
    public boolean hasShownAnalyticsTrackingPromptOnFirstLaunch() {
        return mPrefs.getBoolean(KEY_ANALYTICS_PROMPT_SHOWN, false);
    }

    @Override
    public void setHasShownAnalyticsTrackingPromptOnFirstLaunch(Boolean hasOptedInForAnalyticsTracking) {
        mPrefs.edit().putBoolean(KEY_ANALYTICS_PROMPT_SHOWN, Boolean.TRUE.equals(hasOptedInForAnalyticsTracking)).apply();
    }

    // UserCreditCardSettings

    @Override
    public void clear() {
        // One editor removes all five card fields in a single apply. Other keys are left
        // untouched.
        mPrefs.edit()
                .remove(KEY_CARD_NUMBER)
                .remove(KEY_CARD_EXPIRY_MONTH)
                .remove(KEY_CARD_EXPIRY_YEAR)
                .remove(KEY_CARD_ZIP_CODE)
                .remove(KEY_CARD_HOLDER_NAME)
                .apply();
    }

    @Override
    public String getCardExpiryMonth() {
        return mPrefs.getString(KEY_CARD_EXPIRY_MONTH, null);
    }

    @Override
    public void setCardExpiryMonth(String expiryMonth) {
        putString(KEY_CARD_EXPIRY_MONTH, expiryMonth);
    }

    @Override
    public String getCardExpiryYear() {
        return mPrefs.getString(KEY_CARD_EXPIRY_YEAR, null);
    }

    @Override
    public void setCardExpiryYear(String expiryYear) {
        putString(KEY_CARD_EXPIRY_YEAR, expiryYear);
    }

    @Override
    public String getCardHolderName() {
        return mPrefs.getString(KEY_CARD_HOLDER_NAME, null);
    }

    @Override
    public void setCardHolderName(String cardHolderName) {
        putString(KEY_CARD_HOLDER_NAME, cardHolderName);
    }

    /**
     * Every digit but the last four is shown as '*', for example "************1234".
     */
    @Override
    public String getMaskedCardNumber() {
        String number = getCardNumber();
        if (number == null) {
            return null;
        }
        // For "1234567890123456" (16 characters), shown is 12, giving twelve '*' then "3456". For
        // a number of four characters or fewer, shown is 0 and the number is returned as it is.
        int shown = Math.max(0, number.length() - 4);
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < shown; i++) {
            masked.append('*');
        }
        return masked.append(number.substring(shown)).toString();
    }

    @Override
    public String getFormattedCardExpiry(Context context) {
        return WalletCard.getFormattedExpiry(context, getVistaCardExpiry());
    }

    /**
     * The saved expiry in the wallet's yyyyMMdd form, or null when none is saved.
     */
    private String getVistaCardExpiry() {
        String month = getCardExpiryMonth();
        String year = getCardExpiryYear();
        // A missing or empty month or year means no expiry, and the wallet check then compares
        // card numbers only.
        if (month == null || year == null || month.isEmpty() || year.isEmpty()) {
            return null;
        }
        if (year.length() == 2) {
            // A two-digit year gets the century prefix and a one-digit month gets a leading zero.
            // Month "3" with year "27" becomes "20270301", and month "12" with year "2027" becomes
            // "20271201".
            year = "20" + year;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        return year + month + "01";
    }

    /**
     * A wallet card matches when its masked number ends with the same last four digits and it
     * expires in the same month.
     */
    @Override
    public boolean savedCardMatchesAnyOf(List<WalletCard> walletCards) {
        // Without a saved number, or when no wallet list is given, nothing can match.
        if (!haveSavedCard() || walletCards == null) {
            return false;
        }
        String number = getCardNumber();
        // For "4111111111111111", lastFour is "1111". A number of four characters or fewer is used
        // whole.
        String lastFour = number.substring(Math.max(0, number.length() - 4));
        String expiry = getVistaCardExpiry();
        for (WalletCard card : walletCards) {
            String masked = card.getMaskedCardNumber();
            String cardExpiry = card.getCardExpiry();
            boolean sameNumber = masked != null && masked.endsWith(lastFour);
            // Only the first six characters, yyyyMM, are compared. A saved "20270301" matches a
            // wallet expiry of "20270331". When either expiry is unknown, or the wallet one is
            // shorter than six characters, the last four digits alone decide the match.
            boolean sameExpiry = expiry == null || cardExpiry == null || cardExpiry.length() < 6
                    || cardExpiry.startsWith(expiry.substring(0, 6));
            if (sameNumber && sameExpiry) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean haveSavedCard() {
        String number = getCardNumber();
        // A missing or empty number counts as no saved card.
        return number != null && !number.isEmpty();
    }

    @Override
    public String getCardNumber() {
        return mPrefs.getString(KEY_CARD_NUMBER, null);
    }

    @Override
    public void setCardNumber(String cardNumber) {
        putString(KEY_CARD_NUMBER, cardNumber);
    }

    // UserNotificationSettings

    @Override
    public boolean isPushEnabled() {
        // The four default-preference push switches read true until the settings screen writes
        // false.
        return mDefaultPrefs.getBoolean(KEY_PUSH_ENABLED, true);
    }

    @Override
    public boolean isPushEnabledBySystem() {
        // The default is true, so the first check writes only when the system reports
        // notifications as off.
        return mPrefs.getBoolean(KEY_PUSH_ENABLED_BY_SYSTEM, true);
    }

    @Override
    public boolean isPushLightEnabled() {
        return mDefaultPrefs.getBoolean(KEY_PUSH_LIGHT_ENABLED, true);
    }

    @Override
    public boolean isPushVibrationEnabled() {
        return mDefaultPrefs.getBoolean(KEY_PUSH_VIBRATION_ENABLED, true);
    }

    @Override
    public boolean isPushSoundEnabled() {
        return mDefaultPrefs.getBoolean(KEY_PUSH_SOUND_ENABLED, true);
    }

    @Override
    public boolean isPushStatusSynced() {
        // Reads false until setPushStatusSynced(true), so on a fresh install the status counts as
        // not yet synced.
        return mPrefs.getBoolean(KEY_PUSH_STATUS_SYNCED, false);
    }

    @Override
    public void setPushStatusSynced(boolean synced) {
        mPrefs.edit().putBoolean(KEY_PUSH_STATUS_SYNCED, synced).apply();
    }

    /**
     * Reads whether the system lets this app show notifications. A change clears the synced flag,
     * so the new state is sent to the server again.
     */
    @Override
    public void checkPushEnabledBySystem() {
        boolean enabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        // A write happens only on a change. If the system switch is on at the first call, nothing
        // is stored and the synced flag keeps its value.
        if (enabled != isPushEnabledBySystem()) {
            mPrefs.edit()
                    .putBoolean(KEY_PUSH_ENABLED_BY_SYSTEM, enabled)
                    .putBoolean(KEY_PUSH_STATUS_SYNCED, false)
                    .apply();
        }
    }

    // UserFilterSettings

    @Override
    public FilterPage getLastVisitedFilterPage() {
        String page = mPrefs.getString(KEY_LAST_VISITED_FILTER_PAGE, null);
        // Stored by name, so a saved value that is no longer a FilterPage constant makes valueOf
        // throw IllegalArgumentException.
        return page == null ? null : FilterPage.valueOf(page);
    }

    @Override
    public void setLastVisitedFilterPage(FilterPage filterPage) {
        putString(KEY_LAST_VISITED_FILTER_PAGE, filterPage == null ? null : filterPage.name());
    }

    /**
     * The saved order, or SEQUENCE when none was saved.
     */
    @Override
    public FilmSortOrder getFilmSortOrder() {
        String order = mPrefs.getString(KEY_FILM_SORT_ORDER, null);
        // A name that is no longer a FilmSortOrder constant makes valueOf throw
        // IllegalArgumentException, just as for the filter page.
        return order == null ? FilmSortOrder.SEQUENCE : FilmSortOrder.valueOf(order);
    }

    @Override
    public void setFilmSortOrder(FilmSortOrder filmSortOrder) {
        putString(KEY_FILM_SORT_ORDER, filmSortOrder == null ? null : filmSortOrder.name());
    }

    @Override
    public String getSiteGroupId() {
        // Kept under its own key, separate from the JSON site group below. Setting one does not
        // change the other.
        return mPrefs.getString(KEY_SITE_GROUP_ID, null);
    }

    @Override
    public void setSiteGroupId(String siteGroup) {
        putString(KEY_SITE_GROUP_ID, siteGroup);
    }

    @Override
    public SiteGroup getSiteGroup() {
        String json = mPrefs.getString(KEY_SITE_GROUP, null);
        // Returns null when nothing is saved. setSiteGroup(null) removes the key through
        // putString.
        return json == null ? null : GSON.fromJson(json, SiteGroup.class);
    }

    @Override
    public void setSiteGroup(SiteGroup siteGroup) {
        putString(KEY_SITE_GROUP, siteGroup == null ? null : GSON.toJson(siteGroup));
    }

    @Override
    public boolean hasOpenedCinemaFilterAtLeastOnce() {
        return mPrefs.getBoolean(KEY_OPENED_CINEMA_FILTER, false);
    }

    @Override
    public void setHasOpenedCinemaFilterAtLeastOnce() {
        raise(KEY_OPENED_CINEMA_FILTER);
    }

    @Override
    public List<String> getPreferredCinemaIds() {
        // The three id-list getters share getList, so each of them returns an empty list rather
        // than null.
        return getList(KEY_PREFERRED_CINEMAS);
    }

    @Override
    public void setPreferredCinemaIds(List<String> cinemas) {
        putList(KEY_PREFERRED_CINEMAS, cinemas);
    }

    @Override
    public List<String> getLastCinemasInRangeIds() {
        return getList(KEY_LAST_CINEMAS_IN_RANGE);
    }

    @Override
    public void setLastCinemasInRangeIds(List<String> cinemaIds) {
        putList(KEY_LAST_CINEMAS_IN_RANGE, cinemaIds);
    }

    @Override
    public boolean hasSavedFilmSortOrderSetting() {
        // Tells a saved SEQUENCE apart from the SEQUENCE default that getFilmSortOrder returns.
        // setFilmSortOrder(null) removes the key, and this then returns false again.
        return mPrefs.contains(KEY_FILM_SORT_ORDER);
    }

    @Override
    public List<String> getPreferredAttributes() {
        return getList(KEY_PREFERRED_ATTRIBUTES);
    }

    @Override
    public void setPreferredAttributes(List<String> attributeIds) {
        putList(KEY_PREFERRED_ATTRIBUTES, attributeIds);
    }

    @Override
    public void clearPreferredAttributes() {
        // Has the same effect as setPreferredAttributes(null): the key is removed and the next
        // read gives an empty list.
        mPrefs.edit().remove(KEY_PREFERRED_ATTRIBUTES).apply();
    }
}
