/*
 * Wraps the REST API's member ticket validation in its own deferred object, which reports progress
 * states along the way. Started and Running are notified at once, before the request is issued. On
 * success, Finished is notified and then the response resolves the promise. On failure,
 * FailedServerError is notified and then the VolleyError rejects it.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;
import timber.log.Timber;

public class ThirdPartyService implements IThirdPartyService {
    public final IRestTicketingApi restApi;

    @Inject
    public ThirdPartyService(IRestTicketingApi restApi) {
        this.restApi = restApi;
    }

    @Override
    public Promise<ValidateMemberTicketResponse, VolleyError, TaskSuccessState> validateMemberTickets(ValidateMemberTicketRequest request) {
        final Deferred<ValidateMemberTicketResponse, VolleyError, TaskSuccessState> deferred = new DeferredObject<>();
        Timber.d("validateMemberTickets has started");
        deferred.notify(TaskSuccessState.Started);
        deferred.notify(TaskSuccessState.Running);
        this.restApi.validateMemberTickets(request).done(new DoneCallback<ValidateMemberTicketResponse>() {
            @Override
            public void onDone(ValidateMemberTicketResponse result) {
                Timber.d("validateMemberTickets has finished ");
                // Progress is notified before resolving, because jdeferred refuses progress
                // notifications on a deferred object that has already settled.
                deferred.notify(TaskSuccessState.Finished);
                deferred.resolve(result);
            }
        }).fail(new FailCallback<VolleyError>() {
            @Override
            public void onFail(VolleyError result) {
                // Every VolleyError, whatever its cause, is reported as FailedServerError before
                // the rejection.
                deferred.notify(TaskSuccessState.FailedServerError);
                deferred.reject(result);
                Timber.d("Error validateMemberTickets");
            }
        });
        return deferred.promise();
    }
}
