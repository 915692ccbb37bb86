/*
 * Turns the user's ticket selection into an order on the REST ticketing API and writes the
 * server's reply back into the shared order state. addTickets gets the user session id from the
 * loyalty service, cancels any server order, sends an add-tickets request built from the selected
 * tickets, merges the returned order into the selection and, when discounts are selected, applies
 * them. It reports the outcome by settling a jdeferred promise with true or a user-facing error
 * string. applyDiscountForPayWithPoints applies the discounts for tickets flagged to be paid with
 * points and then marks those tickets as paid. The selected tickets held by iOrderState are both
 * read to build the requests and rewritten with the server's ticket ids, barcodes and booking fee.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.annotation.SuppressLint;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ApplyDiscountsRequest;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ApplyDiscountsResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import timber.log.Timber;
import io.reactivex.Single;
import unnamed.ConnectTicketType;
import unnamed.Discount;
import com.google.inject.Inject;
import unnamed.OrderSession;
import unnamed.OrderTicket;
import unnamed.ThirdPartyMemberScheme;
import unnamed.TicketCategory;
import unnamed.DiscountItem;
import io.reactivex.functions.Consumer;

/**
 * Keeps no per-call state of its own: the constructor only stores the injected collaborators, and
 * every method reads and writes the order through them.
 */
public class TicketingServiceImpl implements ITicketingService {

    /**
     * Used only to reset the order timeout when the server's ticket count differs from the local
     * selection.
     */
    public final OrderState orderState;

    public final IRestTicketingApi restTicketingApi;

    /**
     * Supplies the cinema id, ticketing session id and selected tickets for requests, and receives
     * the updated selection and booking fee after a successful add.
     */
    public final IOrderState iOrderState;

    public final ConnectivitySettings connectivitySettings;

    /**
     * Its getUserSessionId Single is the first step of both public flows, and the id it emits is
     * sent with every ticketing request.
     */
    public final LoyaltyService loyaltyService;

    public final PaymentSettings paymentSettings;

    public final StringResources stringResources;

    /**
     * Read once per addTickets call to decide whether the server may auto-allocate seats.
     */
    public final SeatingSettings seatingSettings;

    /**
     * Given the server's order once tickets, and any selected discounts, have been applied.
     */
    public final DealRepository dealRepository;

    // Persists the seat layout returned with the added tickets
    public final ISeatService seatService;

    @Inject
    public TicketingServiceImpl(OrderState orderState,
                                IOrderState iOrderState,
                                ConnectivitySettings connectivitySettings,
                                LoyaltyService loyaltyService,
                                IRestTicketingApi restTicketingApi,
                                PaymentSettings paymentSettings,
                                StringResources stringResources,
                                SeatingSettings seatingSettings,
                                ISeatService seatService,
                                final DealRepository dealRepository) {
        this.orderState = orderState;
        this.iOrderState = iOrderState;
        this.connectivitySettings = connectivitySettings;
        this.loyaltyService = loyaltyService;
        this.restTicketingApi = restTicketingApi;
        this.paymentSettings = paymentSettings;
        this.stringResources = stringResources;
        this.seatingSettings = seatingSettings;
        this.seatService = seatService;
        this.dealRepository = dealRepository;
    }

