/*
 * Guice module that wires the app's settings interfaces to two shared objects. Each app-wide
 * settings interface, and the concrete settings class itself, is bound to the same static
 * instance. Injecting any of them therefore yields one object, and a change made through one
 * interface is seen through the others. The user-level settings interfaces are all bound to the
 * shared-preferences instance, which is initialised with the application context while configure
 * runs.
 */
package nz.co.garlerex.android.movie.abc.dataprovider;

import com.google.inject.AbstractModule;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AnalyticsSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.DevSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FeedbackSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.QantasPointsSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserCreditCardSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;

public class SettingsModule extends AbstractModule {

    @Override
    public void configure() {
        // toInstance binds the existing object instead of letting Guice construct one, so these
        // types act as singletons without a scope annotation.
        bind(BusinessSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(ConnectivitySettings.class).toInstance(VistaSettings.INSTANCE);
        bind(DevSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(LocationSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(LoyaltySettings.class).toInstance(VistaSettings.INSTANCE);
        bind(PaymentSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(SeatingSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(TicketingSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(UiFlowSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(VoucherSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(UpgradeSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(FeedbackSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(QantasPointsSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(AppSettings.class).toInstance(VistaSettings.INSTANCE);
        // Binding the concrete class as well lets code ask for the full settings type instead of
        // one narrow interface.
        bind(VistaSettings.class).toInstance(VistaSettings.INSTANCE);
        bind(AnalyticsSettings.class).toInstance(VistaSettings.INSTANCE);

        // init is called while the injector is being built. It receives whatever the static
        // context field holds at that moment, before any of the user settings interfaces below can
        // be injected.
        SharedPreferencesUserSettings.INSTANCE.init(VistaApplication.context);
        // The four user-level interfaces share one instance, so values written through one are
        // read back through the others.
        bind(UserSettings.class).toInstance(SharedPreferencesUserSettings.INSTANCE);
        bind(UserCreditCardSettings.class).toInstance(SharedPreferencesUserSettings.INSTANCE);
        bind(UserNotificationSettings.class).toInstance(SharedPreferencesUserSettings.INSTANCE);
        bind(UserFilterSettings.class).toInstance(SharedPreferencesUserSettings.INSTANCE);
    }

}
