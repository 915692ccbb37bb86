/*
 * Runs the step that finishes an externally paid order: a single GetOrderDetailOperation, given
 * the order state, the booking, collection, loyalty and tracking services, the settings and the
 * user session provider. Callers observe the outcome through promise(), whose deferred is shared
 * with the operation and with handleOperationFailure. The operation receives the deferred and so
 * can settle it with a Booking. A failed operation makes the task reject it with a
 * TaskServiceException that carries the completion state. Dependencies are field-injected and read
 * when getOperations first builds the operation.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.TaskServiceException;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CompleteExternalPaymentOrderNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.payment.GetOrderDetailOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;

public class CompleteExternalPaymentOrderTask extends ServiceTask
{
    @Inject public RequestQueue requestQueue;

    @Inject public BookingService mBookingService;

    @Inject public TrackingService trackingService;

    @Inject public LoyaltyService mLoyaltyService;

    @Inject public UserSessionProvider userSessionProvider;

    @Inject public ConnectivitySettings mConnectivitySettings;

    @Inject public UserSettings userSettings;

    @Inject public IBookingCollectionService collectionService;

    /**
     * The order this task was created for, passed to the operation as is.
     */
    public final OrderState mOrder;
    /**
     * One per task and shared with the operation. A jdeferred Deferred settles only once, and
     * settling it again throws IllegalStateException, so whichever side settles first decides what
     * promise() callers see.
     */
    public final Deferred<Booking, Throwable, Void> deferred = new DeferredObject<>();
    public List<ServiceOperation> mOperations;


    public CompleteExternalPaymentOrderTask(VistaApplication application,
                                            TaskCompletionListener completionListener,
                                            OrderState order)
    {
        super(application, completionListener);

        mOrder = order;
    }

    /**
     * May be taken before or after the task runs; callbacks added after the deferred has settled
     * still fire.
     */
    public Promise<Booking, Throwable, Void> promise()
    {
        return deferred.promise();
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass()
    {
        return CompleteExternalPaymentOrderNotification.class;
    }

    @Override
    public List<ServiceOperation> getOperations()
    {
        // Built once, on the first call; the same operation and the same deferred are reused
        // afterwards.
        if (mOperations == null)
        {
            mOperations = new ArrayList<>();

            mOperations.add(new GetOrderDetailOperation(getVistaApplication(),
                                                        requestQueue,
                                                        mOrder,
                                                        mBookingService,
                                                        collectionService,
                                                        mLoyaltyService,
                                                        userSettings,
                                                        mConnectivitySettings,
                                                        trackingService,
                                                        deferred,
                                                        userSessionProvider));
        }

        return mOperations;
    }

    @Override
    public void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState completionState)
    {
        // The result is not inspected; only the completion state reaches the TaskServiceException
        // that rejects the promise.
        deferred.reject(new TaskServiceException(completionState));
    }

    @Override
    public String name()
    {
        return CompleteExternalPaymentOrderTask.class.getSimpleName();
    }
}
