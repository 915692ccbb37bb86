/*
 * Loads the preference types, sorted by name, through an OData Volley GET and stores them in
 * PreferenceData. Each type gets an empty Preferences list. GetPreferencesOperation later fills
 * these lists by looking types up by id, so this operation must complete first. Otherwise the
 * later step finds no types and drops every setting.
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
import unnamed.PreferenceType;

public class GetPreferenceTypesOperation extends ServiceOperation
{

	public RequestQueue mRequestQueue;
	public ConnectivitySettings mConnectivitySettings;
	public PreferenceData mPreferenceData;

	public GetPreferenceTypesOperation(VistaApplication application,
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
		String hostUrl = mConnectivitySettings.getODataUrl();

		// The query uses the PreferenceTypes entity set with OData version "2.0" and asks for
		// ordering by Name.
		ODataQuery client = (ODataQuery) new ODataClient(hostUrl, "2.0")
				.query(PreferenceType.class, "PreferenceTypes")
				.orderBy("Name");

		String url = client.getUrl();
		// The OData client's headers are passed as the request's params argument.
		Map<String, String> params = client.getHeaders();

		VistaVolleyGetRequest<PreferenceTypeResponse> volleyRequest = new VistaVolleyGetRequest<>(
				url,
				PreferenceTypeResponse.class,
				new Response.Listener<PreferenceTypeResponse>()
				{
					@Override
					public void onResponse(PreferenceTypeResponse response)
					{
						List<PreferenceType> preferenceTypes = new ArrayList<>();
						for (PreferenceType type : response.value)
						{
							// Every type's Preferences list is replaced with an empty one,
							// whatever the response contained. Reloading types therefore discards
							// any preferences attached earlier, and later additions always have a
							// non-null list to go into.
							type.Preferences = new ArrayList<>();
							preferenceTypes.add(type);
						}

						// The list is stored before completion is reported, so a dependent
						// operation started from the listener can look the types up.
						mPreferenceData.setPreferenceTypes(preferenceTypes);

						// Unlike the other list operations here, the result is the prepared list,
						// not the raw array.
						completionListener.onOperationComplete(
								new OperationResult(GetPreferenceTypesOperation.this, preferenceTypes));
					}
				},
				getErrorListener(completionListener), params);

		mRequestQueue.add(volleyRequest);
	}

	/**
	 * This wrapper receives the response body; value holds the preference types.
	 */
	class PreferenceTypeResponse implements Serializable
	{
		public PreferenceType[] value;
	}
}
