/*
 * Runs a list of service operations one after another, starting each from the completion callback
 * of the one before, and reports the outcome once through a TaskCompletionListener. execute resets
 * the step index and the shared results list. performNextOperation then recurses through the
 * callbacks until the list is exhausted or an operation fails. Subclasses supply the list and may
 * react through the success, failure and completion hooks, while mRunning and mFinished make
 * repeat execute calls return early.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.TaskNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public abstract class ServiceTask
{
	public interface TaskCompletionListener
	{
		/**
		 * Called with Finished after the last operation succeeds, or with the failure state at the
		 * first failure; the list passed is the one the task keeps appending to.
		 */
		void onTaskComplete( final ServiceTask task, final TaskSuccessState successState,
				final List<ServiceOperation.OperationResult> operationResults );
	}

	private final VistaApplication mVistaApplication;
	private Integer mNotificationTag;

	private boolean mFinished = false;
	private boolean mRunning = false;
	private TaskCompletionListener mCompletionListener;
	private int mCurrentOperation;
	/**
	 * Created anew by each accepted execute call and also handed to every operation as it starts.
	 */
	private List<ServiceOperation.OperationResult> mOperationResults;

	protected ServiceTask( final VistaApplication application, final TaskCompletionListener completionListener )
	{
		mVistaApplication = application;
		mCompletionListener = completionListener;
	}

	public abstract String name();
	public abstract Class<? extends TaskNotification> getNotificationClass();
	/**
	 * Fetched again at every step, so an implementation must return the same list each time for
	 * the index to stay meaningful.
	 */
	protected abstract List<ServiceOperation> getOperations();

	protected void handleOperationSuccess( final ServiceOperation.OperationResult result )
	{

	}

	protected void handleOperationFailure( final ServiceOperation.OperationResult result,
			final TaskSuccessState failState )
	{

	}

	/**
	 * Callback for implementors to know the task is complete
	 */
	protected void handleTaskCompleted( OperationResults results )
	{
	}

	public void configureNotification( final TaskNotification notification,
			final List<ServiceOperation.OperationResult> operationResults )
	{

	}

	protected VistaApplication getVistaApplication()
	{
		return mVistaApplication;
	}

	/**
	 * Returns false for a finished task and true when the task is already running or has just
	 * started. The failure path never sets mFinished, so after a failure later calls return true
	 * without rerunning anything.
	 */
	public boolean execute()
	{
		if ( mFinished )
		{
			return false;
		}

		if ( mRunning )
		{
			return true;
		}

		mRunning = true;
		mCurrentOperation = 0;
		mOperationResults = new ArrayList<ServiceOperation.OperationResult>();
		performNextOperation();
		return true;
	}

	public boolean isFinished()
	{
		return mFinished;
	}

	public void setFinished( boolean mFinished )
	{
		this.mFinished = mFinished;
	}

	public void setCompletionListener( final TaskCompletionListener listener )
	{
		mCompletionListener = listener;
	}

	public void setNotificationTag( final Integer tag )
	{
		mNotificationTag = tag;
	}

	public Integer getNotificationTag()
	{
		return mNotificationTag;
	}

	private void performNextOperation()
	{
		List<ServiceOperation> operations = getOperations();
		if ( operations != null && mCurrentOperation < operations.size() )
		{
			final ServiceOperation operation = operations.get( mCurrentOperation );
			// On success the result is recorded, the hook runs and the index advances. On failure
			// the result is recorded and the listener is told without advancing, which ends the
			// chain. With two operations that both succeed, the index goes 0, 1, 2, and the else
			// branch then reports Finished with two results.
			operation.executeAsync( new ServiceOperation.OperationCompletionListener()
			{
				@Override
				public void onOperationComplete()
				{
					final ServiceOperation.OperationResult result = new ServiceOperation.OperationResult( operation );
					mOperationResults.add( result );
					handleOperationSuccess( result );
					mCurrentOperation++;
					performNextOperation();
				}

				@Override
				public void onOperationComplete( final ServiceOperation.OperationResult result )
				{
					mOperationResults.add( result );
					handleOperationSuccess( result );
					mCurrentOperation++;
					performNextOperation();
				}

				@Override
				public void onOperationFailure( final TaskSuccessState failureState )
				{
					final ServiceOperation.OperationResult result = new ServiceOperation.OperationResult( operation );
					mOperationResults.add( result );
					handleOperationFailure( result, failureState );
					mCompletionListener.onTaskComplete( ServiceTask.this, failureState, mOperationResults );
				}

				@Override
				public void onOperationFailure( TaskSuccessState failureState,
						final ServiceOperation.OperationResult result )
				{
					mOperationResults.add( result );
					handleOperationFailure( result, failureState );
					mCompletionListener.onTaskComplete( ServiceTask.this, failureState, mOperationResults );
				}
			}, mOperationResults );
		}
		else
		{
			// The task has finished all operations.
			mFinished = true;
			// The subclass hook sees the results before the listener, which in the manager builds
			// and broadcasts the completion notification.
			handleTaskCompleted( new OperationResults( mOperationResults ) );
			mCompletionListener.onTaskComplete( this, TaskSuccessState.Finished, mOperationResults );
		}
	}
}
