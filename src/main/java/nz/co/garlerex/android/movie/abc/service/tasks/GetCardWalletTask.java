/*
 * Deprecated service task that fetches the card wallet through one GetCardWalletOperation, built
 * from the data provider, user session provider and connectivity settings passed to the
 * constructor. Unlike the field-injected tasks, all of its dependencies arrive as constructor
 * arguments, so they are present as soon as the task exists. getOperations builds the operation on
 * its first call and returns the same list afterwards. Its notification class is
 * GetCardWalletNotification.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCardWalletNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.GetCardWalletOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

@Deprecated
public class GetCardWalletTask extends ServiceTask
{
    public final ConnectivitySettings connectivitySettings;
    public List<ServiceOperation> mOperations;
    public final DataProvider dataProvider;
    public final UserSessionProvider userSessionProvider;

    public GetCardWalletTask(final VistaApplication application,
                             final DataProvider dataProvider,
                             final UserSessionProvider userSessionProvider,
                             final ConnectivitySettings connectivitySettings,
                             final TaskCompletionListener completionListener)
    {
        super(application, completionListener);
        this.dataProvider = dataProvider;
        this.userSessionProvider = userSessionProvider;
        this.connectivitySettings = connectivitySettings;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass()
    {
        return GetCardWalletNotification.class;
    }

    @Override
    public List<ServiceOperation> getOperations()
    {
        // Built once, on the first call; later calls return the same list.
        if (mOperations == null)
        {
            mOperations = new ArrayList<>();

            mOperations.add(new GetCardWalletOperation(getVistaApplication(), dataProvider, userSessionProvider, connectivitySettings));
        }

        return mOperations;
    }

    @Override
    public String name()
    {
        // A fixed name rather than the class's simple name.
        return "GetCardWallet";
    }
}
