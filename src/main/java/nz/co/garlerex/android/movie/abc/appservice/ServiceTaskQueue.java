/*
 * Starts service tasks and reports each task's lifecycle on the event bus. queue injects the
 * task's members, attaches the shared completion listener and runs the task. startTask then posts
 * a Started notification, and when the task calls back, the listener posts a notification with its
 * final state and operation results. Every broadcast is posted twice: once as the task's own
 * notification class and once as a generic NetworkTaskNotification carrying the same state.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.service.tasks.ServiceTask;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.NetworkTaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import com.google.inject.Inject;
import com.google.common.base.Preconditions;

/**
 * Singleton class used to manage the task queue of service tasks to be run and handle callbacks with results.
 */
public class ServiceTaskQueue {

    // Singleton instance of the task executor
    public static ServiceTaskQueue mInstance;

    @Inject
    public BusInterface mBus;

    /**
     * Shared by every queued task. The state is stamped with the completion time, and the task
     * configures its notification before the operation results are appended to it.
     */
    public ServiceTask.TaskCompletionListener completionListener = new ServiceTask.TaskCompletionListener() {
        @Override
        public void onTaskComplete(ServiceTask task, TaskSuccessState taskSuccessState, List<ServiceOperation.OperationResult> operationResults) {
            TaskState state = new TaskState(task.name(), taskSuccessState, new Date().getTime());
            TaskNotification notification = buildTaskNotification(task.getNotificationClass(), state, task.getNotificationTag());
            task.configureNotification(notification, operationResults);
            notification.getResults().addAll(operationResults);

            broadcastTaskStateChange(notification);
        }
    };

    private void broadcastTaskStateChange(TaskNotification notification) {
        mBus.post(notification);
        // The second post lets subscribers that follow all network tasks see the same state
        // without knowing each task's notification class.
        mBus.post(new NetworkTaskNotification(notification.getState()));
    }

    private TaskNotification buildTaskNotification(Class<? extends TaskNotification> taskNotificationClass, TaskState taskState, Integer tag) {
        Preconditions.checkArgument(taskState != null, "Supplied TaskState cannot be null.");
        Preconditions.checkArgument(taskNotificationClass != null, "Supplied TaskNotification class cannot be null.");
        TaskNotification notification = null;
        try {
            // The notification class must provide a public constructor that takes a TaskState. Any
            // reflection exception below is printed, and the method then returns null.
            notification = taskNotificationClass.getConstructor(TaskState.class).newInstance(taskState);
            notification.setTag(tag);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }


        return notification;

    }

    public static ServiceTaskQueue getInstance() {
        // Created on the first call and reused on every later call.
        if (mInstance == null) {
            mInstance = new ServiceTaskQueue();
        }

        return mInstance;
    }

    public static boolean isConcurrent() {
        return true;
    }

    /**
     * Runs the task's execute() method and posts a started task notification to the bus.
     */
    private void startTask(ServiceTask task) {

        task.execute();

        // The Started notification is built only after execute() returns, so its time is taken at
        // that point.
        TaskState state = new TaskState(task.name(), TaskSuccessState.Started, System.currentTimeMillis());

        broadcastTaskStateChange(buildTaskNotification(task.getNotificationClass(), state, task.getNotificationTag()));
    }

    /**
     * Injects and starts a new task, reporting its completion through the bus.
     * @param task The task to queue to start.
     */
    public void queue(ServiceTask task) {
        // Injection runs first so the task's injected fields are filled before execute() runs. The
        // listener is set before the task starts so that its completion is reported.
        Injection.getInjector().injectMembers(task);
        task.setCompletionListener(completionListener);
        startTask(task);
    }
}
