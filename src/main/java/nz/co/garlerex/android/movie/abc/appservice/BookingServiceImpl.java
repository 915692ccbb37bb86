/*
 * Builds local Booking records from the in-progress order state and the server's order response,
 * stores them in the bookings repository, and calls the mobile API for tag lookups and refunds.
 * getBookingFromOrderState assembles the session, tickets, seats, delivery info and concessions
 * from IOrderState. persistSuccessfulOrder adds the barcode, identifiers and loyalty point figures
 * from the response, then stores the result through doPersistBooking. Tag lookups are cached as
 * promises in the PromiseManager, keyed by tag. Refunds run inside an RxJava Single that first
 * obtains a user session id.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.OrderDetailsResponse;
import nz.co.garlerex.android.movie.abc.Mapper;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.mappers.BookingTagInfoMapper;
import nz.co.garlerex.android.movie.abc.comparators.SeatComparator;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.BookingSource;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.DeliverySeat;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.Ticket;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;
import nz.co.garlerex.android.movie.abc.utils.PromiseFailException;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ErrorResponse;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.StringBuilders;
import io.reactivex.Single;
import unnamed.LoyaltyMember;
import unnamed.MemberBalance;
import javax.inject.Inject;
import nz.co.garlerex.android.framework.model.Concession;
import org.joda.time.DateTime;
import unnamed.SelectedSeat;
import timber.log.Timber;
import unnamed.NullSafeStringUtils;

public class BookingServiceImpl implements BookingService {

    public static final String GET_BOOKINGS_SERVICE_CALL_TAG = "GetBookings";

    public final CinemaService mCinemaService;
    public final FilmService mFilmService;
    public final LoyaltyService mLoyaltyService;
    public final MappingService mMappingService;
    public final SessionData mSessionData;
    public final UserSessionProvider mUserSessionProvider;
    public final BusInterface mBus;
    public final IOrderState mOrderState;
    public final PromiseManager mPromiseManager;
    public final StringResources stringResources;
    public final BookingsRepository mBookingRepository;
    public final MobileApi mMobileApi;
    public final TrackingService trackingService;
    public final OrderPricing orderPricing;

    @Inject
    public BookingServiceImpl(CinemaService cinemaService,
                              FilmService filmService,
                              LoyaltyService loyaltyService,
                              SessionData sessionModel,
                              MappingService mappingService,
                              UserSessionProvider userSessionProvider,
                              BusInterface bus,
                              IOrderState orderState,
                              PromiseManager promiseManager,
                              StringResources stringResources,
                              OrderPricing orderPricing,
                              TrackingService trackingService,
                              BookingsRepository bookingRepository,
                              MobileApi mobileApi) {
        mCinemaService = cinemaService;
        mFilmService = filmService;
        mLoyaltyService = loyaltyService;
        mSessionData = sessionModel;
        mMappingService = mappingService;
        mUserSessionProvider = userSessionProvider;
        mBus = bus;
        mOrderState = orderState;
        mPromiseManager = promiseManager;
        this.stringResources = stringResources;
        this.orderPricing = orderPricing;
        this.trackingService = trackingService;
        mBookingRepository = bookingRepository;
        mMobileApi = mobileApi;

        // Registers with the event bus as the last constructor step, after every field is
        // assigned, so anything the bus delivers to this instance sees its dependencies already
        // set.
        mBus.register(this);
    }

    /**
     * Turns each concession selection into a BookingConcession, in the order getSelections returns
     * them. Prices and costs are copied from the selection, and identity fields are copied from
     * its Concession. An empty selection list yields an empty list, never null.
     */
    private List<BookingConcession> buildListOfBookingConcessions(SelectedConcessions selectedConcessionModel) {
        List<Selection> selectedConcessions = selectedConcessionModel.getSelections();
        List<BookingConcession> itemsToPost = new ArrayList<>();

        for(Selection selection : selectedConcessions) {
            BookingConcession bookingConcession = new BookingConcession();
            bookingConcession.quantityBooked = selection.getQuantity();
            Concession concession = selection.getConcession();
            bookingConcession.description = concession.getDescription();
            bookingConcession.priceInCents = selection.getPriceInCents();

            // points cost per recognised item
            int quantity = selection.getRecognitionQuantity();
            // Per-item points are the selection's total points divided by its recognition
            // quantity. For example, 300 points over 2 recognised items gives 150 per item. A
            // recognition quantity of 0 gives 0, which avoids dividing by zero. The undivided
            // total is kept separately on the next line.
            bookingConcession.loyaltyPointsCost = quantity > 0 ? selection.getPointsCost() / quantity : 0d;
            bookingConcession.totalLoyaltyPointsCost = selection.getPointsCost();

            bookingConcession.itemId = concession.getId();
            bookingConcession.hopk = concession.getHOPK();
            bookingConcession.costInCents = selection.getCostInCents();

            // An item with neither a points cost nor a cash cost is posted with a price of 0. For
            // example, priceInCents 450 with costInCents 0 and 0 points becomes 0.
            if ((bookingConcession.loyaltyPointsCost == 0) && (bookingConcession.costInCents == 0)) {
                bookingConcession.priceInCents = 0;
            }

            // Delivery seats are copied only when the selection has some, as a row label plus a
            // seat label without the row. Otherwise the field is left as BookingConcession
            // initialises it.
            if (null != selection.getDeliverySeats()) {
                bookingConcession.deliverySeats = new HashSet<>();

                for (SelectedSeat seat : selection.getDeliverySeats()) {
                    bookingConcession.deliverySeats.add(new DeliverySeat(seat.RowLabel, seat.SeatLabelExcludingRow));
                }
            }

            bookingConcession.comment = selection.getComment();
            bookingConcession.summary = selection.getSummary(stringResources.getString(R.string.concessions_package_sub_description_format), ", ");
            bookingConcession.itemId = concession.getId();
            bookingConcession.purchaseType = concession.getType().toString();

            int deliveryMode = concession.getAvailableDeliveryMode();

            // delivery mode 3 takes the mode chosen for the order
            if (deliveryMode == 3) {
                deliveryMode = mOrderState.getConcessionDeliveryMode();
            }

            bookingConcession.deliveryOption = deliveryMode;

            itemsToPost.add(bookingConcession);
        }

        return itemsToPost;
    }

    /**
     * Reloads loyalty details and records a successful purchase before storing. It returns
     * whatever the repository's storeBooking gives back rather than the argument.
     */
    private Booking doPersistBooking(Booking booking) {
        mLoyaltyService.reloadLoyaltyDetails();
        trackingService.trackPurchaseSucceeded();

        return mBookingRepository.storeBooking(booking);
    }

    /**
     * Starts from the booking built out of the order state, then overwrites its barcode, source,
     * identifiers and loyalty figures with values from the response. Earned points are inferred by
     * comparing balances. The member's cached balance before the order, minus points redeemed, is
     * the expected balance. Anything above that in the response's balance counts as earned.
     */
    private Booking getBookingFromOrderResponse(OrderDetailsResponse currentOrderDetailsResponse) {
        List<MemberBalance> balances = currentOrderDetailsResponse.getMemberBalances();
        double pointsBalance = 0;
        double loyaltyPreOrderBalance = 0;
        boolean hasPreOrderBalance = false;

        // Balances are read only when the response carries at least one. With none, pointsBalance
        // stays 0 and hasPreOrderBalance stays false, so earned remains 0.
        if ((null != balances) && (balances.size() > 0)) {
            final MemberBalance defaultMemberBalance = MemberBalanceUtils.getDefaultMemberBalance(balances);
            if (defaultMemberBalance != null) {
                pointsBalance = defaultMemberBalance.getPointsRemaining();
            }

            LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();

            if (loyaltyMember != null) {
                MemberBalance memberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyMember.getBalanceList());
                if (memberBalance != null) {
                    loyaltyPreOrderBalance = memberBalance.getPointsRemaining();
                    hasPreOrderBalance = true;
                }
            }
        }

        Booking dbBooking = getBookingFromOrderState();
        dbBooking.barcode = currentOrderDetailsResponse.getBarcode();
        dbBooking.bookingSource = BookingSource.LocalDevice.getValue();

        dbBooking.loyaltyPointsBalance = pointsBalance;
        // Redeemed is reset here even though getBookingFromOrderState filled it from the order
        // state. The response's points costs are the figure that counts.
        dbBooking.loyaltyPointsRedeemed = 0;
        dbBooking.loyaltyPointsEarned = 0;

        dbBooking.vistaBookingId = currentOrderDetailsResponse.getOrderIdentifiers().getVistaBookingId();
        // A missing booking number is stored as an empty string rather than null.
        dbBooking.vistaBookingNumber = (currentOrderDetailsResponse.getOrderIdentifiers().getVistaBookingNumber() != null) ? currentOrderDetailsResponse.getOrderIdentifiers().getVistaBookingNumber() : "";

        // A NumberFormatException while reading the transaction number is logged, and the number
        // is stored as 0 instead of failing the whole booking.
        try {
            dbBooking.vistaTransNumber = currentOrderDetailsResponse.getOrderIdentifiers().getVistaTransNumber();
        } catch (NumberFormatException e) {
            Timber.d(e, "");
            dbBooking.vistaTransNumber = 0;
        }
        OrderDetailsResponse.LoyaltyPointsCost[] loyaltyPointsCosts = currentOrderDetailsResponse.getLoyaltyPointsCost();

        // Redeemed is the sum of every points-cost entry in the response. A null array leaves it
        // at 0.
        if (loyaltyPointsCosts != null) {
            for (OrderDetailsResponse.LoyaltyPointsCost loyaltyPointsCost : loyaltyPointsCosts) {
                dbBooking.loyaltyPointsRedeemed = loyaltyPointsCost.getPoints() + dbBooking.loyaltyPointsRedeemed;
            }
        }

        // Worked example: pre-order balance 1000, redeemed 200, so the expected balance is 800. If
        // the response reports 850, earned becomes 50. If it reports 800 or less, earned stays 0.
        double newBalance = loyaltyPreOrderBalance - dbBooking.loyaltyPointsRedeemed;

        // Earned is only set when the pre-order balance is known and the response balance exceeds
        // the expected one; otherwise it stays 0.
        if (hasPreOrderBalance && newBalance < pointsBalance) {
            dbBooking.loyaltyPointsEarned = pointsBalance - newBalance;
        }

        return dbBooking;
    }

    /**
     * Decodes the error body using the charset named in the response headers, and parses it as an
     * ErrorResponse. Any exception along the way falls back to the generic network error text,
     * including a VolleyError with no networkResponse (the field access throws and is caught). So
     * does a body that is not valid JSON.
     */
    private String parseRefundError(final VolleyError e) {
        String error = stringResources.getString(R.string.message_generic_network_error);
        try {
            ErrorResponse response =
                    Json.parse(new String(e.networkResponse.data,
                            HttpHeaderParser.parseCharset(e.networkResponse.headers)), ErrorResponse.class);
            String message = response.getMessage();
            // just double checking that we actually have a message
            if (!(NullSafeStringUtils.isEmpty(message))) {
                error = message;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return error;
    }

    /**
     * Creates a fresh Booking with exactly one session, built from IOrderState, CinemaService,
     * FilmService and SessionData. No network call is made. Earned points and balance are set to
     * -1 here; getBookingFromOrderResponse overwrites both when persisting from a server response.
     */
    @Override
    public Booking getBookingFromOrderState()
    {
        Booking booking = new Booking();
        booking.sessions = new ArrayList<>(1);
        booking.bookingFeeCents = mOrderState.getBookingFeeCents().intValue();
        booking.totalPurchaseValueCents = (int) orderPricing.getOrderTotalInCentsIncludingFee();
        booking.totalSavingsInCents = (int) orderPricing.getOrderSavingsInCents();
        // Creation time is the current device time. The expiry date is computed from it further
        // down.
        booking.creationTime = new DateTime();

        LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();

        if (loyaltyMember != null) {
            booking.loyaltyMemberId = loyaltyMember.getMemberId();
        }

        booking.loyaltyPointsEarned = -1;
        booking.loyaltyPointsRedeemed = mOrderState.getTotalPointsCost();
        booking.loyaltyPointsBalance = -1;
        booking.customer = mOrderState.getCustomerDetails();

        // Session
        Session session = new Session();
        session.setCinema(mCinemaService.getCinemaForId(mOrderState.getSelectedCinemaId()));
        session.setFilm(mFilmService.getFilmForId(mOrderState.getSelectedFilmId()));
        String sessionId = mOrderState.getIndexingSessionId();

        // Showtime, screen and identifiers are copied only when the order has a non-empty indexing
        // session id. Otherwise the session carries just its cinema and film.
        if(!NullSafeStringUtils.isEmpty(sessionId)){
            Session oldSession = mSessionData.getSessionForId(sessionId);
            session.setShowtime(oldSession.getShowtime());
            session.setEndTime(oldSession.getEndTime());
            session.setScreenName(oldSession.getScreenName());
            session.setID(oldSession.getID());
            session.setSessionId(oldSession.getSessionId());
            session.setDeliveryEndTime(oldSession.getDeliveryEndTime());
            session.setIsAllocatedSeating(oldSession.getIsAllocatedSeating());
            boolean hasDeliverable = false;

            // The session has a deliverable area if any confirmed seat reports isDeliverable as
            // true. A null flag counts as false.
            for(Seat seat : mOrderState.getConfirmedSeats()) {
                if(seat.getIsDeliverable() != null && seat.getIsDeliverable()) {
                    hasDeliverable = true;
                    break;
                }
            }

            session.setHasDeliverableArea(hasDeliverable);
        }

        booking.sessions.add(session);

        // Tickets
        List<Ticket> tickets = new ArrayList<>();
        session.setTickets(tickets);

        // Ticket types with a count of 0 are skipped. priceInCents takes the user's price for the
        // type, while undiscountedPriceInCents keeps its listed PriceInCents.
        for (SelectedTickets.TicketTracker tracker : mOrderState.getSelectedTickets().getSelectedTickets().values()) {
            if (tracker.getTicketCount() == 0) {
                continue;
            }

            Ticket ticket = Mapper.INSTANCE.map(tracker.getType(), Ticket.class);
            ticket.priceInCents = tracker.getType().getUserPriceInCents();

            ticket.undiscountedPriceInCents = tracker.getType().PriceInCents;
            ticket.ticketCount = tracker.getTicketCount();
            tickets.add(ticket);
        }

        // Seats
        List<Seat> seats = new ArrayList<>();
        session.setSeats(seats);
        // Confirmed seats come first. Only when there are none are the persisted selected seats
        // converted to Seat objects and sorted with SeatComparator.
        seats.addAll(mOrderState.getConfirmedSeats());

        if (seats.isEmpty()) {
            List<SelectedSeat> persistedSeats = mOrderState.getSelectedSeats().getSelectedSeats();

            if (persistedSeats != null && !persistedSeats.isEmpty()) {
                for (SelectedSeat seat : persistedSeats) {
                    seats.add(new Seat(seat.SeatLabel, seat.AreaLabel, seat.RowLabel,
                            seat.SeatLabelExcludingRow, seat.IsDeliverable));
                }

                Collections.sort(seats, new SeatComparator());
            }
        }

        // Delivery Information
        if (tickets.isEmpty() && session.getFilm() != null) {
            booking.deliveryInfo = new BookingDeliveryInfo(session.getSessionId(), session.getFilm().getTitle(), session.getShowtime(), session.getEndTime(), session.getScreenName(), null, null, null, null, null, null);

            if (!seats.isEmpty()) {
                booking.deliveryInfo.setRow(seats.get(0).getRowLabel());
                booking.deliveryInfo.setSeatNumber(seats.get(0).getSeatLabel());
            }
        }

        // Concessions
        booking.concessions = buildListOfBookingConcessions(mOrderState.getSelectedConcessions());
        booking.orderComment = mOrderState.getOrderComment();

        // Order Location
        booking.cinema = mCinemaService.getCinemaForId(mOrderState.getSelectedCinemaId());

        // The linked booking id is copied only for food and drink bought against an existing
        // booking.
        if (mOrderState.isFoodAndDrinkFromExistingBooking()) {
            booking.LinkedBookingId = mOrderState.getLinkedBookingId();
        }

        // Always a one-element array, holding whatever tag the order state has, even null.
        booking.tags = new String[] {mOrderState.getTag()};

        // Expiry is fixed at 14 days after creationTime.
        booking.expiryDate = booking.creationTime.plusDays(14);

        return booking;
    }

    /**
     * Returns one shared promise per tag. The key is "booking_tags_" plus the tag, and a second
     * call finds that key in the PromiseManager and gets the same promise back. That promise is
     * returned whether it is still pending, resolved or rejected. API failures are wrapped in
     * PromiseFailException. On success the entities are mapped by a BookingTagInfoMapper from the
     * injector and stamped with the tag.
     */
    @Override
    public Promise<BookingTagInfo, Throwable, Void> getTagInfo(String tag) {
        String keyForThisPromise = StringBuilders.concat("booking_tags_", tag);

        if (mPromiseManager.contains(keyForThisPromise)) {
            return mPromiseManager.<BookingTagInfo, Throwable, Void>get(keyForThisPromise);
        }

        Deferred<BookingTagInfo, Throwable, Void> deferred = new DeferredObject<>();

        mMobileApi.getBookingInfosForTag(tag)
                .fail(error -> deferred.reject(new PromiseFailException(error)))
                .done(entities -> {
                    BookingTagInfoMapper mapper = Injection.getInjector().getInstance(BookingTagInfoMapper.class);
                    BookingTagInfo bookingTagInfo = mapper.map(entities);
                    bookingTagInfo.setTag(tag);
                    deferred.resolve(bookingTagInfo);
                });

        // The promise is registered after the API call has been set up. Callers asking between
        // those two steps would start a second request.
        mPromiseManager.add(keyForThisPromise, deferred.promise());

        return deferred.promise();
    }

    /**
     * Acts as a duplicate guard keyed on the Vista booking id. If a local booking already exists,
     * it is returned as is. Nothing is rebuilt or stored again, loyalty details are not reloaded,
     * and no purchase is tracked.
     */
    @Override
    public Booking persistSuccessfulOrder(final OrderDetailsResponse currentOrderDetailsResponse) {
        if (mLoyaltyService.isMemberLoggedIn()) {
            mLoyaltyService.getLoyaltyMember();
        }

        Booking booking = mBookingRepository.getLocalBooking(currentOrderDetailsResponse.getOrderIdentifiers().getVistaBookingId());

        if (booking != null) {
            return booking;
        }

        booking = getBookingFromOrderResponse(currentOrderDetailsResponse);
        // The payment token type comes only from the response. getBookingFromOrderState never sets
        // it.
        booking.paymentTokenType = currentOrderDetailsResponse.getPaymentTokenType();
        return doPersistBooking(booking);
    }

    /**
     * Emits the list of bookings the refund call returns, after mapping each entity and storing
     * them all in the repository. Failures become an Exception whose message is user-facing text,
     * picked by the TaskSuccessState derived from the VolleyError.
     */
    @Override
    public Single<List<Booking>> refund(final Booking booking, final String cancellationReason) {
        // The id and cinema id are read when refund is called, not at subscription. A booking
        // whose getCinema returns null throws here instead of through the Single.
        final String id = booking.vistaBookingId;
        final String cinemaId = booking.getCinema().getId();

        // Single.create runs the body on each subscription. Every subscriber therefore triggers
        // its own session id lookup and refund request.
        return Single.create(emitter ->
                mLoyaltyService.getUserSessionId().subscribe(sessionId -> {
                    mMobileApi.refund(id, cinemaId, sessionId, cancellationReason).done(response -> {
                        final List<Booking> bookings = new ArrayList<>();
                        for (BookingEntity entity : response) {
                            Booking mapped = mMappingService.mapBooking(entity);
                            bookings.add(mapped);
                        }
                        mBookingRepository.storeBookings(bookings);
                        emitter.onSuccess(bookings);
                    }).fail(e -> {
                        // Only FailedBadData surfaces the server's own message. FailedServerError
                        // and any other state use fixed strings.
                        switch (TaskSuccessState.Companion.from(e)) {
                            case FailedBadData:
                                emitter.onError(
                                        new Exception(parseRefundError(e))
                                );
                                break;
                            case FailedServerError:
                                emitter.onError(new Exception(stringResources.getString(R.string.refund_unexpected_error)));
                                break;

                            default:
                                emitter.onError(new Exception(stringResources.getString(R.string.message_generic_network_error)));
                                break;
                        }
                    });
                }, error -> {
                    // Failing to get a user session id is reported with the same text as
                    // FailedServerError.
                    emitter.onError(new Exception(stringResources.getString(R.string.refund_unexpected_error)));
                })
        );
    }

    /**
     * Stores a server-supplied booking entity after mapping it. Unlike the OrderDetailsResponse
     * overload, there is no check for an existing local booking first.
     */
    @Override
    public Booking persistSuccessfulOrder(BookingEntity bookingEntity) {
        return doPersistBooking(mMappingService.mapBooking(bookingEntity));
    }
}
