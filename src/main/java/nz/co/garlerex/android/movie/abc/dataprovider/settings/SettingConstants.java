/*
 * Lists every internal setting the app reads as an immutable table, ALL, of key, type and default
 * value. Each Setting pairs a key with one DataType and a default whose Java class matches it,
 * with booleans and ints stored boxed. Server-side keys come first and the eight local_ keys close
 * the list. The class cannot be instantiated, so ALL and the two nested types are its whole use.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every internal setting that the app reads: its key, its type and the value used until the server
 * or the local configuration gives another. The host addresses point at this machine.
 */
public final class SettingConstants {

    /**
     * The three kinds of value a setting holds. Each constant is named after the Java class of its
     * default, so DataType.Integer pairs with a boxed Integer such as 600.
     */
    public enum DataType {
        /**
         * String defaults include upper-case choice values such as NONE, MANUAL and AUTO, and
         * colours written as # followed by six hex digits.
         */
        String,
        /**
         * Every Boolean entry in ALL defaults to true or false, and none is null.
         */
        Boolean,
        /**
         * Integer defaults in ALL are all non-negative, from 0 up to 60000.
         */
        Integer
    }

    /**
     * An entry whose three fields are final and set once. The constructor accepts any Object as
     * the default, but each entry in ALL pairs its DataType with a default of the same Java class:
     * Boolean with Boolean, Integer with Integer, String with String. A reader can therefore cast
     * defaultValue by the type field.
     */
    public static final class Setting {
        /**
         * A prefix is part of the key text, so a lookup must use the whole string, for example
         * local_phoneRegionCode and not phoneRegionCode.
         */
        public final String key;
        /**
         * Names the Java class that defaultValue holds for the entries in ALL.
         */
        public final DataType type;
        /**
         * Boxed by autoboxing when ALL is built: false becomes Boolean.FALSE and 5 becomes an
         * Integer 5. Reading it back needs a cast that matches type.
         */
        public final Object defaultValue;

