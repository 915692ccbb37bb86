package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Error handler for the session attribute fetch at app start: the failure is logged, not raised.
 */
object SessionErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
