/*
 * Base activity that shows one content fragment at a time in the main content frame and keeps its
 * tags and the back-enabled flag across recreation. Back presses go first to the content fragment,
 * then to the fragment back stack, then to the home section or the default behaviour. onStart and
 * onStop pair the foreground listener, the upcoming-booking prompt and the settings-result
 * subscription. onResume and onPause pair an in-app push subscriber that shows notifications as
 * top snackbars, and onResume also runs the upgrade check. Dialog button callbacks are forwarded
 * to the dialog manager by tag.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import java.util.List;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.dialog.AlertDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager;
import nz.co.garlerex.android.movie.abc.feature.login.AnonymousMemberController;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushSubscriber;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.InAppPushSubscriberImpl;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsFetchError;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeCheckController;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeDialogView;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaContentFragmentFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.views.topsnackbar.TSnackbar;
import nz.co.garlerex.android.movie.abc.utils.Foreground;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.fragment.app.FragmentManager;
import javax.inject.Inject;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Receives app foreground and background events, alert dialog button callbacks keyed by dialog
 * tag, and requests to turn window touch on or off.
 */
public abstract class ForegroundActivity extends AppCompatActivity implements Foreground.Listener, AlertDialogFragment.OnAlertDialogFragmentInteractionListener, ITouchEnabler {

    /**
     * Keys for the saved-state bundle, written in onSaveInstanceState and read back in onCreate.
     */
    public static final String STATE_CURRENT_CONTENT_FRAGMENT_TAG = "mCurrentContentFragmentTag";
    public static final String STATE_ROOT_FRAGMENT_TAG = "mRootFragmentTag";
    public static final String STATE_BACK_ENABLED = "backEnabled";

    @Inject public Foreground foreground;
    @Inject public LoyaltyService mLoyaltyService;
    /**
     * Tag of the fragment last put in the content frame, set by showFragment,
     * showFragmentEnableBack and popBackStack; showFragmentForMenu compares it with
     * MenuOption.toString() to skip reloading the option already shown.
     */
    public String mCurrentContentFragmentTag;
    /**
     * Tag of the fragment last shown by showFragment, which clears the back stack, so it marks the
     * bottom of the current navigation.
     */
    public String mRootFragmentTag;
    public UpgradeDialogView mForceUpgradeView;
    @Inject public UpgradeCheckController mUpgradeCheckController;
    /**
     * Replaced with a new container in onCreate and again in onStart once onStop has disposed it.
     */
    public CompositeDisposable disposables;
    /**
     * Set in onStart and disposed in onStop.
     */
    public Disposable disposableGotoBooking = null;
    /**
     * While false, onBackPressed returns without doing anything; restoring from a bundle without
     * the key gives true.
     */
    public boolean mBackEnabled = true;

    @Inject public LoginStateController mLoginStateController;
    @Inject public AnonymousMemberController mAnonymousMemberService;
    @Inject public UiFlowSettings mUiFlowSettings;
    @Inject public LocationSettings mLocationSettings;

    public ILandingViewModel landingViewModel;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // landingViewModel must be set before onStart subscribes to its booking action and before
        // onBecameForeground can start it.
        this.landingViewModel = ViewModelUtils.INSTANCE.findOrInjectViewModel(this, ILandingViewModel.class, null);

        // mUiFlowSettings and the other @Inject fields stay null until this runs, so it must come
        // before setTheme.
        Injection.getInjector().injectMembers(this);

        // setTheme only affects views inflated after it runs.
        setTheme(mUiFlowSettings.getThemeId());

        if (savedInstanceState != null) {
            mCurrentContentFragmentTag = savedInstanceState.getString(STATE_CURRENT_CONTENT_FRAGMENT_TAG);
            mRootFragmentTag = savedInstanceState.getString(STATE_ROOT_FRAGMENT_TAG);
            // Defaults to true when the saved bundle has no value for this key.
            mBackEnabled = savedInstanceState.getBoolean(STATE_BACK_ENABLED, true);
        }

