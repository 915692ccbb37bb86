package unnamed

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/** Keeps the subscription in [disposables], so that clearing them ends it. */
infix fun Disposable.into(disposables: CompositeDisposable): Disposable = addTo(disposables)

/** Keeps the subscription in [disposables], so that clearing them ends it. */
fun Disposable.attach(disposables: CompositeDisposable): Disposable = addTo(disposables)

/** Logs an error that the subscriber has no other use for. */
val defaultErrorHandler: (Throwable) -> Unit = { Timber.e(it) }

/** Subscribes with the error handler first, then the success handler. */
fun <T> Single<T>.subscribe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        subscribe({ onSuccess(it) }, { onError(it) })
