/*
 * The main host screen of the app. It builds the data-bound layout, toolbar, collapsing toolbar,
 * filter button and menu drawer, then turns incoming intent actions into screens through the
 * navigation controller or, for push notifications, the push destination controller. It picks a
 * default page on a fresh start and after order timeouts or logouts. It keeps the options menu in
 * step with the stored loyalty member and listens for login and logout events on the bus.
 * currentFragment and currentFragmentName are shared by the fragment callbacks and lifecycle
 * methods; the name is saved and restored so the fragment can be found by tag after recreation.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.inject.name.Named;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.databinding.ActivityMainBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltyHomeOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PromptOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.login.LoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeDialogView;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.permissions.PermissionManager;
import nz.co.garlerex.android.movie.abc.purchaseflow.FiltersFabManager;
import nz.co.garlerex.android.movie.abc.purchaseflow.IFiltersFabManager;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;
import nz.co.garlerex.android.movie.abc.states.ListStates;
import nz.co.garlerex.android.movie.abc.ui.fragments.BackButtonHost;
import nz.co.garlerex.android.movie.abc.ui.fragments.BackButtonListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.HomeContentFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IContentView;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.utils.Foreground;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ICoachMarksPresenter;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseView;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseViewUtils;

import androidx.core.app.ActivityCompat;
import javax.inject.Inject;
import timber.log.Timber;
import unnamed.StringBuilders;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

/**
 * Each interface lets fragments and services reach back into this activity: collapsing toolbar
 * control, one back button listener, coach mark views, order timeout handling and toolbar access.
 */
