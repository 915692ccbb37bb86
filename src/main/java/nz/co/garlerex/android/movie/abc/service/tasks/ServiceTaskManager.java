/*
 * Starts service tasks for the app, allows at most one running task per task name, and posts
 * TaskNotification events on a bus when a task starts, is found already running, or ends.
 * startTask records a TaskState keyed by name, executes the task, and remembers its notification
 * class. The shared completionListener, passed to each task built here, removes both records,
 * builds the end notification and broadcasts it. Both paths synchronize on the running-task map.
 * Each API method builds one task, injects its members where the task needs it, starts it, and
 * some return the task's promise.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.NetworkTaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import org.joda.time.DateTime;
import unnamed.ExperienceRating;
import unnamed.ExperienceRatings;
import unnamed.FilmRating;
import javax.inject.Inject;
import timber.log.Timber;
import unnamed.LoyaltyMessage;
import unnamed.MemberActivityItem;
import com.google.common.base.Preconditions;
import unnamed.RatingType;

public class ServiceTaskManager implements IServiceTaskManager {
    /**
     * Exposed through getCompletionListener and locked on the same map as startTask, so a task's
     * finish cannot interleave with another start check.
     */
    public final ServiceTask.TaskCompletionListener completionListener = new ServiceTask.TaskCompletionListener() {
        @Override
        public void onTaskComplete(ServiceTask task, TaskSuccessState successState, List<ServiceOperation.OperationResult> operationResults) {
            synchronized (mRunningTasks) {
                // Freeing the name lets the next startTask call with that name execute a new
                // instance instead of reporting Running.
                mRunningTasks.remove(task.name());
                final TaskState state = new TaskState(task.name(), successState, new Date().getTime());
                // The end notification carries the task's success state, the current time and the
                // tag set on the task.
                final TaskNotification notification = buildTaskNotification(task.getNotificationClass(), state, task.getNotificationTag());

                // The task customizes the notification first; the operation results are appended
                // to it afterwards.
                task.configureNotification(notification, operationResults);

                notification.getResults().addAll(operationResults);

                // startTask adds a class only when it is absent, so this single removal makes
                // taskIsRunning report false for that class.
                mRunningTaskNotificationTypes.remove(notification.getClass());
                broadcastTaskStateChange(notification);
            }
        }
    };

    private static final Integer DEFAULT_REQUEST_TAG = 0;

    private final VistaApplication vistaApplication;
    private final DataProvider dataProvider;
    private final LoyaltyMemberStorage loyaltyMemberStorage;
    private final ConnectivitySettings connectivitySettings;
    private final RequestQueue requestQueue;
    private final AppSettings appSettings;
    private final UserSessionProvider userSessionProvider;
    private final OrderState orderState;
    private final BusInterface bus;
    private final IAnalyticsService analyticsService;

    /**
     * Keyed by task name and also used as the monitor for every start and finish; each value is
     * the state recorded when the task began.
     */
    private final HashMap<String, TaskState> mRunningTasks;
    /**
     * Notification classes of started tasks, compared by class, so tasks with different names that
     * share a notification class share one entry.
     */
    private final List<Class<? extends TaskNotification>> mRunningTaskNotificationTypes;


    @Inject
    public ServiceTaskManager(VistaApplication vistaApplication,
                              DataProvider dataProvider,
                              LoyaltyMemberStorage loyaltyMemberStorage,
                              ConnectivitySettings connectivitySettings,
                              RequestQueue requestQueue,
                              UserSessionProvider userSessionProvider,
                              AppSettings appSettings,
                              OrderState orderState,
                              IAnalyticsService analyticsService,
                              BusInterface bus) {
        this.vistaApplication = vistaApplication;
        this.dataProvider = dataProvider;
        this.loyaltyMemberStorage = loyaltyMemberStorage;
        this.connectivitySettings = connectivitySettings;
        this.requestQueue = requestQueue;
        this.appSettings = appSettings;
        this.userSessionProvider = userSessionProvider;
        this.orderState = orderState;
        this.bus = bus;
        this.analyticsService = analyticsService;

        mRunningTasks = new HashMap<String, TaskState>();
        mRunningTaskNotificationTypes = new ArrayList<Class<? extends TaskNotification>>();
    }

    /**
     * The notification class needs a public constructor taking a TaskState. Null arguments throw
     * IllegalArgumentException through Preconditions, while reflection failures are logged and
     * return null.
     */
    private TaskNotification buildTaskNotification(Class<? extends TaskNotification> notificationClass, TaskState state, final Integer notificationTag) {
        Preconditions.checkArgument(state != null, "Supplied TaskState cannot be null.");
        Preconditions.checkArgument(notificationClass != null, "Supplied TaskNotification class cannot be null.");

        try {
            final TaskNotification notification = notificationClass
                    .getConstructor(TaskState.class)
                    .newInstance(state);

            notification.setTag(notificationTag);
            return notification;
        } catch (final InstantiationException e) {
            Timber.e(e, "");
        } catch (final IllegalAccessException e) {
            Timber.e(e, "");
        } catch (final InvocationTargetException e) {
            Timber.e(e, "");
        } catch (final NoSuchMethodException e) {
            Timber.e(e, "");
        }

        return null;
    }

    /**
     * Each change is posted twice: once as the task's own notification type and once as a generic
     * NetworkTaskNotification with the same state, for subscribers that follow every task.
     */
    private void broadcastTaskStateChange(final TaskNotification notification) {
        bus.post(notification);
        bus.post(new NetworkTaskNotification(notification.getState()));
    }

    @Override
    public boolean taskIsRunning(final Class<? extends TaskNotification> operationClass) {
        return mRunningTaskNotificationTypes.contains(operationClass);
    }

    @Override
    public void startTask(final ServiceTask task) {
        // Tasks are told apart only by name. The first instance is recorded as Started and
        // executed, while a later one with the same name is not executed and instead produces a
        // Running notification carrying the original start time. Either way the notification is
        // built from the instance passed in, so it uses that instance's notification class and
        // tag.
        synchronized (mRunningTasks) {
            TaskState currentTaskState = null;

            if (!mRunningTasks.containsKey(task.name())) {
                currentTaskState = new TaskState(task.name(), TaskSuccessState.Started, System.currentTimeMillis());
                mRunningTasks.put(task.name(), currentTaskState);
                task.execute();
            } else {
                final TaskState runningState = mRunningTasks.get(task.name());
                currentTaskState = new TaskState(runningState.name, TaskSuccessState.Running, runningState.time);
            }

            final TaskNotification notification = buildTaskNotification(task.getNotificationClass(), currentTaskState, task.getNotificationTag());

            if (!taskIsRunning(notification.getClass())) {
                mRunningTaskNotificationTypes.add(notification.getClass());
            }

            broadcastTaskStateChange(notification);
        }
    }

    /*
   ----------------------------------------------
   -- API Specific Methods
   ----------------------------------------------
    */

    @Override
    public void getSiteGroups() {
        // FilterData is fetched from the injector on each call rather than held in a field.
        startTask(new GetSiteGroupsTask(vistaApplication, appSettings, completionListener, Injection.getInjector().getInstance(FilterData.class)));
    }

    @Override
    public void getCardWallet() {
        startTask(new GetCardWalletTask(vistaApplication, dataProvider, userSessionProvider, appSettings, completionListener));
    }

    @Override
    public void removeWalletCard(String cardId) {
        startTask(new RemoveCardTask(vistaApplication, orderState, dataProvider, connectivitySettings, completionListener, cardId, userSessionProvider));
    }

    @Override
    public void markMessageAsRead(LoyaltyMessage message) {
        startTask(new MarkMessageAsReadTask(vistaApplication, requestQueue, userSessionProvider, connectivitySettings, completionListener, message));
    }

    @Override
    public void getRatings(final Collection<Film> film, LoyaltyService loyaltyService) {
        // When no member is logged in, nothing is started and no notification is posted.
        if (loyaltyService.isMemberLoggedIn()) {
            final RetrieveRatingsTask task = new RetrieveRatingsTask(vistaApplication, completionListener, film);
            // Fills the task's setter-injected dependencies; without this, its operation would be
            // built with a null queue, settings and session provider.
            Injection.getInjector().injectMembers(task);
            startTask(task);
        }
    }

    @Override
    public void getRatings(final Film film, LoyaltyService loyaltyService) {
        // Wraps the single film so both overloads share the collection path.
        final ArrayList<Film> films = new ArrayList<>();
        films.add(film);

        getRatings(films, loyaltyService);
    }

    @Override
    public void getCustomerRatingTypes() {
        final GetCustomerRatingTypesTask task = new GetCustomerRatingTypesTask(vistaApplication, completionListener);
        Injection.getInjector().injectMembers(task);

        startTask(task);
    }

    @Override
    public void setSeatsForOrder(OrderState orderState) {
        // Uses the orderState argument, which shadows the field of the same name.
        startTask(new SetSeatsForOrderTask(vistaApplication, appSettings, completionListener, userSessionProvider, orderState));
    }

    /*
    ----------------------------------------------
    -- Legacy Operations
    ----------------------------------------------
     */

    @Deprecated
    @Override
    public Promise<List<SessionTicketType>, Throwable, Void> getTicketsForSession(final String sessionId) {
        final GetTicketPricesTask task = new GetTicketPricesTask(vistaApplication, completionListener, sessionId);
        Injection.getInjector().injectMembers(task);
        // If a task with the same name is already running, this instance never executes, so a
        // rejected promise is returned instead of this instance's promise.
        synchronized (mRunningTasks) {
            // Holding the monitor across the check and startTask stops a same-named task from
            // starting or finishing between them; startTask re-enters the same lock.
            final boolean alreadyRunning = mRunningTasks.containsKey(task.name());
            startTask(task);
            if (alreadyRunning) {
                return new DeferredObject<List<SessionTicketType>, Throwable, Void>()
                        .reject(new IllegalStateException("Task already running: " + task.name())).promise();
            }
        }
        return task.promise();
    }

    /*
    ----------------------------------------------
    -- Gift Card Operations
    ----------------------------------------------
     */

    @Override
    public Promise<GiftCard, Throwable, Void> getGiftCardBalance(String cardNumber) {
        // There is no already-running check here, so when a same-named task is running, startTask
        // leaves this instance unexecuted and its promise is returned all the same.
        final GetGiftCardBalanceTask task = new GetGiftCardBalanceTask(vistaApplication, completionListener, cardNumber);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

	/*
	-----------------------------------------------
	-- Reset Order Expiry
	-----------------------------------------------
	 */

    @Override
    public void getResetOrderExpiry() {
        // appSettings fills both the connectivity and the payment settings parameters, so
        // AppSettings must be assignable to both types.
        startTask(new ResetOrderExpiryTask(vistaApplication, appSettings, appSettings, orderState, completionListener));
    }

	/*
	-----------------------------------------------
	-- Loyalty Settings
	-----------------------------------------------
	 */

    @Override
    public void getLoyaltySettings() {
        final GetLoyaltySettingsTask task = new GetLoyaltySettingsTask(vistaApplication, completionListener);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

	/*
	-----------------------------------------------
	-- Film Ratings
	-----------------------------------------------
	 */

    @Override
    public void submitFilmRating(final Film film, final Integer rating, final String comments) {
        final SubmitFilmRatingTask task = new SubmitFilmRatingTask(vistaApplication, completionListener, film, rating, comments);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    /*
	-----------------------------------------------
	-- Experience Ratings
	-----------------------------------------------
	 */

    @Override
    public Promise<ExperienceRatings, Throwable, Void> getExperienceRatings(Integer pageNumber, Integer pageSize, DateTime fromDate, RatingType[] ratingTypes) {
        final GetExperienceRatingsTask task = new GetExperienceRatingsTask(vistaApplication, completionListener, pageNumber, pageSize, ratingTypes, fromDate);
        Injection.getInjector().injectMembers(task);
        synchronized (mRunningTasks) {
            // Same pattern as getTicketsForSession: a duplicate start yields a rejected promise
            // rather than this instance's promise.
            final boolean alreadyRunning = mRunningTasks.containsKey(task.name());
            startTask(task);
            if (alreadyRunning) {
                return new DeferredObject<ExperienceRatings, Throwable, Void>()
                        .reject(new IllegalStateException("Task already running: " + task.name())).promise();
            }
        }

        return task.promise();
    }

    @Override
    public void submitFullExperienceRating(final FilmRating filmRating, final ExperienceRating cinemaExperienceRating, final ExperienceRating trailerExperienceRating) {
        final SubmitFullExperienceRatingTask task = new SubmitFullExperienceRatingTask(vistaApplication, completionListener,
                filmRating, cinemaExperienceRating, trailerExperienceRating);

        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

	/*
	-----------------------------------------------
	-- Payments
	-----------------------------------------------
	 */

    @Override
    public Promise<Booking, Throwable, Void> completeExternalPaymentForOrder(final OrderState orderState) {
        // Like getGiftCardBalance, this returns the task's own promise without a duplicate check;
        // the orderState argument shadows the field.
        final CompleteExternalPaymentOrderTask task = new CompleteExternalPaymentOrderTask(vistaApplication, completionListener, orderState);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

    /* Start an external payment, returning the promise that we should be listening on*/
    @Override
    public Promise<ExternalPaymentState, Throwable, Void> startExternalPayment(final OrderState orderState, final String useStoredCardId, final boolean savePaymentMethod) {
        final StartExternalPaymentTask task = new StartExternalPaymentTask(vistaApplication, completionListener, orderState, useStoredCardId, savePaymentMethod);
        Injection.getInjector().injectMembers(task);
        startTask(task);
        return task.promise();
    }

	/*
	-----------------------------------------------
	-- Member Activities
	-----------------------------------------------
	 */

    @Override
    public void trackMemberActivities(final List<MemberActivityItem> activities) {
        final AddMemberActivityTask task = new AddMemberActivityTask(vistaApplication, completionListener, activities);
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

	/*
	-----------------------------------------------
	-- Anonymous Loyalty Member
	-----------------------------------------------
	 */

    @Override
    public void clearAnonymousLoyaltyMember() {
        // The session id is read when this method is called and fixed into the task.
        final ClearAnonymousMemberTask task = new ClearAnonymousMemberTask(vistaApplication, completionListener, userSessionProvider.getUserSessionId());
        Injection.getInjector().injectMembers(task);
        startTask(task);
    }

    @Override
    public ServiceTask.TaskCompletionListener getCompletionListener() {
        // Returns the shared listener, so any task started with it updates this manager's records
        // and broadcasts when it ends.
        return completionListener;
    }
}