        disposables = new CompositeDisposable();

        // One upgrade dialog view per activity instance; onResume and the settings callback pass
        // it to the upgrade controller, and onPause dismisses it.
        mForceUpgradeView = new UpgradeDialogView(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_CONTENT_FRAGMENT_TAG, mCurrentContentFragmentTag);
        outState.putString(STATE_ROOT_FRAGMENT_TAG, mRootFragmentTag);
        outState.putBoolean(STATE_BACK_ENABLED, mBackEnabled);
    }

    /**
     * Shows a long top snackbar inside the view with id coordinator, which must be a
     * CoordinatorLayout for the cast to succeed; tapping the action calls viewModel.action and any
     * dismissal calls viewModel.dismissed.
     */
    private void buildSnackbar(ITopSnackbarViewModel viewModel) {
        TSnackbar snackbar = TSnackbar.make((CoordinatorLayout) findViewById(R.id.coordinator), TSnackbar.LENGTH_LONG, viewModel);
        snackbar.setAction(viewModel.getActionLabel(), view ->  {
            viewModel.action();
        });
        snackbar.setCallback(new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar snackbar3, int i) {
                viewModel.dismissed();
            }
        });
        snackbar.getView();
        snackbar.show();
    }

    public void onPause() {
        super.onPause();

        // Stops push notifications from showing snackbars while the activity is paused; onResume
        // builds a new subscriber.
        subscriber.cancelSubscription();

        mForceUpgradeView.dismiss();
    }

    public void onResume() {
        super.onResume();


        // A fresh subscriber is made on each resume because the previous one was cancelled in
        // onPause.
        subscriber = new InAppPushSubscriberImpl();

        subscriber.setListener((notification) -> {
            // Each notification gets its view model, which is given the notification and the
            // subscriber that received it.
            ITopSnackbarViewModel viewModel = ViewModelUtils.INSTANCE.findOrInjectViewModel(this, ITopSnackbarViewModel.class, null);
            viewModel.set(notification, subscriber);
            buildSnackbar(viewModel);
        });

        // Notifications are moved to the main thread because the listener builds and shows a
        // snackbar.
        inAppPushService.getNotificationSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        // The upgrade check runs on every resume, not only on first start.
        mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);
    }


    public InAppPushSubscriber subscriber;

    @Override
    public void onStart() {
        super.onStart();

        // Paired with removeListener in onStop, so foreground events arrive only between onStart
        // and onStop.
        foreground.addListener(this);

        // Each value emitted by the booking action shows the upcoming-booking prompt for that
        // value.
        this.disposableGotoBooking = this.landingViewModel.getActionGotoBooking().subscribe((r) -> {
            onPromptForUpcomingBooking(r);
        });


        if (getApplication() instanceof VistaApplication) {
            // A container disposed in onStop would drop anything added to it, so start a new one
            if (disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
            // Re-run the upgrade check whenever a settings fetch completes
            disposables.add(
                    ((VistaApplication) getApplication()).getSettingsService().getSettingsNotificationSubject()
                            .subscribe(settingsFetchResult -> {
                                // A successful fetch runs the normal upgrade check and a NETWORK
                                // error runs proceedCheckAndUpdate; any other error, or a null
                                // error, does nothing.
                                if (settingsFetchResult.getSuccess())
                                    mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);
                                else if (settingsFetchResult.getError() != null && settingsFetchResult.getError() == SettingsFetchError.NETWORK){
                                    mUpgradeCheckController.proceedCheckAndUpdate(mForceUpgradeView);
                                }

                            })
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        foreground.removeListener(this);

        this.disposableGotoBooking.dispose();

        // The guard skips disposing a container that is already disposed.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    public void onBecameForeground() {
        Timber.d("onBecameForeground", new Object[0]);

        // shouldCheckUpcomingBooking returns false here, so the landing view model starts only in
        // subclasses that override it to return true.
        if(this.shouldCheckUpcomingBooking()) {
            this.landingViewModel.start();
        }
    }

    @Override
    public void onBecameBackground() {
        Timber.d("onBecameBackground", new Object[0]);

    }

    public boolean isBackEnabled() {
        return mBackEnabled;

    }

    public void setBackEnabled(boolean backEnabled) {
        mBackEnabled = backEnabled;
    }

    @Override
    public void onBackPressed() {
        // Used by setWindowTouchEnabled to block back presses while touch is blocked.
        if (!isBackEnabled()) {
            return;
        }

        boolean backHandled = popBackStack();

        if (!backHandled) {
            // With nothing left to pop, a task-root activity in a section other than HOME goes to
            // the home section; only from HOME, or when not the task root, does the default back
            // behaviour run.
            if (isTaskRoot() && this.navigationController.getCurrentSectionObservable().getValue() != INavigationController.Type.HOME) {
                navigationController.showHome();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RxActivityResult receives each result before the superclass passes it on to fragments.
        RxActivityResult.INSTANCE.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hook called after a successful pop, given the fragment found under the popped entry's
     * name.
     */
    public void onBackToPreviousFragment(Fragment fragment) {
    }

    /**
     * Returns true when the back press was consumed, either by the current VistaContentFragment's
     * own onBackPressed or by popping one back-stack entry.
     */
    public boolean popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.activity_main_content_frame);
        if (currentFragment != null && currentFragment instanceof VistaContentFragment) {
            if (((VistaContentFragment) currentFragment).onBackPressed()) {
                return true;
            }
        }

        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // The entry name must be read before popping, because the entry no longer exists
            // afterwards; showFragmentEnableBack names each entry with the tag of the fragment it
            // replaced, so this is the tag of the fragment that returns.
            String fragmentTag = fm.getBackStackEntryAt(backStackEntryCount - 1).getName();
            Fragment previousFragment = fm.findFragmentByTag(fragmentTag);

            // popBackStackImmediate returns false when nothing was popped, and then the method
            // reports the back press as not handled.
            if (fm.popBackStackImmediate()) {
                // Updates the content fragment tag variable based on the best-effort approach of using
                // the top of the fragment backstack.
                mCurrentContentFragmentTag = fragmentTag;
                onBackToPreviousFragment(previousFragment);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        // Window touch and back presses are turned on or off together.
        setWindowTouchEnabled(enabled, enabled);
    }

    /**
     * FLAG_NOT_TOUCHABLE stops touch events reaching the window, but the back key still arrives,
     * so back handling is controlled separately through setBackEnabled.
     */
    public void setWindowTouchEnabled(boolean windowEnabled, boolean backEnabled) {
        if (windowEnabled) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        setBackEnabled(backEnabled);
    }

    /**
     * Runs after every fragment switch: the login state controller is told which fragment was
     * pushed, then the anonymous member controller is asked to create an anonymous member if
     * nobody is logged in.
     */
    public void onFragmentChanged(final Fragment fragment) {
        this.mLoginStateController.onFragmentPushed(fragment);
        this.mAnonymousMemberService.createAnonymousMemberIfNotLoggedIn();
    }

    /**
     * Makes the fragment the new root: both tags take menuOptionTag, the back stack is emptied,
     * and the fragment replaces whatever is in the content frame.
     */
    public void showFragment(Fragment fragment, String menuOptionTag) {
        mCurrentContentFragmentTag = menuOptionTag;
        mRootFragmentTag = menuOptionTag;
        FragmentManager fm = getSupportFragmentManager();

        // Clears the whole back stack (flag 1 pops inclusively)
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Clears any views left in the content frame before the replace.
        View v = this.findViewById(R.id.activity_main_content_frame);
        if (null != v) {
            ((ViewGroup) v).removeAllViews();
        }
        // commit throws an IllegalStateException if it runs after the activity has saved its
        // state.
        fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.activity_main_content_frame, fragment, menuOptionTag)
                .commit();

        this.onFragmentChanged(fragment);
    }

    public void showFragmentForMenu(MenuOption option) {
        showFragmentForMenu(option, false);
    }

    /**
     * Basket is rejected with an exception. The selected option is stored on the application
     * before the same-option check, so it is recorded even when nothing reloads.
     */
    public void showFragmentForMenu(MenuOption option, boolean forceReload) {
        switch (option) {
            case Basket:
                throw new IllegalStateException("Flow should not end up here.  MainActivity is handling MenuOption.Basket.");
        }

        vistaApplication.setSelectedMenuOption(option);

        // Selecting the option whose tag is already current returns early unless forceReload is
        // true.
        if (!forceReload && option.toString().equals(mCurrentContentFragmentTag)) {
            return;
        }

        VistaContentFragmentFactory factory = new VistaContentFragmentFactory();
        Fragment contentFragment = factory.getFragment(option);

        // When the factory has no fragment for the option, Settings opens SettingsActivity and any
        // other option does nothing.
        if (contentFragment == null) {
            switch (option) {
                case Settings:
                    startActivity(new Intent(this, SettingsActivity.class));
                    break;
            }
            return;
        }

        showFragment(contentFragment, option.toString());
    }

    /**
     * Pushes the fragment on top of the current one so that a back press can return to it, and
     * changes only the current tag, not the root tag.
     */
    public void showFragmentEnableBack(Fragment fragment, String menuOptionTag) {

        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.activity_main_content_frame);
        String currentFragmentTag = null;
        if (currentFragment != null) {
            currentFragmentTag = currentFragment.getTag();
        }

        mCurrentContentFragmentTag = menuOptionTag;
        // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
        // zoom-fade-in and slide-out-right pair.
        FragmentTransaction fragmentTransaction = fm.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slight_zoom_fade_out, R.anim.slight_zoom_fade_in, R.anim.slide_out_right)
                .replace(R.id.activity_main_content_frame, fragment, menuOptionTag);

        // Only put the current fragment on the back stack when it has a tag
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            fragmentTransaction.addToBackStack(currentFragmentTag);
        }
        // Unlike commit, commitAllowingStateLoss does not throw after state is saved, but the
        // transaction can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

        this.onFragmentChanged(fragment);
    }

    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.activity_main_content_frame);
        if (fragment != null && fragment.getUserVisibleHint()) {
            return fragment;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }

        for (Fragment f : fragments) {
            if (f != null && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }


    /**
     * Returns false in this class; subclasses return true to have onBecameForeground start the
     * landing view model.
     */
    public boolean shouldCheckUpcomingBooking() {
        return false;
    }

    /**
     * Shows the upcoming-booking dialog for the emitted value, then tells the view model that the
     * user was prompted.
     */
    public void onPromptForUpcomingBooking(String getValues) {
        LandingViewModelUtils.Companion.showDialog(this.alertManager,this, getValues, this.stringResources);

        this.landingViewModel.didPromptedUserForUpcomingBooking();
    }

    /**
     * Final, so subclasses cannot override dialog routing; the dialog manager picks the handler by
     * tag.
     */
    @Override
    public final void onPositiveClicked(String tag) {
        this.dialogManager.onPositiveClicked(tag);
    }

    @Override
    public final void onNegativeClicked(String tag) {
        this.dialogManager.onNegativeClicked(tag);
    }

    @Override
    public final void onDismiss(String tag) {
        this.dialogManager.onDismiss(tag);
    }

    /**
     * These injected fields stay null until injectMembers runs in onCreate.
     */
    @Inject public DialogManager dialogManager;
    @Inject public AlertManager alertManager;
    @Inject public INavigationController navigationController;
    @Inject public StringResources stringResources;
    @Inject public VistaApplication vistaApplication;
    @Inject public InAppPushService inAppPushService;
    @Inject public OrderState orderState;
}
