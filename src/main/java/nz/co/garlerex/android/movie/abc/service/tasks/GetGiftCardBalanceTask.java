/*
 * Looks up the balance of one gift card by running a single GetGiftCardBalanceOperation and
 * surfaces the result as a promise. The card number comes from the constructor, while the request
 * queue and connectivity settings come from field injection. Success resolves the deferred with
 * the returned GiftCard. Failure rejects it with a TaskServiceException carrying the failure
 * state.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.TaskServiceException;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetGiftCardBalanceNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetGiftCardBalanceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;

public class GetGiftCardBalanceTask extends ServiceTask {
    public final Deferred<GiftCard, Throwable, Void> deferred = new DeferredObject<>();

    @Inject
    public ConnectivitySettings mConnectivitySettings;
    public List<ServiceOperation> mOperations;

    @Inject
    public RequestQueue mRequestQueue;
    public String mCardNumber;

    public GetGiftCardBalanceTask(VistaApplication vistaApplication, TaskCompletionListener taskCompletionListener, String cardNumber) {
        super(vistaApplication, taskCompletionListener);
        mCardNumber = cardNumber;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetGiftCardBalanceNotification.class;
    }

    /**
     * Builds the one-element operation list on the first call and returns that same list
     * afterwards. The injected queue and settings are therefore captured at that first call, and
     * later changes to those fields are not picked up.
     */
    @Override
    public List<ServiceOperation> getOperations() {
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new GetGiftCardBalanceOperation(
                    getVistaApplication(),
                    mRequestQueue,
                    mConnectivitySettings,
                    mCardNumber
            ));
        }

        return mOperations;
    }

    @Override
    public void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState taskSuccessState) {
        // Wrapping the TaskSuccessState lets the promise's failure callbacks see why the task
        // failed, rather than only that it failed.
        deferred.reject(new TaskServiceException(taskSuccessState));
    }

    @Override
    public void handleOperationSuccess(ServiceOperation.OperationResult result) {
        // The type check guards the cast. A result from any other operation leaves the deferred
        // unsettled.
        if (result.getOperation() instanceof GetGiftCardBalanceOperation) {
            GiftCard giftCard = (GiftCard) result.getData();
            deferred.resolve(giftCard);
        }
    }

    @Override
    public String name() {
        return "GetGiftCardBalanceTask";
    }

    public Promise<GiftCard, Throwable, Void> promise() { return deferred.promise(); }
}
