/*
 * Requests a gift card's balance with a GET and parses the reply straight into a GiftCard. No body
 * is sent, so any card details must be carried in the URL.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.responses.GiftCard;

public class GetGiftCardBalanceVolleyRequest extends VistaVolleyGetRequest<GiftCard> {

    public GetGiftCardBalanceVolleyRequest(final String url, final Response.Listener<GiftCard> listener,
            final Response.ErrorListener errorListener) {
        super(url, GiftCard.class, listener, errorListener);
    }

}
