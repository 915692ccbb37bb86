/*
 * Exposes application configuration as typed values. Most getters read a keyed string, int or
 * boolean from the injected SettingsService and either return it as is or turn it into an enum,
 * URL, colour string or barcode format, with a fallback constant when parsing fails. The single
 * enum constant holds state that init fills in: the version name, the release and debuggable
 * flags, and the default SharedPreferences. init must run, after settingsService is injected,
 * before any getter that uses that state. URL getters pass through shouldForceHttps and
 * forceHttps, which weigh the build flags against a server setting.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;

import com.google.zxing.BarcodeFormat;
import javax.inject.Inject;
import timber.log.Timber;
import com.google.common.base.Preconditions;
import unnamed.StringBuilders;
import unnamed.NullSafeStringUtils;

/**
 * Application settings, read by key from the {@link SettingsService}.
 */
public enum VistaSettings implements AppSettings {
	/**
	 * The only constant, so every caller shares one settingsService and one set of fields filled
	 * in by init.
	 */
	@Deprecated INSTANCE;

	/**
	 * SharedPreferences key used by getStoredBuildDate and storeCurrentBuildDate; it is read
	 * locally, not through settingsService.
	 */
	public static final String KEY_LATEST_BUILD_DATE = "local_latestBuildDate";

	/**
	 * Accepts a '#' followed by exactly 3 or 6 hex digits in either case, so "#fff" and "#A0B1C2"
	 * match, while "fff" or an 8-digit "#FFA0B1C2" do not.
	 */
	public static final String HEX_PATTERN_REG_EX = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";

	/**
	 * Taken from the is_release_build boolean resource in init; isDevModeEnabled returns its
	 * negation.
	 */
	public boolean mIsReleaseBuild;

	/**
	 * Set in init from the FLAG_DEBUGGABLE bit of the application flags; used only by
	 * shouldForceHttps.
	 */
	public boolean mIsDebuggable;

	/**
	 * Null until init runs; read through getSharedPrefs, which fails fast while it is null.
	 */
	public SharedPreferences mSharedPrefs;

	public String mCurrentVersion;

	/**
	 * Must be injected before init, because init's last step calls initialiseSettings on it, and
	 * nearly every getter reads from it.
	 */
	@Inject
	public SettingsService settingsService;

	/**
	 * Convert an {@code http:} link to an {@code https:} link.
	 *
	 * @param link
	 *            The link to convert.
	 *
	 * @return The link with a leading {@code http:} replaced by {@code https:}, or null if the link is null.
	 */
	public static String forceHttps(String link) {

		if (link == null) {
			return null;
		}

		// (?i) makes it case insensitive
		return link.replaceAll("(?i)^http:", "https:");
	}

	@Override
	public String getGcmId() {
		return settingsService.getString("local_gcmID");
	}

