/*
 * Declares the entry points through which the app starts service tasks and checks their state.
 * Methods returning a Promise give the caller a handle on the result, matching the task classes
 * that hold a deferred; the void methods hand back nothing directly. getCompletionListener returns
 * a ServiceTask.TaskCompletionListener, the type every task constructor shown here requires.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;

import org.jdeferred.Promise;

import unnamed.ExperienceRating;
import unnamed.ExperienceRatings;
import unnamed.FilmRating;
import unnamed.LoyaltyMessage;
import unnamed.MemberActivityItem;
import unnamed.RatingType;
import org.joda.time.DateTime;

public interface IServiceTaskManager {
    void startTask(ServiceTask task);

    /**
     * Tasks are looked up by notification class, the value each task returns from
     * getNotificationClass. Two running tasks that share a notification class cannot be told apart
     * through this call.
     */
    boolean taskIsRunning(Class<? extends TaskNotification> type);

    ServiceTask.TaskCompletionListener getCompletionListener();

    void clearAnonymousLoyaltyMember();

    void setSeatsForOrder(OrderState orderState);

    /**
     * Overloaded for a single film or a collection of films; both forms also take the
     * LoyaltyService to use.
     */
    void getRatings(Film film, LoyaltyService loyaltyService);

    void getRatings(Collection<Film> films, LoyaltyService loyaltyService);

    void submitFullExperienceRating(FilmRating filmRating, ExperienceRating foodRating, ExperienceRating experienceRating);

    void submitFilmRating(Film film, Integer rating, final String commentText);

    void getResetOrderExpiry();

    @Deprecated
    void getCardWallet();

    @Deprecated
    Promise<List<SessionTicketType>, Throwable, Void> getTicketsForSession(String sessionId);

    @Deprecated
    Promise<GiftCard, Throwable, Void> getGiftCardBalance(String cardNumber);

    void removeWalletCard(String cardAccessToken);

    /**
     * The saveCardNumber flag travels alongside the order and action; the result arrives as an
     * ExternalPaymentState through the promise.
     */
    Promise<ExternalPaymentState, Throwable, Void> startExternalPayment(OrderState orderState, String action, boolean saveCardNumber);

    @Deprecated
    Promise<Booking, Throwable, Void> completeExternalPaymentForOrder(OrderState orderState);

    void trackMemberActivities(List<MemberActivityItem> memberActivityItems);

    void getLoyaltySettings();

    void getSiteGroups();

    void markMessageAsRead(LoyaltyMessage message);

    /**
     * The argument order differs from the GetExperienceRatingsTask constructor, which takes rating
     * types before session time. An implementation that builds that task must swap the two.
     */
    Promise<ExperienceRatings, Throwable, Void> getExperienceRatings(Integer loyaltyCinemaId, Integer cinemaTransactionNumber, DateTime sessionTime, RatingType[] ratingTypes);

    void getCustomerRatingTypes();
}
