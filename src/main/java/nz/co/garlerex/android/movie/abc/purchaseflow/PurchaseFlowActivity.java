/*
 * Runs a multi-step browsing and purchase flow inside one activity: a state machine, reached
 * through the view model, holds the current State, and the activity puts up a fragment tagged with
 * that State's name. Static launchers pack a flow type, an initial and back state pair, or a saved
 * path into the Intent. onCreate unpacks these once, only when there is no saved bundle, and feeds
 * them to the view model before binding the layout. The lifecycle methods pass saving and
 * restoring on to the view model, order state and state machine, and pass pause and resume to the
 * fragment for the current state. Drawer choices, back presses and touch blocking all go through
 * the same view model, and activity results are re-posted on the event bus.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.databinding.ActivityPurchaseFlowBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.login.AnonymousMemberController;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.showcase.ShowcaseHelperKt;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.ISearchManagerHost;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IContentViewProvider;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ICoachMarksPresenter;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseView;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseViewUtils;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.inject.Inject;
import androidx.databinding.Observable;
import com.squareup.otto.Subscribe;

/**
 * Implements the UI hook interfaces so fragments and helpers can reach toolbar, touch, coach-mark,
 * timeout and content-view behaviour through this one activity. bus, navigationController,
 * currentSection and viewModel are inherited members.
 */
public class PurchaseFlowActivity extends CollapsingToolbarMenuDrawerActivity implements IViewNavigation, ITouchEnabler, ICoachMarksPresenter, IOrderTimeOutAction, IToolbarManager, IContentViewProvider {

    /**
     * Intent extra keys read back in onCreate. The booking id and success flag are only used when
     * the flow type, initial state and back state are all present.
     */
    public static final String EXTRA_BOOKING_ID = "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_BOOKING_ID";
    public static final String EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE = "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE";
    /**
     * The initial and back states travel as Serializable State values and are only acted on as a
     * pair. If either is missing, onCreate starts the flow type at its default.
     */
    public static final String EXTRA_INITIAL_STATE = "nz.co.garlerex.android.movie.abc.purchaseflow.INITIAL_STATE";
    public static final String EXTRA_BACK_STATE = "nz.co.garlerex.android.movie.abc.purchaseflow.BACK_STATE";
    public static final String EXTRA_STATE_FLOW_TYPE = "nz.co.garlerex.android.movie.abc.purchaseflow.STATE_ACTION";
    /**
     * The saved flow state is a Parcelable. It is ignored whenever EXTRA_STATE_FLOW_TYPE is also
     * set, because onCreate checks the flow type first.
     */
    public static final String EXTRA_SAVED_PURCHASE_FLOW_STATE = "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_SAVED_PURCHASE_FLOW_STATE";
    public static final String EXTRA_SCANNING_URI = "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_SCANNING_URI";
    /**
     * Equals 4000 + 3 = 4003. When a child activity returns this result code, onActivityResult
     * sends the user to the default page before re-posting the result.
     */
    public static final int ORDER_TIME_OUT_RESULT_CODE = 4000 + 3;
    /**
     * These are filled by injectMembers in onCreate, so none of them may be used before that call,
     * including by the view model constructor that follows it.
     */
    @Inject
    public OrderState orderState;
    @Inject
    public IStateMachine stateMachine;
    @Inject
    public FilterData filterData;
    @Inject
    public IBookingDisplayData bookingDisplayData;
    @Inject
    public IAnalyticsService analyticsService;
    @Inject
    public ISnackbarPresenter snackbarPresenter;
    @Inject
    public VistaSettings vistaSettings;
    @Inject
    public ISearchManagerHost searchManagerHost;
    @Inject
    public ISearchManager searchManager;
    @Inject
    public AnonymousMemberController mAnonymousMemberService;
    @Inject
    public UserNotificationSettings userNotificationSettings;
    @Inject
    public StringResources stringResources;
    @Inject
    public UserSettings userSettings;
    @Inject
    public LoyaltySettings loyaltySettings;

    /**
     * Assigned in onCreate only after the view model has processed the intent. showShadow,
     * hideShadow and getMainContentView expect it to be non-null.
     */
    public ActivityPurchaseFlowBinding binding;

