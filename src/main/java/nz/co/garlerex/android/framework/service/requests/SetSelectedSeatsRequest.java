/*
 * Request body with the seats picked for a cinema session, plus an optional seat data string.
 * Every reference field starts null and ReturnOrder starts false.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.SelectedSeat;

public class SetSelectedSeatsRequest extends ClientRequest {
    /**
     * Optional
     */
    public String UserSessionId = null;
    public String CinemaId = null;
    public String SessionId = null;
    public String SeatData = null;
    public boolean ReturnOrder;

    /**
     * Required
     */
    public SelectedSeat[] SelectedSeats = null;

    public SetSelectedSeatsRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
   
}
