/*
 * Holds the ticket types offered for a session, with an extended response code and error text. It
 * maps that code onto a plain ResultCode and supports value equality.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.Arrays;
import java.util.Objects;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

public class GetTicketsForSessionResponse implements IResponse {

    public ExtendedResultCode ResponseCode = null;
    public SessionTicketType[] Tickets = null;
    public String ErrorDescription = null;

    /**
     * Returns null when no code was set. Otherwise it looks up the ResultCode matching the
     * extended code's value through findByAbbr.
     */
    @Override
    public ResultCode getResult() {
        return ResponseCode == null ? null : ResultCode.findByAbbr(ResponseCode.getValue());
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTicketsForSessionResponse response = (GetTicketsForSessionResponse) obj;
        // ResponseCode is compared with ==, Tickets element by element with Arrays.equals, and
        // ErrorDescription null-safely.
        return ResponseCode == response.ResponseCode &&
                Arrays.equals(Tickets, response.Tickets) &&
                Objects.equals(ErrorDescription, response.ErrorDescription);
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // ErrorDescription is left out of the hash. This stays consistent, because objects that
        // are equal also match on the two hashed fields.
        result = prime * result + ((ResponseCode == null) ? 0 : ResponseCode.hashCode());
        result = prime * result + Arrays.hashCode(Tickets);
        return result;
    }

}
