/*
 * Hosts the loyalty sign-in screen inside the menu-drawer activity shell. On creation it asks the
 * feature manager whether social sign-on is on, and when the answer or an error arrives on the
 * main thread it fills the content frame with either the social sign-on fragment or the loyalty
 * login fragment; a progress bar covers the frame until then. Later screens pushed with
 * showFragmentEnableBack go onto the fragment back stack. The activity tracks the current tag and
 * a map from each tag to the one before it, saves both across recreation, and popBackStack unwinds
 * them. onLoginResult ends the flow by posting bus events, setting the activity result and
 * finishing, while isTopLevel decides whether the drawer is usable and where back and success
 * lead.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ActivityLoginBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureType;
import nz.co.garlerex.android.movie.abc.feature.login.AnonymousMemberController;
import nz.co.garlerex.android.movie.abc.feature.login.LoginCompletedEvent;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnFragment;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnFragmentListener;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ICoachMarksPresenter;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseView;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import com.google.inject.Inject;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

public class LoyaltyLoginActivity extends MenuDrawerActivity
        implements ICoachMarksPresenter, IOrderTimeOutAction, SocialSignOnFragmentListener {

    /**
     * Result codes that onLoginResult passes both to setResult and to the posted
     * ActivityResultEvent.
     */
    public static final int LOGIN_FAILURE_RESULT_CODE = 0;
    public static final int LOGIN_SUCCESS_RESULT_CODE = 1;

    /**
     * Intent extra read in onCreate; when it is absent the screen is treated as top level.
     */
    public static final String EXTRA_IS_TOP_LEVEL = "isTopLevel";

    /**
     * Stored by setMenuCoachMarks and handed back by getMenuCoachMarks.
     */
    public ShowcaseView menuCoachMarksView;

    @Inject
    public UserSettings userSettings;

    @Inject
    public AnonymousMemberController anonymousMemberService;

    @Inject
    public LoginStateController loginStateController;

    @Inject
    public LoyaltyLoginController loyaltyLoginController;

    @Inject
    public FeatureManager featureManager;

    public CoordinatorLayout coordinator;
    public AppBarLayout appBarLayout;
    public ViewGroup root;

    /**
     * Bundle keys shared by onSaveInstanceState and the restore in onCreate, so the two must stay
     * in step.
     */
    public static final String STATE_ROOT_FRAGMENT_TAG = "mRootFragmentTag";
    public static final String STATE_CURRENT_CONTENT_FRAGMENT_TAG = "mCurrentContentFragmentTag";
    public static final String STATE_MAP_CURRENT_TAG_TO_PREVIOUS_TAG = "mapFromCurrentTagToPreviousTag";

    /**
     * Maps each pushed fragment's tag to the tag that was current when it was pushed;
     * showFragmentEnableBack adds entries and popBackStack removes them.
     */
    public Map<String, String> mapFromCurrentTagToPreviousTag = new HashMap<>();
    public String mRootFragmentTag;
    public String mCurrentContentFragmentTag;

    public CompositeDisposable disposables = new CompositeDisposable();

    public Boolean isTopLevel = true;
    /**
     * Set by onExternalAuthStarted and cleared on the next onBecameForeground.
     */
    public Boolean inExternalAuthFlow = false;

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    /**
     * The request code goes both to startActivityForResult and into the intent, so onLoginResult
     * can put it on the bus events for the caller to match.
     */
    public static void launch(Activity parent, int requestCode, boolean isTopLevel) {
        Intent intent = new Intent(parent, LoyaltyLoginActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra(EXTRA_IS_TOP_LEVEL, isTopLevel);
        parent.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the drawer is built, because the lockMenuDrawer call below depends on it.
        isTopLevel = getIntent().getBooleanExtra(EXTRA_IS_TOP_LEVEL, true);

        // Injection must come before featureManager and loyaltyLoginController are used further
        // down.
        Injection.getInjector().injectMembers(this);

        ActivityLoginBinding binding = (ActivityLoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.menuDrawerLayout.setMenuDrawerViewModel(getMenuDrawerViewModel());

        // On recreation, the tags and tag map are restored from the keys written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mCurrentContentFragmentTag = savedInstanceState.getString(STATE_CURRENT_CONTENT_FRAGMENT_TAG);
            mRootFragmentTag = savedInstanceState.getString(STATE_ROOT_FRAGMENT_TAG);
            mapFromCurrentTagToPreviousTag = (HashMap)savedInstanceState.getSerializable(STATE_MAP_CURRENT_TAG_TO_PREVIOUS_TAG);
        }

        createMenuDrawer(savedInstanceState);

        if (!isTopLevel) {
            lockMenuDrawer();
        }

        ViewGroup rootView = findViewById(R.id.content_frame);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        // The content stays hidden until the feature lookup ends; doFinally shows it again after
        // success and after error alike.
        progressBar.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);

        // Added to disposables so that onDestroy can drop the subscription if the activity goes
        // away before the answer comes.
        disposables.add(
                featureManager.getFeature(FeatureType.SOCIAL_SIGN_ON, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            progressBar.setVisibility(View.GONE);
                            rootView.setVisibility(View.VISIBLE);
                        })
                        .subscribe((Consumer<Boolean>) useSocialSignOn -> {
                            VistaContentFragment fragment;
                            String tag;

                            // When the feature is on, the social sign-on fragment gets this
                            // activity as its listener, so onExternalAuthStarted calls come back
                            // here.
                            if (useSocialSignOn) {
                                fragment = new SocialSignOnFragment();
                                ((SocialSignOnFragment)fragment).setListener(this);
                                tag = "tag_Social_Sign_On_Fragment";
                            }
                            else {
                                fragment = new LoyaltyLoginFragment();
                                tag = "tag_Loyalty_Login_Content_Fragment";
                            }

                            FragmentManager fragmentManager = getSupportFragmentManager();

                            // Always pop back to the bottom of the stack so that no earlier
                            // content fragments remain on the back stack.
                            if (!fragmentManager.isStateSaved()) {
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }

                            // commitAllowingStateLoss lets the callback place the fragment even if
                            // it fires after state was saved.
                            fragmentManager.beginTransaction()
                                    .replace(R.id.content_frame, fragment, tag)
                                    .commitAllowingStateLoss();
                        }, error -> {
                            // If the feature lookup fails, it falls back to the loyalty login
                            // fragment, with the same pop and replace steps.
                            FragmentManager fragmentManager = getSupportFragmentManager();

                            if (!fragmentManager.isStateSaved()) {
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }

                            fragmentManager.beginTransaction()
                                    .replace(R.id.content_frame, new LoyaltyLoginFragment(), "tag_Loyalty_Login_Content_Fragment")
                                    .commitAllowingStateLoss();
                        })
        );

        coordinator = findViewById(R.id.coordinator);
        appBarLayout = findViewById(R.id.appbar);
        root = findViewById(R.id.root);

        appBarLayout.setEnabled(false);

        // Paired with unregisterActivity in onDestroy.
        loyaltyLoginController.registerActivity(this);

        // So that the keyboard doesn't open up on first entry
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        UserSettings userSettings = this.userSettings;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_CONTENT_FRAGMENT_TAG, mCurrentContentFragmentTag);
        outState.putString(STATE_ROOT_FRAGMENT_TAG, mRootFragmentTag);
        // The cast holds because the field is a HashMap both from its initializer and from the
        // restore in onCreate.
        outState.putSerializable(STATE_MAP_CURRENT_TAG_TO_PREVIOUS_TAG, (HashMap) mapFromCurrentTagToPreviousTag);
    }

    @Override
    public int getDrawerLayout() {
        return R.id.activity_login_drawer_layout;
    }

    @Override
    public Integer getFilterIcon() {
        return null;
    }

    @Override
    public ShowcaseView getFilterCoachMarks() {
        return null;
    }

    @Override
    public int getMenuDrawerId() {
        return R.id.menuDrawerLayout;
    }

    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        // A screen that is not top level never shows the drawer toggle, whatever the back stack
        // holds.
        if(!isTopLevel) {
            return false;
        }

        // if it's the top of the back stack, default behaviour is to show hamburger
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void setFilterCoachMarks(ShowcaseView filterCoachMarks) {

    }

    @Override
    public ShowcaseView getMenuCoachMarks() {
        return menuCoachMarksView;
    }

    @Override
    public View getMenuIcon() {
        // Coach marks get the home icon only while it acts as the drawer toggle; otherwise they
        // get null.
        return isToolbarMenuDrawerToggleEnabled() ? ShowcaseViewUtils.getHomeIconFromToolbar(getToolbar()) : null;
    }

    @Override
    public Activity getCoachMarksPresenterActivity() {
        return this;
    }

    @Override
    public void setMenuCoachMarks(ShowcaseView menuCoachMarks) {
        this.menuCoachMarksView = menuCoachMarks;
    }

    @Override
    public void handleOrderTimeOut() {
        // An order timeout sends the user home and closes this screen.
        navigationController.showHome();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first tries the activity's own back stack; the home-or-finish choice applies only
        // when nothing was popped.
        if (!popBackStack()) {
            // A top level login screen returns to the Home screen.
            if (isTopLevel) {
                navigationController.showHome();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // The lookup uses the back-stack entry name, which works because
            // showFragmentEnableBack uses the same tag as both fragment tag and entry name.
            Fragment currentFragment = getFragmentAtTopOfBackStack();
            if (currentFragment != null) {
                // if current fragment is VistaContentFragment then allow it to handle onbackclicked
                if (currentFragment instanceof VistaContentFragment && ((VistaContentFragment)currentFragment).onBackPressed()) {
                    return true;
                }

                // Bookkeeping after a pop, for example with root R and pushes A then B: the map is
                // {A:R, B:A} and the current tag is B. One pop removes B and sets the current tag
                // to A, the new top entry name; a second pop leaves the stack empty, so the top
                // tag is null and the current tag falls back to R.
                boolean result = fm.popBackStackImmediate();
                // remove link from current to previous, if one exists.
                mapFromCurrentTagToPreviousTag.remove(mCurrentContentFragmentTag);
                // we are back to the previously fragment, record it
                mCurrentContentFragmentTag = getFragmentTagAtTopOfBackStack();
                if (mCurrentContentFragmentTag == null) {
                    // we have reached the root fragment
                    mCurrentContentFragmentTag = mRootFragmentTag;
                }
                return result;
            }
        }
        // Returns false when the stack is empty or the top fragment is not found by tag, so
        // onBackPressed then goes home or finishes.
        return false;
    }

    @Override
    public void onDestroy() {
        // Clearing first stops a late feature lookup from touching the fragment manager while the
        // activity is being torn down.
        disposables.clear();
        super.onDestroy();
        loyaltyLoginController.unregisterActivity();
    }

    @Override
    public void onBecameForeground() {
        // Skip the default handling while an external auth flow is in progress.
        if (!inExternalAuthFlow) {
            super.onBecameForeground();
        }

        // The flag is reset on every return, so only the first foreground after an external
        // sign-in skips the default handling.
        inExternalAuthFlow = false;
    }

    /**
     * Pushes a fragment with slide animations, using the tag as both fragment tag and back-stack
     * name so popBackStack can find it again. This uses plain commit, so calling it after state is
     * saved throws IllegalStateException.
     */
    public void showFragmentEnableBack(VistaContentFragment fragment, String tag) {
        // Record previous/current relationship
        mapFromCurrentTagToPreviousTag.put(tag, mCurrentContentFragmentTag);
        mCurrentContentFragmentTag = tag;
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slight_zoom_fade_out, R.anim.slight_zoom_fade_in, R.anim.slide_out_right)
                .replace(R.id.content_frame, fragment, tag)
                .addToBackStack(tag)
                .commit();
        // Update login state
        loginStateController.onFragmentPushed(fragment);
        // Check login state and create anonymous member if required
        anonymousMemberService.createAnonymousMemberIfNotLoggedIn();
    }

    /**
     * Returns the name of the top back-stack entry, or the root tag when that entry has no name,
     * or null when the stack is empty.
     */
    private String getFragmentTagAtTopOfBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            return (tag == null) ? mRootFragmentTag : tag;
        }
        return null;
    }

    private Fragment getFragmentAtTopOfBackStack() {
        String fragmentTagAtTopOfBackStack = getFragmentTagAtTopOfBackStack();
        return (fragmentTagAtTopOfBackStack != null) ? getSupportFragmentManager().findFragmentByTag(fragmentTagAtTopOfBackStack) : null;
    }

    /**
     * Runs the same two steps that end showFragmentEnableBack: tell the login state controller
     * about the fragment, then create an anonymous member if nobody is logged in.
     */
    private void updateLoginState(VistaContentFragment fragment) {
        loginStateController.onFragmentPushed(fragment);
        anonymousMemberService.createAnonymousMemberIfNotLoggedIn();
    }

    public void onLoginResult(boolean  isSuccess) {
        Intent data = new Intent();

        // The request code is 0 when the activity was started without the extra that launch sets.
        int requestCode = getIntent().getIntExtra("requestCode", 0);
        int resultCode = isSuccess ? LOGIN_SUCCESS_RESULT_CODE : LOGIN_FAILURE_RESULT_CODE;

        // Both events carry the request code, so listeners can tell which login request finished.
        bus.post(new ActivityResultEvent(requestCode, resultCode, data));
        bus.post(new LoginCompletedEvent(requestCode));

        setResult(resultCode, data);
        // A successful top-level login goes on to the loyalty member screen; every other case just
        // finishes back to the caller with the result set above.
        if (isSuccess && isTopLevel) {
            navigationController.showLoyaltyMember();
        }
        finish();
    }

    @Override
    public void onExternalAuthStarted() {
        // Makes the next onBecameForeground skip its default handling while the user is away in
        // the external sign-in.
        inExternalAuthFlow = true;
    }
}