    /**
     * The promise resolves true only after the tickets are added and stored locally and, if
     * discounts were selected, after they are applied; every failure rejects it with a message
     * string and no progress is ever reported. The Disposable returned by subscribe is not kept,
     * hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    public Promise<Boolean, String, Progress> addTickets() {

        final boolean skipAutoAllocation;
        // Seats are auto-allocated only when the sofa rule is off and auto seat selection is on;
        // for example, getMustFillSofa true skips allocation whatever the other setting is.
        skipAutoAllocation = seatingSettings.getMustFillSofa() || !seatingSettings.isAutoSeatSelecton();

        final Deferred<Boolean, String, Progress> deferred = new DeferredObject<>();

        // First retrieve the userSessionId.
        loyaltyService.getUserSessionId().subscribe((Consumer<String>) userSessionId -> {
            // Cancel any orders on the server and then add the ticket selection to an order.
            restTicketingApi.cancelOrder().always((orderResponse, progress, cancelOrderError) -> {

                // Only an error with no networkResponse, meaning no HTTP reply arrived, stops the
                // flow; a cancel that fails with an HTTP error response still goes on to add the
                // tickets.
                boolean networkError =
                        cancelOrderError != null && cancelOrderError.networkResponse == null;

                if (networkError) {
                    // Every TaskSuccessState currently maps to the same generic saving-tickets
                    // message.
                    TaskSuccessState errorState = getSuccessState(cancelOrderError);
                    deferred.reject(getErrorMessage(errorState));
                } else {
                    // Add the tickets. If there was a seating error, the error will be handled next in .done().
                    restTicketingApi.addTickets(getAddTicketsRequest(skipAutoAllocation, userSessionId))
                            .done(addTicketsResponse -> {
                                // A missing Order or a response flagged by isBadData is a failure
                                // even if the HTTP call worked; SeatsUnavailable gets the capacity
                                // message and every other code gets the generic one.
                                if (addTicketsResponse.Order == null || restTicketingApi.isBadData(addTicketsResponse)) {
                                    ExtendedResultCode extendedResultCode = addTicketsResponse.ExtendedResultCode;
                                    deferred.reject(extendedResultCode == ExtendedResultCode.SeatsUnavailable
                                            ? getErrorMessage(extendedResultCode)
                                            : getErrorMessage(TaskSuccessState.FailedBadData));
                                } else {
                                    // Save the retrieved order for further use.
                                    try {
                                        // Any exception while merging the response into local
                                        // state, such as Integer.parseInt failing on a ticket Id,
                                        // is logged to Timber and Crashlytics and reported as
                                        // UnexpectedError, which maps to the generic message; the
                                        // return skips the discount step.
                                        handleSuccessfulAddTicketsResponse(addTicketsResponse);
                                    } catch (Throwable throwable) {
                                        Timber.e(throwable);
                                        Crashlytics.logException(throwable);
                                        deferred.reject(getErrorMessage(ExtendedResultCode.UnexpectedError));
                                        return;
                                    }

                                    // If there are ticket discounts apply those too.
                                    if (iOrderState.getSelectedTickets().getDiscounts().size() > 0) {
                                        // Passing null makes the request carry the order's
                                        // selected discounts rather than pay-with-points
                                        // discounts.
                                        restTicketingApi.applyDiscount(getApplyDiscountsRequest(userSessionId, null))
                                                .done(applyDiscountsResponse -> {
                                                    // By this point the tickets are already added on the
                                                    // server and stored locally, yet a failure of this
                                                    // call still rejects the whole addTickets promise.
                                                    deferred.resolve(true);
                                                    dealRepository.update(addTicketsResponse.Order, true);
                                                })
                                                .fail(applyDiscountsError -> deferred.reject(getErrorMessage(getSuccessState(applyDiscountsError))));
                                    }
                                    else {
                                        // OK, we are done!
                                        dealRepository.update(addTicketsResponse.Order, true);
                                        deferred.resolve(true);
                                    }
                                }
                            })
                            .fail(addTicketsError -> deferred.reject(getErrorMessage(getSuccessState(addTicketsError))));
                }
            });
        }, sessionIdError -> {
            // Unlike the other failures, this one rejects with the throwable's own message instead
            // of a string resource.
            deferred.reject(sessionIdError.getMessage());
        });

        // Returned at once; it is settled later from the Single and API callbacks.
        return deferred.promise();
    }

    /**
     * Emits true without calling the server when getPayWithPointsDiscounts finds nothing to apply.
     * Otherwise the discounts are computed twice, here and in getApplyDiscountsRequest, so the
     * ticket flags must not change in between. API errors go through tryOnError so an already
     * disposed subscriber does not raise an undeliverable error.
     */
    @Override
    public Single<Boolean> applyDiscountForPayWithPoints(final List<SelectedTickets.TicketTracker> tickets) {
        return loyaltyService.getUserSessionId().flatMap(userSessionId ->
                Single.create(emitter -> {
                    if (getPayWithPointsDiscounts(tickets).size() > 0) {
                        restTicketingApi.applyDiscount(getApplyDiscountsRequest(userSessionId, tickets))
                                .done(applyDiscountsResponse -> {
                                    handlePayWithPointsDiscountsResponse(applyDiscountsResponse, tickets);
                                    emitter.onSuccess(true);
                                })
                                .fail(emitter::tryOnError);
                    } else {
                        emitter.onSuccess(true);
                    }
                }));
    }

