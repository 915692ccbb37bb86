/*
 * Loads the loyalty genre preferences through an OData query sorted by name, sent as a Volley GET.
 * On success, the genres are stored in PreferenceData as a new list and the original array is
 * reported to the completion listener. Errors go through the base class's error listener. The flow
 * is the same as the cinema lookup, except for the entity set and the element type.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.ODataClient;
import unnamed.ODataQuery;
import unnamed.LoyaltyGenre;

public class GetLoyaltyGenrePreferencesOperation extends ServiceOperation
{

	public final RequestQueue mRequestQueue;
	public final ConnectivitySettings mConnectivitySettings;
	public final PreferenceData mPreferenceData;

	public GetLoyaltyGenrePreferencesOperation(VistaApplication application,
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
		// The query targets the LoyaltyGenrePreferences entity set with OData version "2.0" and
		// requests ordering by Name. The server's order is kept in the stored list.
		final ODataQuery client = (ODataQuery) new ODataClient(mConnectivitySettings.getODataUrl(), "2.0")
				.query(LoyaltyGenre.class, "LoyaltyGenrePreferences")
				.orderBy("Name");

		String url = client.getUrl();
		// The OData client's headers are passed to the request as its params argument.
		Map<String, String> params = client.getHeaders();

		VistaVolleyGetRequest<GenreResponse> volleyRequest = new VistaVolleyGetRequest<>(
				url,
				GenreResponse.class,
				new Response.Listener<GenreResponse>()
				{
					@Override
					public void onResponse(GenreResponse response)
					{
						List<LoyaltyGenre> genres = new ArrayList<>();
						// Collections.addAll copies the array elements in order. For example, an
						// array of three genres becomes a three-element list that can later grow
						// independently.
						Collections.addAll(genres, response.value);

						mPreferenceData.setLoyaltyGenres(genres);

						// The completion result carries the array, not the list that was just
						// stored.
						completionListener.onOperationComplete(
								new OperationResult(GetLoyaltyGenrePreferencesOperation.this, response.value));
					}
				},
				getErrorListener(completionListener), params);

		mRequestQueue.add(volleyRequest);
	}

	/**
	 * This wrapper is filled from the response JSON; value holds the genre entities.
	 */
	class GenreResponse implements Serializable
	{
		public LoyaltyGenre[] value;
	}
}
