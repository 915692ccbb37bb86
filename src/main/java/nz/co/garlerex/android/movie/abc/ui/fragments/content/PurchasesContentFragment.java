/*
 * Shows a full-screen purchases screen with two swipeable tabs, current bookings and past
 * purchases, each a BookingListComponent held in this fragment's child fragment manager. onCreate
 * builds the pager adapter and applies the orientation setting, onCreateView inflates the layout,
 * and onViewCreated binds it, attaches the adapter, draws divider-coloured gaps between pages and
 * links the tab strip to the pager. Selecting another page dismisses every snackbar, and the host
 * toolbar's shadow stays hidden from onStart until onStop. A back press pops the child back stack
 * first.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentPurchasesBinding;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.utils.ThemeUtils;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import javax.inject.Inject;

public class PurchasesContentFragment extends VistaContentFragment implements ICollapsingToolbarManager.ICollapsingToolbarFragment {

    /**
     * Created in onCreate, before any view exists, so onViewCreated can attach it. It is built on
     * the child fragment manager, so the tab fragments belong to this fragment and not to the
     * activity.
     */
    public PagerAdapter pageAdapter;

    @Inject
    public BookingService mBookingService;
    @Inject
    public RotationManager mRotationManager;
    @Inject
    public ISnackbarPresenter mSnackbarPresenter;
    @Inject
    public ITitleManager titleManager;
    @Inject
    public VistaApplication vistaApplication;
    public FragmentComponentPurchasesBinding binding;

    public PurchasesContentFragment() {
        super();
    }

    public static PurchasesContentFragment newInstance() {
        return new PurchasesContentFragment();
    }

    /**
     * FullScreen mode, and the scroll position is neither saved on pause nor restored on resume.
     */
    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.FullScreen;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    /**
     * Returns true only when the child fragment manager had an entry to pop, so an empty child
     * back stack leaves the press for the caller to handle.
     */
    @Override
    public boolean onBackPressed() {
        return getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter keeps this context to load the page titles.
        pageAdapter = new PagerAdapter(getContext(), getChildFragmentManager());

        // Applies the orientation stored in settings to the host activity each time the fragment
        // is created.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the data binding is attached to this view later, in
        // onViewCreated.
        final View view = inflater.inflate(R.layout.fragment_component_purchases, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is shown again when the user returns to this
        // screen.
        titleManager.displayTitle(R.string.menu_heading_purchases);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = getContext();
        // Only a host that implements IToolbarManager has its shadow hidden, and onStop shows it
        // again, so the two calls stay paired.
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).hideShadow();
        }
    }

    @Override
    public void onStop() {
        // The superclass stop also dismisses all snackbars before the shadow comes back.
        super.onStop();
        final Context context = getContext();
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).showShadow();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = (FragmentComponentPurchasesBinding) DataBindingUtil.bind(view);

        binding.viewPager.setAdapter(pageAdapter);
        // The gap between pages is default_space_x0_125 pixels wide and is filled with the theme's
        // divider colour.
        binding.viewPager.setPageMarginDrawable(new ColorDrawable(ThemeUtils.resolveDividerColor(getContext())));
        binding.viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.default_space_x0_125));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A snackbar raised on one tab is dismissed when another tab is selected, so it
                // doesn't stay over the wrong list.
                mSnackbarPresenter.dismissAll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab labels come from the adapter's getPageTitle, so this has to run after setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Fixed two-page adapter: position 0 is current bookings and position 1 is past purchases.
     * getItem and getPageTitle must stay in step with getCount.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {

        public final Context context;

        public PagerAdapter(Context context, FragmentManager fromFragmentManager) {
            super(fromFragmentManager);
            this.context = context;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position.
         * Positions past 1 return null, and a getCount of 2 keeps them from being requested.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return BookingListComponent.newInstance(BookingListComponent.Section.BOOKINGS);
                case 1:
                    return BookingListComponent.newInstance(BookingListComponent.Section.PAST_PURCHASES);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return context.getString(R.string.list_booking_heading);
                case 1:
                    return context.getString(R.string.list_booking_past_bookings);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
