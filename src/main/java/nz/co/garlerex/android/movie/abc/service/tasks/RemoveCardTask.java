/*
 * Removes one stored payment card by running a single RemoveCardOperation. The operation uses the
 * card access token, data provider, connectivity settings and user session provider handed to the
 * constructor. getOperations builds it on the first call and caches the list. name() embeds the
 * token, so removals of different cards get distinct names.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.RemoveCardNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.RemoveCardOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import unnamed.StringBuilders;

public class RemoveCardTask extends ServiceTask {
    public final String mCardAccessToken;
    public final ConnectivitySettings connectivitySettings;
    public final DataProvider dataProvider;
    public List<ServiceOperation> mOperations;
    public final OrderState orderState;
    public final UserSessionProvider userSessionProvider;

    public RemoveCardTask(VistaApplication vistaApplication,
                          OrderState orderState,
                          DataProvider dataProvider,
                          ConnectivitySettings connectivitySettings,
                          TaskCompletionListener taskCompletionListener,
                          String cardAccessToken,
                          UserSessionProvider userSessionProvider) {

        super(vistaApplication, taskCompletionListener);
        this.orderState = orderState;
        this.dataProvider = dataProvider;
        this.connectivitySettings = connectivitySettings;
        mCardAccessToken = cardAccessToken;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass() {
        return RemoveCardNotification.class;
    }

    /**
     * The whole UserSessionProvider is passed to the operation, rather than a session id read here
     * as MarkMessageAsReadTask does. The cached list means repeated calls reuse one operation.
     */
    @Override
    public List<ServiceOperation> getOperations() {
        if (mOperations == null) {
            mOperations = new ArrayList<>();
            mOperations.add(new RemoveCardOperation(
                    getVistaApplication(),
                    dataProvider,
                    connectivitySettings,
                    userSessionProvider,
                    mCardAccessToken
            ));
        }

        return mOperations;
    }

    @Override
    public String name() {
        return StringBuilders.create("RemoveCard_").append(mCardAccessToken).toString();
    }
}
