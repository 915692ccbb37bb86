/*
 * Hosts the rating form. launch starts this screen for a result with a booking ID and a film ID.
 * onCreate inflates the data-bound layout, reads both IDs from the intent and hands them to
 * UserRatingFormContentFragment. It then sets up the collapsing toolbar and the menu drawer.
 * Binding must run first, because the toolbar manager reads views from the bound layout.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ActivityMainBinding;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.purchaseflow.CollapsingToolbarMenuDrawerActivity;

import androidx.databinding.DataBindingUtil;

public class RatingActivity extends CollapsingToolbarMenuDrawerActivity {
    public static final String EXTRA_BOOKING_ID = "nz.co.garlerex.android.movie.abc.BOOKING_ID";
    public static final String EXTRA_FILM_ID = "nz.co.garlerex.android.movie.abc.FILM_ID";

    public ActivityMainBinding binder;


    /**
     * Either ID may be null, but the fragment throws if both are. The caller gets the outcome in
     * onActivityResult under request code 4001, and the fragment sets RESULT_OK when it finishes.
     */
    public static void launch(Activity activity, String bookingId, String filmId) {
        Intent intent = new Intent(activity, RatingActivity.class);
        intent.putExtra(EXTRA_BOOKING_ID, bookingId);
        intent.putExtra(EXTRA_FILM_ID, filmId);
        activity.startActivityForResult(intent, 4001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This sets the content view and fills binder. It must run before the toolbar manager
        // below reads binder's views, or binder would still be null there.
        bindMenuDrawerViewModel();

        String bookingId = null;
        String filmId = null;
        Intent intent = getIntent();
        if (intent != null) {
            bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
            filmId = intent.getStringExtra(EXTRA_FILM_ID);
        }

        String fragmentTag = UserRatingFormContentFragment.TAG;

        UserRatingFormContentFragment fragment = UserRatingFormContentFragment.newInstance(bookingId, filmId);

        // On recreation the fragment manager restores the earlier fragment, so the form is added
        // only on first creation and a second copy is not stacked on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_main_content_frame, fragment, fragmentTag)
                    .commit();
        }

        new CollapsingToolbarManager(this, savedInstanceState, binder.coordinator,
                binder.mainactivityCollapsingToolbar.collapsingToolbar,
                binder.mainactivityCollapsingToolbar.appbar,
                binder.mainactivityCollapsingToolbar.toolbarText)
                .setToolbarScrollMode(ToolbarScrollMode.Default);

        createMenuDrawer(savedInstanceState);
    }

    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        return false;
    }

    @Override
    public int getMenuDrawerId() {
        return R.id.menuDrawerLayout;
    }

    @Override
    public int getDrawerLayout() {
        return R.id.activity_main_drawer_layout;
    }

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    private void bindMenuDrawerViewModel() {
        binder = (ActivityMainBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        binder.menuDrawerLayout.setMenuDrawerViewModel(getMenuDrawerViewModel());
    }
}
