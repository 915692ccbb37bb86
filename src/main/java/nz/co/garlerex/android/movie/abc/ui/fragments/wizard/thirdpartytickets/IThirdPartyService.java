/*
 * Declares the one call that sends a member ticket validation request and returns a promise for
 * its response.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.android.volley.VolleyError;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import org.jdeferred.Promise;

/**
 * Checks third-party member tickets with the ticketing server.
 */
public interface IThirdPartyService {
    /**
     * The promise fails with the Volley error and reports progress as a TaskSuccessState.
     */
    Promise<ValidateMemberTicketResponse, VolleyError, TaskSuccessState> validateMemberTickets(ValidateMemberTicketRequest request);
}