    /**
     * Only SeatsUnavailable gets its own capacity message; every other code, including
     * UnexpectedError, falls back to the generic saving-tickets text.
     */
    @Override
    public String getErrorMessage(final ExtendedResultCode extendedResultCode) {
        switch (extendedResultCode) {
            case SeatsUnavailable:
                return stringResources.getString(R.string.ticket_selection_error_allocation_capacity_error);
        }
        return stringResources.getString(R.string.ticket_selection_error_saving_tickets);
    }

    /**
     * Each listed case falls through to default, so every state returns the same string.
     */
    @Override
    public String getErrorMessage(final TaskSuccessState taskSuccessState) {
        switch (taskSuccessState) {
            case FailedNetworkError:
            case FailedBadData:
            case FailedServerError:
            default:
                return stringResources.getString(R.string.ticket_selection_error_saving_tickets);
        }
    }

    private TaskSuccessState getSuccessState(final VolleyError error) {
        return TaskSuccessState.Companion.from(error);
    }

    /**
     * A fresh request is built with the connection settings on each call. ReturnOrder is required
     * because a reply without Order is rejected, and ReturnSeatData supplies the SeatLayoutData
     * that handleSuccessfulAddTicketsResponse persists.
     */
    private AddTicketsRequest getAddTicketsRequest(boolean skipAutoAllocation, String userSessionId) {
        final AddTicketsRequest addTicketsRequest =
                RequestFactory.create(AddTicketsRequest.class, connectivitySettings);
        addTicketsRequest.CinemaId = iOrderState.getSelectedCinemaId();
        addTicketsRequest.ExcludeAreasWithoutTickets = false;
        addTicketsRequest.IncludeAllSeatPriorities = true;
        addTicketsRequest.IncludeSeatNumbers = true;
        addTicketsRequest.ProcessOrderValue = true;
        addTicketsRequest.ReturnOrder = true;
        addTicketsRequest.SessionId = iOrderState.getTicketingSessionId();
        addTicketsRequest.SkipAutoAllocation = skipAutoAllocation;
        addTicketsRequest.TicketTypes = toConnectTicketType(iOrderState.getSelectedTickets());
        addTicketsRequest.UserSelectedSeatingSupported = true;
        addTicketsRequest.UserSessionId = userSessionId;
        addTicketsRequest.ReturnSeatData = true;
        return addTicketsRequest;
    }

    private ApplyDiscountsRequest getApplyDiscountsRequest(String userSessionId, List<SelectedTickets.TicketTracker> payWithPointsTickets) {
        ApplyDiscountsRequest applyDiscountsRequest = RequestFactory.create(ApplyDiscountsRequest.class, connectivitySettings);
        applyDiscountsRequest.ReturnOrder = true;
        applyDiscountsRequest.UserSessionId = userSessionId;
        List<DiscountItem> discounts;
        // A null list means the order's selected discounts are used. Otherwise the pay-with-points
        // discounts for the tickets of the given trackers chosen to be paid with points are used.
        discounts = payWithPointsTickets == null ?
                iOrderState.getSelectedTickets().getDiscounts() : getPayWithPointsDiscounts(payWithPointsTickets);
        // The array is sized to the list, so an empty discount list yields an empty array.
        applyDiscountsRequest.TicketDiscounts = discounts.toArray(new DiscountItem[discounts.size()]);
        return applyDiscountsRequest;
    }

