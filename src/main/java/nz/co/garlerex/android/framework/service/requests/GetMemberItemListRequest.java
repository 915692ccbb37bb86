/*
 * Standalone request body, not a ClientRequest, so it carries its own optional client class and
 * id. The four Get flags default to false, and SupressSelectedSessionDateTimeFilter defaults to
 * true.
 */
package nz.co.garlerex.android.framework.service.requests;

import org.joda.time.DateTime;

public class GetMemberItemListRequest {
    /**
     * All bools default to false
     */
    public String UserSessionId = null;
    public DateTime SelectedSessionDateTime = null;
    public boolean GetTicketTypes = false;
    public boolean GetDiscounts = false;
    public boolean GetConcessions = false;
    public boolean GetAdvanceBookings = false;
    
    public String OptionalClientClass = null;
    public String OptionalClientId = null;

    /**defaults to true*/
    public boolean SupressSelectedSessionDateTimeFilter = true;
}
