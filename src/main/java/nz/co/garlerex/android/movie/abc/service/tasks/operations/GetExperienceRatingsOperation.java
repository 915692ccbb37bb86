/*
 * Builds and parses a POST call that fetches a loyalty member's experience ratings. The
 * constructor captures the rating criteria. getRequest copies them, together with the current user
 * session id, into a request made by RequestFactory. getUrl gives the endpoint under the
 * configured host. When the reply arrives, parseNetworkResponse decodes the body, normalises two
 * rating-type spellings, maps the JSON to a GetExperienceRatingsResponse, and attaches Volley
 * cache metadata taken from the response headers.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import nz.co.garlerex.android.framework.service.requests.GetExperienceRatingsRequest;
import nz.co.garlerex.android.framework.service.responses.GetExperienceRatingsResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;

import org.joda.time.DateTime;
import unnamed.RatingType;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

public class GetExperienceRatingsOperation extends PostServiceOperation<GetExperienceRatingsRequest, GetExperienceRatingsResponse>
{
	public final ConnectivitySettings mConnectivitySettings;
	public final UserSessionProvider mUserSessionProvider;

	public final Integer LoyaltyCinemaId;
	public final Integer CinemaTransactionNumber;
	public final RatingType[] RatingTypes;
	public final DateTime SessionTime;

	@SuppressWarnings("WeakerAccess")
	public GetExperienceRatingsOperation(VistaApplication application,
	                                     RequestQueue requestQueue,
	                                     ConnectivitySettings connectivitySettings,
	                                     UserSessionProvider userSessionProvider, Integer LoyaltyCinemaId, Integer CinemaTransactionNumber, RatingType[] RatingTypes, DateTime SessionTime)
	{
		super(application, requestQueue);

		mConnectivitySettings = connectivitySettings;
		mUserSessionProvider = userSessionProvider;
		this.LoyaltyCinemaId = LoyaltyCinemaId;
		this.CinemaTransactionNumber = CinemaTransactionNumber;
		this.RatingTypes = RatingTypes;
		this.SessionTime = SessionTime;
	}

	@Override
	public String getUrl()
	{
		// The path is appended to whatever getHostUrl returns, so that value should not end with a
		// slash or the path will contain a double slash.
		return mConnectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/customerratings/experience";
	}

	@Override
	public Response<GetExperienceRatingsResponse> parseNetworkResponse(NetworkResponse networkResponse)
	{
		try
		{
			// The body bytes are decoded with the charset named in the response headers, so a
			// non-default server encoding is still read correctly.
			String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));

			// Only these exact substrings, with no whitespace around the colon and in upper case,
			// are rewritten to mixed case before mapping. Any other spacing or rating value
			// reaches Json.parse unchanged.
			json = json.replace("\"RatingType\":\"FOOD\"", "\"RatingType\":\"Food\"");
			json = json.replace("\"RatingType\":\"EXPERIENCE\"", "\"RatingType\":\"Experience\"");

			GetExperienceRatingsResponse parsed = Json.parse(json, GetExperienceRatingsResponse.class);

			// The cache entry comes from the response's HTTP cache headers, so how long Volley
			// reuses this reply is decided by the server.
			Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(networkResponse);

			return Response.success(parsed, entry);
		}
		catch (UnsupportedEncodingException e)
		{
			// A charset that the platform does not recognise becomes a Volley ParseError, so it
			// reaches the error listener instead of being thrown.
			return Response.error(new ParseError(e));
		}

	}

	@Override
	public GetExperienceRatingsRequest getRequest()
	{
		GetExperienceRatingsRequest request = RequestFactory.create(GetExperienceRatingsRequest.class, mConnectivitySettings);
		// The session id is read when the request is built, not when the operation is constructed.
		// It therefore reflects the session that is current at send time.
		request.UserSessionId = mUserSessionProvider.getUserSessionId();
		request.CinemaTransactionNumber = CinemaTransactionNumber;
		request.LoyaltyCinemaId = LoyaltyCinemaId;
		request.RatingTypes = RatingTypes;
		request.SessionTime = SessionTime;

		return request;
	}
}
