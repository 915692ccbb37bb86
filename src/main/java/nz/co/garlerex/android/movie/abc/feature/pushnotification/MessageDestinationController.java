/*
 * Destination controller for screens opened from in-app messages. It takes all navigation
 * behaviour from TrackedDestinationControllerImpl and differs only in reporting "Message" as its
 * source, the same text as PushConst.Source.MESSAGE. The two event handlers are redeclared here
 * with @Subscribe and simply forward to the superclass, keeping their Otto annotations on this
 * class.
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

public class MessageDestinationController extends TrackedDestinationControllerImpl {

    @Inject
    public MessageDestinationController(BusInterface busInterface,
                                        FilmService filmService,
                                        LoyaltyService loyaltyService,
                                        LoyaltyMessageController loyaltyMessageController,
                                        LoyaltyRewardsController loyaltyRewardsController,
                                        IServiceTaskManager serviceTaskManager,
                                        INavigationController navigationController,
                                        UserSessionProvider userSessionProvider,
                                        TrackingService trackingService,
                                        BookingsRepository bookingsRepository) {
        super(busInterface, filmService, loyaltyService, loyaltyMessageController,
                loyaltyRewardsController, serviceTaskManager, navigationController, trackingService, bookingsRepository);
    }

    @Override
    @Subscribe
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        super.onLoginStateChangedEvent(event);
    }

    /**
     * Same reason as the login handler: the annotation here lets movie list load notifications
     * from the bus reach the superclass logic.
     */
    @Override
    @Subscribe
    public void onMovieListLoadNotification(MovieListLoadNotification movieListLoadNotification) {
        super.onMovieListLoadNotification(movieListLoadNotification);
    }

    /**
     * Returns the same text as PushConst.Source.MESSAGE, separating this controller's navigation
     * from the push-tagged one.
     */
    @Override
    public String getSource() {
        return "Message";
    }
}
