/*
 * Boots the app process and coordinates its start-up. onCreate stores a static reference, fills
 * the injected fields, tracks the current activity through lifecycle callbacks, opens the database
 * and registers on the event bus. It then runs doAfterSettingsLoaded, either once per settings
 * notification or straight away. That method starts the background fetches, the booking migration,
 * push registration and loyalty login tracking. Bus handlers turn cinema, site group and network
 * task notifications into filter-ready and network activity events, using shared state such as the
 * current activity, the in-flight request count and the last loyalty data seen.
 */
package nz.co.garlerex.android.movie.abc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import io.fabric.sdk.android.Fabric;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.cache.EventCache;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.db.booking.BookingMigrator;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.BookingStoreUpdatedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.NetworkStateChangeEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.crashreporting.CrashReporter;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingSubmitResult;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCinemasNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSiteGroupsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.NetworkTaskNotification;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenterProvider;
import nz.co.garlerex.android.movie.abc.utils.Foreground;

import unnamed.CompletableMerge;
import unnamed.ContextBindings;
import javax.inject.Inject;
import unnamed.LoyaltyMember;
import timber.log.Timber;
import com.squareup.otto.Produce;
import unnamed.SessionErrorHandler;
import com.squareup.otto.Subscribe;

/**
 * Serves as the context provider and the collapsing toolbar manager provider. Both answers come
 * from whichever activity the lifecycle callbacks last recorded.
 */
public class VistaApplication extends Application implements ICollapsingToolbarManager.ICollapsingToolbarManagerProvider, IContextProvider {
    public static final String TAG = "VistaApplication";

    /**
     * Assigned first thing in onCreate, so getCurrent returns null before then, and
     * generateUniqueId needs onCreate to have run.
     */
    public static VistaApplication context;

    public static VistaApplication getCurrent() {
        return context;
    }

    /**
     * Not injected; it is fetched from the injector in doAfterSettingsLoaded, so it stays null
     * until start-up has reached that point.
     */
    public FilmService mFilmService;

    @Inject
    public EventCache mEventCache;

    /**
     * Written only by the lifecycle callback in onCreate: false after any pause, true after any
     * resume.
     */
    public boolean isActivityVisible;
    /**
     * The most recently created, started or resumed activity; it is cleared only when that same
     * activity is destroyed.
     */
    public Activity mCurrentActivity;
    /**
     * Number of network tasks in flight, kept by onNetworkTaskNotification and read by
     * getNetworkStateEvent.
     */
    public Integer mNetworkRequestCount = 0;
    public MenuOption mSelectedMenuOption = MenuOption.Undefined;
    /**
     * Copy of the last non-null loyalty emission; evaluateMemberEvent compares each new emission
     * against it to detect login and logout.
     */
    public LoyaltyRepository.LoyaltyData mCurrentLoyaltyData;

    /**
     * Set once in doAfterSettingsLoaded. While true, the cinema and site group handlers do not
     * post FilterReadyEvent, because start-up has already posted it.
     */
    public boolean mInitialFilterReady = false;

    @Inject public DataProvider dataProvider;
    @Inject public SessionService mSessionService;
    @Inject public IServiceTaskManager mServiceTaskManager;
    @Inject public BusInterface mBus;
    @Inject public LoyaltyService mLoyaltyService;
    @Inject public OrderState mOrderState;
    @Inject public FeedbackService mFeedbackService;
    @Inject public UserSettings mUserSettings;
    @Inject public LocationSettings mLocationSettings;
    @Inject public VistaSettings mVistaSettings;
    @Inject public UserFilterSettings mUserFilterSettings;
    @Inject public FilterData mFilterData;
    @Inject public CrashReporter mCrashReporter;
    @Inject public FeatureManager featureManager;
    @Inject public LoyaltyRepository loyaltyRepository;
    @Inject public INavigationController navigationController;
    @Inject public CinemaService cinemaService;
    @Inject public InAppMessageService inAppMessageService;
    @Inject public Foreground foreground;
    @Inject public Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    @Inject public IAnalyticsService analyticsService;
    @Inject public AttributesService attributesService;
    @Inject public SettingsService settingsService;
    @Inject public UserSessionProvider userSessionProvider;
    @Inject public IRatingDataService ratingDataService;

    public SettingsService getSettingsService() {
        return settingsService;
    }