public class MainActivity extends MenuDrawerActivity
        implements
        ICollapsingToolbarManager.ICollapsingToolbarPresenter,
        BackButtonHost,
        IContentView,
        ICoachMarksPresenter,
        IOrderTimeOutAction,
        IToolbarManager {

    public static final String TAG = "MainActivity";

    /**
     * Intent actions understood by processIntentAction, which runs from onStart, onNewIntent and
     * results carrying NAVIGATE_TO_PAGE_RESULT_CODE; any other action is ignored there and returns
     * false.
     */
    public static final String ACTION_SHOW_CINEMAS = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CINEMAS";
    public static final String ACTION_SHOW_MESSAGES = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGES";
    public static final String ACTION_SHOW_DEFAULT = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_DEFAULT";
    public static final String ACTION_SHOW_HOME = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_HOME";
    public static final String ACTION_SHOW_MOVIES = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIES";
    public static final String ACTION_SHOW_LOYALTY = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY";
    public static final String ACTION_SHOW_BOOKING = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_BOOKING";
    public static final String ACTION_SHOW_URL_CONTENT = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_URL_CONTENT";
    public static final String ACTION_SHOW_MOVIE_INFO = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_INFO";
    public static final String ACTION_SHOW_MESSAGE_INFO = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO";
    public static final String ACTION_SHOW_RECOGNITION_INFO = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_RECOGNITION_INFO";
    public static final String ACTION_SHOW_MOVIE_CINEMAS = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_CINEMAS";

    /**
     * Intent action. Shows the member details screen.
     */
    public static final String ACTION_EDIT_DETAILS = "nz.co.garlerex.android.movie.abc.ACTION_EDIT_DETAILS";

    /**
     * Intent action. Shows the Change Password screen.
     */
    public static final String ACTION_CHANGE_PASSWORD = "nz.co.garlerex.android.movie.abc.ACTION_CHANGE_PASSWORD";

    /**
     * Shows the Login page
     */
    public static final String ACTION_SHOW_SIGN_IN = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_SIGN_IN";

    /**
     * Shows the previous purchases
     */
    public static final String ACTION_SHOW_PAST_PURCHASES = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_PAST_PURCHASES";

    /**
     * Shows the Loyalty Rewards page
     */
    public static final String ACTION_SHOW_LOYALTY_REWARDS = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY_REWARDS";

    public static final String ACTION_SHOW_CARD_WALLET = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CARD_WALLET";

    public static final String ACTION_SHOW_FOOD_AND_DRINK = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_FOOD_AND_DRINK";

    /**
     * Extras read by processIntentAction. EXTRA_MOVIE_ID's key string differs from the constant's
     * name, so senders must use the constant rather than the literal name.
     */
    public static final String EXTRA_BOOKING_ID = "EXTRA_BOOKING_ID";
    public static final String EXTRA_MOVIE_ID = "EXTRA_FILM_ID";
    public static final String EXTRA_RECOGNITION_ID = "EXTRA_RECOGNITION_ID";
    public static final String EXTRA_LOYALTY_MESSAGE_ID = "EXTRA_LOYALTY_MESSAGE_ID";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TRACKING_SOURCE = "EXTRA_TRACKING_SOURCE";
    /**
     * PURCHASE_FLOW_ACTIVITY_REQUEST_CODE is the request code used by launchMainActivity.
     * NAVIGATE_TO_PAGE_RESULT_CODE is a result code, and onActivityResult checks it before it
     * looks at the request code.
     */
    public static final int PURCHASE_FLOW_ACTIVITY_REQUEST_CODE = 4001;
    public static final int NAVIGATE_TO_PAGE_RESULT_CODE = 4002;
    /**
     * Results for this request code are dropped without a bus event unless they carry
     * NAVIGATE_TO_PAGE_RESULT_CODE.
     */
    public static final int LOGIN_REQUEST_CODE = 902;
    public static final int CONCESSION_ITEM_SELECTION_REQUEST_CODE = 2001;
    public static final int CINEMA_INFO_ACTIVITY_ID = 3002;
    public static final int IN_APP_FEEDBACK_REQUEST_CODE = 9999;
    /**
     * Boolean extra read only for a non-push ACTION_SHOW_BOOKING; it defaults to false when
     * absent.
     */
    public static final String SHOW_BOOKING_PAYMENT_SUCCESS_MSG_KEY = "showPaymentMsg";
    /**
     * Bundle key under which currentFragmentName is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String CURRENT_FRAGMENT_NAME = "currentFragmentName";

    @Inject public AlertManager alertManager;
    @Inject public IAnalyticsService analyticsService;
    @Inject public IContextProvider contextProvider;
    @Inject public Foreground foreground;
    @Inject public ListStates listStates;
    @Inject public FilterData mFilterData;
    @Inject public LocationService mLocationService;
    @Inject public LoginStateController mLoginStateController;
    @Inject public LoyaltySettings mLoyaltySettings;
    @Inject public LoyaltyMemberStorage mMemberStorage;
    @Inject public LoyaltyService loyaltyService;
    @Inject public OrderState mOrderState;
    @Inject public PermissionManager mPermissionManager;
    @Inject public AppSettings mSettings;
    @Inject public TrackingService mTrackingService;
    @Inject public UserSettings mUserSettings;
    @Inject public UiFlowSettings uiFlowSettings;
    @Inject public PushService mPushService;
    @Inject public INavigationController navigationController;
    @Inject public StringResources stringResources;

    /**
     * The named binding picks the controller used for push-notification destinations; its calls
     * also take the TrackingSource carried in the intent.
     */
    @Named("PushDestinationController")
    @Inject public TrackedDestinationController mPushDestinationController;

    /**
     * Holds at most one listener: register replaces it, and unregister clears it only for the same
     * instance.
     */
    public BackButtonListener mBackButtonListener;

    /**
     * Set once showFilter opens the filter page, so later calls in the same activity instance do
     * nothing.
     */
    public boolean mShownFilterPage = false;

    /**
     * Set by onFragmentChanged and onBackToPreviousFragment. After recreation it starts null until
     * onResumeFragments looks it up by tag using currentFragmentName.
     */
    public Fragment currentFragment;
    public String currentFragmentName;
    public UpgradeDialogView mForceUpgradeView;
    public TextView mToolbarText;
    /**
     * True between onStart and onStop.
     */
    public boolean isActive;

    @Inject
    public ISnackbarPresenter snackbarPresenter;

    /**
     * Created in onCreate around binder.fab, so it exists only after the binding is made.
     */
    public IFiltersFabManager filtersFabManager;

    /**
     * Created in onCreate; getCollapsingToolbarManager throws rather than return null before then.
     */
    public ICollapsingToolbarManager collapsingToolbarManager;

    public Toolbar mToolbar;

    /**
     * Stored through the ICoachMarksPresenter setters and handed back by the getters unchanged.
     */
    public ShowcaseView filterCoachMarksView;
    public ShowcaseView menuCoachMarksView;

    /**
     * Each back stack change re-evaluates whether the toolbar shows the drawer icon or the up
     * arrow. It is attached in onCreate only when an action bar exists.
     */
    public FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            setActionBarArrowDependingOnFragmentsBackStack();
        }
    };
    /**
     * Assigned in bindMenuDrawerViewModel; binder.fab and the collapsing toolbar binding are read
     * from it, so that call must come first in onCreate.
     */
    public ActivityMainBinding binder;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task. With
     * a null action the intent has none, so a fresh onCreate opens the default page and
     * processIntentAction ignores it.
     */
    public static void launchMainActivity(final Activity activity, final String action) {
        Intent intent = new Intent(activity, MainActivity.class);

        //clear back stack
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (action != null) {
            intent.setAction(action);
        }

        activity.startActivityForResult(intent, PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * DataBindingUtil.setContentView sets the layout and returns its binding in one call; the
     * drawer view model comes from the superclass.
     */
    private void bindMenuDrawerViewModel() {
        binder = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binder.menuDrawerLayout.setMenuDrawerViewModel(getMenuDrawerViewModel());
    }

    /**
     * The snackbar presenter sees every touch first so it can dismiss itself on touches outside
     * it; the result still comes from super, so the touch is never consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        snackbarPresenter.dismissIfOutsideMotionEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fails loudly with the activity in the message instead of returning null to fragments that
     * call this before onCreate.
     */
    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManager() {
        if (this.collapsingToolbarManager != null) {
            return this.collapsingToolbarManager;
        } else {
            String errorMessage = StringBuilders.build("CollapsingToolManager is null for current Activity: ", this );
            throw new IllegalStateException(errorMessage);
        }
    }

    @Override
    public ShowcaseView getFilterCoachMarks() {
        return this.filterCoachMarksView;
    }

    /**
     * Returns the FAB's view id only while the current fragment implements IFilterableActions;
     * otherwise null, including when no fragment is set.
     */
    @Override
    public Integer getFilterIcon() {
        if (currentFragment != null && currentFragment instanceof IFilterableActions) {
            return R.id.fab;
        } else {
            return null;
        }
    }

    @Override
    public View getMainContentView() {
        return findViewById(R.id.activity_main_content_frame);
    }

    @Override
    public ShowcaseView getMenuCoachMarks() {
        return this.menuCoachMarksView;
    }

    /**
     * Returns the toolbar's home icon only while the drawer indicator is shown, that is while the
     * back stack is empty; with the up arrow showing it returns null.
     */
    @Override
    public View getMenuIcon() {
        return toolbarMenuDrawerToggle.isDrawerIndicatorEnabled() ? ShowcaseViewUtils.getHomeIconFromToolbar(mToolbar) : null;
    }

    /**
     * An order timeout sends the user back to whatever showDefaultPage picks.
     */
    @Override
    public void handleOrderTimeOut() {
        showDefaultPage();
    }

    /**
     * Disabling the app bar is how the shadow is hidden; showShadow enables it again.
     */
    @Override
    public void hideShadow() {
        binder.mainactivityCollapsingToolbar.appbar.setEnabled(false);
    }

    /**
     * Three paths: a NAVIGATE_TO_PAGE_RESULT_CODE result with data is treated as a navigation
     * intent and stops there; a login result with any other code is dropped; everything else,
     * including NAVIGATE_TO_PAGE with null data, is posted as an ActivityResultEvent for
     * subscribers.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == NAVIGATE_TO_PAGE_RESULT_CODE) {
            if (data != null) {
                processIntentAction(data);
                return;
            }
        } else if (requestCode == LOGIN_REQUEST_CODE) {
            // Do nothing.
            return;
        }
        bus.post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * The registered listener gets the first chance; only when none is registered or it returns
     * false does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (mBackButtonListener == null || !mBackButtonListener.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Records the revealed fragment without the login-state and FAB work that onFragmentChanged
     * does, and does not reset the scroll mode for fragments without collapsing toolbar support.
     */
    @Override
    public void onBackToPreviousFragment(final Fragment fragment) {
        currentFragment = fragment;
        if (fragment instanceof ICollapsingToolbarManager.ICollapsingToolbarFragment) {
            this.collapsingToolbarManager.handleOnResume((ICollapsingToolbarManager.ICollapsingToolbarFragment) fragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads binder, such as the FiltersFabManager on the next line.
        bindMenuDrawerViewModel();
        filtersFabManager = new FiltersFabManager(binder.fab);

        final CoordinatorLayout coordinatorLayout =
            (CoordinatorLayout) findViewById(R.id.coordinator);

        final CollapsingToolbarLayout collapsingToolbarLayout =
            (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarText = (TextView) findViewById(R.id.toolbar_text);
        // The built-in title is turned off; setTitle writes titles into mToolbarText instead.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Receives savedInstanceState so it can restore what saveState wrote in
        // onSaveInstanceState.
        collapsingToolbarManager = new CollapsingToolbarManager(
                this,
                savedInstanceState,
                coordinatorLayout,
                collapsingToolbarLayout,
                binder.mainactivityCollapsingToolbar.appbar,
                mToolbarText);

        collapsingToolbarManager.setToolbarScrollMode(ToolbarScrollMode.Default);

        // Paired with unregisterMainActivity in onDestroy.
        this.navigationController.registerMainActivity(this);

        this.createMenuDrawer(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            this.getSupportFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);
            // Called once directly so the indicator matches a back stack restored before the
            // listener was attached.
            setActionBarArrowDependingOnFragmentsBackStack();
        }

        // Only on a fresh start. An empty or null action opens the default page. When loyalty is
        // on, no member is stored, login on startup is set and the action is null, login is shown
        // on top of that page. An empty-string action still opens the default page but skips the
        // login.
        if (savedInstanceState == null) {
            if (NullSafeStringUtils.isEmpty(getIntent().getAction())) {
                this.handleOrderTimeOut();
            }

            if (mSettings.getLoyaltyEnabled() && mMemberStorage.getLoyaltyMember() == null &&
                    mSettings.getLoginOnStartup() && getIntent().getAction() == null) {
                navigationController.showLoginTopLevel();
            }

            if (this.shouldShowFilterOnAppStart()) {
                this.showFilter();
            }
        } else {
            // Restored name used by onResumeFragments to find the fragment again by tag.
            this.currentFragmentName = savedInstanceState.getString(CURRENT_FRAGMENT_NAME);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Releases the registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        this.navigationController.unregisterMainActivity();
    }

    /**
     * Tells the login state controller about the pushed fragment, creates an anonymous member when
     * nobody is logged in, refreshes the FAB and collapsing toolbar, then records the fragment.
     * The name is the class's simple name, so the later lookup by tag finds the fragment only if
     * it was added under that tag.
     */
    @Override
    public void onFragmentChanged(final Fragment fragment) {
        super.mLoginStateController.onFragmentPushed(fragment);
        mAnonymousMemberService.createAnonymousMemberIfNotLoggedIn();

        refreshFloatingActionBar(fragment);
        this.resumeCollapsingToolbarFragment(fragment);

        currentFragment = fragment;
        currentFragmentName = currentFragment.getClass().getSimpleName();
        UserSettings mUserSettings = this.mUserSettings;
    }

    /**
     * While the drawer icon shows, the toggle handles the home button first. Otherwise home tries
     * to pop the back stack, and if nothing is popped it falls through to the switch and then to
     * super. The "more" item returns false so normal menu processing carries on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (toolbarMenuDrawerToggle.isDrawerIndicatorEnabled() && toolbarMenuDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {

            if (popBackStack()) {
                return true;
            }
        }

        switch (item.getItemId()) {
            case R.id.main_menu_about:
                AboutActivity.open(this);
                return true;

            case R.id.main_menu_logout:
                onLogoutClick();
                return true;

            case R.id.main_menu_settings:
                showFragmentForMenu(MenuOption.Settings);
                return true;

            case R.id.main_menu_privacy_policy:
                navigationController.showWebView(uiFlowSettings.getPrivacyPolicyUrl());
                return true;
            case R.id.main_menu_more:
                return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the collapsing toolbar manager the pause callback for a supporting fragment, or resets
     * to the default scroll mode.
     */
    @Override
    public void onPause() {
        super.onPause();

        this.pauseCollapsingToolbarFragment(this.currentFragment);
    }

    /**
     * Settings is always shown, logout only while a loyalty member is stored, and privacy policy
     * only for a non-empty URL. The loyalty event handlers invalidate the menu so this runs again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean loggedIn = mMemberStorage.getLoyaltyMember() != null;
        MenuItem settings = menu.findItem(R.id.main_menu_settings);
        settings.setVisible(true);

        MenuItem logout = menu.findItem(R.id.main_menu_logout);
        logout.setVisible(loggedIn);

        MenuItem privacy = menu.findItem(R.id.main_menu_privacy_policy);
        boolean hasPrivacyPolicy = !uiFlowSettings.getPrivacyPolicyUrl().isEmpty();
        privacy.setVisible(hasPrivacyPolicy);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each resume retries failed tracking items and lets the alert manager show any dialog that
     * was waiting for an activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mTrackingService.retryFailedItems();
        UserSettings mUserSettings = this.mUserSettings;
        this.alertManager.resumeWaitingDialog(this);
    }

    /**
     * After recreation currentFragment is null, so it is looked up by the saved name. If nothing
     * is found it stays null, and resumeCollapsingToolbarFragment then falls back to the default
     * scroll mode.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        if (this.currentFragment == null) {
            currentFragment = this.getSupportFragmentManager().findFragmentByTag(this.currentFragmentName);

            if (this.getSupportFragmentManager().getFragments() != null) {
                currentFragment = this.getSupportFragmentManager().findFragmentByTag(this.currentFragmentName);
            }
        }

        this.resumeCollapsingToolbarFragment(this.currentFragment);

    }

    /**
     * Both values written here are read back in onCreate: the toolbar state through the manager's
     * constructor, the name directly.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.collapsingToolbarManager.saveState(outState);
        outState.putString(CURRENT_FRAGMENT_NAME, this.currentFragmentName);
    }

    /**
     * The current intent's action is processed on every start, not only the first. Push processing
     * follows only when the action was recognised.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.isActive = true;
        if (this.processIntentAction(getIntent())) {
            this.mPushService.processPush(getIntent());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isActive = false;
    }

    /**
     * A newer listener silently replaces any earlier one.
     */
    @Override
    public void register(BackButtonListener listener) {
        mBackButtonListener = listener;
    }

    @Override
    public void setFilterCoachMarks(final ShowcaseView view) {
        this.filterCoachMarksView = view;
    }

    @Override
    public void setMenuCoachMarks(final ShowcaseView view) {
        this.menuCoachMarksView = view;
    }

    /**
     * Writes the title both to the activity and to the toolbar text view. Before onCreate has
     * found the toolbar views it only logs an error.
     */
    @Override
    public void setTitle(final CharSequence title) {
        if (this.mToolbar != null && this.mToolbarText != null) {
            super.setTitle(title);
            this.mToolbarText.setText(title);
        } else {
            Timber.e(
                "Couldn't set actionbar title in updateToolbarTitleFromFragment - actionbar was null");
        }
    }

    /**
     * Always true here.
     */
    @Override
    public boolean shouldCheckUpcomingBooking() {
        return true;
    }

    /**
     * When the ticketing flow is not enforced and the user has a stored flow other than NONE, that
     * flow is reopened; for example a stored MOVIES opens the movie list. Otherwise the configured
     * first page decides. NONE and ADVERTISING show home, or the configured ticketing flow when
     * the home button is hidden. First-page values not listed in the switch open nothing.
     */
    public void showDefaultPage() {
        if (!mSettings.isEnforceTicketingFlow() && mUserSettings.getTicketingFlow() != TicketingFlow.NONE) {
            this.openTicketingFlowPage(mUserSettings.getTicketingFlow());
        } else {
            switch (mSettings.getFirstPage()) {
                case CINEMAS:
                    this.openTicketingFlowPage(TicketingFlow.CINEMAS);
                    break;

                case MOVIES:
                    this.openTicketingFlowPage(TicketingFlow.MOVIES);
                    break;

                case NONE:
                case ADVERTISING:
                    if (mSettings.hideHomeButton()) {
                        this.openTicketingFlowPage(mSettings.getTicketingFlow());
                    } else {
                        showHome(true);
                    }
                    break;
            }
        }
    }

    /**
     * Basket, cinemas, films and food go through the navigation controller, Login does nothing
     * here, and every other option is left to the superclass.
     */
    @Override
    public void showFragmentForMenu(MenuOption option, boolean addToBackStack) {
        switch (option) {
            case Basket:
                navigationController.showStateForBasket();
                break;
            case Cinemas:
                navigationController.showCinemaList();
                break;
            case Films:
                navigationController.showMovieList();
                break;
            case FoodAndDrink:
                navigationController.showFoodWizard();
                break;
            case Login:
                break;
            default:
                super.showFragmentForMenu(option, addToBackStack);
        }
    }

    /**
     * Also stores ADVERTISING as the user's flow, so a later showDefaultPage reopens home through
     * openTicketingFlowPage unless the flow is enforced.
     */
    public void showHome(Boolean addToBackStack) {
        showFragmentForMenu(MenuOption.Home, addToBackStack);
        mUserSettings.setTicketingFlow(TicketingFlow.ADVERTISING);
    }

    /**
     * Starts a new order filled from the user settings, sets and commits the film id, records
     * MOVIES as the flow and selects Films in the drawer. The wizard is posted to this thread's
     * looper, so it opens after the current callback, such as onStart, has returned.
     */
    public void showMovieCinemas(final String filmId,
                                 final OrderState orderState,
                                 final UserSettings userSettings,
                                 final INavigationController navigationController) {
        orderState.newOrder().populateCustomerDetails(userSettings);
        orderState.getFilmId().setValue(filmId);
        orderState.getFilmId().commit(new String(orderState.getFilmId().getValue()));
        userSettings.setTicketingFlow(TicketingFlow.MOVIES);

        this.vistaApplication.setSelectedMenuOption(MenuOption.Films);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                navigationController.showTicketingWizardWithFilmId(filmId);
            }
        });
    }

    @Override
    public void showShadow() {
        binder.mainactivityCollapsingToolbar.appbar.setEnabled(true);
    }

    /**
     * Clears only when the caller owns the current registration, so a fragment unregistering late
     * cannot remove a newer listener.
     */
    @Override
    public void unregister(final BackButtonListener listener) {
        if (mBackButtonListener == listener) {
            mBackButtonListener = null;
        }
    }

    /**
     * NONE falls through to the cinema list, so a missing flow still lands on a real page.
     */
    private void openTicketingFlowPage(final TicketingFlow ticketingFlow) {
        switch (ticketingFlow) {
            case NONE:
            case CINEMAS:
                navigationController.showCinemaList();
                break;

            case MOVIES:
                navigationController.showMovieList();
                break;

            case ADVERTISING:
                navigationController.showHome();
                break;
        }
    }

    /**
     * Returns true when the fragment supports the collapsing toolbar; otherwise the toolbar goes
     * back to the default scroll mode.
     */
    private boolean pauseCollapsingToolbarFragment(Fragment fragment) {
        if (fragment instanceof ICollapsingToolbarManager.ICollapsingToolbarFragment) {
            this.collapsingToolbarManager.handleOnPause((ICollapsingToolbarManager.ICollapsingToolbarFragment) fragment);
            return true;
        } else {
            this.collapsingToolbarManager.setToolbarScrollMode(ToolbarScrollMode.Default);
            return false;
        }
    }

    /**
     * Returns false for a null, empty or unknown action and true for every recognised one. Several
     * cases also set the navigation controller's current section.
     */
    private boolean processIntentAction(final Intent intent) {
        String action = intent.getAction();

        if (NullSafeStringUtils.isEmpty(action)) {
            return false;
        }

        switch (action) {
            case ACTION_SHOW_CINEMAS:
                showFragmentForMenu(MenuOption.Cinemas);
                navigationController.setCurrentSection(INavigationController.Type.CINEMAS);
                return true;
            case ACTION_SHOW_MESSAGES:
                loyaltyService.reloadLoyaltyDetails();
                showFragmentForMenu(MenuOption.LoyaltyMessages);
                navigationController.setCurrentSection(INavigationController.Type.MESSAGES);
                return true;
            case ACTION_SHOW_DEFAULT:
                handleOrderTimeOut();
                return true;
            case ACTION_SHOW_HOME:
                showHome(true);
                navigationController.setCurrentSection(INavigationController.Type.HOME);
                return true;
            case ACTION_SHOW_MOVIES: {
                // Push intents go through the push destination controller together with their
                // TrackingSource; others use the plain navigation call.
                if (mPushService.isPushNotification(intent)) {
                    TrackingSource trackingSource = intent.getParcelableExtra(EXTRA_TRACKING_SOURCE);
                    mPushDestinationController.showMovieList(trackingSource);
                } else {
                    navigationController.showMovieList();
                }
                navigationController.setCurrentSection(INavigationController.Type.MOVIES);
                return true;
            }
            case ACTION_SHOW_LOYALTY:
                showFragmentForMenu(MenuOption.LoyaltyMember);
                navigationController.setCurrentSection(INavigationController.Type.LOYALTY);
                return true;
            case ACTION_SHOW_BOOKING: {
                // A non-push intent with no booking id opens nothing, but the section is still set
                // to PURCHASES.
                String bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
                if (this.mPushService.isPushNotification(intent)) {
                    TrackingSource trackingSource = intent.getParcelableExtra(EXTRA_TRACKING_SOURCE);
                    mPushDestinationController.showBookingDetails(bookingId, trackingSource);
                } else {
                    if (bookingId != null) {
                        boolean showSuccessMessage = intent.getBooleanExtra(SHOW_BOOKING_PAYMENT_SUCCESS_MSG_KEY, false);
                        navigationController.showBookingDetails(bookingId, showSuccessMessage);
                    }
                }
                navigationController.setCurrentSection(INavigationController.Type.PURCHASES);
                return true;
            }
            case ACTION_SHOW_URL_CONTENT:
                String url = intent.getStringExtra(EXTRA_URL);
                TrackingSource trackingSource = intent.getParcelableExtra(EXTRA_TRACKING_SOURCE);
                mPushDestinationController.showUrlContent(url, trackingSource);
                // The action is rewritten so that when onStart processes this same intent again it
                // shows the default page instead of reopening the URL.
                intent.setAction(ACTION_SHOW_DEFAULT);
                return true;
            // These detail actions always go through the push destination controller, whether or
            // not the intent came from a push.
            case ACTION_SHOW_MOVIE_INFO:
                String movieId = intent.getStringExtra(EXTRA_MOVIE_ID);
                trackingSource = intent.getParcelableExtra(EXTRA_TRACKING_SOURCE);
                mPushDestinationController.showMovieDetails(movieId, trackingSource);
                return true;
            case ACTION_SHOW_RECOGNITION_INFO:
                String recognitionId = intent.getStringExtra(EXTRA_RECOGNITION_ID);
                trackingSource = intent.getParcelableExtra(EXTRA_TRACKING_SOURCE);
                mPushDestinationController.showRecognitionDetails(recognitionId, trackingSource);
                return true;
            case ACTION_SHOW_MESSAGE_INFO:
                String loyaltyMessageId = intent.getStringExtra(EXTRA_LOYALTY_MESSAGE_ID);
                trackingSource = intent.getParcelableExtra(EXTRA_TRACKING_SOURCE);
                mPushDestinationController.showLoyaltyMessageDetails(loyaltyMessageId, trackingSource, true);
                return true;
            case ACTION_SHOW_MOVIE_CINEMAS:
                // Uses the injected order state, user settings and navigation controller as the
                // arguments.
                showMovieCinemas(intent.getStringExtra(EXTRA_MOVIE_ID), mOrderState, mUserSettings, navigationController);
                return true;
            case ACTION_EDIT_DETAILS:
                showFragmentForMenu(MenuOption.MemberDetails);
                return true;
            case ACTION_CHANGE_PASSWORD:
                showFragmentForMenu(MenuOption.ChangePassword);
                return true;
            case ACTION_SHOW_SIGN_IN:
                navigationController.showLoginTopLevel();
                return true;
            case ACTION_SHOW_PAST_PURCHASES:
                navigationController.showPurchases();
                return true;
            case ACTION_SHOW_LOYALTY_REWARDS:
                // These options are added to the back stack so back returns to the previous
                // screen.
                showFragmentForMenu(MenuOption.LoyaltyRewards, true);
                return true;
            case ACTION_SHOW_CARD_WALLET:
                showFragmentForMenu(MenuOption.CardWallet, true);
                navigationController.setCurrentSection(INavigationController.Type.WALLET);
                return true;
            case ACTION_SHOW_FOOD_AND_DRINK:
                showFragmentForMenu(MenuOption.FoodAndDrink, true);
                navigationController.setCurrentSection(INavigationController.Type.FOOD);
                return true;
        }

        return false;
    }

    /**
     * The FAB is hidden first and only a home fragment can bring it back. For example, with
     * loyalty enabled, the user logged in and loyalty home FULL or BOTTOMHALF, it stays hidden; if
     * the user is logged out it is set up for the fragment.
     */
    private void refreshFloatingActionBar(final Fragment fragment) {
        binder.fab.setVisibility(View.GONE);
        if (fragment instanceof HomeContentFragment) {
            boolean isLoyaltyEnabled = mLoyaltySettings.getLoyaltyEnabled();
            boolean isUserLoggedIn = mLoginStateController.getCurrent() == LoginState.LOGGED_IN;
            LoyaltyHomeOption loyaltyHome = mLoyaltySettings.getLoyaltyHome();
            if (isLoyaltyEnabled && isUserLoggedIn &&
                    (loyaltyHome == LoyaltyHomeOption.FULL || loyaltyHome == LoyaltyHomeOption.BOTTOMHALF)) {
            } else {
                this.filtersFabManager.initializeFilterableFragment(fragment);
            }
        }
    }

    /**
     * Does nothing when no member is logged in. After logging out, it calls the login handler
     * directly with null to refresh the menu.
     */
    private void removeLoggedInLoyaltyMember() {
        if (mMemberStorage.isMemberLoggedIn()) {
            loyaltyService.logoutLoyaltyMember();
            onLoyaltyMemberLoggedInEvent(null);
        }
    }

    /**
     * Returns true when the fragment supports the collapsing toolbar; otherwise the scroll mode is
     * reset to default so a previous fragment's mode does not linger.
     */
    private boolean resumeCollapsingToolbarFragment(Fragment fragment) {
        if (fragment instanceof ICollapsingToolbarManager.ICollapsingToolbarFragment) {
            this.collapsingToolbarManager.handleOnResume((ICollapsingToolbarManager.ICollapsingToolbarFragment) fragment);
            return true;
        } else {
            this.collapsingToolbarManager.setToolbarScrollMode(ToolbarScrollMode.Default);
            return false;
        }
    }

    /**
     * A count of 0 shows the drawer icon, and any pushed entry, for example a count of 1, shows
     * the up arrow instead.
     */
    private void setActionBarArrowDependingOnFragmentsBackStack() {
        int backStackEntryCount = this.getSupportFragmentManager().getBackStackEntryCount();
        toolbarMenuDrawerToggle.setDrawerIndicatorEnabled(backStackEntryCount == 0);
    }

    /**
     * ALWAYS gives true. ONCE gives true when the run count is 0 and also increments the stored
     * run count through the shared preferences singleton. Otherwise it gives true only when cinema
     * selection is forced and no cinema is selected; for example ONCE with a run count of 3,
     * forced selection and an empty selection gives true.
     */
    public static boolean shouldShowFilterOnAppStart(
            LocationSettings locationSettings,
            UiFlowSettings uiFlowSettings,
            UserSettings userSettings,
            FilterData filterData) {
        switch (locationSettings.getAskLocationOnStartup()) {
            case ALWAYS:
                return true;

            case ONCE:
                if (userSettings.getRunCount() == 0) {
                    SharedPreferencesUserSettings.INSTANCE.increaseRunCount();
                    return true;
                }
                break;

            default:
        }

        if (uiFlowSettings.forceCinemaSelection() && filterData.getSelectedCinemaIds().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The app settings object is passed as both the location settings and the UI flow settings.
     */
    private boolean shouldShowFilterOnAppStart() {
        return shouldShowFilterOnAppStart(mSettings, mSettings, mUserSettings, mFilterData);
    }

    /**
     * Opens the region-only filter page at most once per activity instance; a run count of 1 first
     * clears the selected site group. Unless startup location prompting is NONE, it then requests
     * fine location and asks the location service for the last known location.
     */
    private void showFilter() {
        if (!mShownFilterPage) {
            if (mUserSettings.getRunCount() == 1) {
                mFilterData.setSelectedSiteGroup(null);
            }

            mShownFilterPage = true;
            navigationController.showFilterSettings(FilterPageType.RegionOnly);
            // Location asked at start: once Android allows it, a fix is sought for the cinemas'
            // order by distance.
            if (mSettings.getAskLocationOnStartup() != PromptOption.NONE) {
                mPermissionManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> mLocationService.getLastKnownLocation());
            }
        }
    }

    /**
     * With an order in progress, the logout waits for confirmation, and cancel leaves the member
     * logged in; otherwise the member is logged out at once.
     */
    private void onLogoutClick() {
        if (mOrderState.orderInProgress()) {
            new AlertDialog.Builder(this)
                .setMessage(R.string.alert_loyalty_log_out_order_in_progress)
                .setPositiveButton(R.string.alert_loyalty_log_out_button_log_out, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        removeLoggedInLoyaltyMember();
                    }
                })
                .setNegativeButton(R.string.alert_loyalty_log_out_button_cancel, null)
                .create()
                .show();
        } else {
            removeLoggedInLoyaltyMember();
        }
    }

    /**
     * Layout ids the superclass uses to find the drawer and root views.
     */
    @Override
    public int getDrawerLayout() {
        return R.id.activity_main_drawer_layout;
    }

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    @Override
    public Activity getCoachMarksPresenterActivity() {
        return this;
    }

    /**
     * Called by the Otto bus, and directly from removeLoggedInLoyaltyMember with a null event; it
     * only rebuilds the options menu.
     */
    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        ActivityCompat.invalidateOptionsMenu(this);
    }

    /**
     * Rebuilds the menu, then acts on the selected drawer item. From home with loyalty home FULL
     * it shows home and then still applies showDefaultPage. The login screen is left as is. Any
     * other item goes to the default page.
     */
    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(LoyaltyMemberLoggedOutEvent event) {
        ActivityCompat.invalidateOptionsMenu(this);

        switch (viewModel.getSelectedItem().get()) {
            case HOME:
                if (mLoyaltySettings.getLoyaltyHome() == LoyaltyHomeOption.FULL) {
                    showHome(true);
                }
                handleOrderTimeOut();
                break;
            case LOGIN:
                break;
            default:
                handleOrderTimeOut();
        }
    }

    /**
     * setIntent makes the new intent the one the next onStart processes. It is processed now only
     * when the context provider reports a current activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (contextProvider.getCurrentActivity() != null) {
            processIntentAction(intent);
            mPushService.processPush(intent);
        }
    }

    @Override
    public int getMenuDrawerId() {
        return R.id.menuDrawerLayout;
    }
}
