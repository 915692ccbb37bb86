/*
 * Translates externally named settings into internal "vista_" keys. The constructor builds, once,
 * a case-insensitive map from each prefixed key in SettingConstants.ALL to an ordered list of
 * external names, by default "mobile_" plus the same suffix, with extra aliases for a few keys.
 * convertToInternalSettings then copies, for each internal key, the value of the first listed
 * external name found in the input.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.common.collect.ImmutableSortedMap;

/**
 * A map of external settings against the internal setting keys
 */
public class SettingsMapping {
    /**
     * Shared instance; the map is frozen at the end of construction, so one instance serves every
     * caller.
     */
    public static final SettingsMapping DEFAULT = new SettingsMapping();

    public static final String KEY_CDN_URI = "CdnUri";
    public static final String KEY_LOYALTY_DEFAULT_CLUB_ID = "LoyaltyDefaultClubID";
    public static final String KEY_PASSWORD_MAX_LENGTH = "PasswordMaxLength";
    public static final String KEY_PASSWORD_MIN_LENGTH = "PasswordMinLength";
    public static final String KEY_GIFT_CARD_PAYMENT_ENABLED = "IT_GiftCardPaymentEnabled";
    public static final String KEY_LOYALTY_SIGN_IN_USING_EMAIL = "LoyaltySignInUsingEmail";
    public static final String KEY_IT_CLIENT_ID = "IT_ClientID";
    public static final String KEY_START_DAY_OF_WEEK = "StartDayOfWeek";

    /**
     * The eight alias keys that createMap appends as lower-priority alternatives.
     */
    public static final String[] otherSettings = {
            KEY_CDN_URI,
            KEY_LOYALTY_DEFAULT_CLUB_ID,
            KEY_PASSWORD_MAX_LENGTH,
            KEY_PASSWORD_MIN_LENGTH,
            KEY_GIFT_CARD_PAYMENT_ENABLED,
            KEY_LOYALTY_SIGN_IN_USING_EMAIL,
            KEY_IT_CLIENT_ID,
            KEY_START_DAY_OF_WEEK,
    };

    public static final String INTERNAL_SETTING_KEY_PREFIX = "vista_";
    /**
     * Prefix swap example: "vista_cdnUrl" gets the default external name "mobile_cdnUrl".
     */
    public static final String EXTERNAL_SETTING_KEY_PREFIX = "mobile_";

    public Map<String, List<String>> internalToExternalSettingsMap;

    public SettingsMapping() {
        createMap();
    }

    private void createMap() {
        // Case-insensitive ordering lets the get calls below match keys however SettingConstants
        // cases them; each of those keys must exist with the prefix, or get returns null and the
        // constructor throws NullPointerException.
        internalToExternalSettingsMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        // Map each internal setting 'vista_[setting]' to 'mobile_[setting]'
        for (SettingConstants.Setting setting : SettingConstants.ALL) {
            // Keys without the prefix get no entry, so convertToInternalSettings never fills them.
            if (setting.key.startsWith(INTERNAL_SETTING_KEY_PREFIX)) {
                String externalSettingKeySuffix = setting.key.substring(INTERNAL_SETTING_KEY_PREFIX.length());
                // A mutable list, so aliases can be appended below before the map is frozen.
                List<String> externalSettings = new ArrayList<>();
                externalSettings.add(EXTERNAL_SETTING_KEY_PREFIX + externalSettingKeySuffix);
                internalToExternalSettingsMap.put(setting.key, externalSettings);
            }
        }

        // Map certain settings differently, and specifically
        internalToExternalSettingsMap.get("vista_cdnUrl").add(KEY_CDN_URI);
        // Aliases go after the "mobile_" name, which therefore wins when the input holds both.
        internalToExternalSettingsMap.get("vista_loyaltyDefaultClubID").add(KEY_LOYALTY_DEFAULT_CLUB_ID);
        internalToExternalSettingsMap.get("vista_passwordMaxLength").add(KEY_PASSWORD_MAX_LENGTH);
        internalToExternalSettingsMap.get("vista_passwordMinLength").add(KEY_PASSWORD_MIN_LENGTH);
        internalToExternalSettingsMap.get("vista_giftCardPaymentEnabled").add(KEY_GIFT_CARD_PAYMENT_ENABLED);
        internalToExternalSettingsMap.get("vista_loyaltySignInUsingEmail").add(KEY_LOYALTY_SIGN_IN_USING_EMAIL);
        // The default name is dropped, and the order below sets priority: Mobile_ClientId_Android
        // first, then Mobile_ClientID, then IT_ClientID.
        internalToExternalSettingsMap.get("vista_clientId").clear();
        internalToExternalSettingsMap.get("vista_clientId").add("Mobile_ClientId_Android");
        internalToExternalSettingsMap.get("vista_clientId").add("Mobile_ClientID");
        internalToExternalSettingsMap.get("vista_clientId").add(KEY_IT_CLIENT_ID);
        internalToExternalSettingsMap.get("vista_startDayOfWeek").add(KEY_START_DAY_OF_WEEK);


        this.internalToExternalSettingsMap = ImmutableSortedMap.copyOf(internalToExternalSettingsMap, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * The result holds only internal keys with a matching external name, compared
     * case-insensitively; unmapped external keys are dropped. Example: {"Mobile_ClientID": "x",
     * "IT_ClientID": "y"} gives an entry for vista_clientId with value "x". Whether external names
     * match regardless of case depends on the map passed in.
     */
    public Map<String, String> convertToInternalSettings(Map<String, String> externalSettings) {
        // Prepare results - keys are compared case-insensitively
        Map<String, String> results = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        for (Map.Entry<String, List<String>> entry : internalToExternalSettingsMap.entrySet()) {
            for (String value : entry.getValue()) {
                // Use the first external key that is present
                if (externalSettings.containsKey(value)) {
                    results.put(entry.getKey(), externalSettings.get(value));
                    break;
                }
            }
        }

        return results;
    }
}
