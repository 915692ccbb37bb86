/*
 * Collects a cinema id, user session id and client id into an ordered list of name/value query
 * pairs, built once in the constructor and handed back by getParamsList.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.params;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.NullSafeStringUtils;

/**
 * Builds the query parameters for a concessions request. An id for which
 * NullSafeStringUtils.isEmpty is true is left out rather than sent.
 */
public class GetConcessionsUrlParams
{
    public String cinemaId;
    public String userSessionId;
    public String clientId;
    public List<NameValuePair> paramsList;

    public GetConcessionsUrlParams(String cinemaId, String userSessionId, String clientId)
    {
        this.cinemaId = cinemaId;
        this.userSessionId = userSessionId;
        this.clientId = clientId;

        paramsList = new ArrayList<>();

        if(!NullSafeStringUtils.isEmpty(this.cinemaId))
        {
            paramsList.add(new BasicNameValuePair("cinemaId", this.cinemaId));
        }

        if(!NullSafeStringUtils.isEmpty(this.userSessionId))
        {
            paramsList.add(new BasicNameValuePair("userSessionId", this.userSessionId));
        }

        if(!NullSafeStringUtils.isEmpty(this.clientId))
        {
            paramsList.add(new BasicNameValuePair("clientId", this.clientId));
        }

        // Appended after the ids on every instance, so the list is never empty; with all three ids
        // empty it holds only this pair.
        paramsList.add(new BasicNameValuePair("uniqueWhenRecognition", "true"));
    }

    /**
     * Returns the same list held in the field, so changes a caller makes show up in later calls.
     */
    public List<NameValuePair> getParamsList()
    {
        return paramsList;
    }
}
