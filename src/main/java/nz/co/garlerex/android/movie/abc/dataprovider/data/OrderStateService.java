/*
 * Starts, resets and updates the shared OrderState for each purchase flow. Each reset variant gets
 * a new order from orderState.newOrder(), fills customer details from UserSettings, sets the flow
 * type and delivery mode, and sets the ids that flow needs. Several variants also cancel the
 * current order on the ticketing API, and the food-flow variants clear the DealRepository.
 * updateOrderState runs lazily when subscribed: it folds an order returned by the API into the
 * tracked tickets, recalculates the total and maps any concessions into the selection.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.IConcessionOrderMappingUtility;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import unnamed.Order;
import unnamed.SelectedSeat;
import com.google.inject.Inject;
import org.joda.time.DateTime;
import io.reactivex.Completable;
import unnamed.OrderSession;
import unnamed.OrderTicket;

public class OrderStateService implements IOrderStateService {

    /**
     * Shared order whose newOrder() result every reset variant fills in; updateOrderState reads
     * and recalculates it directly.
     */
    public final OrderState orderState;
    public final UserSettings userSettings;
    public final IRestTicketingApi restTicketingApi;
    public final UiFlowSettings uiFlowSettings;

    public IConcessionOrderMappingUtility IConcessionOrderMappingUtility;
    public DealRepository dealRepository;
    /**
     * Receives a booking's sessions in the existing-booking food flow so they can be looked up by
     * id.
     */
    public final SessionData sessionData;

    @Inject
    public OrderStateService(OrderState orderState, UserSettings userSettings, IRestTicketingApi restTicketingApi,
                             SessionData sessionData, UiFlowSettings uiFlowSettings,
                             IConcessionOrderMappingUtility IConcessionOrderMappingUtility, DealRepository dealRepository) {
        this.orderState = orderState;
        this.userSettings = userSettings;
        this.restTicketingApi = restTicketingApi;
        this.sessionData = sessionData;
        this.uiFlowSettings = uiFlowSettings;
        this.IConcessionOrderMappingUtility = IConcessionOrderMappingUtility;
        this.dealRepository = dealRepository;
    }

    /**
     * Lets the food-and-drink setting override the default: in-seat-only forces mode 1,
     * counter-pickup-only forces mode 2, and any other setting keeps defaultDeliveryMode.
     */
    private void setOrderStateDevlieryMode(int defaultDeliveryMode) {
        if (uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.INSEATDELIVERYONLY) {
            orderState.getConcessionDeliveryMode().setValue(1);
        } else if (uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY) {
            orderState.getConcessionDeliveryMode().setValue(2);
        } else {
            orderState.getConcessionDeliveryMode().setValue(defaultDeliveryMode);
        }
    }

    @Override
    public void reset() {
        orderState.reset();
    }

    @Override
    public void resetAndCancelOrder() {
        // If the cancel fails, the error handler does nothing, so the current order state stays as
        // it was.
        restTicketingApi.cancelOrder().done(aVoid -> reset()).fail(error -> { });//state is only cleared once the order has been cancelled on the API
    }

    /**
     * Replace and reset orderState
     *
     * @param cinema cinema we would like to set orderState with
     */
    @Override
    public void resetOrderStateForCinemasFirstPurchaseFlow(Cinema cinema) {
        // The new order gets customer details from userSettings before the flow-specific values
        // below.
        OrderState newOrderState = orderState.newOrder().populateCustomerDetails(userSettings);
        newOrderState.setCurrentFlowType(StateMachineFlowType.CinemasFirst);

        // Both browse-first flows start at delivery mode 0, unlike the food flows, which use 1, 2
        // or 3.
        newOrderState.getConcessionDeliveryMode().setValue(0);

        newOrderState.getCinemaId().setValue(cinema.getId());
        // Copying with new String throws NullPointerException on a null value, so the cinema must
        // have a non-null id.
        newOrderState.getCinemaId().commit(new String(newOrderState.getCinemaId().getValue()));
    }

    /**
     * Replace and reset orderState
     *
     * @param film film we would like to set orderState with
     */
    @Override
    public void resetOrderStateForFilmsFirstPurchaseFlow(Film film) {
        // Read before newOrder() and written back at the end, so the selected date carries over
        // into the new films-first order.
        DateTime currentDate = orderState.getCurrentlySelectedDate().getValue();
        OrderState newOrderState = orderState.newOrder().populateCustomerDetails(userSettings);
        newOrderState.setCurrentFlowType(StateMachineFlowType.FilmsFirst);

        newOrderState.getConcessionDeliveryMode().setValue(0);

        newOrderState.getFilmId().setValue(film.getId());
        newOrderState.getFilmId().commit(new String(newOrderState.getFilmId().getValue()));
        newOrderState.getCurrentlySelectedDate().setValue(currentDate);
    }

    /**
     * Replace and reset orderState
     *
     * @param cinemaID cinemaID we would like to set orderState with
     */
    @Override
    public void resetOrderStateForFoodPurchaseFlow(String cinemaID) {
        OrderState newOrderState = orderState.newOrder().populateCustomerDetails(userSettings);
        newOrderState.setCurrentFlowType(StateMachineFlowType.FoodAndDrink);

        // The default of 3 applies only when the food-and-drink setting forces neither in-seat
        // delivery nor counter pickup.
        setOrderStateDevlieryMode(3);

        newOrderState.getCinemaId().setValue(cinemaID);
        newOrderState.getCinemaId().commit(new String(newOrderState.getCinemaId().getValue()));
        // Deals are cleared so none from an earlier order remain.
        dealRepository.clear();
    }

    /**
     * Replace and reset orderState
     *
     * @param booking we would like to use to set orderState with
     */
    @Override
    public void resetOrderStateForFoodPurchaseFlowExistingBooking(Booking booking) {

        OrderState newOrderState = orderState.newOrder().populateCustomerDetails(userSettings);
        newOrderState.setCurrentFlowType(StateMachineFlowType.FoodAndDrinkExistingBooking);

        // Fixed at 1 here, without consulting the food-and-drink setting.
        newOrderState.getConcessionDeliveryMode().setValue(1);

        // The booking id, linking session id and cinema id are each copied with new String, so
        // each must be non-null.
        newOrderState.getLinkedBookingId().setValue(booking.vistaBookingId);
        newOrderState.getLinkedBookingId().commit(new String(newOrderState.getLinkedBookingId().getValue()));

        // The linking and ticketing session ids come from getSession(null). The indexing id, film
        // and confirmed seats come from the first entry of booking.sessions, which therefore must
        // not be empty.
        newOrderState.getLinkingBookingSessionId().setValue(booking.getSession(null).getSessionId());
        newOrderState.getLinkingBookingSessionId().commit(new String(newOrderState.getLinkingBookingSessionId().getValue()));

        newOrderState.getCinemaId().setValue(booking.getCinema().getId());
        newOrderState.getCinemaId().commit(new String(newOrderState.getCinemaId().getValue()));

        newOrderState.getIndexingSessionId().setValue(booking.sessions.get(0).getID());
        newOrderState.getIndexingSessionId().commit(new String(newOrderState.getIndexingSessionId().getValue()));
        newOrderState.getFilmId().setValue(booking.sessions.get(0).getFilmId());
        newOrderState.getFilmId().commit(new String(newOrderState.getFilmId().getValue()));

        // Clearing first leaves only the booking's seats in the confirmed list.
        newOrderState.getConfirmedSeatsInOrder().clear();
        newOrderState.getConfirmedSeatsInOrder().addAll(booking.sessions.get(0).getSeats());
        newOrderState.getTicketingSessionId().setValue(booking.getSession(null).getSessionId());
        newOrderState.getTicketingSessionId().commit(new String(newOrderState.getTicketingSessionId().getValue()));
        // Builds the seat selection from the booking's seats; the label, row and seat number come
        // from the Seat itself.
        SelectedSeats selectedSeats = new SelectedSeats();
        List<Seat> bookingSeats = booking.getSession(null).getSeats();
        List<SelectedSeat> selectedSeatList = new ArrayList<>(bookingSeats.size());
        for (Seat seat : bookingSeats) {
            SelectedSeat selectedSeat = new SelectedSeat();
            selectedSeat.SeatLabel = seat.getSeatLabel();
            selectedSeat.RowLabel = seat.getRowLabel();
            selectedSeat.SeatLabelExcludingRow = seat.getSeatNumber();
            // Area, column and row come from the booking's delivery info rather than the seat, and
            // fall back to null when that info or the value is missing.
            if (booking.deliveryInfo != null && booking.deliveryInfo.getAreaNumber() != null)
                selectedSeat.AreaNumber = booking.deliveryInfo.getAreaNumber();
            else
                selectedSeat.AreaNumber = null;
            // Marked deliverable regardless of the booking data.
            selectedSeat.IsDeliverable = true;
            if (booking.deliveryInfo != null && booking.deliveryInfo.getColumnIndex() != null)
                selectedSeat.ColumnIndex = booking.deliveryInfo.getColumnIndex();
            else
                selectedSeat.ColumnIndex = null;
            if (booking.deliveryInfo != null && booking.deliveryInfo.getRowIndex() != null)
                selectedSeat.RowIndex = booking.deliveryInfo.getRowIndex();
            else
                selectedSeat.RowIndex = null;

            selectedSeatList.add(selectedSeat);
            break;
        }
        selectedSeats.setSelectedSeats(selectedSeatList);
        newOrderState.getSelectedSeats().setValue(selectedSeats);

        // Registers the booking's sessions by id in SessionData so getSessionForId can find them;
        // the other session indexes are untouched.
        sessionData.addBookingSessions(booking.sessions);
        //as we are in existing booking flow we will cancel the current order
        restTicketingApi.cancelOrder();

        dealRepository.clear();
    }

    /**
     * Replace and reset orderState
     *
     * @param cinemaID cinemaID we would like to set orderState with
     */
    @Override
    public void resetOrderStateForFoodPurchaseFlowPickUp(String cinemaID) {
        OrderState newOrderState = orderState.newOrder().populateCustomerDetails(userSettings);
        newOrderState.setCurrentFlowType(StateMachineFlowType.FoodAndDrinkExistingBooking);

        // The pickup flow fixes delivery mode 2, the same value the counter-pickup-only setting
        // forces.
        newOrderState.getConcessionDeliveryMode().setValue(2);

        newOrderState.getCinemaId().setValue(cinemaID);
        newOrderState.getCinemaId().commit(new String(newOrderState.getCinemaId().getValue()));

        // Cancel any current order
        restTicketingApi.cancelOrder();
        dealRepository.clear();
    }

    @Override
    public void setupOrderStateFromTag(BookingTagInfo tagInfo, Session selectedSession) {
        // reset() runs before the date is read, so the date carried over is whatever reset leaves
        // in orderState.
        reset();
        DateTime currentDate = orderState.getCurrentlySelectedDate().getValue();
        OrderState newOrderState = orderState.newOrder().populateCustomerDetails(userSettings);
        newOrderState.setCurrentFlowType(StateMachineFlowType.FilmsFirst);
        newOrderState.getCurrentlySelectedDate().setValue(currentDate);

        // Cancel any current order
        restTicketingApi.cancelOrder();
        newOrderState.setFriendsBookingInfo(tagInfo);
        // Cinema and film ids are only set here, not committed as in the other variants.
        newOrderState.getCinemaId().setValue(selectedSession.getCinemaId());
        newOrderState.getFilmId().setValue(selectedSession.getFilmId());
        // The 3D glasses prompt flag starts false for the new order, and the order timeout is
        // cleared.
        boolean promptAllAlready = false;

        newOrderState.prompted3DGlassesAlready().setValue(promptAllAlready);
        newOrderState.getOrderTimeoutDateTime().setValue(null);

        // Assumes the new order already holds a SelectedTickets value; all tickets and stored
        // voucher pins are removed from it.
        newOrderState.getSelectedTickets().getValue().removeAllTickets();
        newOrderState.getSelectedTickets().getValue().clearStoredVoucherPins();

        // Two distinct ids: the indexing id is the session's getID(), and the ticketing id is its
        // getSessionId().
        newOrderState.getIndexingSessionId().setValue(selectedSession.getID());
        newOrderState.getTicketingSessionId().setValue(selectedSession.getSessionId());

        // A deliverable session starts at mode 0; otherwise it uses mode 2, the value the pickup
        // flow uses.
        newOrderState.getConcessionDeliveryMode().setValue(
                selectedSession.isDeliverable() ? 0 : 2);

    }

    @Override
    public Completable updateOrderState(Order order) {
        // defer means nothing runs until subscription, and each new subscription repeats the merge
        // against the state at that time.
        return Completable.defer(() -> {

            // Store information about the order in the tickets tracked by SelectedTickets
            SelectedTickets selectedTickets = orderState.getSelectedTickets().getValue();

            if (order.Sessions != null) {
                for (OrderSession session : order.Sessions) {
                    if (session.Tickets != null) {
                        for (OrderTicket ticket : session.Tickets) {
                            // Tickets whose type code has no tracker in the current selection are
                            // skipped entirely.
                            SelectedTickets.TicketTracker ticketTracker = selectedTickets.getTicketTracker(ticket.TicketTypeCode);
                            if (ticketTracker != null) {
                                // Search through existing tickets in SelectedTickets so we don't overwrite their internal member variables
                                OrderTicket matchingTicket = null;
                                for (OrderTicket existingTicket : ticketTracker.getTickets()) {
                                    // Matching is by Id. If tracked ticket "A" has
                                    // isFullyPaidWithPoints true and the order brings ticket "A",
                                    // the order's ticket takes over true. A tracked ticket with a
                                    // null Id never matches.
                                    if (existingTicket.Id != null && existingTicket.Id.equals(ticket.Id)) {
                                        ticket.isFullyPaidWithPoints = existingTicket.isFullyPaidWithPoints;
                                        ticket.toBeFullyPaidWithPoints = existingTicket.toBeFullyPaidWithPoints;

                                        // Barcodes are kept from the tracked ticket only for
                                        // third-party member ticket types.
                                        if (ticketTracker.getType().IsThirdPartyMemberTicket) {
                                            ticket.Barcode = existingTicket.Barcode;
                                        }

                                        matchingTicket = existingTicket;
                                        break;
                                    }
                                }
                                // Replace the old existing ticket with the one from the order
                                ticketTracker.removeTicket(matchingTicket);
                                // The order's ticket, carrying the copied fields, is added after
                                // the matched ticket is removed.
                                ticketTracker.addTicket(ticket);
                            }
                        }
                    }
                }
            }
            // Recalculated only after every tracker has been updated, so the total uses the
            // order's tickets.
            orderState.calculateOrderTotal();

            // Null and empty concession arrays both complete at once, leaving the deal repository
            // and the concession selection untouched.
            if (order.Concessions == null || order.Concessions.length == 0) {
                return Completable.complete();
            } else {
                // Deals are updated synchronously before the concession mapping, whose Completable
                // decides when the result completes.
                dealRepository.update(order, false);
                return IConcessionOrderMappingUtility.createSelectedConcession(order.Concessions,
                        order.CinemaId);
            }
        });
    }

}
