package unnamed;

/**
 * Starts queries on an OData service: the service's root URL and the OData protocol version its
 * requests declare.
 */
public class ODataClient {
    public final String serviceUrl;
    public final String version;

    public ODataClient(String serviceUrl, String version) {
        this.serviceUrl = serviceUrl;
        this.version = version;
    }

    /**
     * A query on one entity set of the service, whose entries are read as the given type.
     */
    public <T> ODataQuery<T> query(Class<T> entityType, String entitySet) {
        return new ODataQuery<>(this, entityType, entitySet);
    }
}
