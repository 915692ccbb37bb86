/*
 * Loads the individual preferences through an OData Volley GET sorted by name and attaches each
 * one to its parent type in PreferenceData. Types are found by PreferenceTypeId. Those types, and
 * their Preferences lists, must already be loaded by GetPreferenceTypesOperation. The raw array is
 * then reported to the completion listener, and errors go through the base class's error listener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.ODataClient;
import unnamed.ODataQuery;
import unnamed.PreferenceSettings;
import unnamed.PreferenceType;

public class GetPreferencesOperation extends ServiceOperation
{

	public RequestQueue mRequestQueue;
	public ConnectivitySettings mConnectivitySettings;
	public PreferenceData mPreferenceData;

	public GetPreferencesOperation(VistaApplication application,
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
		// The query targets the Preferences entity set with OData version "2.0", ordered by Name,
		// so each type's list is filled in that order.
		final ODataQuery client = (ODataQuery) new ODataClient(mConnectivitySettings.getODataUrl(), "2.0")
				.query(PreferenceSettings.class, "Preferences")
				.orderBy("Name");

		String url = client.getUrl();
		Map<String, String> params = client.getHeaders();

		VistaVolleyGetRequest<PreferenceResponse> volleyRequest = new VistaVolleyGetRequest<>(
				url,
				PreferenceResponse.class,
				new Response.Listener<PreferenceResponse>()
				{
					@Override
					public void onResponse(PreferenceResponse response)
					{
						for (PreferenceSettings settings : response.value)
						{
							// The lookup relies on the types stored earlier. A null result means
							// the id matched no loaded type.
							PreferenceType type = mPreferenceData.getPreferenceTypeById(settings.PreferenceTypeId);
							// Settings whose type is missing are skipped without any error, so
							// they appear in the reported array but in no type's list.
							if (type != null)
							{
								// This changes the shared type objects held by PreferenceData
								// directly. Nothing here clears the lists first, so running this
								// operation twice without reloading the types adds each setting
								// twice.
								type.Preferences.add(settings);
							}
						}

						// Completion is reported after every setting has been processed, including
						// skipped ones.
						completionListener.onOperationComplete(new OperationResult(GetPreferencesOperation.this, response.value));
					}
				},
				getErrorListener(completionListener), params);

		mRequestQueue.add(volleyRequest);
	}

	/**
	 * This wrapper is filled from the response JSON; value holds the preference entries.
	 */
	class PreferenceResponse implements Serializable
	{
		public PreferenceSettings[] value;
	}
}
