package nz.co.garlerex.android.movie.abc.feature.executor

import unnamed.JIa
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import unnamed.rLa

class RxExecutorsImpl : RxExecutors {
    override val ui = JIa.a()

    /**
     * Reuses the library's I/O scheduler rather than creating one.
     */
    override val io: Scheduler = Schedulers.io()

    override val computation = rLa(rLa.c)
}
