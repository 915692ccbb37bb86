/*
 * Base for tasks that list their operations in provideOperations and take their notification type
 * from their generic argument. getOperations calls provideOperations once and caches the result as
 * a mutable list. The final configureNotification casts the notification and wraps the results in
 * OperationResults, then passes them to the typed overload that subclasses override.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public abstract class GenericServiceTask<TNotification extends TaskNotification> extends ServiceTask
{
    public List<ServiceOperation> mOperations;

    public GenericServiceTask(VistaApplication application, TaskCompletionListener completionListener)
    {
        super(application, completionListener);
    }

    public abstract ServiceOperation[] provideOperations();

    public void configureNotification(TNotification taskNotification, OperationResults results)
    {
        // subclass to populate the configured notification
    }

    @Override
    public final void configureNotification(TaskNotification taskNotification, List<ServiceOperation.OperationResult> results)
    {
        configureNotification((TNotification)taskNotification, new OperationResults(results));    }

    @Override
    public Class<? extends TaskNotification> getNotificationClass()
    {
        // the notification type is the subclass's generic argument
        final ParameterizedType pt = (ParameterizedType)getClass().getGenericSuperclass();
        // Reads the type argument of the direct superclass, so this only works for a class that
        // extends GenericServiceTask directly with a concrete type. A deeper or raw subclass fails
        // with a ClassCastException.
        return (Class<TNotification>) pt.getActualTypeArguments()[0];
    }

    @Override
    public final List<ServiceOperation> getOperations()
    {
        if (mOperations == null)
        {
            // Copied into an ArrayList so that the cached list can grow or shrink, which the
            // fixed-size list from Arrays.asList does not allow.
            mOperations = new ArrayList<>(Arrays.asList(provideOperations()));
        }

        return mOperations;
    }

    @Override
    public String name()
    {
        return getClass().getSimpleName();
    }
}
