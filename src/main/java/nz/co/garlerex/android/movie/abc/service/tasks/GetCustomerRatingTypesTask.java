/*
 * Defines a task whose only work is one GetCustomerRatingTypesOperation: provideOperations hands
 * the parent GenericServiceTask an array holding that single operation, and the type argument ties
 * the task to GetCustomerRatingTypesTaskNotification. The three injected fields are not read until
 * the operation is built.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCustomerRatingTypesTaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetCustomerRatingTypesOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import javax.inject.Inject;

public class GetCustomerRatingTypesTask extends GenericServiceTask<GetCustomerRatingTypesTaskNotification> {

    @Inject
    public ConnectivitySettings mConnectivitySettings;

    @Inject
    public RequestQueue mRequestQueue;

    @Inject
    public CustomerRatingTypeData mCustomerRatingTypeData;

    public GetCustomerRatingTypesTask(VistaApplication application, TaskCompletionListener taskCompletionListener) {
        super(application, taskCompletionListener);
    }

    /**
     * The injected fields are read here, not in the constructor, so injection must already have
     * run. The operation receives the rating type data object together with the request queue and
     * connectivity settings.
     */
    @Override
    public ServiceOperation[] provideOperations() {
        return new ServiceOperation[]{
                new GetCustomerRatingTypesOperation(
                        getVistaApplication(),
                        mConnectivitySettings,
                        mRequestQueue, mCustomerRatingTypeData)
        };
    }
}