    private List<DiscountItem> getDiscountsForPayWithPoints(List<SelectedTickets.TicketTracker> payWithPointsTickets) {
        List<DiscountItem> ticketDiscounts = new ArrayList<>();

        for (SelectedTickets.TicketTracker ticket : payWithPointsTickets) {
            Discount discount = ticket.getType().getDiscount();
            if (discount != null) {
                for (Integer id : ticket.getTicketIds()) {
                    DiscountItem ticketDiscount = new DiscountItem();
                    ticketDiscount.DiscountCode = discount.getCode();
                    ticketDiscount.ItemId = id;
                    ticketDiscounts.add(ticketDiscount);
                }
            }
        }
        return ticketDiscounts;
    }

    /**
     * Builds one DiscountItem per ticket that is flagged toBeFullyPaidWithPoints but not yet
     * isFullyPaidWithPoints, using the discount code from applyAllDiscounts; trackers whose type
     * gives no discount add nothing. For example, a tracker with three tickets, two flagged and
     * one of those already paid, yields one item. Ticket Ids must parse as ints.
     */
    public List<DiscountItem> getPayWithPointsDiscounts(final List<SelectedTickets.TicketTracker> ticketTrackers) {
        List<DiscountItem> ticketDiscounts = new ArrayList<>();
        for (SelectedTickets.TicketTracker ticketTracker: ticketTrackers) {
            Discount discount = ticketTracker.getType().applyAllDiscounts();
            if (discount != null) {
                for(OrderTicket ticket: ticketTracker.getTickets()) {
                    if (ticket.toBeFullyPaidWithPoints && !ticket.isFullyPaidWithPoints) {
                        DiscountItem ticketDiscount = new DiscountItem();
                        ticketDiscount.DiscountCode = discount.getCode();
                        ticketDiscount.ItemId = Integer.parseInt(ticket.Id);

                        ticketDiscounts.add(ticketDiscount);
                    }
                }

            }
        }
        return ticketDiscounts;
    }

    /**
     * Maps each ticket type code in the response to the barcodes of the locally selected tickets
     * of that type, captured before the trackers are changed. Each code gets a fresh list, so
     * taking barcodes from it later leaves the tracker untouched. For example, two response
     * tickets of type M with tracker M holding barcodes A and B give M to [A, B].
     */
    private Map<String,List<String>> getThirdPartyCardNumberMap(final AddTicketsResponse addTicketsResponse, final SelectedTickets selectedTickets) {
        List<String> ticketTypeCodes = new ArrayList<>();
        Map<String,List<String>> thirdPartyCardNumberMap = new HashMap<>();

        for(OrderSession session: addTicketsResponse.Order.Sessions) {
            for(OrderTicket ticket: session.Tickets) {
                ticketTypeCodes.add(ticket.TicketTypeCode);
            }
        }
        for (String ticketTypeCode: ticketTypeCodes) {
            SelectedTickets.TicketTracker ticketTracker = selectedTickets.getTicketTracker(ticketTypeCode);
            List<String> memberCardNumbers = new ArrayList<>();
            // A type code with no local tracker maps to an empty list; a code that repeats is
            // simply overwritten with an equal list.
            if (ticketTracker != null) {
                for (OrderTicket ticket : ticketTracker.tickets) {
                    memberCardNumbers.add(ticket.Barcode);
                }
            }
            thirdPartyCardNumberMap.put(ticketTypeCode, memberCardNumbers);
        }
        return thirdPartyCardNumberMap;
    }

    /**
     * Copies toBeFullyPaidWithPoints into isFullyPaidWithPoints for every ticket of the given
     * trackers, unflagged ones included, so a later getPayWithPointsDiscounts call skips tickets
     * that are now paid. The response itself is not read.
     */
    private void handlePayWithPointsDiscountsResponse(final ApplyDiscountsResponse applyDiscountsResponse,
                                                      final List<SelectedTickets.TicketTracker> payWithPointTickets) {
        // We need to make sure that our tickets are set so that we know whether they are fully paid with points
        for(SelectedTickets.TicketTracker ticketTracker: payWithPointTickets) {
            for (OrderTicket ticket: ticketTracker.getTickets()) {
                ticket.isFullyPaidWithPoints = ticket.toBeFullyPaidWithPoints;
            }
        }
    }

