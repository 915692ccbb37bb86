/*
 * Looks up the balance of one gift card with a GET request queued on Volley. The card number is
 * placed in the URL path. The reply is handed to the completion listener as a success only when
 * its result code is OK; otherwise it is reported as a bad-data failure. Network and transport
 * errors go to the listener supplied by the base class's getErrorListener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.List;

import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.GetGiftCardBalanceVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

public class GetGiftCardBalanceOperation extends ServiceOperation
{
	public final RequestQueue mRequestQueue;
	public final ConnectivitySettings mConnectivitySettings;
	public final String mCardNumber;

	public GetGiftCardBalanceOperation(VistaApplication application,
            RequestQueue requestQueue,
            ConnectivitySettings connectivitySettings,
            String cardNumber)
	{
		super(application);
		// The queue is the only argument checked, because executeAsync cannot send anything
		// without it. The other arguments are stored as given.
		if(requestQueue == null){
			throw new IllegalArgumentException("Request queue required");
		}
		mConnectivitySettings = connectivitySettings;
		mRequestQueue = requestQueue;
		mCardNumber = cardNumber;
	}

	@Override
	public void executeAsync(final OperationCompletionListener completionListener, List<OperationResult> previousAndDependentTaskResults)
	{
		// The card number is concatenated into the path as it is, without any encoding.
		String url = mConnectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTData.svc/gift-cards/balance/" + mCardNumber;

		GetGiftCardBalanceVolleyRequest volleyRequest = new GetGiftCardBalanceVolleyRequest(
				url,
				new Response.Listener<GiftCard>() {
					@Override
					public void onResponse(GiftCard giftCard) {

                        // Any code other than ResultCode.OK is treated as a failure, even though a
                        // GiftCard object was parsed.
                        if(giftCard.getResponseCode() == ResultCode.OK) {

                            if(giftCard.getExpiry() != null)
                            {
                                giftCard.getExpiry().getYear();
                            }

                            completionListener.onOperationComplete(
					        new OperationResult(GetGiftCardBalanceOperation.this, giftCard.getResponseCode(), giftCard));
                        } else {
                            // The failure result carries the response code but not the card, so
                            // callers cannot read the card's fields on this path.
                            completionListener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(GetGiftCardBalanceOperation.this, giftCard.getResponseCode()));
                        }
                    }
				},
				getErrorListener(completionListener));

		// Adding to the queue starts the request. The listener runs later, when the response or
		// error arrives, not during this call.
		mRequestQueue.add(volleyRequest);
	}
}
