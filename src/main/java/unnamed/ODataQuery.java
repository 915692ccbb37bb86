package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A query on one entity set of an OData service. The options set on it ($filter, $select,
 * $expand, $orderby) become the query string of its URL, and its headers ask for JSON in the
 * client's protocol version. The entries come back in the response's "value" array.
 */
public class ODataQuery<T> {
    public final ODataClient client;
    public final Class<T> entityType;
    public final String entitySet;
    public final Map<String, String> options = new LinkedHashMap<>();

    public ODataQuery(ODataClient client, Class<T> entityType, String entitySet) {
        this.client = client;
        this.entityType = entityType;
        this.entitySet = entitySet;
    }

    public ODataQuery<T> filter(String filter) {
        options.put("$filter", filter);
        return this;
    }

    public ODataQuery<T> select(String select) {
        options.put("$select", select);
        return this;
    }

    public ODataQuery<T> expand(String expand) {
        options.put("$expand", expand);
        return this;
    }

    public ODataQuery<T> orderBy(String orderBy) {
        options.put("$orderby", orderBy);
        return this;
    }

    /**
     * For example, a service at http://host/odata.svc, entity set Cinemas and orderBy("Name") give
     * http://host/odata.svc/Cinemas?$orderby=Name.
     */
    public String getUrl() {
        StringBuilder url = new StringBuilder(client.serviceUrl);
        if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
            url.append('/');
        }
        url.append(entitySet);
        char separator = '?';
        for (Map.Entry<String, String> option : options.entrySet()) {
            url.append(separator).append(option.getKey()).append('=')
               .append(Uri.encode(option.getValue(), ",/()'"));
            separator = '&';
        }
        return url.toString();
    }

    /**
     * A new map on each call, so a caller may add its own headers to it.
     */
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("DataServiceVersion", client.version);
        headers.put("MaxDataServiceVersion", client.version);
        return headers;
    }
}