    /**
     * The steps run in order. The barcode map is taken before the ids are cleared and the server's
     * tickets are added. Next the timeout is checked. Then each response ticket is attached to the
     * tracker for its type code, with third-party member tickets taking the next stored barcode.
     * Finally the seat layout, booking fee and updated selection are saved.
     */
    private void handleSuccessfulAddTicketsResponse(AddTicketsResponse addTicketsResponse) {
        SelectedTickets selectedTickets = iOrderState.getSelectedTickets();
        Map<String,List<String>> thirdPartyMemberCardNumberMap = getThirdPartyCardNumberMap(addTicketsResponse, selectedTickets);

        selectedTickets.clearAllTicketIds();

        // Only reset the timeout value when the order count has changed.
        if (selectedTickets.getTotalCountIncludingVouchers() != addTicketsResponse.Order.TotalOrderCount) {
            // For example, two tickets plus one voucher locally against a TotalOrderCount of 3
            // leaves the timer alone, while a count of 4 restarts it.
            OrderTimeout.resetTimeoutValue(orderState, paymentSettings);
        }

        for (OrderSession session : addTicketsResponse.Order.Sessions) {
            for (OrderTicket ticket : session.Tickets) {
                SelectedTickets.TicketTracker ticketTracker = selectedTickets.getTicketTracker(ticket.TicketTypeCode);
                if (ticketTracker.getType().IsThirdPartyMemberTicket) {
                    List<String> memberCards = thirdPartyMemberCardNumberMap.get(ticket.TicketTypeCode);
                    if (memberCards.isEmpty()) {
                        Object[] additionalInfo = new Object[0];
                        // A third-party ticket with no remaining card number is logged, yet it is
                        // still added to its tracker below, keeping its server barcode.
                        Timber.e("Couldn't find member card number to attach to Third Party Ticket", additionalInfo);
                    } else {
                        ticket.Barcode = memberCards.remove(0);
                    }
                }
                ticketTracker.addTicket(ticket);

                // Records the numeric server id with its package id; the Id must parse as an int
                // or the exception reaches the catch in addTickets.
                ticketTracker.addTicketIdentifier(Integer.parseInt(ticket.Id), ticket.PackageId);
            }
        }

        // The seat layout is stored under the key [CinemaId]-[SessionId].
        String seatsSessionKey = addTicketsResponse.Order.CinemaId + "-" + String.valueOf(addTicketsResponse.Order.Sessions[0].SessionId);
        // Only the first session forms the key, so Sessions must have at least one entry; when no
        // seat data came back, an empty Theatre is stored under the key.
        seatService.persistSeatLayout(addTicketsResponse.SeatLayoutData != null ? addTicketsResponse.SeatLayoutData : new Theatre(), seatsSessionKey);

        iOrderState.setBookingFeeCents(addTicketsResponse.Order.BookingFeeValueCents);
        // Writes the changed selection back so that later readers of the order state see the
        // server's ticket ids.
        iOrderState.setSelectedTicket(selectedTickets);
    }

