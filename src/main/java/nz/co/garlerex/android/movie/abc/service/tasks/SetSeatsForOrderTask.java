/*
 * Wraps a seat-selection request for one order as a service task. The constructor reads the
 * order's indexing session id and selected tickets once to build a name. getOperations lazily
 * creates a single SetSeatsForOrderOperation that shares the same settings, session provider and
 * order state, and name() prefixes the built name. The operation is handed the OrderState object
 * itself, not the snapshot that was used for the name.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.SetSeatsForOrderNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.SetSeatsForOrderOperation;

import unnamed.StringBuilders;

public class SetSeatsForOrderTask extends ServiceTask
{
    public final ConnectivitySettings connectivitySettings;
    public final UserSessionProvider userSessionProvider;
    public final OrderState mOrderState;
    public final String mName;
    public List<ServiceOperation> mOperations;

    public SetSeatsForOrderTask(final VistaApplication service,
                                final ConnectivitySettings connectivitySettings,
                                final TaskCompletionListener onTaskFinished,
                                final UserSessionProvider userSessionProvider,
                                final OrderState orderState)
    {
        super(service, onTaskFinished);

        this.connectivitySettings = connectivitySettings;
        this.userSessionProvider = userSessionProvider;

        this.mOrderState = orderState;

        // Task name is built from the session id and each ticket type with its count
        StringBuilder nameBuilder = new StringBuilder();
        // The session id is read once, at construction; if getValue() returns null,
        // StringBuilder.append writes "null" into the name.
        String orderIndexingSessionId = orderState.getIndexingSessionId().getValue();
        nameBuilder.append(orderIndexingSessionId).append("_");
        // The selected-tickets value must be a SelectedTickets, or reading it throws
        // ClassCastException inside the constructor. The name is built once here, so later ticket
        // changes do not update it.
        final SelectedTickets selectedTickets = orderState.getSelectedTickets().getValue();
        // Entries are appended in the map's iteration order. Example: session "S1" with two of "A"
        // and one of "B" gives "S1_A_2_B_1_"; with no tickets the name is just "S1_".
        for (Map.Entry<String, SelectedTickets.TicketTracker> ticketEntry : selectedTickets.getSelectedTickets().entrySet())
        {
            String ticketCode = ticketEntry.getKey();
            int ticketCount = ticketEntry.getValue().getTicketCount();

            nameBuilder.append(ticketCode).append("_");
            nameBuilder.append(ticketCount).append("_");
        }
        mName = nameBuilder.toString();
    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass()
    {
        return SetSeatsForOrderNotification.class;
    }


    @Override
    public List<ServiceOperation> getOperations()
    {
        // The list is built on the first call and cached, so every later call returns the same
        // list holding the same operation instance.
        if (mOperations == null)
        {
            mOperations = new ArrayList<>();
            final ServiceOperation setSeatsForOrder = new SetSeatsForOrderOperation(getVistaApplication(), connectivitySettings, mOrderState, userSessionProvider);
            mOperations.add(setSeatsForOrder);
        }

        return mOperations;
    }

    @Override
    public String name()
    {
        // Joins the prefix to the per-order name, e.g. "SetSeatsForOrder_S1_A_2_", so tasks for
        // different orders or ticket mixes carry different names.
        return StringBuilders.create("SetSeatsForOrder_").append(mName).toString();
    }
}
