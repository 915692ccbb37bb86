/*
 * Binds the three schedulers to the Android main thread, RxJava's shared I/O pool and a
 * ComputationScheduler created for each instance.
 */
package nz.co.garlerex.android.movie.abc.feature.executor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.schedulers.ComputationScheduler
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class RxExecutorsImpl : RxExecutors {
    override val ui = AndroidSchedulers.mainThread()

    override val io: Scheduler = Schedulers.io()

    override val computation = ComputationScheduler()
}