    /**
     * Builds an upper-case id from a hash of the device's Android id, padded or cut to 16 characters,
     * followed by a random number written as 16 digits.
     */
    public static String generateUniqueId() {
        String actualId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device id's hash and random low bits form a UUID whose string is hashed again. The
        // result is a decimal int of at most 11 characters, with a leading minus sign when
        // negative.
        String id = new UUID(actualId.hashCode(), UUID.randomUUID().getLeastSignificantBits()).toString();
        id = String.valueOf(id.hashCode());
        // Pads on the right, e.g. "-1234567" (8 characters) gains eight zeros to become
        // "-123456700000000".
        while(id.length() < 16) {
            id += "0";
        }
        // After padding the string is exactly 16 characters, because the hash text never exceeds
        // 11.
        id = (String)id.subSequence(0, 16);
        long randomLong = new Random().nextLong();
        // The format keeps exactly 16 digits with no grouping: 42 becomes "0000000000000042", and
        // a 19-digit value keeps only its low 16 digits, so the full id is 32 characters.
        NumberFormat numberFormat = NumberFormat.getIntegerInstance();
        numberFormat.setMaximumIntegerDigits(16);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumIntegerDigits(16);
        id+=numberFormat.format(Math.abs(randomLong));

        return id.toUpperCase(Locale.getDefault());
    }

