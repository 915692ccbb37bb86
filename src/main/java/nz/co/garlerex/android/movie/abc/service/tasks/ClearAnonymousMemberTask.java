/*
 * Service task that runs a single ClearAnonymousMemberOperation for the user session id given to
 * the constructor. The operation is created on the first getOperations call from the injected
 * request queue, member storage and connectivity settings, so injection has to be done before
 * then. The list is cached and reused afterwards. The task's notification is a
 * ClearAnonymousMemberNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.ClearAnonymousMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ClearAnonymousMemberOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import javax.inject.Inject;

public class ClearAnonymousMemberTask extends ServiceTask {

    @Inject
    public RequestQueue mRequestQueue;

    @Inject
    public LoyaltyMemberStorage mMemberStorage;

    @Inject
    public ConnectivitySettings mConnectivitySettings;

    @Inject
    public LoyaltySettings mLoyaltySettings;

    @Inject
    public UserSettings mUserSettings;

    @Inject
    public OrderState mOrderState;

    public List<ServiceOperation> mOperations;
    /**
     * Kept as given, null included, and passed to the operation unchanged.
     */
    public String              mUserSessionId;

    /**
     * Init the clear anonymous member task
     */
    public ClearAnonymousMemberTask(VistaApplication application,
                             TaskCompletionListener completionListener,
                             String mUserSessionId) {
        super(application, completionListener);

        this.mUserSessionId = mUserSessionId;

    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return ClearAnonymousMemberNotification.class;
    }

    @Override
    public List<ServiceOperation> getOperations() {
        // Built once, on the first call; later calls return the same list and operation.
        if (mOperations == null) {
            mOperations = new ArrayList<>();

            mOperations.add(new ClearAnonymousMemberOperation(getVistaApplication(),
                    mRequestQueue, mMemberStorage, mConnectivitySettings, mUserSessionId));

        }

        return mOperations;
    }

    @Override
    public String name() {
        return "ClearAnonymousMemberTask";
    }
}
