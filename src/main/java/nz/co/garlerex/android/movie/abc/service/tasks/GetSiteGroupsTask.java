/*
 * Fetches site groups by running one GetSiteGroupsOperation built from the connectivity settings
 * and FilterData passed to the constructor. Unlike the injected tasks, every dependency here is
 * fixed at construction, so the operation can be built as soon as getOperations is first called.
 * No result handlers are overridden, and the task identifies itself with
 * GetSiteGroupsNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSiteGroupsNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetSiteGroupsOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public class GetSiteGroupsTask extends ServiceTask {

    public final FilterData mFilterData;
    public final ConnectivitySettings connectivitySettings;

    public List<ServiceOperation> mOperations;

    public GetSiteGroupsTask(VistaApplication vistaApplication,
                             ConnectivitySettings connectivitySettings,
                             TaskCompletionListener taskCompletionListener,
                             FilterData filterData) {

        super(vistaApplication, taskCompletionListener);

        this.connectivitySettings = connectivitySettings;
        mFilterData = filterData;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return GetSiteGroupsNotification.class;
    }

    /**
     * Creates the single-operation list lazily and caches it, so every call after the first
     * returns the same list and the same operation instance.
     */
    @Override
    public List<ServiceOperation> getOperations() {
        if (mOperations == null) {
            mOperations = new ArrayList<>();

            VistaApplication vistaApplication = getVistaApplication();

            mOperations.add(new GetSiteGroupsOperation(
                    vistaApplication,
                    connectivitySettings,
                    mFilterData
            ));
        }

        return mOperations;
    }

    @Override
    public String name() {
        return "GetSiteGroups";
    }
}
