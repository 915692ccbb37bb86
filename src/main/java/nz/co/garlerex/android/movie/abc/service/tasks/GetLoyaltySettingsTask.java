/*
 * Runs one GetLoyaltySettingsOperation, built from the application and three injected
 * dependencies, under the GetLoyaltySettingsTaskNotification type; the task adds no success or
 * failure handling of its own.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.PreferenceData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetLoyaltySettingsTaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetLoyaltySettingsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import javax.inject.Inject;

public class GetLoyaltySettingsTask extends GenericServiceTask<GetLoyaltySettingsTaskNotification> {
    @Inject
    public ConnectivitySettings mConnectivitySettings;

    @Inject
    public RequestQueue mRequestQueue;

    @Inject
    public PreferenceData mPreferenceData;

    public GetLoyaltySettingsTask(VistaApplication application, TaskCompletionListener taskCompletionListener) {
        super(application, taskCompletionListener);
    }

    /**
     * The injected fields are read when the operation is built, so injection must already have
     * run. Because this class overrides no result handlers, nothing here reacts to the operation's
     * result.
     */
    @Override
    public ServiceOperation[] provideOperations() {
        return new ServiceOperation[]{
                new GetLoyaltySettingsOperation(
                        getVistaApplication(),
                        mRequestQueue,
                        mConnectivitySettings,
                        mPreferenceData)
        };
    }
}
