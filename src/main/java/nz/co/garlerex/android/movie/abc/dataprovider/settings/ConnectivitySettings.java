package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Map;

/**
 * Settings needed to make connection with Vista backend
 */
public interface ConnectivitySettings {

    /**
     * Override default hostname url
     *
     * @return The url to use for DNS lookup and constructing API urls
     */
    String getHostUrl();

    /**
     * API client id. Used to identify the API client.
     *
     * @return clientId string
     */
    String getClientId();

    /**
     * API client class.
     *
     * @return the client class
     */
    String getClientClass();

    /**
     * API Token appended to the API requests.
     *
     * @return The connect API token.
     */
    String getConnectApiToken();

    /**
     * CDN URL, display content e.g. images
     * @return The url of the content delivery network
     */
    String getCdnUrl();

    /**
     * API1 URL
     *
     * @return The api1 url
     */
    String getApiV1Url();

    /**
     * API2 URL
     *
     * @return The api2 url
     */
    String getApiV2Url();

    /**
     * @return The OData URL
     */
    String getODataUrl();

    /**
     * @return An array of cinema IDs to exclude.
     */
    String[] getExcludedCinemaIds();

    /**
     * @return The payment timeout in milliseconds.
     */
    int getPaymentTimeoutMs();

    /**
     * @return Enable ETAG optimization for API calls
     */
    boolean isEtagEnabled();

    /**
     * @return The map of headers used on an API request
     */
    Map<String, String> getRequestHeaders();

    /**
     * @return Amount of minutes between refreshes of the data
     */
    int getDataRefreshMinutes();

    /**
     * @return Whether the in-touch integration is enabled
     */
    boolean isInTouchIntegrationEnabled();
}
