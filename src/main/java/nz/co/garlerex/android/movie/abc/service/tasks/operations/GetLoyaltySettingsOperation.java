/*
 * Fetches the loyalty service settings as a single OData object through a Volley GET. On success,
 * it stores them in PreferenceData and then reports them to the completion listener. Errors are
 * handed to the base class's error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.ODataClient;
import unnamed.ODataQuery;
import unnamed.LoyaltyServiceSettings;

public class GetLoyaltySettingsOperation extends ServiceOperation
{

	public final RequestQueue mRequestQueue;
	public final ConnectivitySettings mConnectivitySettings;
	public final PreferenceData mPreferenceData;

	public GetLoyaltySettingsOperation(VistaApplication application,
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
		final String hostUrl = mConnectivitySettings.getODataUrl();

		// Unlike the list lookups, this query applies no ordering and maps the body straight to
		// one LoyaltyServiceSettings object rather than to a value array.
		final ODataQuery client = new ODataClient(hostUrl, "2.0")
				.query(LoyaltyServiceSettings.class, "GetLoyaltySettings");

		String url = client.getUrl();
		// The client's headers travel with the request as its params argument.
		Map<String, String> params = client.getHeaders();

		VistaVolleyGetRequest<LoyaltyServiceSettings> volleyRequest = new VistaVolleyGetRequest<>(
				url,
				LoyaltyServiceSettings.class,
				new Response.Listener<LoyaltyServiceSettings>()
				{
					@Override
					public void onResponse(LoyaltyServiceSettings response)
					{
						// The settings are stored before the listener is notified, so code
						// reacting to completion can already read them from PreferenceData.
						mPreferenceData.setLoyaltySettings(response);
						completionListener.onOperationComplete(new OperationResult(GetLoyaltySettingsOperation.this, response));
					}
				},
				getErrorListener(completionListener), params);

		mRequestQueue.add(volleyRequest);
	}
}
