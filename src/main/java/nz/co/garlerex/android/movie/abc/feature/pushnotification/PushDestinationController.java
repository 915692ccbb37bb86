/*
 * Push-notification flavour of the tracked destination controller: it hands its injected services
 * to TrackedDestinationControllerImpl and labels itself with the source "Push". The two bus
 * handlers only forward to the superclass. They are declared again here with @Subscribe because
 * Otto finds subscriber methods on the registered object's own class, so without these overrides
 * the login-state and movie-list events would not reach this controller. PushModule exposes it
 * through a binding named after this class.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MovieListLoadNotification;

import javax.inject.Inject;
import com.squareup.otto.Subscribe;

public class PushDestinationController extends TrackedDestinationControllerImpl {
    @Inject
    public PushDestinationController(BusInterface busInterface, FilmService filmService,
                                     LoyaltyService loyaltyService, BookingsRepository bookingsRepository,
                                     LoyaltyMessageController loyaltyMessageController,
                                     LoyaltyRewardsController loyaltyRewardsController, IServiceTaskManager serviceTaskManager,
                                     INavigationController navigationController, UserSessionProvider userSessionProvider,
                                     TrackingService trackingService) {
        // The superclass takes the bookings repository last, after the tracking service, which is
        // a different order from this constructor's parameters.
        super(busInterface, filmService, loyaltyService, loyaltyMessageController, loyaltyRewardsController,
                serviceTaskManager, navigationController, trackingService, bookingsRepository);
    }

    @Override
    public String getSource() {
        // Source label that tells this controller apart from other tracked destination
        // controllers.
        return "Push";
    }

    @Subscribe
    @Override
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        // Behaviour stays in the superclass; this override exists only to carry the @Subscribe
        // annotation.
        super.onLoginStateChangedEvent(event);
    }

    @Subscribe
    @Override
    public void onMovieListLoadNotification(MovieListLoadNotification e) {
        // Same reason as the login handler: the annotation makes Otto deliver the event to this
        // class.
        super.onMovieListLoadNotification(e);
    }
}
