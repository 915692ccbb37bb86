/*
 * Base activity that adds a navigation drawer to the toolbar screen. Subclasses supply the
 * drawer-layout, drawer and root view ids, then call createMenuDrawer after onCreate. That call
 * builds the toolbar and lazily creates the view model and drawer layout. It fills the list with a
 * data-bound login header and the adapter, and installs an ActionBarDrawerToggle whose callbacks
 * track isDrawerOpen, swap the title and animate the root view. Picking a section closes the
 * drawer and navigates after a short delay, while lifecycle overrides sync the toggle, keep the
 * open flag and add or remove listeners.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.databinding.MenudrawerHeaderBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.OrderResetStateChangeListener;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewAdapter;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModelImpl;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.utils.DrawerAnimationUtil;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import androidx.lifecycle.ViewModelProviders;
import com.google.inject.Inject;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentManager;

public abstract class MenuDrawerActivity extends ToolbarActivity {

    /**
     * Bundle key for isDrawerOpen, written in onSaveInstanceState and read in
     * onRestoreInstanceState.
     */
    public static String MENU_DRAWER_OPEN_KEY = "menu_drawer_open_key";

    public ListView drawerList;
    public DrawerLayout drawerLayout;
    public MenuDrawerViewModel viewModel;
    public FragmentManager.OnBackStackChangedListener onBackStackChangedListener;
    /**
     * True between onDrawerOpened and onDrawerClosed; it survives recreation through the bundle so
     * onResume can redraw the open drawer.
     */
    public boolean isDrawerOpen;
    public MenuDrawerViewAdapter drawerAdapter;
    /**
     * Last section seen, compared with the view model in onSectionChanged to tell a new selection
     * from a repeated one.
     */
    public INavigationController.Type currentSection;
    public ViewGroup rootView;
    public OrderResetStateChangeListener orderResetStateChangeListener;

    /**
     * Looked up only in onResume, and only when the drawer was restored as open.
     */
    public View menuDrawer;

    public MenuOption currentMenuSelection;

    @Inject public IBookingDisplayData bookingDisplayData;
    @Inject public INavigationController navigationController;
    @Inject public IOrderStateService orderStateService;
    @Inject public IStateMachine stateMachine;
    @Inject public IRestTicketingApi restTicketingApi;
    @Inject public LoyaltyService loyaltyService;
    public MenudrawerHeaderBinding menudrawerHeaderBinding;

    public ActionBarDrawerToggle toolbarMenuDrawerToggle;

    /**
     * Kept so onDestroy can remove exactly this callback from the selected-item observable.
     */
    private Observable.OnPropertyChangedCallback sectionChangedCallback;

    /**
     * Must run after onCreate because it reads injected fields, and before onPostCreate, which
     * calls syncState on the toggle created here.
     */
    public void createMenuDrawer(final Bundle savedInstanceState) {
        createToolBar(savedInstanceState);
        drawerList = findViewById(R.id.lv_menu_drawer_center);

        // getMenuDrawerViewModel runs first as an argument and also finds drawerLayout, so the
        // adapter receives a layout that is not null.
        drawerAdapter = new MenuDrawerViewAdapter(getMenuDrawerViewModel(), drawerLayout);
        // createHeaderView reads viewModel, which the getMenuDrawerViewModel call above has
        // already set.
        drawerList.addHeaderView(createHeaderView());
        drawerList.setAdapter(drawerAdapter);
        TypedValue typedValue = new TypedValue();
        // The status-bar colour behind the drawer comes from the theme's standardBackgroundColor
        // attribute; typedValue.data then holds the resolved colour.
        getTheme().resolveAttribute(R.attr.standardBackgroundColor, typedValue, true);
        int standardBackgroundColorFromTheme = typedValue.data;
        drawerLayout.setStatusBarBackgroundColor(standardBackgroundColorFromTheme);

        final String drawerTitle = getString(R.string.app_name);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Turns on the home button, which acts as the drawer icon or, in
            // onOptionsItemSelected, as back.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbarMenuDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                // The indicator is re-read on every close because subclasses can override
                // isToolbarMenuDrawerToggleEnabled.
                setDrawerIndicatorEnabled(isToolbarMenuDrawerToggleEnabled());
                isDrawerOpen = false;
                setSupportActionBarTitle(getTitle().toString());
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
                setSupportActionBarTitle(drawerTitle);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Dismisses any open soft keyboard whenever the drawer opens.
                imm.hideSoftInputFromWindow(drawerView.getApplicationWindowToken(), 0);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (rootView == null) {
                    // The root view is looked up on the first slide and reused after that.
                    rootView = findViewById(getRootViewId());
                }
                // slideOffset goes from 0 when closed to 1 when fully open; onResume makes the
                // same call with 1 to redraw an open drawer.
                DrawerAnimationUtil.INSTANCE.applyMenuDrawerSlideAnimation(rootView, drawerView, slideOffset);
            }
        };

        drawerLayout.setDrawerListener(toolbarMenuDrawerToggle);
        toolbarMenuDrawerToggle.setDrawerIndicatorEnabled(isToolbarMenuDrawerToggleEnabled());
        // Back-stack changes re-check the indicator, so pushing a fragment can switch the home
        // button between the drawer icon and the back arrow.
        addOnBackStackChangedListener();
    }

    private View createHeaderView() {
        // Inflated without a parent; the ListView attaches it as its header.
        menudrawerHeaderBinding = (MenudrawerHeaderBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.menudrawer_header,
                null, false);
        menudrawerHeaderBinding.setMenuDrawerViewModel(getMenuDrawerViewModel());
        setLoginEntrySelectedState();
        return menudrawerHeaderBinding.getRoot();
    }

    public MenuDrawerViewModel getMenuDrawerViewModel() {
        // Creates the view model only once. drawerLayout is found here when it is still null,
        // because the adapter in createMenuDrawer needs both at the same time.
        if (viewModel == null) {
            if (drawerLayout == null) {
                drawerLayout = findViewById(getDrawerLayout());
                // A fully transparent scrim and zero elevation take away the dimming and shadow
                // over the content while the drawer is open.
                drawerLayout.setScrimColor(Color.parseColor("#00FFFFFF"));
                drawerLayout.setDrawerElevation(0f);
            }

            // Scoped to this activity through ViewModelProviders; the callback below belongs to
            // this instance and is removed in onDestroy.
            viewModel = ViewModelProviders.of(this, ViewModelUtils.INSTANCE.getViewModelFactory())
                    .get(MenuDrawerViewModelImpl.class);

            sectionChangedCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    onSectionChanged(observable, i);
                }
            };
            viewModel.getSelectedItem().addOnPropertyChangedCallback(sectionChangedCallback);
            // Seeds currentSection so the first onSectionChanged has the starting selection to
            // compare against.
            currentSection = viewModel.getSelectedItem().get();
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects this instance, including subclass fields; it must come before anything that
        // reads the @Inject fields, such as the listener below.
        Injection.getInjector().injectMembers(this);
        orderResetStateChangeListener = new OrderResetStateChangeListener(this.orderStateService);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Needs toolbarMenuDrawerToggle, so createMenuDrawer must have run by this point.
        toolbarMenuDrawerToggle.syncState();
    }

    public abstract int getDrawerLayout();

    public abstract int getMenuDrawerId();

    public abstract int getRootViewId();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toolbarMenuDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the indicator on, the toggle handles the home click by opening or closing the
        // drawer.
        if (toolbarMenuDrawerToggle.isDrawerIndicatorEnabled() && toolbarMenuDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // With the indicator off, home acts as back; the click is consumed either way, so
                // it never reaches the superclass.
                if (!toolbarMenuDrawerToggle.isDrawerIndicatorEnabled()) {
                    onBackPressed();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another activity closes a drawer left open on the start edge.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Subclasses override this to show a back arrow instead of the drawer icon; it is re-read on
     * close and on back-stack changes.
     */
    public boolean isToolbarMenuDrawerToggleEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listeners this class added; the adapter is unregistered from bus only when
        // it was created.
        removeOnBackStackChangedListener();

        if (viewModel != null && sectionChangedCallback != null) {
            viewModel.getSelectedItem().removeOnPropertyChangedCallback(sectionChangedCallback);
        }

        if (drawerAdapter != null) {
            bus.unregister(drawerAdapter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(MENU_DRAWER_OPEN_KEY, isDrawerOpen);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Read before super so the flag is already set when onResume runs, which comes after the
        // restore.
        isDrawerOpen = savedInstanceState.getBoolean(MENU_DRAWER_OPEN_KEY);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void unlockMenuDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onPause() {
        // The order-reset listener is attached only while the activity is resumed: it is removed
        // here and added again in onResume.
        stateMachine.removeListener(orderResetStateChangeListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateMachine.addListener(orderResetStateChangeListener);
        // menuDrawer is null only until this block first runs for this instance; post queues the
        // open-state animation on the view's message queue.
        if (isDrawerOpen && menuDrawer == null) {
            menuDrawer = findViewById(getMenuDrawerId());
            rootView = findViewById(getRootViewId());
            menuDrawer.post(() -> DrawerAnimationUtil.INSTANCE.applyMenuDrawerSlideAnimation(rootView, menuDrawer, 1.f));
        }
    }

    public void onSectionChanged(Observable observable, int i) {
        // Example: picking the same section again only closes the drawer, while picking a new one
        // closes it and then navigates. If the drawer is already closed, nothing navigates here.
        boolean isSectionsChanged = currentSection != viewModel.getSelectedItem().get();
        currentSection = viewModel.getSelectedItem().get();

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            if (isSectionsChanged) {
                // Navigation waits config_shortAnimTime milliseconds, so the drawer starts closing
                // before the screen changes.
                drawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.goToSelectedItem();
                    }
                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        }
    }

    public void lockMenuDrawer() {
        // Keeps the drawer closed and blocks swipe-to-open until unlockMenuDrawer is called.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void addOnBackStackChangedListener() {
        // The reference is kept so the same listener instance can be removed in onDestroy.
        onBackStackChangedListener = this::updateToolbarMenuDrawerToggle;
        getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);
    }

    public void updateToolbarMenuDrawerToggle() {
        toolbarMenuDrawerToggle.setDrawerIndicatorEnabled(isToolbarMenuDrawerToggleEnabled());
    }

    private void removeOnBackStackChangedListener() {
        if (onBackStackChangedListener != null) {
            getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
        }
    }

    private void setLoginEntrySelectedState() {
        // The login entry lives in the header, not the adapter list, so its selected state and
        // colour are set here when the header is built.
        boolean selected = viewModel.getSelectedItem().get() == INavigationController.Type.LOGIN;
        menudrawerHeaderBinding.tvMenudrawerLogin.setSelected(selected);

        // when selected, the text colour comes from the selected-text theme attribute
        if (selected) {
            TextView tvHeader = menudrawerHeaderBinding.tvMenudrawerLogin;
            tvHeader.setTextColor(ContextCompat.getColor(this,
                    MenuDrawerViewAdapter.Companion.getColorFromAttr(tvHeader, selected, R.attr.drawerTextColorSelected,
                            R.color.accent)));
        } else {
            // Unselected text uses the accent colour directly.
            menudrawerHeaderBinding.tvMenudrawerLogin.setTextColor(ContextCompat.getColor(this, R.color.accent));
        }
    }

    private void setSupportActionBarTitle(final String title) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no action bar is set, and the title is skipped in
        // that case.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

}