        /**
         * Stores the three arguments unchanged, with no conversion between type and defaultValue.
         */
        public Setting(String key, DataType type, Object defaultValue) {
            this.key = key;
            this.type = type;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Collections.unmodifiableList wraps the Arrays.asList view, so add, remove and set on ALL
     * throw UnsupportedOperationException. Each Setting has only final fields, and the defaults
     * are strings or boxed values, so the table stays as listed once the class is loaded. Entries
     * keep the order written here. Some Integer defaults come in pairs that should stay ordered
     * when edited: the password lengths 6 and 50, and the voucher PIN length 8 against the voucher
     * length 20.
     */
    public static final List<Setting> ALL = Collections.unmodifiableList(Arrays.asList(
            new Setting("vista_aboutUrl", DataType.String, ""),
            new Setting("vista_allowLoyaltyPurchasesOnly", DataType.Boolean, false),
            new Setting("vista_allowMultipleGiftCardPayments", DataType.Boolean, true),
            new Setting("vista_allowUsedSofa", DataType.Boolean, true),
            new Setting("vista_allowVoucherRedemption", DataType.Boolean, true),
            new Setting("vista_androidMinimumRecommendedVersion", DataType.String, ""),
            new Setting("vista_androidMinimumVersion", DataType.String, ""),
            new Setting("vista_androidStoreUrl", DataType.String, "http://127.0.0.1:18080/pages/app.html"),
            new Setting("vista_appInsightsKey", DataType.String, ""),
            new Setting("vista_areaNameEnabled", DataType.Boolean, true),
            new Setting("vista_askLocationOnStartup", DataType.String, "NONE"),
            new Setting("vista_autoScrollAdsSeconds", DataType.Integer, 5),
            new Setting("vista_autoSeatSelection", DataType.String, "MANUAL"),
            new Setting("vista_bookingBarcodeFormat", DataType.String, "QR"),
            new Setting("vista_bookingFeeOverride", DataType.Integer, 0),
            new Setting("vista_bookingFeeOverrideMessage", DataType.String, ""),
            new Setting("vista_bookingIdentifier", DataType.String, "Booking ID"),
            new Setting("vista_braintreeEnabled", DataType.Boolean, false),
            new Setting("vista_canPurchaseCompanionSeatsWithoutSpecialSeat", DataType.Boolean, false),
            new Setting("vista_canPurchaseSpecialSeats", DataType.Boolean, true),
            new Setting("vista_cardWalletEnabled", DataType.Boolean, false),
            new Setting("vista_cdnUrl", DataType.String, "http://127.0.0.1:18080/CDN"),
            new Setting("vista_cinemaDayOffset", DataType.Integer, 0),
            new Setting("vista_clientClass", DataType.String, "MOBILE"),
            new Setting("vista_clientId", DataType.String, "mobile-android"),
            new Setting("vista_companionSeatPurchaseWarningTextOverride", DataType.String, ""),
            new Setting("vista_companionSeats", DataType.String, "AUTO"),
            new Setting("vista_creditCardExpiry", DataType.Boolean, true),
            new Setting("vista_creditDisabledMessage", DataType.String, ""),
            new Setting("vista_currencySymbol", DataType.String, "$"),
            new Setting("vista_dataRefreshInterval", DataType.Integer, 15),
            new Setting("vista_deliveryWaitTimeMsg", DataType.String, "Your order will be delivered to your seat shortly."),
            new Setting("vista_demoCreditCardNumber", DataType.String, ""),
            new Setting("vista_disableForceHttps", DataType.Boolean, true),
            new Setting("vista_disableSeatGapValidation", DataType.Boolean, false),
            new Setting("vista_emailFieldRequired", DataType.String, "REQUIRED"),
            new Setting("vista_enableAnalyticsTracking", DataType.Boolean, false),
            new Setting("vista_enableAnalyticsTrackingPromptOnFirstLaunch", DataType.Boolean, false),
            new Setting("vista_enforceTicketingFlow", DataType.Boolean, false),
            new Setting("vista_excludeID", DataType.String, ""),
            new Setting("vista_excludeSeatingAreasWithoutTickets", DataType.Boolean, true),
            new Setting("vista_feedbackSubject", DataType.String, "App feedback"),
            new Setting("vista_feedbackToEmailAddress", DataType.String, "feedback@example.com"),
            new Setting("vista_firebaseDynamicLinkBaseUrl", DataType.String, "http://127.0.0.1:18080/invite"),
            new Setting("vista_firstPage", DataType.String, "ADVERTISING"),
            new Setting("vista_foodAndDrinkEnabled", DataType.String, "PICKUPANDDELIVERY"),
            new Setting("vista_forceCinemaSelection", DataType.Boolean, false),
            new Setting("vista_giftCardPaymentEnabled", DataType.Boolean, true),
            new Setting("vista_giftCardPINVisible", DataType.Boolean, false),
            new Setting("vista_hideFilmListOverlay", DataType.Boolean, false),
            new Setting("vista_hideHomeButton", DataType.Boolean, false),
            new Setting("vista_homePageFilmSortOrder", DataType.String, "SEQUENCE"),
            new Setting("vista_homePageIncludeComingSoon", DataType.Boolean, true),
            new Setting("vista_hostUrl", DataType.String, "http://127.0.0.1:18080"),
            new Setting("vista_inTouchIntegrationEnabled", DataType.Boolean, false),
            new Setting("vista_iosBundleId", DataType.String, ""),
            new Setting("vista_language", DataType.String, "EN"),
            new Setting("vista_loginOnStartup", DataType.Boolean, false),
            new Setting("vista_loyaltyBarCodeType", DataType.String, "QR"),
            new Setting("vista_loyaltyDefaultClubID", DataType.String, "1"),
            new Setting("vista_loyaltyEnabled", DataType.Boolean, true),
            new Setting("vista_loyaltyHideMessages", DataType.Boolean, false),
            new Setting("vista_loyaltyHome", DataType.String, "FULL"),
            new Setting("vista_loyaltyPointPaymentEnabled", DataType.Boolean, true),
            new Setting("vista_loyaltyPointsDecimals", DataType.Integer, 0),
            new Setting("vista_loyaltySignInUsingEmail", DataType.Boolean, false),
            new Setting("vista_masterpassEnabled", DataType.Boolean, false),
            new Setting("vista_maxNumberOfCinemasToLoad", DataType.Integer, 50),
            new Setting("vista_maxTicketsAllowed", DataType.Integer, 10),
            new Setting("vista_maxVoucherLength", DataType.Integer, 20),
            new Setting("vista_maxVoucherPINLength", DataType.Integer, 8),
            new Setting("vista_mustFillSofa", DataType.Boolean, false),
            new Setting("vista_odataUrl", DataType.String, "http://127.0.0.1:18080/WSVistaWebClient/OData.svc"),
            new Setting("vista_orderTimeLimit", DataType.Integer, 600),
            new Setting("vista_passwordMaxLength", DataType.Integer, 50),
            new Setting("vista_passwordMinLength", DataType.Integer, 6),
            new Setting("vista_paymentMethod", DataType.String, "CREDIT"),
            new Setting("vista_paymentTimeoutMs", DataType.Integer, 60000),
            new Setting("vista_posType", DataType.String, "Mobile"),
            new Setting("vista_privacyPolicyUrl", DataType.String, ""),
            new Setting("vista_qantasPaymentAuthUrl", DataType.String, "http://127.0.0.1:18080/oauth/authorize"),
            new Setting("vista_qantasPaymentClientId", DataType.String, ""),
            new Setting("vista_qantasPaymentEnabled", DataType.Boolean, false),
            new Setting("vista_qantasPaymentMinOrderValueCents", DataType.Integer, 0),
            new Setting("vista_qantasPaymentTokenUrl", DataType.String, "http://127.0.0.1:18080/oauth/token"),
            new Setting("vista_qrQuickScanEnabled", DataType.Boolean, false),
            new Setting("vista_resetPasswordUrl", DataType.String, "http://127.0.0.1:18080/pages/reset-password.html"),
            new Setting("vista_rowLabelsEnabled", DataType.Boolean, true),
            new Setting("vista_seatHexColor_Available", DataType.String, "#9E9E9E"),
            new Setting("vista_seatHexColor_Occupied", DataType.String, "#424242"),
            new Setting("vista_seatHexColor_Selected", DataType.String, "#E0453A"),
            new Setting("vista_seatHexColor_Unavailable", DataType.String, "#E0E0E0"),
            new Setting("vista_seatNumbersEnabled", DataType.Boolean, true),
            new Setting("vista_secondaryHexColour", DataType.String, "#E0453A"),
            new Setting("vista_showCompanionSeatPurchaseWarning", DataType.Boolean, false),
            new Setting("vista_showHouseSeatsAsStairs", DataType.Boolean, false),
            new Setting("vista_showOnlyMemberTicketsWhenSignedIn", DataType.Boolean, false),
            new Setting("vista_showOrderTimer", DataType.Boolean, true),
            new Setting("vista_showSpecialSeatPurchaseWarning", DataType.Boolean, false),
            new Setting("vista_showSpecialSeats", DataType.Boolean, true),
            new Setting("vista_signUpOption", DataType.String, "BASIC"),
            new Setting("vista_signUpTermsAndConditionsUrl", DataType.String, "http://127.0.0.1:18080/pages/loyalty-terms.html"),
            new Setting("vista_socialSharingEnabled", DataType.Boolean, false),
            new Setting("vista_specialSeatPurchaseWarningTextOverride", DataType.String, ""),
            new Setting("vista_startDayOfWeek", DataType.String, "Monday"),
            new Setting("vista_startMyOrderEnabled", DataType.Boolean, true),
            new Setting("vista_termsAndConditions", DataType.String, "NONE"),
            new Setting("vista_termsAndConditionsUrl", DataType.String, ""),
            new Setting("vista_theme", DataType.String, "LIGHT"),
            new Setting("vista_ticketingFlow", DataType.String, "MOVIES"),
            new Setting("vista_updateUpcomingBooking", DataType.Boolean, true),
            new Setting("vista_useAttributeDescriptionForFilterList", DataType.Boolean, false),
            new Setting("vista_useBookingConfirmationPhoneField", DataType.Boolean, true),
            new Setting("vista_useCVN", DataType.Boolean, true),
            new Setting("vista_useLoyaltyForCustomerDetails", DataType.Boolean, true),
            new Setting("vista_vouchersRequirePINs", DataType.Boolean, false),
            new Setting("vista_webPaymentProvider", DataType.String, ""),
            new Setting("vista_wheelchairAccessibleInfoUrl", DataType.String, ""),
            new Setting("vista_youTubeApiKey", DataType.String, ""),
            new Setting("vista_zipCodeRequired", DataType.Boolean, false),
            new Setting("local_appInsightsEnabled", DataType.Boolean, false),
            new Setting("local_connectSecurityToken", DataType.String, ""),
            new Setting("local_defaultAdvertisingUrl", DataType.String, ""),
            new Setting("local_disableRememberThirdPartyTicketCardNumbers", DataType.Boolean, false),
            new Setting("local_gcmID", DataType.String, ""),
            new Setting("local_hideGeneralFeedbackOption", DataType.Boolean, false),
            new Setting("local_phoneRegionCode", DataType.String, "NZ"),
            new Setting("local_prompt3DGlasses", DataType.Boolean, false)
    ));

    /**
     * Private and empty, so no instance can be made; with final on the class, nothing can subclass
     * it either.
     */
    private SettingConstants() {
    }
}
