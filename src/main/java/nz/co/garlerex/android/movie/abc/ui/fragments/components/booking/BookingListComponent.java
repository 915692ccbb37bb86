/*
 * Fragment that lists bookings and past purchases in a pull-to-refresh list, with the section to
 * show passed through its arguments. newInstance stores the section value. onActivityCreated reads
 * the value back, builds the adapter with the empty view and swipe layout, and makes the adapter
 * the refresh listener. Filters and item lookups go straight to the adapter, so they need
 * onActivityCreated to have run first.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaListFragment;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import com.google.common.base.Predicate;

public class BookingListComponent extends VistaListFragment<BookingListItem> {
    public BookingListAdapter bookingListAdapter;

    public enum Section {
        BOTH(0), BOOKINGS(1), PAST_PURCHASES(2);

        public int value;

        Section(final int newValue) {
            value = newValue;
        }

        /**
         * Linear search over the constants; an unknown value returns null, which onActivityCreated
         * then hands to the adapter as is.
         */
        public static Section findByValue(int value) {
            for (Section section : values()) {
                if (section.value == value) {
                    return section;
                }
            }

            return null;
        }

        public int getValue() {
            return value;
        }
    }

    public static final String SECTION_KEY = "nz.co.garlerex.android.movie.SECTION";

    /**
     * The section goes into the fragment arguments rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static BookingListComponent newInstance(Section section) {
        final Bundle params = new Bundle();
        params.putInt(SECTION_KEY, section.getValue());

        final BookingListComponent bookingListFragment = new BookingListComponent();
        bookingListFragment.setArguments(params);
        return bookingListFragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // The fragment framework checks that super.onActivityCreated ran.
        super.onActivityCreated(savedInstanceState);
        bus.register(this);

        Section section = Section.BOTH;

        final Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to BOTH, but a stored value that matches no constant yields
            // null.
            section = Section.findByValue(args.getInt(SECTION_KEY, Section.BOTH.getValue()));
        }

        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) getView().findViewById(R.id.list_swipeRefreshLayout);
        ViewUtils.applyTheme(swipeLayout, getActivity());

        bookingListAdapter = new BookingListAdapter(getActivity(), getEmptyViewContainer(), swipeLayout, section);

        // Only the BOOKINGS section starts a load from this method.
        if (section == Section.BOOKINGS) {
            bookingListAdapter.loadData(false, false);
        }

        setListAdapter(bookingListAdapter);
        // The adapter itself handles pull-to-refresh.
        swipeLayout.setOnRefreshListener(bookingListAdapter);

    }

    @Override
    public void setFilters(final List<Predicate<BookingListItem>> filter) {
        bookingListAdapter.setFilter(filter);
    }

    @Override
    public BookingListPurchaseItem getItem(final int itemPosition) {
        final Object item = bookingListAdapter.getItem(itemPosition);

        // Any other item type at that position yields null, so callers must check for it.
        if (item instanceof BookingListPurchaseItem) {
            return (BookingListPurchaseItem) item;
        } else {
            return null;
        }
    }

    @Override
    public int getListLayout() {
        return R.layout.list_base_pulltoreload;
    }
}
