/*
 * Downloads the list of loyalty cinemas through an OData query sorted by name. The list is sent as
 * a queued Volley GET. On success, the cinemas are copied into a list and stored in
 * PreferenceData, so other code can read them later. The original array is then passed to the
 * completion listener. Failures are routed through the base class's error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.ODataClient;
import unnamed.ODataQuery;
import unnamed.LoyaltyCinema;

public class GetLoyaltyCinemasOperation extends ServiceOperation
{
	public final RequestQueue mRequestQueue;
	public final ConnectivitySettings mConnectivitySettings;
	public final PreferenceData mPreferenceData;

	public GetLoyaltyCinemasOperation(VistaApplication application,
	                                  RequestQueue requestQueue,
	                                  ConnectivitySettings connectivitySettings,
	                                  PreferenceData preferenceData)
	{
		super(application);

		mRequestQueue = requestQueue;
		mConnectivitySettings = connectivitySettings;
		mPreferenceData = preferenceData;
	}

	@Override
	public void executeAsync(final OperationCompletionListener completionListener, List<OperationResult> previousAndDependentTaskResults)
	{
		// The query targets the LoyaltyCinemas entity set under the configured OData URL, using
		// protocol version "2.0", and asks the server to sort by Name.
		final ODataQuery client = (ODataQuery) new ODataClient(mConnectivitySettings.getODataUrl(), "2.0")
				.query(LoyaltyCinema.class, "LoyaltyCinemas")
				.orderBy("Name");

		String url = client.getUrl();
		// The headers built by the OData client are passed to the Volley request as its params
		// argument.
		Map<String, String> params = client.getHeaders();

		VistaVolleyGetRequest<GenreResponse> volleyRequest = new VistaVolleyGetRequest<>(
				url,
				GenreResponse.class,
				new Response.Listener<GenreResponse>()
				{
					@Override
					public void onResponse(GenreResponse response)
					{
						// A fresh list is built from the array, so PreferenceData gets its own
						// growable list rather than the response array.
						List<LoyaltyCinema> cinemas = new ArrayList<>();
						for (LoyaltyCinema cinema : response.value)
						{
							cinemas.add(cinema);
						}

						mPreferenceData.setLoyaltyCinemas(cinemas);

						// The listener receives the raw array, not the list stored in
						// PreferenceData.
						completionListener.onOperationComplete(
								new OperationResult(GetLoyaltyCinemasOperation.this, response.value));
					}
				},
				getErrorListener(completionListener), params);

		mRequestQueue.add(volleyRequest);
	}

	/**
	 * This wrapper receives the response body; its value array holds the cinema entities.
	 */
	class GenreResponse implements Serializable
	{
		public LoyaltyCinema[] value;
	}
}
