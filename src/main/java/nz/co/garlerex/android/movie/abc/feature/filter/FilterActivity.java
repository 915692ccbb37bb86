/*
 * Hosts the filter pages as tabs in a ViewPager and implements FilterView so an injected
 * FilterPresenter can drive it. onCreate injects its fields, applies orientation and theme, reads
 * the required page type extra, registers with the presenter, wires the widgets and finally calls
 * onViewReady. The presenter answers through populateFilterView and the loading and error methods.
 * The home button, the update button and back all ask onAttemptExit first and leave only when it
 * returns false. onResume and onPause start and stop an order timeout and an upgrade check, and
 * onDestroy resets the presenter.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.ICinemaFilteringService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeCheckController;
import nz.co.garlerex.android.movie.abc.feature.upgrades.UpgradeDialogView;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.views.DefaultOnPageChangeListener;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

public class FilterActivity extends AppCompatActivity implements FilterView {

    public static final String KEY_FILTER_PAGE_TYPE = "filterPageType";

    /**
     * Asks the injected cinema filtering service whether filtering by cinema ids is possible,
     * without needing an activity instance.
     */
    public static boolean isFilterReady() {
        final ICinemaFilteringService cinemaFilterService = Injection.getInjector().getInstance(ICinemaFilteringService.class);
        return cinemaFilterService.canFilterByCinemaIds();
    }

    /**
     * Puts the tab under KEY_FILTER_PAGE_TYPE, the extra that onCreate refuses to run without.
     */
    public static void open(Context context, FilterPageType tab) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(KEY_FILTER_PAGE_TYPE, tab);
        context.startActivity(intent);
    }

    @Inject
    public BusInterface mBus;
    @Inject
    public FilterPresenter mPresenter;
    @Inject
    public IErrorPresenter mErrorPresenter;

    @Inject
    public UiFlowSettings mUiFlowSettings;

    @Inject
    public OrderState orderState;

    @Inject
    public PaymentSettings paymentSettings;

    @Inject
    public UserFilterSettings mUserFilterSettings;

    @Inject
    public UpgradeCheckController mUpgradeCheckController;

    @Inject
    public INavigationController navigationController;

    public ViewPager mViewPager;
    public ProgressBar mProgressBar;
    public PagerSlidingTabStrip mTabStrip;
    public Toolbar mToolbar;
    public Button mRetryButton;
    public Button mFilterUpdateButton;
    public UpgradeDialogView mForceUpgradeView;

    public OrderTimeout orderTimeout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection comes before everything else because the orientation and theme calls read
        // mUiFlowSettings; the theme is set before super.onCreate and setContentView so the
        // inflated views use it.
        Injection.getInjector().injectMembers(this);
        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setEnterTransition();
        setTheme(mUiFlowSettings.getThemeId());

        super.onCreate(savedInstanceState);

        // A missing page type fails fast with a RuntimeException instead of passing null on to the
        // presenter.
        if (!getIntent().hasExtra(KEY_FILTER_PAGE_TYPE)) {
            throw new RuntimeException("FilterActivity requires a " + KEY_FILTER_PAGE_TYPE + " intent extra");
        }
        FilterPageType initialFilterPageType = (FilterPageType) getIntent().getSerializableExtra(KEY_FILTER_PAGE_TYPE);
        // The presenter gets the view before the layout is inflated, so every widget field is
        // still null here; onViewReady at the end of onCreate marks the point where they are
        // usable.
        mPresenter.setView(this, initialFilterPageType);

        setContentView(R.layout.activity_filter);

        mToolbar = findViewById(R.id.toolbar);
        mTabStrip = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.pager);
        mProgressBar = findViewById(R.id.filter_progress);
        mRetryButton = findViewById(R.id.filter_retry_button);
        mRetryButton.setOnClickListener(v -> onReloadClicked());
        mFilterUpdateButton = findViewById(R.id.filter_update_button);
        mFilterUpdateButton.setOnClickListener(v -> onUpdateClicked());
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed just above, so it is not null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Created once per activity, then shown by the upgrade check in onResume and dismissed in
        // onPause.
        mForceUpgradeView = new UpgradeDialogView(this);

        // Called last, after every widget and click listener is in place.
        mPresenter.onViewReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // FilterModule binds FilterPresenter as a singleton, so this same instance serves every
        // FilterActivity; reset is called on it when this one is destroyed.
        mPresenter.reset();
    }

    /**
     * Handle the home button from the action bar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // A true result means the presenter keeps the user here; the activity finishes
                // only on false, and the exit transition is set after finish so it applies to this
                // close.
                if (!mPresenter.onAttemptExit()) {
                    finish();
                    setExitTransition();
                }
                // The home click counts as handled whether or not the activity closed.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The update button follows the same exit rule as the home button and back.
     */
    public void onUpdateClicked() {
        if (!mPresenter.onAttemptExit()) {
            finish();
            setExitTransition();
        }
    }

    public void onReloadClicked() {
        mPresenter.reloadFilterData();
    }

    @Override
    public void onBackPressed() {
        if (!mPresenter.onAttemptExit()) {
            super.onBackPressed();
            setExitTransition();
        }
    }

    /**
     * The activity slides in from the bottom while the previous screen fades out; this runs before
     * super.onCreate.
     */
    private void setEnterTransition() {
        // Set the forward transition into this activity
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        // Set the transition for leaving this activity
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is re-posted on the event bus as an
        // ActivityResultEvent.
        mBus.post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void showLoadingScreen() {
        // While loading, both buttons are hidden; hideLoadingScreen brings back only the update
        // button, and retry stays hidden until showLoadingError shows it.
        mProgressBar.setVisibility(View.VISIBLE);
        mFilterUpdateButton.setVisibility(View.GONE);
        mRetryButton.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingScreen() {
        mProgressBar.setVisibility(View.GONE);
        mFilterUpdateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingError(int messageId) {
        mErrorPresenter.showError(messageId);
        // The retry button leads to onReloadClicked, which asks the presenter to load the data
        // again.
        mRetryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectACinemaError() {
        mErrorPresenter.showError(R.string.filter_must_select_cinema);
    }

    @Override
    public void populateFilterView(final List<FilterPage> allFilterPages, FilterPage initialFilterPage) {
        // With a single page the tab strip is hidden, but the pager is still set up below.
        if (allFilterPages.size() == 1) {
            mTabStrip.setVisibility(View.GONE);
        }
        mTabStrip.setOnPageChangeListener(new DefaultOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position maps into the same list the adapter uses, so tab index and FilterPage
                // always match.
                mPresenter.onFilterPageChanged(allFilterPages.get(position));
            }
        });
        mViewPager.setAdapter(new FilterPagerAdapter(getSupportFragmentManager(), allFilterPages));
        mTabStrip.setViewPager(mViewPager);
        // The initial page is chosen by its position in the list; for pages [REGION, SORT_FILMS]
        // with SORT_FILMS as the initial page, item 1 is selected.
        mViewPager.setCurrentItem(allFilterPages.indexOf(initialFilterPage));
        mRetryButton.setVisibility(View.GONE);
        // The presenter is told only after the adapter, tabs and selection are all in place.
        mPresenter.onFilterViewPopulated();
    }

    /**
     * An inner class so that getPageTitle can call the activity's getString; each page's fragment
     * comes from FilterPage.getNewFragment, which can return null.
     */
    class FilterPagerAdapter extends FragmentPagerAdapter {

        public final List<FilterPage> mPages;

        public FilterPagerAdapter(FragmentManager fm, List<FilterPage> pages) {
            super(fm);
            this.mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mPages.get(position).getNewFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mPages.get(position).getTitleId());
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new timer is started on each resume and kept in orderTimeout so that onPause can
        // cancel that same one.
        orderTimeout = OrderTimeout.startTimer(getSupportFragmentManager(), orderState, paymentSettings, null, this, false);
        mUpgradeCheckController.checkAndUpdate(mForceUpgradeView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: stops the timer and closes any upgrade dialog while the activity is
        // not in front.
        OrderTimeout.cancelTimer(orderTimeout);
        mForceUpgradeView.dismiss();
    }
}
