/*
 * Request body asking for the ratings of the listed films under one user session.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmIdentifier;

public class RetrieveRatingsRequest extends ClientRequest {
    public String UserSessionId;
    public FilmIdentifier[] FilmIdentifiers;

    public RetrieveRatingsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
