/*
 * Loads a member's bookings from the repository and turns them into rows for a RecyclerView list:
 * tickets, concessions, linked concessions, filler rows and, for logged-in members, month headers
 * with loyalty point totals. loadData fetches the bookings, loadPurchasesData clears links to
 * parents that are not in the list, converts and filters the bookings by section, sorts them,
 * rearranges them for linked concessions and optionally groups them by month, and the result
 * becomes the adapter's unfiltered data. getItemViewType, onCreateViewHolder and onBindViewHolder
 * then map each row to a view type, a holder and a binder. The shared loading flag stops
 * booking-store events from starting a reload while a load is still running, and swipe refresh,
 * retry and settings events all come back into loadData.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListMonthHeaderItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.ConcessionViewHolder;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingTransformationService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.eventbus.events.BookingStoreUpdatedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;
import javax.inject.Inject;
import timber.log.Timber;
import com.squareup.otto.Subscribe;

public class BookingListAdapter extends VistaAdapter<BookingListItem, RecyclerView.ViewHolder> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * View type ids returned by getItemViewType and switched on by onCreateViewHolder and
     * onBindViewHolder; they are separate from the ItemType values, which getItemViewType maps to
     * them by name rather than by number.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_TICKETS = 1;
    public static final int VIEW_TYPE_CONCESSIONS = 2;
    public static final int VIEW_TYPE_MONTH_HEADER = 3;
    public static final int VIEW_TYPE_LINKING_CONCESSIONS = 4;
    public static final int VIEW_TYPE_LINKING_CONCESSIONS_FILLER = 5;

    @Inject
    public ICdnUrlFactory cdnUrlFactory;

    @Inject
    public IBookingTransformationService bookingTransformationService;

    @Inject
    public BookingsRepository bookingsRepository;

    @Inject
    public Picasso picasso;

    @Inject
    public ComparatorFactory comparatorFactory;

    @Inject
    public LoyaltyService loyaltyService;

    @Inject
    public IBookingDisplayData bookingDisplayData;

    @Inject
    public IStateMachineActions stateMachineActions;

    @Inject
    public IBookingCollectionService bookingCollectionService;

    @Inject
    public CurrencyDisplayFormatting currencyDisplayFormatting;

    @Inject
    public INavigationController navigationController;

    @Inject
    public StringResources stringResources;

    @Inject
    public LoyaltySettings loyaltySettings;

    /**
     * Chooses which bookings pass showInSection, which comparator sorts them and which empty-list
     * text is shown.
     */
    public final BookingListComponent.Section mSection;

    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from the start of loadData until its success or failure callback runs;
     * onBookingStoreUpdatedEvent returns early while it is set.
     */
    public boolean loading = false;

    public BookingListAdapter(Context context,
                              ViewGroup parent,
                              SwipeRefreshLayout swipeRefreshLayout,
                              BookingListComponent.Section section) {
        super(context, parent);
        this.swipeRefreshLayout = swipeRefreshLayout;
        mSection = section;
    }

    /**
     * Row for a month header: the month title plus the loyalty points earned and spent, which
     * groupItemsByMonth sums for that month.
     */
    static class MonthHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView monthName;
        public TextView pointsEarned;
        public TextView pointsSpent;

        public MonthHeaderViewHolder(View itemView) {
            super(itemView);
            monthName = (TextView) itemView.findViewById(R.id.list_booking_month_header_month);
            pointsEarned = (TextView) itemView.findViewById(R.id.list_booking_month_header_points_earned);
            pointsSpent = (TextView) itemView.findViewById(R.id.list_booking_month_header_points_spent_value);
        }
    }

    /**
     * Row for a concession linked to a ticket booking, showing its title and formatted total.
     */
    static class LinkedConcessionViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public TextView price;

        public LinkedConcessionViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.list_booking_row_linked_concession_item_title);
            price = (TextView) itemView.findViewById(R.id.list_booking_row_linked_concession_item_total_value);
        }
    }

    /**
     * Row that stands in for further linked concessions; tapping it swaps in the remaining items
     * it carries.
     */
    static class LinkedConcessionFillerViewHolder extends RecyclerView.ViewHolder {
        public TextView message;

        public LinkedConcessionFillerViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.list_booking_row_linked_concession_filler_title);
        }
    }

    /**
     * Kind of row each BookingListItem reports; getItemViewType turns it into a VIEW_TYPE
     * constant, so these numbers do not have to match those constants.
     */
    public enum ItemType {
        Tickets(0),
        Concessions(1),
        MonthHeader(2),
        LinkedConcessions(3),
        LinkedConcessionsFiller(4);

        public int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * BOTH and BOOKINGS share the no-bookings text; any other section leaves the empty text as it
     * was.
     */
    private void setEmptyMessage() {
        switch (mSection) {
            case PAST_PURCHASES:
                setEmptyText(R.string.list_booking_empty_no_past_purchases_text);
                break;
            case BOTH:
            case BOOKINGS:
                setEmptyText(R.string.list_booking_empty_no_bookings_text);
                break;
        }
    }

    /**
     * Sub headers are matched by class before the cast to BookingListItem, because they are not
     * BookingListItems and the cast would fail on them.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getObject(position);
        //Sub header is not a purchase so won't have an ItemType.
        if (object instanceof ListSubHeader) {
            return VIEW_TYPE_HEADER;
        } else {
            BookingListItem boItem = (BookingListItem) object;
            switch (boItem.getItemType()) {
                // An item type not listed below falls through to the tickets view type.
                default:
                case Tickets:
                    return VIEW_TYPE_TICKETS;
                case Concessions:
                    return VIEW_TYPE_CONCESSIONS;
                case MonthHeader:
                    return VIEW_TYPE_MONTH_HEADER;
                case LinkedConcessions:
                    return VIEW_TYPE_LINKING_CONCESSIONS;
                case LinkedConcessionsFiller:
                    return VIEW_TYPE_LINKING_CONCESSIONS_FILLER;
            }
        }
    }

    /**
     * The default load asks the repository for network data and shows the full loading view when
     * the list is empty.
     */
    @Override
    public void populateAdapterFromDataProvider() {
        loadData(true, false);
    }

    /**
     * fromNetwork is passed straight to the repository, and fromSwipe picks the spinner style. The
     * success callback replaces the data and clears the loading flag; the failure callback does
     * the same cleanup and also shows a retry message.
     */
    public void loadData(boolean fromNetwork, boolean fromSwipe) {

        showSpinner(fromSwipe);
        loading = true;
        // A null member id is passed when no loyalty member is logged in.
        String memberId = loyaltyService.isMemberLoggedIn() ? loyaltyService.getLoyaltyMemberId() : null;
        bookingsRepository.getBookings(fromNetwork, memberId)
                .then(bookingList -> {
                    setUnfilteredData(loadPurchasesData(bookingList));
                    hideSpinner();
                    loading = false;
                }).fail(dataLoadError -> {
                    // Cached data from a failed load is shown only when the adapter has no main
                    // content yet, so rows already on screen are not replaced by possibly older
                    // cached rows.
                    if (dataLoadError != null && dataLoadError.cachedData != null && getMainContentSize() == 0) {
                        setUnfilteredData(loadPurchasesData(dataLoadError.cachedData));
                    }
                    hideSpinner();
                    showRetryMessage(TaskSuccessState.Companion.from(dataLoadError.volleyError), retryClickListener);
                    loading = false;
        });
    }

    /**
     * Clears LinkedBookingId on every linked booking whose parent id is not in the list, so such
     * orphans are handled as standalone bookings afterwards. The list is changed in place and the
     * same list is returned. For example, if a linked booking points at parent "A" and no unlinked
     * booking has vistaBookingId "A", its LinkedBookingId becomes null.
     */
    private List<Booking> changeLostChildBookings(List<Booking> bookings) {
        // Parents are keyed by vistaBookingId and children are grouped by the LinkedBookingId they
        // point to; a later parent with the same id overwrites the earlier one in the map.
        Map<String, Booking> parents = new LinkedHashMap<>();
        Map<String, List<Booking>> childrenMap = new LinkedHashMap<>();
        for (Booking booking : bookings) {
            if (booking.isLinkedBooking()) {
                if (childrenMap.containsKey(booking.LinkedBookingId)) {
                    List<Booking> childList = childrenMap.get(booking.LinkedBookingId);
                    childList.add(booking);
                    childrenMap.put(booking.LinkedBookingId, childList);
                } else {
                    List<Booking> childList = new ArrayList<>();
                    childList.add(booking);
                    childrenMap.put(booking.LinkedBookingId, childList);
                }
            } else {
                parents.put(booking.vistaBookingId, booking);
            }
        }

        for (String key : childrenMap.keySet()) {
            if (!parents.containsKey(key)) {
                List<Booking> lostChildList = childrenMap.get(key);
                for (Booking lostChild : lostChildList) {
                    lostChild.LinkedBookingId = null;
                }
            }
        }

        return bookings;
    }

    /**
     * Order matters here: orphan links are cleared before conversion, the items are sorted before
     * the linked-concession rearrangement, and month grouping sees the rearranged order.
     */
    private List<BookingListItem> loadPurchasesData(List<Booking> bookings) {

        List<Booking> cleanList = changeLostChildBookings(bookings);

        List<BookingListItem> purchaseItems = convertBookingsToListItems(cleanList);
        // Raw List cast so the comparator from the factory can sort the BookingListItem list in
        // place.
        Collections.sort((List) purchaseItems, comparatorFactory.getBookingListItemComparator(mSection));

        //Fix linking concessions based on the order
        List<BookingListItem> linkingFixedItems = bookingTransformationService.rearrangeBookingsForLinkedConcessions(purchaseItems);

        // Month headers and point totals are added only for a logged-in loyalty member; everyone
        // else gets the flat list.
        List<BookingListItem> resultItems = loyaltyService.isMemberLoggedIn() ? groupItemsByMonth(linkingFixedItems) : linkingFixedItems;

        return resultItems;
    }

    /**
     * Each booking becomes at most one item, and only if that item passes showInSection for the
     * current section; a booking that matches none of the three type checks is dropped.
     */
    private List<BookingListItem> convertBookingsToListItems(List<Booking> bookings) {
        Timber.d("Convert %d bookings to purchase items for display", bookings.size());
        List<BookingListItem> listItems = new ArrayList<>();
        BookingListItem boListItem;
        for (Booking booking : bookings) {
            // Ticket type is tested first, so a booking that is also a concession still becomes a
            // tickets item.
            if (booking.hasType(Booking.TYPE_TICKET)) {
                boListItem = new BookingListTicketsItem(booking, bookingCollectionService);
                if (boListItem.showInSection(mSection)) {
                    listItems.add(boListItem);
                }
            } else if (booking.hasType(Booking.TYPE_CONCESSION | Booking.FLAG_LINKED)) {
                boListItem = new BookingListLinkedConcessionsItem(booking, bookingCollectionService);
                if (boListItem.showInSection(mSection)) {
                    listItems.add(boListItem);
                }
            } else if (booking.hasType(Booking.TYPE_CONCESSION)) {
                boListItem = new BookingListConcessionsItem(booking, bookingCollectionService);
                if (boListItem.showInSection(mSection)) {
                    listItems.add(boListItem);
                }
            }
        }

        Timber.d("Made %d purchase items for display", listItems.size());

        return listItems;
    }

    /**
     * Walks the sorted items and inserts a month header before the first item of each new month,
     * summing points into the current header. Points are taken from tickets items and their linked
     * concessions and from concessions items. The set of used booking ids is never cleared between
     * months, so each booking id adds its points once at most across the whole list. For example,
     * a ticket earning 100 with a linked concession earning 20 adds 120 to its month header.
     */
    private List<BookingListItem> groupItemsByMonth(List<BookingListItem> bookingListItems) {

        Timber.d("Group items by month");

        // Capacity guess of about one extra row per five items, for example 10 items reserves 12
        // slots; the list still grows if more headers are needed.
        int count = bookingListItems.size() + bookingListItems.size() / 5;
        List<BookingListItem> result = new ArrayList<>(count);
        BookingListMonthHeaderItem headerItem = null;
        Booking booking = null;

        Set<String> linkedBookingIdUsed = new HashSet<>();

        for (BookingListItem bookingListItem : bookingListItems) {

            if (headerItem == null || !datesOfSameMonth(headerItem.getDate(), bookingListItem.getDate())) {
                // Items with no booking, or with a linked booking, never start a header; their
                // points go to the previous month's header, or to none if no header exists yet.
                if (bookingListItem.getBooking() != null && !bookingListItem.getBooking().isLinkedBooking()) {
                    // Header date is midnight on the first day of the item's month, so later items
                    // are compared against it by year and month only.
                    headerItem = new BookingListMonthHeaderItem(new DateTime(bookingListItem.getDate().getYear(),
                            bookingListItem.getDate().getMonthOfYear(), 1, 0, 0));
                    result.add(headerItem);
                }
            }

            result.add(bookingListItem);

            if (bookingListItem instanceof BookingListTicketsItem) {
                booking = ((BookingListTicketsItem) bookingListItem).getBooking();

                // Linked concession points are added under their ticket's header, and their ids
                // are recorded so they are not counted again.
                for (BookingListLinkedConcessionsItem concessionsItem : ((BookingListTicketsItem) bookingListItem).getLinkedConcessionsItemList()) {
                    // With no header yet, points are not added, but the ids are still recorded.
                    if (headerItem != null) {
                        headerItem.pointsEarned += concessionsItem.getBooking().loyaltyPointsEarned;
                        headerItem.pointsSpent += concessionsItem.getBooking().loyaltyPointsRedeemed;
                    }
                    linkedBookingIdUsed.add(concessionsItem.getBooking().vistaBookingId);
                }

            } else if (bookingListItem instanceof BookingListConcessionsItem) {
                booking = ((BookingListConcessionsItem) bookingListItem).getBooking();
            } else {
                // Linked concession rows and other item types add nothing here; linked concession
                // points come only through their ticket item.
                booking = null;
            }

            if (booking != null && !linkedBookingIdUsed.contains(booking.vistaBookingId) && headerItem != null) {
                headerItem.pointsEarned += booking.loyaltyPointsEarned;
                headerItem.pointsSpent += booking.loyaltyPointsRedeemed;
                linkedBookingIdUsed.add(booking.vistaBookingId);
            }
        }

        Timber.d("Now have %d items", result.size());

        return result;
    }

    /**
     * Matches on both year and month, so January of two different years counts as different
     * months.
     */
    private boolean datesOfSameMonth(DateTime date1, DateTime date2) {
        return date1.getYear() == date2.getYear() && date1.getMonthOfYear() == date2.getMonthOfYear();
    }

    /**
     * The empty text is set after every load, success or failure, so it matches the section if no
     * rows are shown.
     */
    private void hideSpinner() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        setEmptyMessage();
    }

    /**
     * The full loading view is used only for an empty list that is not being swipe-refreshed; in
     * every other case the swipe refresh indicator is turned on, unless it is already spinning.
     */
    private void showSpinner(boolean fromSwipe) {
        dismissRetryMessages();
        if (getItemCount() == 0 && !fromSwipe) {
            showLoadingView(R.string.list_booking_empty_loading_text);
        } else {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Ticket rows and any view type not listed get a BigImageView built in code and stretched to
     * the parent width; the other rows are inflated from layouts without attaching them to the
     * parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                viewHolder = getHeaderView(parent);
                break;
            case VIEW_TYPE_CONCESSIONS:
                viewHolder = ConcessionViewHolder.create(parent);
                break;
            case VIEW_TYPE_MONTH_HEADER:
                view = layoutInflater.inflate(R.layout.list_booking_month_header, parent, false);
                viewHolder = new MonthHeaderViewHolder(view);
                break;
            case VIEW_TYPE_LINKING_CONCESSIONS:
                view = layoutInflater.inflate(R.layout.list_booking_row_linking_concession_item, parent, false);
                viewHolder = new LinkedConcessionViewHolder(view);
                break;
            case VIEW_TYPE_LINKING_CONCESSIONS_FILLER:
                view = layoutInflater.inflate(R.layout.list_booking_row_linking_concession_filler, parent, false);
                viewHolder = new LinkedConcessionFillerViewHolder(view);
                break;
            case VIEW_TYPE_TICKETS:
            default:
                BigImageView userView = new BigImageView(parent.getContext());
                userView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                viewHolder = new BookingViewHolder(userView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The holder's own view type decides the cast, so it must match the item at this position,
        // as getItemViewType guarantees when the data has not changed since the holder was
        // created.
        int viewType = viewHolder.getItemViewType();
        Object object = getObject(position);

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // Nothing to bind for the header.
                break;
            case VIEW_TYPE_TICKETS:
                final BookingListTicketsItem bookingListTicketsItem = (BookingListTicketsItem) object;
                onBindViewHolderTicketsView((BookingViewHolder) viewHolder, bookingListTicketsItem);
                break;
            case VIEW_TYPE_CONCESSIONS:
                final BookingListConcessionsItem bookingListConcessionsItem = (BookingListConcessionsItem) object;
                onBindViewHolderConcessionViewHolder((ConcessionViewHolder) viewHolder, bookingListConcessionsItem);
                break;
            case VIEW_TYPE_MONTH_HEADER:
                final BookingListMonthHeaderItem BookingListMonthHeaderItem = (BookingListMonthHeaderItem) object;
                onBindViewHolderMonthHeaderView((MonthHeaderViewHolder) viewHolder, BookingListMonthHeaderItem);
                break;
            case VIEW_TYPE_LINKING_CONCESSIONS:
                final BookingListLinkedConcessionsItem bookingListLinkedConcessionsItem = (BookingListLinkedConcessionsItem) object;
                onBindViewHolderLinkedConcessionsView((LinkedConcessionViewHolder) viewHolder, bookingListLinkedConcessionsItem);
                break;
            case VIEW_TYPE_LINKING_CONCESSIONS_FILLER:
                final BookingListLinkedConcessionFiller concessionFiller = (BookingListLinkedConcessionFiller) object;
                onBindViewHolderLinkedConcessionsFillerView((LinkedConcessionFillerViewHolder) viewHolder, concessionFiller, position);
                break;
        }
    }

    /**
     * Tapping stores the booking id in bookingDisplayData before advancing the state machine with
     * CONTINUE, so the id is set by the time the action runs.
     */
    private void onBindViewHolderTicketsView(BookingViewHolder viewHolder, final BookingListTicketsItem item) {

        viewHolder.itemView.setOnClickListener(v -> {
            bookingDisplayData.setSelectedBookingId(item.getBooking().vistaBookingId);
            stateMachineActions.next(Action.CONTINUE);
        });

        viewHolder.itemView.setContentDescription(stringResources.getString(R.string.booking_list_item_content_desc,
                item.getBooking().vistaBookingId));

        BigImageView image = (BigImageView) viewHolder.itemView;

        // The separator is made visible on every bind because the BigImageView may be reused.
        image.findViewById(R.id.line_separator).setVisibility(View.VISIBLE);

        image.loadData(item);
    }

    /**
     * The holder's itemView is cast to BigImageView, so ConcessionViewHolder must be built on one.
     */
    private void onBindViewHolderConcessionViewHolder(ConcessionViewHolder viewHolder, final BookingListConcessionsItem item) {

        viewHolder.itemView.setOnClickListener(v -> {
            bookingDisplayData.setSelectedBookingId(item.getBooking().vistaBookingId);
            stateMachineActions.next(Action.CONTINUE);
        });

        viewHolder.itemView.setContentDescription(stringResources.getString(R.string.booking_list_item_content_desc,
                item.getBooking().vistaBookingId));

        BigImageView image = (BigImageView) viewHolder.itemView;

        image.loadData(item);
    }

    private void onBindViewHolderLinkedConcessionsView(LinkedConcessionViewHolder viewHolder,
                                                       final BookingListLinkedConcessionsItem bookingListLinkedConcessionsItem) {

        viewHolder.itemView.setOnClickListener(v -> {
            bookingDisplayData.setSelectedBookingId(bookingListLinkedConcessionsItem.getBooking().vistaBookingId);
            stateMachineActions.next(Action.CONTINUE);
        });

        viewHolder.itemView.setContentDescription(stringResources.getString(R.string.booking_list_item_content_desc,
                bookingListLinkedConcessionsItem.getBooking().vistaBookingId));

        viewHolder.message.setText(bookingListLinkedConcessionsItem.getTitle());

        Cinema cinema = bookingListLinkedConcessionsItem.getCinema();
        // A missing cinema is passed on to the formatter as a null cinema id.
        String cinemaId = cinema == null ? null : cinema.getId();

        viewHolder.price.setText(currencyDisplayFormatting.formatCurrency(
                cinemaId,
                bookingListLinkedConcessionsItem.getAmountCents()));
    }

    /**
     * The position is captured at bind time and passed, together with the filler's remaining
     * items, to replaceUnfilterdData when the row is tapped.
     */
    private void onBindViewHolderLinkedConcessionsFillerView(LinkedConcessionFillerViewHolder holder,
                                                             BookingListLinkedConcessionFiller item, int position) {
        holder.itemView.setOnClickListener(v -> replaceUnfilterdData(item.getRemainedBookingListItems(), position));

        holder.message.setText(item.getTitle());
    }

    private void onBindViewHolderMonthHeaderView(MonthHeaderViewHolder viewHolder,
                                                 final BookingListMonthHeaderItem BookingListMonthHeaderItem) {

        viewHolder.monthName.setText(BookingListMonthHeaderItem.getTitle());
        // Both totals are raw sums from groupItemsByMonth and are formatted by the loyalty
        // settings.
        viewHolder.pointsEarned.setText(loyaltySettings.getFormattedPoints(BookingListMonthHeaderItem.pointsEarned));
        viewHolder.pointsSpent.setText(loyaltySettings.getFormattedPoints(BookingListMonthHeaderItem.pointsSpent));
    }

    /**
     * A store update is ignored while a load is running, and also when it carries a null or empty
     * booking list; otherwise it triggers a full network reload.
     */
    @Subscribe
    public void onBookingStoreUpdatedEvent(BookingStoreUpdatedEvent event) {
        if (loading) {
            return;
        }

        if (event.bookings != null && !event.bookings.isEmpty()) {
            populateAdapterFromDataProvider();
        }
    }

    /**
     * Any settings change reloads from the network, whatever the settings event holds.
     */
    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        populateAdapterFromDataProvider();
    }

    /**
     * A swipe reload passes fromNetwork as false and keeps the swipe indicator instead of the full
     * loading view.
     */
    @Override
    public void onRefresh() {
        loadData(false, true);
    }

    /**
     * Holds the BigImageView that onCreateViewHolder builds in code; it has no fields of its own,
     * because binding works on itemView directly.
     */
    static class BookingViewHolder extends RecyclerView.ViewHolder {
        public BookingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Retry from the error message reloads with fromNetwork false and no swipe, so an empty list
     * shows the full loading view.
     */
    public final View.OnClickListener retryClickListener = v -> loadData(false, false);
}
