/*
 * Validates and removes cinema vouchers in the current order, wrapping ticketing calls in
 * jdeferred promises. validateVoucher rejects with a user-facing message, while removeVoucher
 * rejects with a TaskSuccessState. Validation cancels the current order, looks up ticket types for
 * the barcode, then adds one ticket carrying the barcode and pin under the first type's area
 * category, and resolves with the first ticket of the returned order. Every request builder reads
 * cinema, session and user-session ids from the shared order state at call time. Validation
 * promises are cached in PromiseManager by key, so repeated identical calls share one promise.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi.RemoveTicketData;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.functions.Consumer;
import javax.inject.Inject;
import unnamed.OrderTicket;
import unnamed.TicketRemoval;
import unnamed.ConnectTicketType;

public class VoucherServiceImpl implements IVoucherService {

    public final PromiseManager promiseManager;
    public final ConnectivitySettings connectivitySettings;
    public final IOrderStateReader orderState;
    public final IRestTicketingApi restTicketingApi;
    public final IRestDataApi restDataApi;
    public final StringResources stringResources;

    @Inject
    public VoucherServiceImpl(final PromiseManager promiseManager,
                              final ConnectivitySettings connectivitySettings,
                              final IOrderStateReader orderState,
                              final IRestTicketingApi restTicketingApi,
                              final IRestDataApi restDataApi,
                              final StringResources stringRes) {
        this.promiseManager = promiseManager;
        this.connectivitySettings = connectivitySettings;
        this.orderState = orderState;
        this.restTicketingApi = restTicketingApi;
        this.restDataApi = restDataApi;
        stringResources = stringRes;
    }

    /**
     * Builds the request that adds the voucher as a single ticket to the selected cinema's current
     * session. Every flag is fixed, and only the ids and the ticket entry vary between calls.
     */
    private AddTicketsRequest getAddTicketsRequest(final String barcode,
                                                   final String pin,
                                                   final String areaCategoryCode) {

        AddTicketsRequest addTicketsRequest = RequestFactory.create(AddTicketsRequest.class,
                connectivitySettings);

        addTicketsRequest.CinemaId = orderState.getSelectedCinemaId();
        addTicketsRequest.ExcludeAreasWithoutTickets = false;
        addTicketsRequest.IncludeAllSeatPriorities = true;
        addTicketsRequest.IncludeSeatNumbers = true;
        addTicketsRequest.ProcessOrderValue = true;
        addTicketsRequest.ReturnOrder = true;
        addTicketsRequest.SessionId = orderState.getTicketingSessionId();
        addTicketsRequest.SkipAutoAllocation = false;
        addTicketsRequest.TicketTypes = getTicketsForValidation(barcode, pin, areaCategoryCode);
        addTicketsRequest.UserSessionId = orderState.getUserSessionId();
        addTicketsRequest.UserSelectedSeatingSupported = true;
        addTicketsRequest.ReturnSeatData = false;
        return addTicketsRequest;
    }

    /**
     * Carries the ticket and both session ids alongside the request; removeTicket hands this
     * object back when it resolves, and removeVoucher passes it on unchanged.
     */
    private RemoveTicketData getRemoveTicketData(final OrderTicket ticket) {

        RemoveTicketData removeData = new RemoveTicketData();
        removeData.ticket = ticket;
        removeData.sessionId = orderState.getTicketingSessionId();
        removeData.userSessionId = orderState.getUserSessionId();
        return removeData;
    }

    private RemoveTicketsRequest getRemoveTicketsRequest(final OrderTicket ticket) {

        RemoveTicketsRequest removeTicketsRequest = RequestFactory.create(RemoveTicketsRequest.class,
                connectivitySettings);

        removeTicketsRequest.ReturnOrder = true;
        // The removal uses the indexing session id rather than the ticketing session id;
        // buildVoucherTicketRemovalArray extracts its numeric part.
        removeTicketsRequest.TicketRemovals = buildVoucherTicketRemovalArray(ticket.Id,
                orderState.getIndexingSessionId());
        removeTicketsRequest.UserSessionId = orderState.getUserSessionId();

        return removeTicketsRequest;
    }

    /**
     * The ticket id must be a decimal long, or Long.parseLong throws NumberFormatException. The
     * session number is the digit run after the last hyphen that is followed by digits, because
     * the leading .+ is greedy: "cinema-01-12345" yields 12345. If there is no match, SessionId is
     * left unset. The result is always a one-element array with no package tickets.
     */
    public static TicketRemoval[] buildVoucherTicketRemovalArray(final String voucherTicketId,
                                                                  final String sessionId) {

        TicketRemoval ticketRemoval = new TicketRemoval();
        ticketRemoval.Tickets = new long[]{Long.parseLong(voucherTicketId)};
        Pattern numberInSequenceSearch = Pattern.compile(".+\\-(\\d+)", Pattern.CASE_INSENSITIVE);
        Matcher sessionIdMatcher = numberInSequenceSearch.matcher(sessionId);
        if (sessionIdMatcher.find()) {
            ticketRemoval.SessionId = Long.parseLong(sessionIdMatcher.group(1));
        }
        ticketRemoval.PackageTicketIds = new int[]{};
        return new TicketRemoval[]{ticketRemoval};
    }

    /**
     * Exactly one ticket of quantity 1 is requested; the barcode, pin and area category are what
     * the server checks to accept the voucher.
     */
    private ConnectTicketType[] getTicketsForValidation(final String barcode,
                                                        final String pin,
                                                        final String areaCategoryCode) {

        ConnectTicketType ticketForValidation = new ConnectTicketType();
        ticketForValidation.Qty = 1;
        ticketForValidation.OptionalBarcode = barcode;
        ticketForValidation.OptionalBarcodePin = pin;
        ticketForValidation.OptionalAreaCategoryCode = areaCategoryCode;
        return new ConnectTicketType[]{ticketForValidation};
    }

    private TaskSuccessState getSuccessState(final VolleyError error) {
        return TaskSuccessState.Companion.from(error);
    }

    /**
     * Every state, including ones not listed, maps to the same check-your-connection message.
     */
    @Override
    public String getErrorMessage(final TaskSuccessState successState) {
        switch (successState) {
            case FailedNetworkError:
            case FailedBadData:
            case FailedServerError:
            default:
                return stringResources.getString(R.string.list_empty_check_connection);
        }
    }

    /**
     * Maps the known voucher result codes to specific messages. Any other code, including
     * UnexpectedError, gets the generic voucher problem message.
     */
    @Override
    public String getErrorMessage(final ExtendedResultCode successState) {
        switch (successState) {
            case VouchersDisallowed:
                return stringResources.getString(
                        R.string.ticket_selection_voucher_disallowed_message);
            case NumberOfVoucherRedemptionsExceeded:
                return stringResources.getString(
                        R.string.ticket_selection_voucher_already_redeemed);
            case VoucherPinRequired:
                return stringResources.getString(
                        R.string.ticket_selection_voucher_missing_pin_message);
            case VoucherNotValid:
                return stringResources.getString(
                        R.string.ticket_selection_voucher_invalid_message);
            case VoucherPinIncorrect:
                return stringResources.getString(
                        R.string.ticket_selection_voucher_invalid_pin_message);
            case DuplicateVoucher:
                return stringResources.getString(
                        R.string.ticket_selection_voucher_exists_message);
            default:
                return stringResources.getString(
                        R.string.ticket_selection_voucher_problem_message);
        }
    }

    @Override
    public Promise<RemoveTicketData, TaskSuccessState, String> removeVoucher(final OrderTicket ticket) {
        // Unlike validateVoucher, each call creates a fresh deferred and no caching is done.
        final Deferred<RemoveTicketData, TaskSuccessState, String> deferred = new DeferredObject<>();
        restTicketingApi.removeTicket(getRemoveTicketsRequest(ticket), getRemoveTicketData(ticket))
                .always(new AlwaysCallback<RemoveTicketData, VolleyError>() {
                    @Override
                    public void onAlways(final Promise.State state,
                                         final RemoveTicketData resolved,
                                         final VolleyError rejected) {
                        // Only settled states are forwarded: a rejection converts the VolleyError
                        // into a TaskSuccessState, and a resolution passes the RemoveTicketData
                        // through.
                        switch (state) {
                            case PENDING:
                                break;
                            case REJECTED:
                                deferred.reject(
                                        TaskSuccessState.Companion.from(rejected));
                                break;
                            case RESOLVED:
                                deferred.resolve(resolved);
                                break;
                            default:
                                break;
                        }
                    }
                });
        return deferred.promise();
    }

    @Override
    public Promise<OrderTicket, String, String> validateVoucher(final String barcode,
                                                             final String pin) {
        final Deferred<OrderTicket, String, String> deferred = new DeferredObject<>();
        // The cache key joins the barcode, pin and current user session id, so the same voucher in
        // a new user session is validated again.
        final String promiseType = "validate" + barcode + pin + orderState.getUserSessionId();

        // The cached promise may already be settled, in which case the caller gets the earlier
        // outcome without any new request.
        if (promiseManager.contains(promiseType)) {
            return promiseManager.get(promiseType);
        }
        else {
            // The barcode lookup and ticket add run only after cancelOrder succeeds; a cancel
            // failure is handled by the fail callback at the end of the chain.
            restTicketingApi.cancelOrder()
                    .then(v -> {
                        GetTicketsForBarcodeParams params =
                                new GetTicketsForBarcodeParams(orderState.getSelectedCinemaId(),
                                        orderState.getTicketingSessionId(),
                                        barcode);
                        restDataApi.getTicketsForBarcode(params).subscribe((Consumer<GetTicketsForBarcodeResponse>) getTicketsForBarcodeResponse -> {
                            final List<SessionTicketType> tickets = getTicketsForBarcodeResponse.getTickets();

                            // A non-OK result or a missing list is reported as an invalid voucher.
                            // An empty list instead means no ticket type accepts the voucher, and
                            // is reported as vouchers disallowed.
                            if (getTicketsForBarcodeResponse.getResult() != ResultCode.OK
                                    || tickets == null) {
                                deferred.reject(getErrorMessage(ExtendedResultCode.VoucherNotValid));
                            }
                            else {
                                if (tickets.isEmpty()) {
                                    deferred.reject(getErrorMessage(ExtendedResultCode.VouchersDisallowed));
                                }
                                else {
                                    // Only the first ticket type is used, and only for its area
                                    // category code.
                                    SessionTicketType concessionTicket = tickets.get(0);
                                    restTicketingApi
                                            .addTickets(getAddTicketsRequest(barcode, pin, concessionTicket.AreaCategoryCode))
                                            .done(response -> {
                                                // A response the API flags as bad data is rejected
                                                // with the message for its extended result code, and
                                                // nothing is resolved.
                                                if (restTicketingApi.isBadData(response)) {
                                                    deferred.reject(getErrorMessage(response.ExtendedResultCode));
                                                    return;
                                                }

                                                // Assumes the returned order has at least one
                                                // session containing at least one ticket; that
                                                // ticket is the newly added voucher.
                                                deferred.resolve(response.Order.Sessions[0].Tickets[0]);
                                            })
                                            .fail(error -> deferred.reject(getErrorMessage(getSuccessState(error))));
                                }
                            }

                        }, exception -> {
                            // A VolleyError during the lookup gets the connection message; any
                            // other exception falls through to the generic voucher problem
                            // message.
                            if (exception instanceof VolleyError) {
                                deferred.reject(getErrorMessage(TaskSuccessState.FailedNetworkError));
                            }
                            else {
                                deferred.reject(getErrorMessage(ExtendedResultCode.UnexpectedError));
                            }
                        });
                    }).fail(e -> deferred.reject(getErrorMessage(getSuccessState(e))));

            // The promise is cached as soon as the calls start, so a repeat call with the same key
            // while these are still pending receives this same promise.
            promiseManager.add(promiseType, deferred.promise());

            return deferred.promise();
        }
    }
}
