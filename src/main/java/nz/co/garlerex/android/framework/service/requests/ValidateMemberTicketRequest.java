package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConnectTicketType;

/**
 * Does not extend ClientRequest, so OptionalClientName starts null instead of being fixed to
 * Android.
 */
public class ValidateMemberTicketRequest {
    /**
     * Optional
     */
    public String UserSessionId = null;
    public String CinemaId = null;
    public String SessionId = null;
    public String CustomerLanguageTag = null; // The Ietf language tag is the RFC5646 standard represented as ISO 639 language code and ISO 3166 region code as defined at http://tools.ietf.org/html/rfc5646 (e.g. English in USA = en-US).
    
    public ConnectTicketType[] TicketTypes = null;
    
    public String OptionalClientClass = null;

    public String OptionalClientId = null;

    public String OptionalClientName = null;
}
