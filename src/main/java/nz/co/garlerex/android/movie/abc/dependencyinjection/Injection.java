/*
 * Builds and holds the single Guice Injector shared across the app. getInjector creates it lazily
 * from the full production module list on the first call and returns the same instance afterwards.
 * initialiseInjectorForTesting overwrites the shared field with an injector built from
 * TestPromisesModule alone, so it must run before any code that should see the test bindings asks
 * for the injector. If it runs first, getInjector never builds the production one. Objects already
 * created keep the bindings of whichever injector made them.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection;

import com.google.inject.Guice;
import com.google.inject.Injector;

import nz.co.garlerex.android.movie.abc.alerts.AlertModule;
import nz.co.garlerex.android.movie.abc.appservice.ServicesModule;
import nz.co.garlerex.android.movie.abc.appservice.mappers.MapperModule;
import nz.co.garlerex.android.movie.abc.binding.BindingModule;
import nz.co.garlerex.android.movie.abc.cache.CacheModule;
import nz.co.garlerex.android.movie.abc.database.RoomModule;
import nz.co.garlerex.android.movie.abc.dataprovider.DataModule;
import nz.co.garlerex.android.movie.abc.dataprovider.SettingsModule;
import nz.co.garlerex.android.movie.abc.db.booking.MigrationModule;
import nz.co.garlerex.android.movie.abc.feature.advertising.AdvertisingModule;
import nz.co.garlerex.android.movie.abc.feature.application.ApplicationModule;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarModule;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModule;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionsServicesModule;
import nz.co.garlerex.android.movie.abc.feature.crashreporting.CrashReportingModule;
import nz.co.garlerex.android.movie.abc.feature.deals.DealModule;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackModule;
import nz.co.garlerex.android.movie.abc.feature.films.FilmModule;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterModule;
import nz.co.garlerex.android.movie.abc.feature.footer.FooterModule;
import nz.co.garlerex.android.movie.abc.feature.login.LoginModule;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginModule;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupModule;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.LoyaltyUpdateMemberModule;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.LoyaltyUpdatePasswordModule;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyModule;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentsModule;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointModule;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushModule;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackModule;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingsModule;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsModule;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.SocialSignOnModule;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListModule;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeModule;
import nz.co.garlerex.android.movie.abc.formatting.FormattingModule;
import nz.co.garlerex.android.movie.abc.promises.PromisesModule;
import nz.co.garlerex.android.movie.abc.promises.TestPromisesModule;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowModule;
import nz.co.garlerex.android.movie.abc.search.SearchModule;
import nz.co.garlerex.android.movie.abc.states.ListStatesModule;
import nz.co.garlerex.android.movie.abc.ui.activities.ActivityModule;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingModule;
import nz.co.garlerex.android.movie.abc.ui.services.UiServicesModule;
import nz.co.garlerex.android.movie.abc.ui.utils.HelpersModule;

/**
 * This is where the Guice dependency injection starts, with the creation of an Injector
 */
public class Injection {

    /**
     * Public and mutable, so any code can replace or clear it; setting it to null makes the next
     * getInjector call build a fresh production injector.
     */
    public static Injector sInjector;

    public static Injector getInjector() {
        // Only this null check guards creation; once set, the field is returned as is, even if the
        // test method built it.
        if (sInjector == null) {
            initialiseInjector();
        }
        return sInjector;
    }

    public static void initialiseInjector() {
        // Guice.createInjector checks the bindings from all these modules up front, so a missing
        // or conflicting binding throws here, on first use, rather than later. Module order does
        // not decide which binding wins. Calling this again builds a new injector with its own
        // singletons and leaves instances from the earlier one untouched.
        sInjector = Guice.createInjector(
            new SettingsModule(),
            new ActivityModule(),
            new CacheModule(),
            new ListStatesModule(),
            new DataModule(),
            new MapperModule(),
            new ServicesModule(),
            new MigrationModule(),
            new LoyaltyModule(),
            new ApplicationModule(),
            new CollapsingToolbarModule(),
            new PushModule(),
            new UpgradeModule(),
            new AdvertisingModule(),
            new SocialSignOnModule(),
            new LoyaltySignupModule(),
            new LoyaltyLoginModule(),
            new LoyaltyUpdateMemberModule(),
            new LoyaltyUpdatePasswordModule(),
            new HelpersModule(),
            new FormattingModule(),
            new PaymentsModule(),
            new LoginModule(),
            new TrackModule(),
            new ConcessionModule(),
            new RatingsModule(),
            new FilterModule(),
            new CrashReportingModule(),
            new FeedbackModule(),
            new AlertModule(),
            new BindingModule(),
            new PurchaseFlowModule(),
            new SessionsModule(),
            new FooterModule(),
            new UiServicesModule(),
            new SearchModule(),
            new ConcessionsServicesModule(),
            new PromisesModule(),
            new BookingModule(),
            new DealModule(),
            new FilmModule(),
            new TicketListModule(),
            new RoomModule(),
            new PayWithPointModule()
        );
    }

    /**
     * This is where the testing Guice injector is created. Use this method to swap out modules
     */
    public static void initialiseInjectorForTesting() {
        // The test injector has none of the production modules' bindings. Beyond
        // TestPromisesModule's own bindings, only types Guice can build just in time resolve, such
        // as concrete classes with an injectable constructor.
        sInjector = Guice.createInjector(
            new TestPromisesModule()
        );
    }
}
