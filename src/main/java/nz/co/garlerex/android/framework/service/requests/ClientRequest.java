/*
 * Base for request bodies. The constructor fixes OptionalClientName to "Android" and stores the
 * caller's optional client class and id.
 */
package nz.co.garlerex.android.framework.service.requests;

public class ClientRequest {

    public final String OptionalClientName;
    public String OptionalClientClass;
    public String OptionalClientId;
    
    public ClientRequest(String optionalClientClass, String optionalClientId) {
        this.OptionalClientName = "Android";
        this.OptionalClientClass = optionalClientClass;
        this.OptionalClientId = optionalClientId;
    }
}