	@Override
	public void init(VistaApplication vistaApplication) {
		// Guava's checkNotNull throws NullPointerException with this message when the application
		// is null.
		Preconditions.checkNotNull(vistaApplication, "You must initialise VistaSettings with a valid application context.");
		// Throws IllegalStateException if the package manager cannot find this package, so init
		// stops before any other field is set.
		mCurrentVersion = getCurrentVersion(vistaApplication);
		mIsReleaseBuild = vistaApplication.getResources()
				.getBoolean(R.bool.is_release_build);
		// Masks the flags with FLAG_DEBUGGABLE; any non-zero result means the app is debuggable.
		mIsDebuggable = (0 != (vistaApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(vistaApplication);
		// Runs last, after the local fields are set, so the service's own setup happens once the
		// build flags and preferences are known.
		settingsService.initialiseSettings();
	}

	private SharedPreferences getSharedPrefs() {
		// Guards every preference read: before init this throws NullPointerException with the
		// message instead of failing later.
		Preconditions.checkNotNull(mSharedPrefs, "You must initialise VistaSettings with an application context.");
		return mSharedPrefs;
	}

	private String getCurrentVersion(Context context) {

		String version = null;
		try {
			// Flags 0 requests no extra package data; only versionName is needed, and it is
			// returned as is.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Turns the checked exception into an unchecked IllegalStateException, so init callers
			// need no try block.
			throw new IllegalStateException("The current Application cannot be found in the list of installed packages. "
					+ "This should be impossible.");
		}
		return version;
	}

	private long getCurrentBuildDate(Context context) {

		long buildDate;
		try {
			ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			// Uses the modification time of the installed package file at sourceDir as the build
			// date; File.lastModified gives 0L if the file cannot be read.
			File file = new File(app.sourceDir);
			buildDate = file.lastModified();
		}
		catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("The current Application cannot be found in the list of installed packages. "
					+ "This should be impossible.");
		}
		return buildDate;
	}

	private long getStoredBuildDate() {

		// Returns 0L when no date has been stored yet.
		return getSharedPrefs().getLong(KEY_LATEST_BUILD_DATE, 0L);
	}

	private boolean storeCurrentBuildDate(long buildDate) {

		// commit writes synchronously and returns whether the write succeeded, which is passed
		// back to the caller.
		return getSharedPrefs().edit()
				.putLong(KEY_LATEST_BUILD_DATE, buildDate)
				.commit();
	}

	@Override
	public int getDataRefreshMinutes() {
		return settingsService.getInt("vista_dataRefreshInterval");
	}

	@Override
	public PromptOption getAskLocationOnStartup() {
		return PromptOption.parse(settingsService.getString("vista_askLocationOnStartup"), PromptOption.NONE);
	}

	@Override
	public String getCreditDisabledMessage() {
		return settingsService.getString("vista_creditDisabledMessage");
	}

	@Override
	public String getHostUrl() {
		// The host URL is forced to https only when shouldForceHttps allows it; a value already
		// using https is returned unchanged.
		return shouldForceHttps()
				? forceHttps(settingsService.getString("vista_hostUrl"))
				: settingsService.getString("vista_hostUrl");
	}

	@Override
	public String getCdnUrl() {
		return settingsService.getString("vista_cdnUrl");
	}

	@Override
	public String getApiV1Url() {
		return shouldForceHttps()
				? forceHttps(settingsService.getString("vista_hostUrl"))
						+ "/WSVistaWebClient/api/mobile/v1"
						: settingsService.getString("vista_hostUrl")
						+ "/WSVistaWebClient/api/mobile/v1";
	}

	@Override
	public String getApiV2Url() {
		// Same as getApiV1Url but with the v2 path suffix.
		return shouldForceHttps()
				? forceHttps(settingsService.getString("vista_hostUrl"))
						+ "/WSVistaWebClient/api/mobile/v2"
						: settingsService.getString("vista_hostUrl")
						+ "/WSVistaWebClient/api/mobile/v2";
	}

	@Override
	public String getODataUrl() {
		return shouldForceHttps()
				? forceHttps(settingsService.getString("vista_odataUrl"))
				: settingsService.getString("vista_odataUrl");
	}

	@Override
	public boolean getAreaNameEnabled() {
		return settingsService.getBool("vista_areaNameEnabled");
	}

	@Override
	public int getServiceFeeInCents() {
		return settingsService.getInt("vista_bookingFeeOverride");
	}

	@Override
	public int getOrderTimeLimitInSeconds() {
		return settingsService.getInt("vista_orderTimeLimit");
	}

	@Override
	public boolean isShowOrderTimer() {
		// The timer is shown only when the flag is on and the limit is positive; a limit of 0
		// hides it even with the flag set.
		return settingsService.getBool("vista_showOrderTimer") && getOrderTimeLimitInSeconds() > 0;
	}

	@Override
	public String getServiceFeeMessage() {
		return settingsService.getString("vista_bookingFeeOverrideMessage");
	}

	@Override
	public boolean isAutoSeatSelecton() {
		// Unparseable values fall back to MANUAL, so only a value that parses to AUTO yields true.
		return SeatSelection.parse(settingsService.getString("vista_autoSeatSelection"), SeatSelection.MANUAL).equals(SeatSelection.AUTO);
	}

	@Override
	public boolean isExcludeSeatingAreasWithoutTickets() {
		return settingsService.getBool("vista_excludeSeatingAreasWithoutTickets");
	}

	@Override
	public boolean getSeatNumbersEnabled() {
		return settingsService.getBool("vista_seatNumbersEnabled");
	}

	@Override
	public boolean getShowSpecialSeats() {
		return settingsService.getBool("vista_showSpecialSeats");
	}

	@Override
	public boolean getShowHouseSeatsAsStairs() {
		return settingsService.getBool("vista_showHouseSeatsAsStairs");
	}

	@Override
	public boolean getRowLabelsEnabled() {
		return settingsService.getBool("vista_rowLabelsEnabled");
	}

	@Override
	public boolean getCanPurchaseSpecialSeats() {
		return settingsService.getBool("vista_canPurchaseSpecialSeats");
	}

	@Override
	public boolean getCanPurchaseCompanionSeatsWithoutSpecialSeat() {
		return settingsService.getBool("vista_canPurchaseCompanionSeatsWithoutSpecialSeat");
	}

	@Override
	public boolean getMustFillSofa() {
		return settingsService.getBool("vista_mustFillSofa");
	}

	@Override
	public boolean getAllowUsedSofa() {
		return settingsService.getBool("vista_allowUsedSofa");
	}

	@Override
	public boolean getShowSpecialSeatPurchaseWarning() {
		return settingsService.getBool("vista_showSpecialSeatPurchaseWarning");
	}

	@Override
	public boolean getShowCompanionSeatPurchaseWarning() {
		return settingsService.getBool("vista_showCompanionSeatPurchaseWarning");
	}

	@Override
	public String getSpecialSeatPurchaseWarningTextOverride() {
		return settingsService.getString("vista_specialSeatPurchaseWarningTextOverride");
	}

	@Override
	public String getCompanionSeatPurchaseWarningTextOverride() {
		return settingsService.getString("vista_companionSeatPurchaseWarningTextOverride");
	}

	@Override
	public int getMaxNumberOfCinemasToLoad() {
		return settingsService.getInt("vista_maxNumberOfCinemasToLoad");
	}

	@Override
	public int getAutoScrollAdsSeconds() {
		return settingsService.getInt("vista_autoScrollAdsSeconds");
	}

	@Override
	@Deprecated
	public PaymentMethod getPaymentMethod() {
		return PaymentMethod.parse(settingsService.getString("vista_paymentMethod"));
	}

	@Override
	public String getAvailableSeatColor() {
		String value = settingsService.getString("vista_seatHexColor_Available").trim();
		// Trims before validating, so " #fff " is returned as "#fff"; a value failing the pattern
		// is replaced by the fallback string.
		return isValidHexColor(value) ? value :"vista_seatHexColor_Available";
	}

	@Override
	public String getSelectedSeatColor() {
		String value = settingsService.getString("vista_seatHexColor_Selected").trim();
		return isValidHexColor(value) ? value :"vista_seatHexColor_Selected";
	}

	@Override
	public String getOccupiedSeatColor() {
		String value = settingsService.getString("vista_seatHexColor_Occupied").trim();
		return isValidHexColor(value) ? value :"vista_seatHexColor_Occupied";
	}

	@Override
	public String getUnavailableSeatColor() {
		String value = settingsService.getString("vista_seatHexColor_Unavailable").trim();
		return isValidHexColor(value) ? value :"vista_seatHexColor_Unavailable";
	}

	@Override
	public String[] getExcludedCinemaIds() {
		// Splits on a comma followed by any number of spaces, so "a, b,c" gives ["a", "b", "c"];
		// spaces before a comma are kept.
		return settingsService.getString("vista_excludeID").split(", *");
	}

	@Override
	public String getPosType() {
		return settingsService.getString("vista_posType");
	}

	@Override
	public boolean getUseAttributeDescriptionForFilterList() {
		return settingsService.getBool("vista_useAttributeDescriptionForFilterList");
	}

	@Override
	public CompanionSeatsOption getCompanionSeatsOption() {
		return CompanionSeatsOption.parse(settingsService.getString("vista_companionSeats"), CompanionSeatsOption.AUTO);
	}

	@Override
	public String getCurrentVersion() {
		return mCurrentVersion;
	}

	@Override
	public boolean isDevModeEnabled() {
		return !mIsReleaseBuild;
	}

	@Override
	public int getStartTimeOfDay() {
		// The offset is stored as HHMM; convert it to minutes.
		int minutes = settingsService.getInt("vista_cinemaDayOffset") % 100;
		// Works for a value such as 630: minutes is 30, (630 - 30) / 100 is 6 hours, so the result
		// is 6 * 60 + 30 = 390 minutes after midnight.
		return ((settingsService.getInt("vista_cinemaDayOffset") - minutes) / 100) * 60 + minutes;
	}

	@Override
	public Integer getSecondaryAccentColor() {
		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name and throws for anything
		// else.
		String value = settingsService.getString("vista_secondaryHexColour", true);

		try {
			return Color.parseColor(value);
		}
		catch (Exception e) {
			// Any parse failure, including a null value, is logged and turned into a null return,
			// so callers must handle a missing colour.
			Timber.d(e, "Exception during parsing secondary accent color");
			return null;
		}
	}

	@Override
	public Language getLanguage() {
		return Language.parse(settingsService.getString("vista_language"), Language.SYSTEM_DEFAULT);
	}

	@Override
	public String getConnectApiToken() {
		return settingsService.getString("local_connectSecurityToken");
	}

	@Override
	public String getDefaultAdvertisingUrl() {
		return settingsService.getString("local_defaultAdvertisingUrl");
	}

	@Override
	public int getMaxTicketsAllowed() {
		return settingsService.getInt("vista_maxTicketsAllowed");
	}

	@Override
	public String getFeedbackSubject() {
		return settingsService.getString("vista_feedbackSubject", true);
	}

	@Override
	public String getToEmailAddress() {
		return settingsService.getString("vista_feedbackToEmailAddress", true);
	}

	@Override
	public boolean isAppInsightsEnabled() {
		return settingsService.getBool("local_appInsightsEnabled");
	}

	@Override
	public String getAppInsightsKey() {
		return settingsService.getString("vista_appInsightsKey");
	}

	@Override
	public boolean hideGeneralFeedbackOption() {
		return settingsService.getBool("local_hideGeneralFeedbackOption");
	}

	@Override
	public boolean isEtagEnabled() {
		// Read from local SharedPreferences, not from the settings service, and defaults to true
		// when never stored; needs init to have run.
		return getSharedPrefs().getBoolean("vista_preferences_etag_enabled", true);
	}

	@Override
	public int getPasswordMaxLength() {
		return settingsService.getInt("vista_passwordMaxLength");
	}

	@Override
	public int getPasswordMinLength() {
		return settingsService.getInt("vista_passwordMinLength");
	}

	@Override
	public int getPaymentTimeoutMs() {
		return settingsService.getInt("vista_paymentTimeoutMs");
	}

	@Override
	public boolean isStartMyOrderEnabled() {
		return settingsService.getBool("vista_startMyOrderEnabled");
	}

	@Override
	public boolean getLoyaltyEnabled() {
		return settingsService.getBool("vista_loyaltyEnabled");
	}

	@Override
	public boolean enableAnalyticsTracking() {
		return settingsService.getBool("vista_enableAnalyticsTracking");
	}

	@Override
	public boolean forceCinemaSelection() {
		return settingsService.getBool("vista_forceCinemaSelection");
	}

	@Override
	public String getAppStoreUrl() {
		return settingsService.getString("vista_androidStoreUrl");
	}

	@Override
	public String getClientId() {
		return settingsService.getString("vista_clientId");
	}

	@Override
	public String getClientClass() {
		return settingsService.getString("vista_clientClass");
	}

	@Override
	public String getDefaultClubId() {
		return settingsService.getString("vista_loyaltyDefaultClubID");
	}

	@Override
	public String getMinimumRecommendedVersion() {
		return settingsService.getString("vista_androidMinimumRecommendedVersion");
	}

	@Override
	public String getMinimumVersion() {
		return settingsService.getString("vista_androidMinimumVersion");
	}

	@Override
	public BarcodeFormat getLoyaltyBarcodeFormat() {
		return parseBarcodeFormat(settingsService.getString("vista_loyaltyBarCodeType"));
	}

	@Override
	public BarcodeFormat getBookingBarcodeFormat() {
		return parseBarcodeFormat(settingsService.getString("vista_bookingBarcodeFormat"));
	}

	@Override
	public String getBookingIdentifier() {
		return settingsService.getString("vista_bookingIdentifier");
	}

	@Override
	public boolean getLoyaltyHideMessages() {
		return settingsService.getBool("vista_loyaltyHideMessages");
	}

	@Override
	public boolean getAllowLoyaltyPurchasesOnly() {
		return settingsService.getBool("vista_allowLoyaltyPurchasesOnly");
	}

	@Override
	public FirstPage getFirstPage() {
		return FirstPage.parse(settingsService.getString("vista_firstPage"), FirstPage.ADVERTISING);
	}

	@Override
	public FoodAndDrinkMode getFoodAndDrinkMode() {
		return FoodAndDrinkMode.parse(settingsService.getString("vista_foodAndDrinkEnabled"),
				FoodAndDrinkMode.PICKUPANDDELIVERY);
	}

	@Override
	public LoyaltyHomeOption getLoyaltyHome() {
		return LoyaltyHomeOption.parse(settingsService.getString("vista_loyaltyHome"), LoyaltyHomeOption.NONE);
	}

	@Override
	public boolean getSignInUsingEmail() {
		return settingsService.getBool("vista_loyaltySignInUsingEmail");
	}

	@Override
	public int getLoyaltyDisplayPoints() {
		return settingsService.getInt("vista_loyaltyPointsDecimals");
	}

	@Override
	public String getFormattedPoints(double serverPoints) {
		// Negative balances are clamped to zero before formatting.
		double points = serverPoints < 0 ? 0 : serverPoints;
		// Builds a format string such as "%,.2f" from the configured decimal count, so 1234.5 with
		// 2 decimals prints as "1,234.50", with separators from the default locale.
		return String.format(StringBuilders.create("%,.")
				.append(String.valueOf(getLoyaltyDisplayPoints())).append("f")
				.toString(), points);
	}

	@Override
	public boolean prompt3DGlasses() {
		return settingsService.getBool("local_prompt3DGlasses");
	}

	@Override
	public String getAboutUrl() {
		return settingsService.getString("vista_aboutUrl");
	}

	@Override
	public SignUpOption getSignUpOption() {
		return SignUpOption.parse(settingsService.getString("vista_signUpOption"), SignUpOption.BASIC);
	}

	@Override
	public EmailField getEmailFieldRequired() {
		return EmailField.parse(settingsService.getString("vista_emailFieldRequired"), EmailField.REQUIRED);
	}

	@Override
	public String getStartDayOfWeek() {
		return settingsService.getString("vista_startDayOfWeek");
	}

	@Override
	public String getPrivacyPolicyUrl() {
		return settingsService.getString("vista_privacyPolicyUrl");
	}

	@Override
	public String getSignupTermsAndConditionsUrl() {
		return settingsService.getString("vista_signUpTermsAndConditionsUrl");
	}

	@Override
	public boolean getZipCodeRequired() {
		return settingsService.getBool("vista_zipCodeRequired");
	}

	@Override
	public boolean getLoginOnStartup() {
		return settingsService.getBool("vista_loginOnStartup");
	}

	@Override
	public String getIOSBundleId() {
		return settingsService.getString("vista_iosBundleId");
	}

	@Override
	public String getYouTubeApiKey() {
		return settingsService.getString("vista_youTubeApiKey");
	}

	@Override
	public boolean isCreditCardExpiryUsed() {
		return settingsService.getBool("vista_creditCardExpiry");
	}

	@Override
	public String getDeliveryWaitTimeMsg() {
		return settingsService.getString("vista_deliveryWaitTimeMsg");
	}

	@Override
	public boolean isMultipleGiftCardPaymentsAllowed() {
	    return settingsService.getBool("vista_allowMultipleGiftCardPayments");
	}

	@Override
	public int getVoucherMaxLength() {
		return settingsService.getInt("vista_maxVoucherLength");
	}

	@Override
	public int getVoucherPinMaxLength() {
		return settingsService.getInt("vista_maxVoucherPINLength");
	}

	@Override
	public boolean isVoucherPinRequired() {
		return settingsService.getBool("vista_vouchersRequirePINs");
	}

	@Override
	public boolean isGiftCardPinVisible() {
		return settingsService.getBool("vista_giftCardPINVisible");
	}

	@Override
	public boolean shouldHideFilmListOverlay() {
		return settingsService.getBool("vista_hideFilmListOverlay");
	}

	@Override
	public boolean isLoyaltyPointPaymentEnabled() {
		return settingsService.getBool("vista_loyaltyPointPaymentEnabled");
	}

	@Override
	public boolean isGiftCardPaymentEnabled() {
		return settingsService.getBool("vista_giftCardPaymentEnabled");
	}

	@Override
	public boolean isSocialSharingEnabled() {
		return settingsService.getBool("vista_socialSharingEnabled");
	}

	@Override
	public boolean getShowOnlyMemberTicketsWhenSignedIn() {
		return settingsService.getBool("vista_showOnlyMemberTicketsWhenSignedIn");
	}


	@Override
	public FilmSortOrder getHomePageFilmSortOrder() {
		return FilmSortOrder.parse(settingsService.getString("vista_homePageFilmSortOrder"), FilmSortOrder.SEQUENCE);
	}

	@Override
	public boolean isHomePageIncludingComingSoon() {
		return settingsService.getBool("vista_homePageIncludeComingSoon");
	}

	@Override
	public boolean isCustomerPhoneUsed() {
		return settingsService.getBool("vista_useBookingConfirmationPhoneField");
	}

	@Override
	public String getDemoCreditCardNumber() {
		return settingsService.getString("vista_demoCreditCardNumber");
	}

	@Override
	public boolean isUseCvn() {
		return settingsService.getBool("vista_useCVN");
	}

	@Override
	public boolean getUseLoyaltyForCustomerDetails() {
		return settingsService.getBool("vista_useLoyaltyForCustomerDetails");
	}

	@Override
	public boolean getCardWalletEnabled() {
		return settingsService.getBool("vista_cardWalletEnabled");
	}

	@Override
	public Theme getTheme() {
		return Theme.parse(settingsService.getString("vista_theme"), Theme.LIGHT);
	}

	@Override
	public int getThemeId() {
		// Only DARK maps to the dark style; every other theme value, including the LIGHT fallback,
		// gets the light style.
		switch (getTheme()) {
			case DARK: return R.style.Dark;
			default: return R.style.Light;
		}
	}

	@Override
	public boolean getRotationEnabled() {
		// Fixed value, not read from settings.
		return false;
	}

	@Override
	public Map<String, String> getRequestHeaders() {
		// A new map is built on each call, so callers may change it without affecting later calls.
		Map<String, String> headers = new HashMap<String, String>();

		String connectToken = getConnectApiToken();
		// The token header is added only when the token is neither null nor blank; otherwise an
		// empty map is returned.
		if (!NullSafeStringUtils.isBlank(connectToken)) {
			headers.put("ConnectApiToken", connectToken);
		}

		return headers;
	}

	@Override
	public TicketingFlow getTicketingFlow() {
		return TicketingFlow.parse(settingsService.getString("vista_ticketingFlow"), TicketingFlow.CINEMAS);
	}

	@Override
	public boolean shouldDisableRememberThirdPartyTicketCardNumbers() {
		return settingsService.getBool("local_disableRememberThirdPartyTicketCardNumbers");
	}

	@Override
	public String getResetPasswordUrl() {
		return settingsService.getString("vista_resetPasswordUrl");
	}

	@Override
	public boolean isTermsAndConditionsUsed() {
		// Only MANDATORY counts as used; any other parsed option returns false.
		return TermsAndConditionsOption.parse(settingsService.getString("vista_termsAndConditions"))
				.equals(TermsAndConditionsOption.MANDATORY);
	}

	@Override
	public boolean isVouchersEnabled() {
		return settingsService.getBool("vista_allowVoucherRedemption");
	}

	@Override
	public boolean shouldUpdateUpcomingBooking() {
		return settingsService.getBool("vista_updateUpcomingBooking");
	}

	@Override
	public String getPaymentTermsAndConditionsURL() {
		return settingsService.getString("vista_termsAndConditionsUrl");
	}

	@Override
	public boolean isEnforceTicketingFlow() {
		return settingsService.getBool("vista_enforceTicketingFlow");
	}

	@Override
	public boolean isInTouchIntegrationEnabled() {
		return settingsService.getBool("vista_inTouchIntegrationEnabled");
	}

	@SuppressLint("DefaultLocale")
	private BarcodeFormat parseBarcodeFormat(String format) {
		// "QR" in any case maps to QR_CODE, since the enum constant is not named plain QR.
		if (format.equalsIgnoreCase("QR")) {
			return BarcodeFormat.QR_CODE;
		}
		else {
			// Other names are upper-cased and looked up by exact constant name; valueOf throws
			// IllegalArgumentException for a name with no matching constant.
			return BarcodeFormat.valueOf(format.toUpperCase());
		}
	}

	public static boolean isValidHexColor(String value) {
		// The pattern is compiled on each call, and the whole string must match, not just a
		// prefix.
		return Pattern.compile(HEX_PATTERN_REG_EX).matcher(value).matches();
	}

	public boolean shouldForceHttps() {
		// HTTPS is forced unless this is a debuggable dev build, or the setting disables it.
		return (!isDevModeEnabled() || !mIsDebuggable) && !settingsService.getBool("vista_disableForceHttps");
	}

	@Override
	public boolean isAllowSettingsFromServer() {
		// Fixed value, not read from settings.
		return true;
	}

	public JsonObject getUatJsonSettings() {
		// Passed straight through to the settings service.
		return settingsService.getUatJsonSettings();
	}

	@Override
	public String phoneRegionCode() {
		return settingsService.getString("local_phoneRegionCode");
	}

	@Override
	public int qantasPaymentMinOrderValueCents() {
		return settingsService.getInt("vista_qantasPaymentMinOrderValueCents");
	}

	@Override
	public boolean qrQuickScanEnabled() {
		return settingsService.getBool("vista_qrQuickScanEnabled");
	}

	@Override
	public Boolean isSeatingGapValidationDisabled() {
		// The primitive result from getBool is boxed into a Boolean here.
		return settingsService.getBool("vista_disableSeatGapValidation");
	}

	@Override
	public boolean getPaymentMasterPassEnabled() {
		return settingsService.getBool("vista_masterpassEnabled");
	}

	@Override
	public boolean getPaymentBraintreeEnabled() {
		return settingsService.getBool("vista_braintreeEnabled");
	}

	@Override
	public boolean qantasPaymentEnabled() {
		return settingsService.getBool("vista_qantasPaymentEnabled");
	}

	@Override
	public String qantasPaymentClientId() {
		return settingsService.getString("vista_qantasPaymentClientId");
	}

	@Override
	public String qantasPaymentAuthUrl() {
		return settingsService.getString("vista_qantasPaymentAuthUrl");
	}

	@Override
	public String qantasPaymentTokenUrl() {
		return settingsService.getString("vista_qantasPaymentTokenUrl");
	}

	@Override
	public String getWheelchairAccessibleInfoUrl() {
		return settingsService.getString("vista_wheelchairAccessibleInfoUrl");
	}

	@Override
	public boolean hideHomeButton() {
		return settingsService.getBool("vista_hideHomeButton");
	}

	@Override
	public String getWebPaymentProvider() {
		return settingsService.getString("vista_webPaymentProvider");
	}

	@Override
	public String getCurrencySymbol() {
		return settingsService.getString("vista_currencySymbol");
	}

	@Override
	public String getFirebaseDynamicLinkBaseUrl() {
		return settingsService.getString("vista_firebaseDynamicLinkBaseUrl");
	}

	@Override
	public boolean enableAnalyticsTrackingPromptOnFirstLaunch() {
		return settingsService.getBool("vista_enableAnalyticsTrackingPromptOnFirstLaunch");
	}

	/**
	 * Base for mappers that turn a JSON string into a specific JsonElement subtype T; subclasses
	 * supply the parsing.
	 */
	public static abstract class JsonElementMapper<T extends JsonElement> {
		public abstract T mapStringToJsonElement(String jsonString);
	}
}
