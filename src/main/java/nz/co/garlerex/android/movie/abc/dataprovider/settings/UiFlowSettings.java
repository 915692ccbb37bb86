/*
 * Read-only contract for screen-flow and display configuration, combining plain switches, URLs and
 * counts with values parsed by this package's enums, such as TicketingFlow, FoodAndDrinkMode,
 * FilmSortOrder, Language, FirstPage and Theme.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface UiFlowSettings {

    boolean getUseAttributeDescriptionForFilterList();

    int getMaxNumberOfCinemasToLoad();

    boolean forceCinemaSelection();

    boolean getRotationEnabled();

    boolean isSocialSharingEnabled();

    boolean qrQuickScanEnabled();

    boolean hideGeneralFeedbackOption();

    boolean hideHomeButton();

    String getAboutUrl();

    String getPrivacyPolicyUrl();

    boolean isEnforceTicketingFlow();

    TicketingFlow getTicketingFlow();

    String getPaymentTermsAndConditionsURL();

    boolean isTermsAndConditionsUsed();

    String getWheelchairAccessibleInfoUrl();

    FoodAndDrinkMode getFoodAndDrinkMode();

    String getDefaultAdvertisingUrl();

    boolean isHomePageIncludingComingSoon();

    FilmSortOrder getHomePageFilmSortOrder();

    String getFirebaseDynamicLinkBaseUrl();

    String getIOSBundleId();

    boolean shouldHideFilmListOverlay();

    Language getLanguage();

    int getThemeId();

    int getAutoScrollAdsSeconds();

    /**
     * Boxed Integer, so unlike the int getters an implementation can return null here; callers
     * must check before unboxing.
     */
    Integer getSecondaryAccentColor();

    FirstPage getFirstPage();

    Theme getTheme();

    boolean prompt3DGlasses();
}
