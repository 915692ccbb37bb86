/*
 * Declares the ticketing calls of an order flow: deal lookups, discounts, concessions, tickets,
 * member ticket checks, external and wallet payments, the card wallet, ticket removal and order
 * cancellation. Each call returns a jdeferred Promise that resolves with a typed response or fails
 * with a VolleyError, with String as the progress type. isBadData lets callers test a response's
 * result code. RemoveTicketData carries the inputs and output of one ticket removal through a
 * single promise.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ApplyDiscountsRequest;
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.AddConcessionsResponse;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ApplyDiscountsResponse;
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.framework.service.responses.RemoveTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;

import org.jdeferred.Promise;

import unnamed.DealDetailsResponse;
import unnamed.DealSuggestionsRequest;
import unnamed.StartExternalPaymentResponse;
import unnamed.DealSuggestionsResponse;
import unnamed.OrderTicket;

public interface IRestTicketingApi
{
    /**
     * Mutable holder that is passed into removeTicket and resolved back to the caller. In the
     * implementation, ticket must be set before the call, and response is filled in when the
     * server answers.
     */
    class RemoveTicketData
    {
        public String sessionId;
        public String userSessionId;
        public RemoveTicketsResponse response;
        public OrderTicket ticket;
    }

    Promise<DealSuggestionsResponse, VolleyError, String> getDealSuggestions(final DealSuggestionsRequest request);

    /**
     * Unlike the other calls, this takes its ids directly rather than as a request object; the
     * implementation puts them into the URL.
     */
    Promise<DealDetailsResponse, VolleyError, String> getDealDetails(String dealId, String cinemaId, String userSessionId);

    Promise<ApplyDiscountsResponse, VolleyError, String> applyDiscount(ApplyDiscountsRequest request);

    Promise<AddConcessionsResponse, VolleyError, String> sendConcessions(AddConcessionsRequest request);

    Promise<AddTicketsResponse, VolleyError, String> addTickets(AddTicketsRequest request);

    Promise<ValidateMemberTicketResponse, VolleyError, String> validateMemberTickets(ValidateMemberTicketRequest request);

    Promise<StartExternalPaymentResponse, VolleyError, String> startExternalPayment(StartExternalPaymentRequest request);

    Promise<ExternalWalletPaymentResponse, VolleyError, String> externalWalletPayment(ExternalWalletPaymentRequest request);

    Promise<GetCardWalletResponse, VolleyError, String> getCardWallet(GetCardWalletRequest request);

    /**
     * In the implementation, this resolves with the same RemoveTicketData instance that was passed
     * in, with its response field set. A reply whose result is not OK fails the promise instead.
     */
    Promise<RemoveTicketData, VolleyError, String> removeTicket(RemoveTicketsRequest request, RemoveTicketData removeTicketData);

    /**
     * True when the response is null, has no result, or has a result other than OK.
     */
    boolean isBadData(IResponse response);

    /**
     * Takes no request; the implementation looks up the user session id itself before posting.
     */
    Promise<Void, VolleyError, String> cancelOrder();
}