    /**
     * Ordinary categories become one entry per tracker whose Qty is the ticket count. Vouchers and
     * third-party member tickets become one entry per ticket with Qty 1, carrying that ticket's
     * barcode or member card. For example, Adult with three tickets plus a voucher tracker with
     * two tickets gives three entries: Adult with Qty 3 and two voucher entries with Qty 1.
     */
    private ConnectTicketType[] toConnectTicketType(final SelectedTickets selectedTickets) {
        final ArrayList<ConnectTicketType> listOfTicketTypes = new ArrayList<>();

        for (Map.Entry<String, SelectedTickets.TicketTracker> entry : selectedTickets.getSelectedTickets().entrySet()) {

            final SessionTicketType type = entry.getValue().getType();
            final TicketCategory ticketCategory = type.getTicketCategory();

            // Although default is written first, Java still sends VOUCHER and
            // THIRD_PARTY_MEMBER_TICKETS to their own labels; default catches only the other
            // categories.
            switch (ticketCategory) {
                default: {
                    final ConnectTicketType ticketType = new ConnectTicketType();
                    // A zero override is sent as null rather than as 0.
                    ticketType.BookingFeeOverride =
                            type.bookingFeeOverridePriceCents == 0 ? null : type.bookingFeeOverridePriceCents;

                    ticketType.Qty = entry.getValue().getTicketCount();
                    ticketType.TicketTypeCode = type.TicketTypeCode;
                    ticketType.PriceInCents = (int) type.PriceInCents;
                    ticketType.OptionalAreaCatSequence = 2;
                    // A null type barcode is sent as an empty string.
                    ticketType.OptionalBarcode = type.OptionalBarcode != null ? type.OptionalBarcode : "";
                    ticketType.OptionalBarcodePin = type.OptionalBarcodePin;
                    ticketType.LoyaltyRecognitionId = type.LoyaltyRecognitionId;

                    listOfTicketTypes.add(ticketType);
                    break;
                }

                case VOUCHER: {
                    for (OrderTicket ticket : entry.getValue().getTickets()) {
                        final ConnectTicketType ticketType = new ConnectTicketType();
                        ticketType.BookingFeeOverride =
                                type.bookingFeeOverridePriceCents == 0 ? null : type.bookingFeeOverridePriceCents;

                        ticketType.Qty = 1;
                        ticketType.TicketTypeCode = type.TicketTypeCode;
                        ticketType.PriceInCents = (int) type.PriceInCents;
                        ticketType.OptionalAreaCatSequence = 2;
                        ticketType.OptionalBarcode = ticket.Barcode;
                        // Each voucher's pin is looked up in the selection by that voucher's
                        // barcode, and its area category comes from the ticket.
                        ticketType.OptionalBarcodePin = selectedTickets.getVoucherPin(ticketType.OptionalBarcode);
                        ticketType.OptionalAreaCategoryCode = ticket.SeatAreaCatCode;
                        ticketType.LoyaltyRecognitionId = type.LoyaltyRecognitionId;

                        listOfTicketTypes.add(ticketType);
                    }
                    break;
                }

                case THIRD_PARTY_MEMBER_TICKETS: {
                    for (OrderTicket ticket : entry.getValue().getTickets()) {
                        final ConnectTicketType ticketType = new ConnectTicketType();
                        ticketType.BookingFeeOverride =
                                type.bookingFeeOverridePriceCents == 0 ? null : type.bookingFeeOverridePriceCents;

                        ticketType.Qty = 1;
                        ticketType.TicketTypeCode = type.TicketTypeCode;
                        ticketType.PriceInCents = (int) type.PriceInCents;
                        ticketType.OptionalAreaCatSequence = 2;
                        ticketType.OptionalBarcode = type.OptionalBarcode != null ? type.OptionalBarcode : "";
                        OrderTicket member = ticket;

                        ThirdPartyMemberScheme thirdPartyScheme = new ThirdPartyMemberScheme();
                        // The member card number is the ticket's Barcode; this branch sets no
                        // OptionalBarcodePin.
                        thirdPartyScheme.MemberCard = member.Barcode;
                        ticketType.ThirdPartyMemberScheme = thirdPartyScheme;
                        ticketType.LoyaltyRecognitionId = type.LoyaltyRecognitionId;

                        listOfTicketTypes.add(ticketType);
                    }
                    break;
                }
            }
        }

        // Sorts ascending by type code; Collections.sort is stable, so per-ticket entries that
        // share a code keep their order.
        Collections.sort(listOfTicketTypes, (ConnectTicketType ticketType1, ConnectTicketType ticketType2) -> ticketType1.TicketTypeCode.compareTo(ticketType2.TicketTypeCode));

        return listOfTicketTypes.toArray(new ConnectTicketType[listOfTicketTypes.size()]);
    }
}
