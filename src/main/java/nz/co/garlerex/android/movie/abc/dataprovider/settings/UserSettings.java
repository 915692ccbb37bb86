/*
 * Declares per-user preferences and one-time flags. It covers zip code, run count, customer
 * contact details, favourite films and cinemas, and the ticketing flow. Most "has shown" and "has
 * signed in" flags have a setter with no argument, so through this interface they can only be
 * switched on. The analytics opt-in and prompt setters instead take a Boolean, and the
 * filters-viewed setter takes a boolean. CustomerDetail is the plain holder passed to and from the
 * contact-detail methods.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Date;
import java.util.List;

public interface UserSettings {

    String getZipCode();
    void setZipCode(String zipCode);

    int getRunCount();

    CustomerDetail getCustomerDetail();

    void clearCustomerDetail();

    void setCustomerDetail(CustomerDetail customerDetail);

    void addFavorite(String filmId);
    void removeFavorite(String filmId);
    List<String> getFavouriteCinemas();
    void setFavouriteCinemas(List<String> strings);

    boolean hasSignedInAtLeastOnce();
    /**
     * Takes no argument, so the flag can only move from false to true through this interface.
     */
    void setHasSignedInAtLeastOnce();

    boolean hasViewedFiltersAtLeastOnce();
    void setHasViewedFiltersAtLeastOnce(boolean has);

    //Notify user of upgrade
    Date getCancelUpgradeTime();
    /**
     * Takes no time value, so the implementation picks the moment that getCancelUpgradeTime later
     * returns.
     */
    void setRespondUpgradeTime();

    TicketingFlow getTicketingFlow();

    void setTicketingFlow(TicketingFlow ticketingFlow);

    boolean hasShownFilterBarCoachMark();

    void setHasShownFilterBarCoachMark();

    boolean hasShownPreferredCinemasCoachMark();

    void setHasShownPreferredCinemasCoachMark();

    boolean hasShownMenuButtonCoachMark();

    void setHasShownMenuButtonCoachMark();

    boolean hasOptedInForAnalyticsTracking();

    void setHasOptedInForAnalyticsTracking(Boolean hasOptedInForAnalyticsTracking);

    boolean hasShownAnalyticsTrackingPromptOnFirstLaunch();

    void setHasShownAnalyticsTrackingPromptOnFirstLaunch(Boolean hasOptedInForAnalyticsTracking);

    /**
     * Every field starts as an empty string rather than null, so a freshly built detail reads as
     * blank. Callers can then use the values without null checks unless they assign null
     * themselves.
     */
    public class CustomerDetail {
        public String firstName = "";
        public String lastName = "";
        public String email = "";
        public String phone = "";
    }
}
