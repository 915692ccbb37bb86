package nz.co.garlerex.android.movie.abc.feature.executor

import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.Scheduler
import unnamed.Schedulers
import io.reactivex.internal.schedulers.ComputationScheduler

class RxExecutorsImpl : RxExecutors {
    override val ui = AndroidSchedulers.mainThread()

    /**
     * Reuses the library's I/O scheduler rather than creating one.
     */
    override val io: Scheduler = Schedulers.io()

    override val computation = ComputationScheduler()
}