    public BusInterface getBus() {
        return mBus;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate() {
        super.onCreate();

        // Save context reference.
        context = this;

        // IoC.
        CompletableMerge.contextBindings = new ContextBindings(this);
        // Every later step reads injected fields, so the injector must be published and this
        // instance's fields filled before anything else uses them.
        ServiceFactory.sInjector = Injection.getInjector();
        Injection.getInjector().injectMembers(this);

        // For each settings fetch result, a success initialises crash reporting and reloads
        // cinemas without forcing. Features are fetched after every result, successful or not.
        this.settingsService.getSettingsNotificationSubject().flatMapSingle(settingsFetchResult -> {
            if (settingsFetchResult.getSuccess()) {
                mCrashReporter.init(this);
                cinemaService.getCinemas(false);
            }
            return this.featureManager.getFeatures();
        }).subscribe();

        //For Crash Reporting, Crashlytics uses this
        Crashlytics crashlytics = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .answers(new Answers())
                .build();

        // Starts the crash kit built above, with its core explicitly enabled and answers attached.
        Fabric.with(this, crashlytics);


        // register for activity lifecycle events
        registerActivityLifecycleCallbacks(this.mActivityLifecycleCallbacks);
        // Keeps mCurrentActivity and isActivityVisible current for getCurrentActivity, the toolbar
        // lookup and code that checks visibility.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = activity;

                Timber.d("Application:onActivityCreated(hasState = %1$s)", savedInstanceState != null);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the tracked one, so an activity that
                // was already started or resumed after it stays recorded.
                if(activity == mCurrentActivity) {
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                isActivityVisible = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming flushes events held in mEventCache, so events posted while no activity
                // was resumed reach the new screen.
                mCurrentActivity = activity;
                isActivityVisible = true;

                // check for queued events
                mEventCache.postCachedEvents();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Timber.d("Application:onActivitySaveInstanceState()");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
        // Asking for a readable database forces the helper to create or upgrade the schema before
        // any service reads it.
        VistaDbHelper dbHelper = OpenHelperManager.getHelper(getApplicationContext(), VistaDbHelper.class);
        // opening the readable database creates or upgrades it at start-up
        String.format("Database version: %d", dbHelper.getReadableDatabase().getVersion());

        // Registers the @Subscribe handlers. When a subscriber for NetworkStateChangeEvent
        // registers, the bus calls produceNetworkState to hand it the current state.
        mBus.register(this);

        // With server settings enabled, start-up waits on the settings subject. Both an emission
        // and an error run doAfterSettingsLoaded, and it runs once for each emission. The
        // subscription is made before mVistaSettings.init is called.
        if(getSettingsService().allowSettingsFromServer()) {
            getSettingsService().getSettingsNotificationSubject()
            .subscribe(__ -> {
                doAfterSettingsLoaded();
            }, __ -> {
                doAfterSettingsLoaded();
            });

            mVistaSettings.init(this);
            // Do any work once the settings have been loaded
        } else {
            // Without server settings, only the local settings are initialised and start-up
            // continues at once.
            mVistaSettings.init(this);
            doAfterSettingsLoaded();
        }
    }

    @SuppressLint("CheckResult")
    private void doAfterSettingsLoaded() {
        // Attaches the host URL and build labels to crash reports, so they are set only after
        // settings are known.
        Crashlytics.setString("END_POINT", mVistaSettings.getHostUrl());
        Crashlytics.setString("BUILD_TYPE", "release");
        Crashlytics.setString("BUILD_FLAVOR", "examplecinemas");

        inAppMessageService.list(false);

        mCrashReporter.init(this);
        mCrashReporter.sendEvent("App starting");

        // Resolved here rather than injected; the push callback below relies on it being set by
        // then.
        mFilmService = Injection.getInjector().getInstance(FilmService.class);

        // retry failed tracking events
        Injection.getInjector().getInstance(TrackingService.class).retryFailedItems();

        FilterData filterData = Injection.getInjector().getInstance(FilterData.class);
        // scenario: user selected new site group and applied but didn't select cinema but then exit
        // app. Should clear the selected site group
        if (filterData.getSavedSiteGroupId() == null) {
            // it will remove the selected site group id from prefs for us.
            filterData.setSelectedSiteGroup(null);
        }

        // Captured before site groups or cinemas are fetched. It decides whether FilterReadyEvent
        // goes out now or later from the bus handlers.
        mInitialFilterReady = FilterActivity.isFilterReady();

        PushService pushService = Injection.getInjector().getInstance(PushService.class);

        BookingMigrator migrator = Injection.getInjector().getInstance(BookingMigrator.class);
        // Migrates stored bookings off the main thread. The migrated list is posted on the main
        // thread as a BookingStoreUpdatedEvent.
        new AsyncTask<Void, Void, List<Booking>>() {
            @Override
            public List<Booking> doInBackground(Void... voids) {
                return migrator.migrateSmudgeBookings();
            }

            @Override
            public void onPostExecute(List<Booking> bookings) {
                mBus.post(new BookingStoreUpdatedEvent(VistaApplication.this, bookings));
            }
        }.execute();

        // register for notifications
        pushService.registerPushNotification(
                () -> ((IUserSessionService) mLoyaltyService).refreshUserSession()
                .done((loginResult) -> {
                    // Once the session refresh inside push registration succeeds, films are loaded
                    // only when the cinema filter will not be shown first. Loyalty login tracking
                    // starts only after a successful refresh.
                    if(shouldGetFilmsOnAppStart()) {
                        mFilmService.getFilms();
                    }

                    subscribeLoyaltyLoginState();
                })
                .fail(__ -> {
                    // Only a failure caused by UnrecoverableLoginErrorException tells the user
                    // they were logged out; other failures are silent.
                    if (__.getCause() instanceof UnrecoverableLoginErrorException) {
                        Toast.makeText(VistaApplication.this, R.string.loyalty_force_logged_out_message, Toast.LENGTH_LONG).show();
                    }
                })
        );

        mFeedbackService.getFeedbackAvailability();
        // The result is ignored; only errors are routed to SessionErrorHandler.
        attributesService.getSessionAttributes(true)
            .subscribe(
                    __ -> {
                        // Do nothing.
                    },
                    SessionErrorHandler.INSTANCE
            );

        // The result comes back as a GetSiteGroupsNotification, handled by onNewSiteGroups.
        IServiceTaskManager taskManager = getServiceTaskManager();
        taskManager.getSiteGroups();

        mVistaSettings.getLoyaltyEnabled();

        taskManager.getCustomerRatingTypes();
        taskManager.getLoyaltySettings();

        // Fills the error presenter singleton's fields, which injection in onCreate did not cover.
        Injection.getInjector().injectMembers(ErrorPresenterProvider.INSTANCE);

        // When the filter was already ready, this posts now. Otherwise onNewCinemas or
        // onNewSiteGroups posts once the data arrives.
        if (mInitialFilterReady) {
            mBus.post(new FilterReadyEvent());
        }

        // notifies the user about a submitted trailer rating: a toast on success,
        // a crouton alert otherwise
        ratingDataService.getFilmTrailerRatingSubmittedObservable()
                .subscribe(ratingSubmitResult -> {
                    if(ratingSubmitResult == RatingSubmitResult.SUCCESS) {
                        navigationController.showToast(R.string.film_detail_trailer_rating_submitted_successfully);
                    } else {
                        navigationController.showCroutonAlert(R.string.film_detail_trailer_rating_submission_failed);
                    }
                });

        analyticsService.trackLaunch();

        foreground.init(this);
    }

    private void subscribeLoyaltyLoginState() {
        // Every loyalty emission goes through evaluateMemberEvent, and an error from the stream
        // shows the reset dialog.
        loyaltyRepository.getLoyaltyDataObservable().subscribe(this::evaluateMemberEvent,
                __ -> showMustResetPopup());
    }

    private void showMustResetPopup() {
        // Whatever button is pressed, all known preference files are wiped and the process is
        // killed, so the next launch starts with no stored user state.
        Injection.getInjector().getInstance(DialogManager.class)
                .showAlertDialog(0,
                        R.string.error_member_id_not_present,
                        R.string.button_ok,
                        0)
                .subscribe((dialog, resultCode) -> {
                    deleteAllPreferences();
                    Process.killProcess(Process.myPid());
                });
    }

    private boolean shouldGetFilmsOnAppStart() {
        // True when the cinema filter screen is shown before films on start-up, in which case
        // films are not preloaded.
        boolean displayCinemaBeforeFilm = MainActivity.shouldShowFilterOnAppStart(mLocationSettings, mVistaSettings, mUserSettings, mFilterData);

        return !displayCinemaBeforeFilm;
    }

    private void evaluateMemberEvent(LoyaltyRepository.LoyaltyData loyaltyData) {

        // Null emissions are ignored and do not replace mCurrentLoyaltyData.
        if (loyaltyData != null) {
            if (mCurrentLoyaltyData != null){
                // Acts only on a change in the logged-in flag. Logged out to logged in calls
                // onMemberLoggedIn. Logged in to logged out calls onMemberLoggedOut only when the
                // previous data was not anonymous, and passes the member from the new data.
                if(mCurrentLoyaltyData.getLoggedIn() != loyaltyData.getLoggedIn()) {
                    if (loyaltyData.getLoggedIn()) {
                        // User logged in.
                        onMemberLoggedIn();
                    } else if (!mCurrentLoyaltyData.getAnonymous()) {
                        LoyaltyMember loyaltyMember = loyaltyData.getLoyaltyMember();
                        onMemberLoggedOut(loyaltyMember);
                    }
                }
            } else if (mCurrentLoyaltyData == null
                    && loyaltyData.getLoyaltyMember() != null
                    && !loyaltyData.getLoggedIn()) {

                // On the first emission, a stored member who is not logged in is logged in
                // anonymously by member id.
                loyaltyRepository.loginAnonymousMember(loyaltyData.getLoyaltyMember().getMemberId());
            }

            // Stores a copy of the fields, which becomes the baseline for the next comparison.
            mCurrentLoyaltyData = loyaltyData.copy(
                    loyaltyData.getLoggedIn(),
                    loyaltyData.getLoyaltyMember(),
                    loyaltyData.getAnonymous(),
                    loyaltyData.getMessages(),
                    loyaltyData.getPassword()
            );
        }
    }

    private void onMemberLoggedIn() {
        // A login discards the ticket selection, the order timeout and the ticket data, because
        // they were chosen without member pricing or context.
        mOrderState.getSelectedTickets().getValue().removeAllTickets();
        mOrderState.getOrderTimeoutDateTime().setValue(null);
        dataProvider.getTicketData().clear();
    }

    private void onMemberLoggedOut(LoyaltyMember loyaltyMember) {
        //Delete Booking and reset order

        resetCardWallet();
        // A logout clears the card wallet, the order and the tickets, then returns to the default
        // page.
        mOrderState.reset();
        dataProvider.getTicketData().clear();
        navigationController.showDefaultPage();


        // Bookings are deleted only when the emission still carries a member whose id can be used.
        if(loyaltyMember != null) {
            Injection
                    .getInjector()
                    .getInstance(BookingsRepository.class)
                    .deleteMemberBookings(loyaltyMember.getMemberId());
        }
    }

    private void resetCardWallet(){
        dataProvider.getCardWalletData().setData(null);
    }

    public void setSelectedMenuOption(MenuOption menuOption) {
        mSelectedMenuOption = menuOption;
    }

    public MenuOption getSelectedMenuOption() {
        return mSelectedMenuOption;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onNewCinemas(GetCinemasNotification notification) {
        // Only a finished fetch is acted on; started, running and failed states are ignored.
        if(notification.getState().state != TaskSuccessState.Finished) {return;};

        // Posts only when the filter was not ready at start-up and has become ready now.
        if (!mInitialFilterReady && FilterActivity.isFilterReady()) {
            mBus.post(new FilterReadyEvent());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onNewSiteGroups(GetSiteGroupsNotification notification) {
        if(notification.getState().state != TaskSuccessState.Finished)
            return;

        // When site groups finished but no data is held, the fetch is requested again instead of
        // checking filter readiness.
        if (dataProvider.getSiteGroupData().hasData()) {
            if (!mInitialFilterReady && FilterActivity.isFilterReady()) {
                mBus.post(new FilterReadyEvent());
            }
        } else {
            getServiceTaskManager().getSiteGroups();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onNetworkTaskNotification(NetworkTaskNotification notification) {
        synchronized (mNetworkRequestCount) {
            // Started adds one, and each failure kind or Finished removes one; Running leaves the
            // count unchanged.
            switch (notification.getState().state) {
                case Started:
                    mNetworkRequestCount++;
                    break;
                case Running:
                    break;
                case FailedNetworkError:
                case FailedServerError:
                case FailedBadData:
                case Finished:
                    mNetworkRequestCount--;
                    break;
                default:
                    // Any state not listed throws, so a new state value must be added to this
                    // switch.
                    throw new IllegalArgumentException("Cannot deal with this type of network result! You must add this to the switch statement: " + notification.getState().state.toString());
            }

            // Keeps the count from going below zero, e.g. when a Finished arrives without its
            // Started.
            if (mNetworkRequestCount < 0) {
                mNetworkRequestCount = 0;
            }

            // Posting at 0 or 1 covers the quiet/active boundary. Going 0 to 1 posts ACTIVE, 1 to
            // 2 posts nothing, and 1 to 0 posts QUIET. A Running notification at count 1 posts
            // ACTIVE again.
            if (mNetworkRequestCount == 1 || mNetworkRequestCount == 0) {
                mBus.post(getNetworkStateEvent());
            }
        }
    }

    @SuppressWarnings("unused")
    @Produce
    public NetworkStateChangeEvent produceNetworkState() {
        return getNetworkStateEvent();
    }

    public DisplayMetrics getDisplayMetrics() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the area taken by system bars, unlike the plain metrics call.
        display.getRealMetrics(metrics);
        return metrics;
    }

    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManagerForCurrentActivity() {
        // Throws when no activity is tracked or the tracked one is not a toolbar presenter, so
        // callers need an activity that is a toolbar presenter to be current.
        if (mCurrentActivity instanceof ICollapsingToolbarManager.ICollapsingToolbarPresenter) {
            ICollapsingToolbarManager.ICollapsingToolbarPresenter activity = (ICollapsingToolbarManager.ICollapsingToolbarPresenter) mCurrentActivity;
            return activity.getCollapsingToolbarManager();
        } else {
            throw new IllegalStateException("Current Activity: " + mCurrentActivity + " doesn't implement ICollapsingToolbarPresenter");
        }
    }

    public boolean isActivityVisible() {
        return this.isActivityVisible;
    }

    @Override
    public Activity getCurrentActivity() {
        return this.mCurrentActivity;
    }

    public IServiceTaskManager getServiceTaskManager() {
        return mServiceTaskManager;
    }

    private NetworkStateChangeEvent getNetworkStateEvent() {
        // Any task in flight counts as ACTIVE; only a count of zero is QUIET.
        return new NetworkStateChangeEvent(mNetworkRequestCount > 0
                ? NetworkStateChangeEvent.NetworkState.ACTIVE
                : NetworkStateChangeEvent.NetworkState.QUIET);
    }

    @Deprecated
    public LoyaltyMember getLoyaltyMember() {
        // Resolves LoyaltyService from the injector on each call rather than using the injected
        // mLoyaltyService field.
        LoyaltyService loyaltyService = Injection.getInjector().getInstance(LoyaltyService.class);

        return loyaltyService.getLoyaltyMember();
    }

    public FeatureManager getFeatureManager() {
        return featureManager;
    }

    /**
     * Called only from the reset dialog, just before the process is killed.
     */
    private void deleteAllPreferences() {
        clearPreferences("nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState");
        clearPreferences(SharedPreferencesUserSettings.PREF_VISTA);
        clearPreferences("nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage");
        clearPreferences("appInsights");
        clearPreferences("MasterPass");
        clearPreferences("PushService");
        clearPreferences("nz.co.garlerex.android.movie.abc.search.historical.concession");
        clearPreferences("ThirdPartyTicketStorageSharedPreferences");
        clearPreferences("showcase_internal");
    }

    private void clearPreferences(String name) {
        // MODE_PRIVATE is the mode getSharedPreferences expects for app-owned files.
        SharedPreferences preferences = getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences != null) {
            // commit writes synchronously, so the cleared files are on disk before
            // showMustResetPopup kills the process.
            preferences.edit().clear().commit();
        }
    }
}
