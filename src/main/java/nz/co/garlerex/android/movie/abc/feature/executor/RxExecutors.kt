package nz.co.garlerex.android.movie.abc.feature.executor

import io.reactivex.Scheduler

/**
 * Schedulers sit behind one interface so implementations can be replaced.
 */
interface RxExecutors {

    /** Executor for the main UI thread. */
    val ui: Scheduler

    /** Executor for I/O bound work. */
    val io: Scheduler

    /** Executor for CPU bound work. */
    val computation: Scheduler
}
