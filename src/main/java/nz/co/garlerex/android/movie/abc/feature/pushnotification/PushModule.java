/*
 * Guice module that wires the push feature. Eager singletons such as PushService and
 * NotificationUpdater are built when the injector is created, so their constructors run their
 * setup, including bus registration, at startup. The destination controller is bound under a name
 * so that it can sit beside other TrackedDestinationController bindings.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import nz.co.garlerex.android.movie.abc.feature.login.SyncMemberPushStatusService;


public class PushModule extends AbstractModule {

    @Override
    public void configure() {
        bind(PushService.class).to(PushServiceImpl.class).asEagerSingleton();
        bind(ConnectivityHelper.class).to(ConnectivityHelperImpl.class);
        bind(SyncMemberPushStatusService.class).asEagerSingleton();

        // The name is the class's simple name, "PushDestinationController", so injection points
        // must use @Named with that exact string. This binding has no scope, so each injection
        // gets a new instance.
        bind(TrackedDestinationController.class)
                .annotatedWith(Names.named(PushDestinationController.class.getSimpleName()))
                .to(PushDestinationController.class);

        // Binds the pending notification storage as a singleton, then starts the NotificationUpdater binding
        bind(PendingNotificationStorage.class).to(SharedPreferencesPendingNotificationStorage.class).in(Singleton.class);
        // Eager, so the updater exists and is wired to the singleton storage before anything asks
        // for it.
        bind(NotificationUpdater.class).to(NotificationUpdaterImpl.class).asEagerSingleton();

        bind(InAppPushService.class).to(InAppPushServiceImpl.class).in(Singleton.class);
        // No scope here, so each injection creates a fresh view model.
        bind(ITopSnackbarViewModel.class).to(InAppPushNotificationViewModel.class);
    }
}