    public CoordinatorLayout coordinator;
    public ViewGroup root;

    /**
     * Built from binding.fab. It is handed each fragment that becomes current, whether that
     * happens on a switch or on resume.
     */
    public IFiltersFabManager filtersFabManager;

    /**
     * Set through setFilterCoachMarks and setMenuCoachMarks and returned unchanged by the matching
     * getters. They stay null until set.
     */
    public ShowcaseView filterCoachMarksView;
    public ShowcaseView menuCoachMarksView;


    /**
     * Built in onCreate from the injected state machine and data. It holds the current State, the
     * back-enabled flag and the flow-type setup that the rest of the activity queries.
     */
    public IPurchaseFlowViewModel purchaseFlowViewModel;


    @Override
    public int getMenuDrawerId() {
        return R.id.menuDrawerLayout;
    }

    @Override
    public int getDrawerLayout() {
        return R.id.activity_purchase_flow_drawer_layout;
    }

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    /**
     * flowType may be null. In that case no flow extra is written, onCreate finds no saved state
     * either, and the view model is left as constructed.
     */
    public static void launchPurchaseFlowActivity(Activity activity, StateMachineFlowType flowType) {
        Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        if (flowType != null) {
            intent.putExtra(EXTRA_STATE_FLOW_TYPE, flowType);
        }
        // Every launcher uses the same flags and request code PURCHASE_FLOW_ACTIVITY_REQUEST_CODE.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        activity.startActivityForResult(intent, MainActivity.PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Sends a whole saved path. onCreate resets the view model to that path, and switches flow
     * type only when the saved type differs from the view model's initial one.
     */
    public static void launchPurchaseFlowActivity(Activity activity, ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState purchaseFlowState) {
        Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra(EXTRA_SAVED_PURCHASE_FLOW_STATE, purchaseFlowState);
        activity.startActivityForResult(intent, MainActivity.PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Opens the Purchases flow directly on BOOKING_DETAIL with BOOKING_LIST as its back state. A
     * null or empty bookingId is still written, but onCreate then skips selecting a booking.
     */
    public static void launchPurchaseActivitytoBookingDetails(Activity activity, String bookingId, boolean showSuccessMessage) {
        Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra(EXTRA_STATE_FLOW_TYPE, StateMachineFlowType.Purchases);
        intent.putExtra(EXTRA_INITIAL_STATE, State.BOOKING_DETAIL);
        intent.putExtra(EXTRA_BACK_STATE, State.BOOKING_LIST);
        intent.putExtra(EXTRA_BOOKING_ID, bookingId);
        intent.putExtra(EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE, showSuccessMessage);
        activity.startActivityForResult(intent, MainActivity.PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Builds a FoodAndDrink path NONE, CINEMA_LIST_CONCESSIONS, CONCESSION_SCANNER. The scanner is
     * the last state of the restored path, with the concessions cinema list before it.
     */
    public static void launchConcessionScannerPage(Activity activity, Uri scanningData) {
        Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        LinkedList<State> linkedList = new LinkedList<State>();
        linkedList.add(State.NONE);
        linkedList.add(State.CINEMA_LIST_CONCESSIONS);
        linkedList.add(State.CONCESSION_SCANNER);
        ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedPurchaseFlowState = new ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState(StateMachineFlowType.FoodAndDrink, linkedList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra(EXTRA_SAVED_PURCHASE_FLOW_STATE, savedPurchaseFlowState);
        intent.putExtra(EXTRA_SCANNING_URI, scanningData);
        activity.startActivityForResult(intent, MainActivity.PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because the view model constructor below takes the injected
        // fields.
        Injection.getInjector().injectMembers(this);

        purchaseFlowViewModel = new PurchaseFlowViewModel(stateMachine, this, orderState,
                bookingDisplayData, analyticsService, vistaSettings, filterData);

        // Processing current saved state
        if (savedInstanceState != null) {
            purchaseFlowViewModel.restoreInstanceState(savedInstanceState);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                StateMachineFlowType flowType = (StateMachineFlowType) intent.getSerializableExtra(EXTRA_STATE_FLOW_TYPE);
                ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedPurchaseFlowState = getIntent().getParcelableExtra(EXTRA_SAVED_PURCHASE_FLOW_STATE);
                State initialState = (State) intent.getSerializableExtra(EXTRA_INITIAL_STATE);
                State backState = (State) intent.getSerializableExtra(EXTRA_BACK_STATE);
                String bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
                boolean showSuccessMessage = intent.getBooleanExtra(EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE, false);

                // An explicit flow type wins over a saved state. With a flow type, a non-null
                // initial and back pair takes the stateful branch, and anything less falls back to
                // the flow type's default start.
                if (flowType != null) {
                    if (initialState != null && backState != null) {
                        // The booking is selected before the flow is processed, so it is already
                        // stored when the flow moves to its initial state.
                        if (bookingId != null && !bookingId.isEmpty()) {
                            bookingDisplayData.setSelectedBookingId(bookingId, showSuccessMessage);
                        }
                        purchaseFlowViewModel.setInitialStateAction(flowType);
                        purchaseFlowViewModel.processFlowTypeWithState(flowType, initialState, backState);
                    } else {
                        purchaseFlowViewModel.setInitialStateAction(flowType);
                        purchaseFlowViewModel.processFlowType(flowType);
                    }
                } else if (savedPurchaseFlowState != null) {
                    StateMachineFlowType purchaseFlowType = savedPurchaseFlowState.getStateMachineFlowType();
                    // The flow type is reprocessed only when it differs from the view model's
                    // current initial type. reset then replaces the path with the saved one in
                    // both cases.
                    if (purchaseFlowViewModel.getInitialFlowType() != purchaseFlowType) {
                        purchaseFlowViewModel.processFlowType(purchaseFlowType);
                    }

                    purchaseFlowViewModel.setInitialStateAction(purchaseFlowType);
                    purchaseFlowViewModel.reset(savedPurchaseFlowState.getSavedPath());
                }
            }
        }

        // The layout is inflated only after the view model's state has been set up from the bundle
        // or the intent.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_flow);

        binding.setViewModel(purchaseFlowViewModel);
        binding.menuDrawerLayout.setMenuDrawerViewModel(getMenuDrawerViewModel());
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        root = (ViewGroup) findViewById(R.id.root);

        // Needs binding.fab, so it must follow setContentView.
        filtersFabManager = new FiltersFabManager(binding.fab);

        createCollapsingToolbarMenuDrawer(savedInstanceState);

        // Runs on every create, whether or not a bundle was passed.
        orderState.restoreState();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Placed in onPostCreate, which runs after onCreate has set binding, so binding.searchView
        // exists by now.
        searchManagerHost.setUpSearch(binding.searchView);
        ShowcaseHelperKt.showShowcaseForLandingScreen(this, userSettings, stringResources);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the purchase_flow menu and then lets the search host adjust it. Returning true
        // makes the menu show.
        getMenuInflater().inflate(R.menu.purchase_flow, menu);
        searchManagerHost.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves in three places: the view model writes into the bundle, while order state and
        // state machine save through their own calls that take no bundle.
        purchaseFlowViewModel.saveInstanceState(outState);
        orderState.saveState();
        stateMachine.saveState();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The state machine restores here, after onCreate has already restored the view model from
        // the same bundle.
        stateMachine.restoreState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-shows the current fragment on each resume. showFragmentForState reuses a fragment
        // already found under the state's tag, so repeated resumes do not stack duplicates. NONE
        // means there is nothing to show yet.
        State initialState = purchaseFlowViewModel.getCurrentState();
        if (initialState != State.NONE) {
            showFragmentForState(initialState);
        }

        userNotificationSettings.checkPushEnabledBySystem();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        State state = purchaseFlowViewModel.getCurrentState();
        if (state != State.NONE) {
            // Fragments are looked up by State.name() because showFragmentForState uses that name
            // as their tag.
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag(state.name());
            if (fragment != null) {
                this.filtersFabManager.initializeFilterableFragment(fragment);
                handleResumeOnFragment(fragment);
                UserSettings userSettings = this.userSettings;
            }
        }
    }

    private boolean isRootState(State state) {
        return PurchaseFlowFragmentFactory.isRootState(state);
    }

    private Fragment getFragmentForState(State state) {
        return PurchaseFlowFragmentFactory.getFragmentForState(state);
    }


    /**
     * Puts up the fragment for state, reusing one already held under its tag where possible. Each
     * non-root switch adds a back stack entry named after the tag of the fragment it replaced. For
     * example, showing A, then B, then C leaves entries named A and B.
     */
    @Override
    public void showFragmentForState(final State state) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment previousFragment = fragmentManager.findFragmentById(R.id.purchase_flow_content);
        Fragment fragment = fragmentManager.findFragmentByTag(state.name());

        final boolean isRoot = PurchaseFlowFragmentFactory.isRootState(state);
        int numberOfItemsInFragmentBackStack = fragmentManager.getBackStackEntryCount();

        // A root state with a non-empty stack resets the whole stack, unless the top entry's name
        // is already this root. In that case the root fragment sits directly under the current one
        // and is recovered by the pop further down.
        if (isRoot && numberOfItemsInFragmentBackStack > 0) {
            final FragmentManager.BackStackEntry lastEntry = fragmentManager.getBackStackEntryAt(numberOfItemsInFragmentBackStack - 1);
            String name = lastEntry.getName();

            if (!state.name().equals(name)) {
                // Going to the root of the fragment stack, so pop all back stack
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // popBackStack is not immediate, so the fragment found earlier is dropped and a
                // new one is created and committed after the pop.
                fragment = null;
            }
        }

        if (fragment == null) {
            fragment = PurchaseFlowFragmentFactory.getFragmentForState(state);
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Root states use a plain transition, deeper states slide in
            if (isRoot) {
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            } else {
                ft.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slight_zoom_fade_out,
                        R.anim.slight_zoom_fade_in,
                        R.anim.slide_out_right);
            }

            // The state name becomes the fragment tag, which later lookups and back stack names
            // depend on.
            ft.replace(R.id.purchase_flow_content, fragment, state.name());

            // Add this fragment to the back stack if it isn't the root
            // And we have a saved fragment
            if (!isRoot && previousFragment != null) {
                ft.addToBackStack(previousFragment.getTag());
            }
            ft.commit();
        } else if (fragment != previousFragment) {
            //pop the tag that we were switching to here
            fragmentManager.popBackStackImmediate(fragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Runs for a new, recovered or already-current fragment alike.
        this.filtersFabManager.initializeFilterableFragment(fragment);
        handleResumeOnFragment(fragment);
        UserSettings userSettings = this.userSettings;

        // The drawer toggle and the options menu are refreshed because the back arrow and the menu
        // depend on the new state.
        updateToolbarMenuDrawerToggle();
        ActivityCompat.invalidateOptionsMenu(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached in onStart and paired with purchaseFlowViewModel.close() in onStop, which
        // limits the listener to the started period.
        purchaseFlowViewModel.setStateMachineListener();
    }

    @Override
    public void onPause() {
        super.onPause();

        State state = purchaseFlowViewModel.getCurrentState();
        if (state != State.NONE) {
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag(state.name());
            if (fragment != null) {
                // The fragment is found by the same state-name tag as in onResumeFragments.
                handlePauseOnFragment(fragment);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        purchaseFlowViewModel.close();
    }


    @Override
    public void handleOrderTimeOut() {
        navigationController.showDefaultPage();
    }


    /**
     * Public twin of resetActivityToAction(flowType). It sets the initial action before
     * processing, in the same order onCreate uses.
     */
    public void resetStateMachineto(StateMachineFlowType flowType) {
        purchaseFlowViewModel.setInitialStateAction(flowType);
        purchaseFlowViewModel.processFlowType(flowType);
    }

    public void gotoBookingDetailPage(String bookingId) {
        // Selects the booking without the success message, then restarts the Purchases flow on
        // BOOKING_DETAIL with BOOKING_LIST behind it.
        bookingDisplayData.setSelectedBookingId(bookingId, false);
        resetActivityToAction(StateMachineFlowType.Purchases, State.BOOKING_DETAIL, State.BOOKING_LIST);
    }

    @Override
    public void close() {
        //If we are already on the homepage, we should just finish the Activity
        if (currentSection == INavigationController.Type.HOME) {
            finish();
        } else {
            //Otherwise navigate to the home page
            navigationController.showHome();
        }
    }

    @Override
    public void onBackPressed() {

        // While setTouchEnabled(false) is in effect, back is disabled too, so the press is dropped
        // entirely.
        if (!purchaseFlowViewModel.isBackEnabled()) {
            return;
        }

        // let the current fragment handle back first
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(purchaseFlowViewModel.getCurrentState().name());
        // The current fragment gets the first chance; returning true consumes the press.
        if (fragment instanceof IBackNavigationFragment && ((IBackNavigationFragment) fragment).onBackPressed()) {
            return;
        }

        // With no current state, back goes to the default activity handling. Otherwise the state
        // machine's back action handles it.
        if (purchaseFlowViewModel.getCurrentState() != State.NONE) {
            purchaseFlowViewModel.getStateMachineActions().back();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Timeouts are handled first, but every result, timeout included, is still posted on the
        // bus.
        if (resultCode == ORDER_TIME_OUT_RESULT_CODE) {
            handleOrderTimeOut();
        }

        bus.post(new ActivityResultEvent(requestCode, resultCode, data));
    }


    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        // The drawer toggle is enabled exactly when the view model does not want a back arrow.
        // getMenuIcon relies on this.
        return !purchaseFlowViewModel.shouldShowBackArrowForToolbar();
    }

    /**
     * Both overloads set the initial action before processing. The three-argument form starts at
     * the given initial state with the given back state.
     */
    private void resetActivityToAction(StateMachineFlowType flowType) {
        purchaseFlowViewModel.setInitialStateAction(flowType);
        purchaseFlowViewModel.processFlowType(flowType);
    }

    private void resetActivityToAction(StateMachineFlowType flowType, State initial, State back) {
        purchaseFlowViewModel.setInitialStateAction(flowType);
        purchaseFlowViewModel.processFlowTypeWithState(flowType, initial, back);
    }

    /**
     * Unlike the flow-type resets, this one shows the fragment for the resulting state straight
     * away.
     */
    private void resetActivityToPath(LinkedList<State> previousPath) {
        purchaseFlowViewModel.reset(previousPath);
        showFragmentForState(purchaseFlowViewModel.getCurrentState());
    }

    /**
     * Mirrors the saved-state branch of onCreate, but also shows the fragment immediately through
     * resetActivityToPath.
     */
    private void resetActivityToSavedPurchaseFlowState(ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedPurchaseFlowState) {
        StateMachineFlowType purchaseFlowType = savedPurchaseFlowState.getStateMachineFlowType();
        if (purchaseFlowViewModel.getInitialFlowType() != purchaseFlowType) {
            purchaseFlowViewModel.processFlowType(purchaseFlowType);
        }

        purchaseFlowViewModel.setInitialStateAction(savedPurchaseFlowState.getStateMachineFlowType());
        resetActivityToPath(savedPurchaseFlowState.getSavedPath());
    }


    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        // Invalidating the menu makes onCreateOptionsMenu run again after a loyalty login.
        ActivityCompat.invalidateOptionsMenu(this);
    }

    @Override
    public void onPromptForUpcomingBooking(String upcomingBookingNumber) {
        // The prompt is shown only for a booking that is not already displayed, and never while
        // the flow is on PAYMENT_LIST.
        if (!upcomingBookingNumber.equals(bookingDisplayData.getDisplayingBookingId())) {
            if (stateMachine.getCurrentState() != State.PAYMENT_LIST) {
                super.onPromptForUpcomingBooking(upcomingBookingNumber);
            }
        }
    }


    @Override
    public void showShadow() {
        // The binding flag is the inverse: false shows the shadow and true hides it.
        binding.setHideToolbarShadow(false);
    }

    @Override
    public void hideShadow() {
        binding.setHideToolbarShadow(true);
    }


    private void onVistaFragmentChanged(Fragment fragment) {
        // Does the same steps showFragmentForState performs for the new fragment.
        this.filtersFabManager.initializeFilterableFragment(fragment);
        handleResumeOnFragment(fragment);
        UserSettings userSettings = this.userSettings;
    }

    @Override
    public void onSectionChanged(Observable section, int position) {
        // Acts only when the selection differs from currentSection and came from the drawer.
        // currentSection is updated before the reset, so repeated notifications for the same item
        // are ignored. Other items leave currentSection unchanged and only reach the super call.
        if (currentSection != viewModel.getSelectedItem().get() && viewModel.getSelectionFromDrawer()) {
            switch (viewModel.getSelectedItem().get()) {
                case MOVIES:
                    currentSection = viewModel.getSelectedItem().get();
                    onMenuDrawerFilmsSelected();
                    break;
                case CINEMAS:
                    currentSection = viewModel.getSelectedItem().get();
                    onMenuDrawerCinemasSelected();
                    break;
                case FOOD:
                    currentSection = viewModel.getSelectedItem().get();
                    onMenuDrawerFoodAndDrinkSelected();
                    break;
                case PURCHASES:
                    currentSection = viewModel.getSelectedItem().get();
                    onMenuDrawerPurchasesSelected();
                    break;
            }

        }
        // The base class is notified for every change, whether or not this class acted on it.
        super.onSectionChanged(section, position);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The snackbar is checked before dispatch, and the event still reaches the views.
        snackbarPresenter.dismissIfOutsideMotionEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSearchSelected() {
        searchManager.openAnimating();
    }

    private void onMenuDrawerFilmsSelected() {
        // Each drawer handler sets the analytics flow before resetting the activity to the
        // matching flow type.
        analyticsService.setFlow(StateMachineFlowType.FilmsFirst);
        resetActivityToAction(StateMachineFlowType.FilmsFirst);
    }

    private void onMenuDrawerCinemasSelected() {
        analyticsService.setFlow(StateMachineFlowType.CinemasFirst);
        resetActivityToAction(StateMachineFlowType.CinemasFirst);

    }

    private void onMenuDrawerFoodAndDrinkSelected() {
        analyticsService.setFlow(StateMachineFlowType.FoodAndDrink);
        resetActivityToAction(StateMachineFlowType.FoodAndDrink);
    }

    private void onMenuDrawerPurchasesSelected() {
        analyticsService.setFlow(StateMachineFlowType.Purchases);
        resetActivityToAction(StateMachineFlowType.Purchases);

    }

    @Override
    public void setFilterCoachMarks(ShowcaseView showcaseView) {
        filterCoachMarksView = showcaseView;
    }

    @Override
    public void setMenuCoachMarks(ShowcaseView showcaseView) {
        menuCoachMarksView = showcaseView;
    }

    @Override
    public View getMainContentView() {
        // Returns the coordinator from the binding, so it can only be called after onCreate.
        return binding.coordinator;
    }

    @Override
    public View getMainContentView(Context context) {
        // The context argument is ignored; the same coordinator is returned.
        return getMainContentView();
    }

    @Override
    public Activity getCoachMarksPresenterActivity() {
        return this;
    }

    @Override
    public View getMenuIcon() {
        // Returns null while a back arrow is shown, so there is no menu icon to mark.
        return isToolbarMenuDrawerToggleEnabled() ? ShowcaseViewUtils.getHomeIconFromToolbar(getToolbar()) : null;
    }

    @Override
    public ShowcaseView getMenuCoachMarks() {
        return menuCoachMarksView;
    }

    @Override
    public Integer getFilterIcon() {
        // The factory builds a fragment for the current state only to test its type. The FAB id is
        // returned when that fragment is filterable, and null otherwise.
        Fragment fragment = PurchaseFlowFragmentFactory.getFragmentForState(purchaseFlowViewModel.getCurrentState());
        return (fragment != null && fragment instanceof IFilterableActions) ? Integer.valueOf(R.id.fab) : null;
    }

    @Override
    public ShowcaseView getFilterCoachMarks() {
        return filterCoachMarksView;
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        // FLAG_NOT_TOUCHABLE is cleared to re-enable touch and set to block it. Back handling is
        // switched together with it.
        if (enabled) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        // This is the flag onBackPressed checks first.
        purchaseFlowViewModel.setBackEnabled(enabled);
    }

}
