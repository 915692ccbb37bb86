/*
 * Wraps a list of member activity items in a service task whose only operation is an
 * AddMemberActivityOperation, and hands the same items to the task's notification. The request
 * queue and app settings arrive by field injection. They must be set before getOperations first
 * runs, because that call builds the operation from them and caches it.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.AddMemberActivityNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.AddMemberActivityOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import javax.inject.Inject;
import unnamed.MemberActivityItem;

public class AddMemberActivityTask extends ServiceTask
{
    @Inject
    public RequestQueue mRequestQueue;

    @Inject
    public AppSettings mAppSettings;

    public List<MemberActivityItem> mItems;
    public List<ServiceOperation> mOperations;

    public AddMemberActivityTask(VistaApplication application,
                                 TaskCompletionListener completionListener,
                                 List<MemberActivityItem> items) {
        super(application, completionListener);

        mItems = items;
    }

    @Override
    public void configureNotification(TaskNotification taskNotification,
                                      List<ServiceOperation.OperationResult> results) {
        ((AddMemberActivityNotification) taskNotification).setItems(mItems);
    }

    @Override
    public List<ServiceOperation> getOperations() {
        // Built once, on the first call; later calls return the same list, so the injected values
        // read at that moment are kept.
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new AddMemberActivityOperation(getVistaApplication(),
                    mRequestQueue, mAppSettings, mItems));
        }

        return mOperations;
    }

    @Override
    public String name() {
        return "AddMemberActivityTask";
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return AddMemberActivityNotification.class;
    }
}
