/*
 * POSTs the given JSON string and parses the reply into a StartExternalPaymentResponse. The string
 * is sent as-is, so the caller must serialize it in the form the endpoint expects.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import unnamed.StartExternalPaymentResponse;

/**
 * Volley implementation of the StartExternalPayment request
 */
public class StartExternalPaymentVolleyRequest extends VistaVolleyPostRequest<StartExternalPaymentResponse> {

    public StartExternalPaymentVolleyRequest(String url, String json,
            Response.Listener<StartExternalPaymentResponse> listener, Response.ErrorListener errorListener) {

        super(url, json, StartExternalPaymentResponse.class, listener, errorListener);
    }
}
