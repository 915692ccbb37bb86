/*
 * Marks one loyalty message as read by running a single MarkMessageAsReadOperation. All
 * dependencies arrive through the constructor. getOperations builds the operation once, passing
 * the user session id and the message. name() embeds the message id.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MarkMessageAsReadNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.MarkMessageAsReadOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import unnamed.LoyaltyMessage;
import unnamed.StringBuilders;

public class MarkMessageAsReadTask extends ServiceTask {
    public final ConnectivitySettings connectivitySettings;
    public final LoyaltyMessage loyaltyMessage;
    public List<ServiceOperation> mOperations;
    public final RequestQueue requestQueue;
    public final UserSessionProvider userSessionProvider;

    public MarkMessageAsReadTask(VistaApplication vistaApplication,
                                 RequestQueue requestQueue,
                                 UserSessionProvider userSessionProvider,
                                 ConnectivitySettings connectivitySettings,
                                 TaskCompletionListener taskCompletionListener,
                                 LoyaltyMessage loyaltyMessage) {

        super(vistaApplication, taskCompletionListener);
        this.requestQueue = requestQueue;
        this.userSessionProvider = userSessionProvider;
        this.connectivitySettings = connectivitySettings;
        this.loyaltyMessage = loyaltyMessage;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return MarkMessageAsReadNotification.class;
    }

    /**
     * The user session id is read from the provider at the first call rather than at construction,
     * so the session current at that moment is used. It then stays fixed, because the list is
     * cached for later calls.
     */
    @Override
    public List<ServiceOperation> getOperations() {
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new MarkMessageAsReadOperation(
                    getVistaApplication(),
                    requestQueue,
                    connectivitySettings,
                    userSessionProvider.getUserSessionId(),
                    loyaltyMessage
            ));
        }

        return mOperations;
    }

    @Override
    public String name() {
        return StringBuilders.create("MarkMessageAsRead_").append(loyaltyMessage.MessageId).toString();
    }
}
