/*
 * Runs the start of an external payment for an order as a service task and exposes the outcome as
 * a jdeferred promise. Its collaborators arrive by field injection. getOperations passes them,
 * together with the order state, payment method and in-app flag, into a single
 * StartExternalPaymentOperation built on the first call. When the task runner reports failure, the
 * deferred is rejected with a TaskServiceException; on completion it is resolved with the injected
 * ExternalPaymentState, which callers read through promise().
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.NotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.service.TaskServiceException;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.StartExternalPaymentNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.payment.StartExternalPaymentOperation;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;

public class StartExternalPaymentTask extends ServiceTask {
	/**
	 * Field injection must run before getOperations is first called, because the operation
	 * captures these values when it is built; a missing injection would pass null.
	 */
	@Inject
	public RequestQueue mRequestQueue;

	@Inject
	public ConnectivitySettings mConnectivitySettings;

	@Inject
	public ExternalPaymentState mExternalPaymentState;

	@Inject
	public NotificationInfoCollectionService notificationInfoCollectionService;

	@Inject
	public UserSessionProvider userSessionProvider;

	public final OrderState orderState;
	public final String paymentMethod;
	public final boolean isInAppPayment;


	public List<ServiceOperation> mOperations;
	/**
	 * Created with the task, so a caller can take promise() before the operation runs and still
	 * receive the later result.
	 */
	public Deferred<ExternalPaymentState, Throwable, Void> deferred =  new DeferredObject<>();

	public StartExternalPaymentTask(VistaApplication service,
									final TaskCompletionListener onTaskFinished,
									final OrderState orderState,
									final String paymentMethod,
									final boolean isInAppPayment) {
		super(service, onTaskFinished);
		this.orderState = orderState;
		this.paymentMethod = paymentMethod;
		this.isInAppPayment = isInAppPayment;
	}

	@Override
	public Class<? extends TaskNotification> getNotificationClass() {
		return StartExternalPaymentNotification.class;
	}


	@Override
	public List<ServiceOperation> getOperations() {
		if (mOperations == null) {
			mOperations = new ArrayList<>();
			mOperations.add(new StartExternalPaymentOperation(getVistaApplication(),
					mRequestQueue,
					mConnectivitySettings,
					orderState,
					paymentMethod,
					isInAppPayment,
					mExternalPaymentState,
					notificationInfoCollectionService,
					userSessionProvider));
		}

		return mOperations;
	}

	@Override
	public void handleOperationFailure(ServiceOperation.OperationResult result, TaskSuccessState serviceFailureState)
	{
		// The operation result is not used; only the failure state is wrapped and passed to the
		// promise's fail handlers.
		deferred.reject(new TaskServiceException(serviceFailureState));
	}

	@Override
	public void handleTaskCompleted(OperationResults operationResults)
	{
		// Passes to the done handlers the same ExternalPaymentState object that was handed to the
		// operation in getOperations.
		deferred.resolve(mExternalPaymentState);
	}

	@Override
	public String name() {
		// The name is fixed, unlike SetSeatsForOrderTask, whose name varies per order.
		return StartExternalPaymentTask.class.getSimpleName();
	}

	public Promise<ExternalPaymentState, Throwable, Void> promise() {
		return deferred.promise();
	}

}
