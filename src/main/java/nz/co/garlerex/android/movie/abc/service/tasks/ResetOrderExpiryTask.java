/*
 * Resets the expiry of the current order by running one ResetOrderExpiryOperation inside the
 * ServiceTask sequence, so the manager reports its outcome as a ResetOrderExpiryNotification. The
 * constructor stores the order and both settings objects, then has the injector fill in the
 * request queue and the session provider. getOperations hands all of these to the operation.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.ResetOrderExpiryNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ResetOrderExpiryOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public class ResetOrderExpiryTask extends ServiceTask
{
	@javax.inject.Inject
	UserSessionProvider userSessionProvider;

	@Inject
	RequestQueue requestQueue;

	private final OrderState orderState;
	private final PaymentSettings paymentSettings;
	private final ConnectivitySettings connectivitySettings;
	private List<ServiceOperation> listOfOperations;

	public ResetOrderExpiryTask( final VistaApplication vistaApplication,
			final ConnectivitySettings connectivitySettings,
			final PaymentSettings paymentSettings,
			final OrderState orderState,
			final TaskCompletionListener completionListener )
	{
		super( vistaApplication, completionListener );

		this.connectivitySettings = connectivitySettings;
		this.paymentSettings = paymentSettings;
		this.orderState = orderState;

		// Injection runs inside the constructor after the final fields are assigned, so both
		// injected fields hold values before any execute call reaches getOperations.
		Injection.getInjector().injectMembers( this );
	}

	@Override
	public Class<? extends TaskNotification> getNotificationClass()
	{
		return ResetOrderExpiryNotification.class;
	}

	@Override
	protected List<ServiceOperation> getOperations()
	{
		// Built once and cached, because ServiceTask calls getOperations again at every step and
		// indexes into whatever list comes back, so each step must see the same operation objects.
		if ( listOfOperations == null )
		{
			listOfOperations = new ArrayList<ServiceOperation>();
			listOfOperations.add( new ResetOrderExpiryOperation( getVistaApplication(), requestQueue, orderState,
					connectivitySettings, paymentSettings, userSessionProvider ) );
		}

		return listOfOperations;
	}

	@Override
	public String name()
	{
		// ServiceTaskManager keys running tasks by this name, so a second ResetOrderExpiryTask
		// started while one is running is not executed.
		return ResetOrderExpiryTask.class.getSimpleName();
	}
}
