/*
 * Shows a ticket summary for one booking: show time, screen and seats, booking fee, itemised order
 * lines, ticket loyalty points and the total. Each call to setupViews() reads the booking afresh.
 * It runs when the owner calls newInstanceForBooking and again on each delivered order-state or
 * settings event. init() must have run first, because setupViews() uses the injected fields and
 * bound child views without null checks. The public setupViews() picks the booking and session and
 * sets the film block and total, then hands over to the private overload for the per-session rows
 * and the item list.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmTicketsDetailBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderStateChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.OrderItem;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.BookingInfoDetailProviderArguments;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import unnamed.DateTimeFormatting;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

public class FilmTicketDetailView extends FilmDetailView {

    /**
     * Filled by the injector call in init(); null until then.
     */
    public @Inject
    Picasso picasso;
    public @Inject
    CurrencyDisplayFormatting currencyDisplayFormatting;
    public @Inject
    IComparatorFactory comparatorFactory;
    public @Inject
    FilmDetailProviderFactory mFilmDetailProviderFactory;
    public @Inject
    StringResources stringResources;

    /**
     * Child views bound from the inflated layout in init().
     */
    public TextView mFilmDateTime;
    public TextView mFilmSeats;
    public LinearLayout mItemList;
    public TextView mTotalPrice;
    public View mItemsContainer;
    public View mFilmBlock;
    public TextView mFilmBookingFee;

    /**
     * Set by newInstanceForBooking; a null or empty bookingId makes setupViews() use the booking
     * held in the current order state.
     */
    public String bookingId;
    public String sessionId;
    public boolean isPartOfWizard;
    /**
     * When false, the total, the item rows and the loyalty points row all stay hidden.
     */
    public boolean showPrice;

    public FilmTicketDetailView(Context context) {
        super(context);
    }

    public FilmTicketDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilmTicketDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FilmTicketDetailView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Same as the four-argument form with showPrice true.
     */
    public void newInstanceForBooking(String bookingId, String sessionId, boolean isPartOfWizard) {
        newInstanceForBooking(bookingId, sessionId, isPartOfWizard, true);
    }

    /**
     * Stores the arguments and renders at once; later events re-render with these same values, so
     * showing another booking needs another call.
     */
    public void newInstanceForBooking(String bookingId, String sessionId, boolean isPartOfWizard, boolean showPrice) {
        this.bookingId = bookingId;
        this.sessionId = sessionId;
        this.isPartOfWizard = isPartOfWizard;
        this.showPrice = showPrice;
        setupViews();
    }

    @Override
    public void init() {
        // Members are injected before the layout is bound; setupViews() later relies on both.
        Injection.getInjector().injectMembers(this);
        FragmentComponentFilmTicketsDetailBinding binding
                = FragmentComponentFilmTicketsDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mFilmDateTime = binding.fragmentComponentFilmDetailDatetime;
        mFilmSeats = binding.fragmentComponentFilmDetailCinemaSeats;
        mFilmBookingFee = binding.fragmentComponentFilmDetailBookingFee;
        mItemList = binding.fragmentComponentFilmDetailItemList;
        mTotalPrice = binding.fragmentComponentFilmDetailPrice;
        mItemsContainer = binding.fragmentComponentFilmDetailItemsContainer;
        mFilmBlock = binding.fragmentComponentFilmTicketsDetailFilmBlock;
    }

    /**
     * Re-renders on each order change, so a booking taken from the order state stays current.
     */
    @Override
    @Subscribe
    public void onOrderStateChanged(OrderStateChangedEvent event) {
        setupViews();
    }

    @Override
    @Subscribe
    public void onSettingsUpdatedEvent(final SettingsUpdatedEvent event) {
        setupViews();
    }

    @Override
    public void setupViews() {

        // Services are obtained on every render rather than held, so each run reads current data.
        final BookingService bookingService = ServiceFactory.INSTANCE.createBookingService();
        final BookingsRepository bookingsRepository = ServiceFactory.INSTANCE.createBookingRepository();
        final Booking booking;

        // A non-empty bookingId selects a stored booking; otherwise the booking in progress in the
        // order state is shown.
        if (!NullSafeStringUtils.isEmpty(bookingId)) {
            booking = bookingsRepository.getLocalBooking(bookingId);
        } else {
            booking = bookingService.getBookingFromOrderState();
        }

        // Rendering stops here without a booking or its cinema, and the views keep whatever an
        // earlier render set.
        if (booking == null) {
            return;
        }

        if (booking.cinema == null) {
            return;
        }

        // A null session hides the film block here and skips the session-specific rows in the
        // private overload.
        Session session = booking.getSession(sessionId);
        // The detail provider is rebuilt from the booking on each render so it reflects the latest
        // data.
        setFilmDetailProvider(mFilmDetailProviderFactory.getFilmDetailProvider(
                new BookingInfoDetailProviderArguments(booking, currencyDisplayFormatting)));
        if (session != null) {
            setupViews(session.getFilm());
            filmId = session.getFilmId();
        } else {
            mFilmBlock.setVisibility(GONE);
        }

        // A totalPurchaseValueCents of -1 means no known total and hides the row; any other value
        // is formatted for the booking's cinema and placed into the total-amount string.
        if (showPrice && booking.totalPurchaseValueCents != -1) {

            final String totalAmountText = getResources().getString(R.string.payment_summary_total_amount,
                                                                    currencyDisplayFormatting.formatCurrency(booking.getCinema().getId(),
                                                                                                             booking.totalPurchaseValueCents));

            // An empty result hides the row rather than showing a blank total.
            if (!NullSafeStringUtils.isEmpty(totalAmountText)) {
                mTotalPrice.setText(totalAmountText);
                mTotalPrice.setVisibility(VISIBLE);
            } else {
                mTotalPrice.setVisibility(GONE);
            }
        } else {
            mTotalPrice.setVisibility(GONE);
        }

        setupViews(booking, session);
    }

    /**
     * Fills the per-session rows and the item list; with a null session only the item list part
     * runs, built with an empty session id and no loyalty points.
     */
    private void setupViews(Booking booking, Session session) {
        if (session != null) {
            if (session.getShowtime() != null) {
                mFilmDateTime.setVisibility(VISIBLE);
                mFilmDateTime.setText(DateTimeFormatting.format(getContext(), session.getShowtime()));
            } else {
                mFilmDateTime.setVisibility(GONE);
            }

            final String seatsDisplay = SeatDisplayFormatting.getScreenAndSeatListForDisplay(stringResources, session, comparatorFactory);

            if (!NullSafeStringUtils.isEmpty(seatsDisplay)) {
                mFilmSeats.setText(seatsDisplay);
                mFilmSeats.setVisibility(VISIBLE);
            } else {
                mFilmSeats.setVisibility(GONE);
            }

            // Hidden first so that a fee shown by an earlier render does not stay when this
            // session is not first or the fee is zero.
            mFilmBookingFee.setVisibility(GONE);

            // The booking fee is shown only on the booking's first session
            if (booking.bookingFeeCents > 0 && booking.sessions.indexOf(session) == 0) {

                String cents = currencyDisplayFormatting.formatCurrency(booking.getCinema().getId(), booking.bookingFeeCents);
                mFilmBookingFee.setVisibility(VISIBLE);
                mFilmBookingFee.setText(String.format("%s%s", "* " ,getContext().getString(R.string.order_total_booking_fee, cents)));
            }
        }

        // Cleared and hidden on every render so repeated events do not stack duplicate rows;
        // addItemToOrderList makes the list visible again once a row is added.
        mItemList.removeAllViews();
        mItemList.setVisibility(GONE);
        mItemsContainer.setVisibility(GONE);

        // Same condition as the total row, so the item list and the total appear together.
        if (showPrice && booking.totalPurchaseValueCents != -1) {
            mItemsContainer.setVisibility(VISIBLE);

            // One row per order item view model, with its quantity and a price formatted without a
            // cinema id.
            for (OrderItem orderItem : OrderItem.buildOrderItemViewModels(comparatorFactory, booking, session == null ? "" :session.getID())) {
                addItemToOrderList(orderItem.name, orderItem.quantity, new CurrencyDisplayFormatting("").formatCurrency(null, orderItem.priceInCents));
            }

            // The points row passes a null quantity, so its quantity column is hidden; it is added
            // only for a positive value, and 0 points adds nothing.
            double ticketLoyaltyValue = session == null ? 0D : session.getTicketLoyaltyPoints();
            if (ticketLoyaltyValue > 0D) {
                addItemToOrderList("", null, getContext().getString(R.string.ticket_points_format, VistaSettings.INSTANCE.getFormattedPoints(ticketLoyaltyValue)));
            }
        }

        // Title and rating are set only when the session has a film; mFilmRatingAndRuntime is
        // null-checked, unlike mFilmTitle.
        Film film = session == null ? null : session.getFilm();

        if (film != null) {

            if (mFilmRatingAndRuntime != null) {
                Context context = getContext();
                mFilmRatingAndRuntime.setText(FilmUtils.getRatingAndRunTimeFormatted(film.getRating(), film.getRunTime(), context));
                mFilmRatingAndRuntime.setVisibility(VISIBLE);
            }

            mFilmTitle.setText(film.getTitle());
        }
    }

    /**
     * Inflates one price row unattached, fills it and adds it to mItemList, which also makes the
     * list visible. A null quantity hides the quantity column. The description passes through a
     * format string, so an empty description still shows that string's fixed text.
     */
    private void addItemToOrderList(String description, Integer quantity, String price) {
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View priceElement = layoutInflater.inflate(R.layout.fragment_component_film_tickets_detail_item_price, mItemList, false);

        final TextView nameTv = (TextView) priceElement.findViewById(R.id.fragment_component_film_tickets_detail_item_name);
        final TextView quantityTv = (TextView) priceElement.findViewById(R.id.fragment_component_film_tickets_detail_item_quantity);
        final TextView priceTv = (TextView) priceElement.findViewById(R.id.fragment_component_film_tickets_detail_item_total_price);

        nameTv.setText(getContext().getString(R.string.order_item_description_with_quantity_multiplier, description));

        if (quantity != null) {
            quantityTv.setText(String.valueOf(quantity));
            quantityTv.setVisibility(View.VISIBLE);
        } else {
            quantityTv.setVisibility(View.GONE);
        }

        priceTv.setText(price);

        mItemList.addView(priceElement);
        mItemList.setVisibility(VISIBLE);
    }

}
