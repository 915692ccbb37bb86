/*
 * Declares the RESTData calls for seat plans, gift card balances, concession tabs and tickets by
 * session or voucher barcode. The first three return jdeferred Promises that fail with a
 * VolleyError; the two ticket calls return RxJava Singles.
 */
package nz.co.garlerex.android.movie.abc.service.restdata;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.responses.GetConcessionItemsGroupedByTabsResponse;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.framework.service.responses.GetTicketsForSessionResponse;
import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetConcessionsUrlParams;
import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest;

import org.jdeferred.Promise;

import io.reactivex.Single;

public interface IRestDataApi {

    /**
     * Takes no arguments; RestDataApiImpl reads the cinema and session from the current order
     * state.
     */
    Promise<Theatre, VolleyError, String> getSeatPlanLayout();
    Promise<GiftCard, VolleyError, String> getGiftCardBalance(String cardNumber);
    Promise<GetConcessionItemsGroupedByTabsResponse, VolleyError, String> getConcessions(GetConcessionsUrlParams getConcessionsUrlParams);
    /**
     * RestDataApiImpl puts the cinema and session ids into the path and the voucher barcode into
     * the query.
     */
    Single<GetTicketsForBarcodeResponse> getTicketsForBarcode(GetTicketsForBarcodeParams getTicketsForBarcodeParams);
    Single<GetTicketsForSessionResponse> getTicketsForSession(GetTicketsRequest ticketsRequest);

}
