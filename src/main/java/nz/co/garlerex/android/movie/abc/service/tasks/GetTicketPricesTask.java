/*
 * Loads the ticket types for one session. getOperations runs a single GetTicketPricesOperation
 * built from injected order, loyalty, session and ticket dependencies; the session id itself is
 * not given to the operation. Once the task completes, handleTaskCompleted reads that session's
 * tickets from TicketData and resolves the deferred. The result therefore comes from that shared
 * store rather than from the operation's result data. An operation failure, or no ticket data for
 * the session, rejects the deferred.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetTicketPricesNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetTicketPricesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;
import unnamed.StringBuilders;

public class GetTicketPricesTask extends ServiceTask {
    public final Deferred<List<SessionTicketType>, Throwable, Void> deferred = new DeferredObject<>();

    @Inject
    public ConnectivitySettings connectivitySettings;

    @Inject
    public LoyaltyService loyaltyService;
    public List<ServiceOperation> mOperations;

    @Inject
    public OrderState orderState;

    @Inject
    public RequestQueue requestQueue;

    @Inject
    public TicketData ticketData;

    @Inject
    public UserSessionProvider userSessionProvider;

    public String mSessionId;

    public GetTicketPricesTask(VistaApplication vistaApplication,
                               TaskCompletionListener taskCompletionListener,
                               String sessionId) {

        super(vistaApplication, taskCompletionListener);
        mSessionId = sessionId;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetTicketPricesNotification.class;
    }

    /**
     * The list is built once and cached. The injected fields are captured at that first call, so
     * injection must happen before it.
     */
    @Deprecated
    @Override
    public List<ServiceOperation> getOperations() {
        if (mOperations == null) {
            mOperations = new ArrayList<>();

            mOperations.add(new GetTicketPricesOperation(
                    getVistaApplication(),
                    requestQueue,
                    connectivitySettings,
                    loyaltyService,
                    orderState,
                    userSessionProvider,
                    ticketData
            ));
        }

        return mOperations;
    }

    @Override
    public void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState taskSuccessState) {
        deferred.reject(new Exception("Can't fetch ticket list"));
    }

    /**
     * Ignores operationResults and looks the tickets up by mSessionId in TicketData. If the store
     * has nothing for that session, the caught NoDataAvailableException becomes the rejection
     * reason.
     */
    @Override
    public void handleTaskCompleted(OperationResults operationResults) {

        try {
            List<SessionTicketType> sessionTicketTypes = ticketData.getTicketsForSession(mSessionId);
            deferred.resolve(sessionTicketTypes);
        } catch (NoDataAvailableException e) {
            e.printStackTrace();
            deferred.reject(e);
        }
    }

    /**
     * Includes the session id, so tasks for different sessions get different names; for session
     * "42" the name is "GetTicketPrices_42".
     */
    @Override
    public String name() {
        return StringBuilders.create("GetTicketPrices_").append(mSessionId).toString();
    }

    public Promise<List<SessionTicketType>, Throwable, Void> promise() { return deferred.promise(); }
}
