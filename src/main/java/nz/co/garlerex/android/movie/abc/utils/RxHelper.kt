/*
 * Turns jdeferred promises and Android data-binding observables into RxJava 2 streams, and adds
 * helpers for zipping with Kotlin lambdas and for adding to a nullable CompositeDisposable. The
 * promise adapters attach done and fail handlers when the stream is subscribed. Each handler
 * checks that the emitter is not disposed before it emits, and failures go through
 * promiseErrorToException. The property adapters register their callback as soon as they are
 * called, not on subscription, and push into a PublishSubject, so changes that arrive before
 * anyone subscribes are dropped. Their doFinally removes the callback only when the subject has no
 * observers left.
 */
package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.ObservableBoolean
import org.jdeferred.Promise
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.Completable
import io.reactivex.CompletableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.Observable
import androidx.databinding.ObservableList
import io.reactivex.ObservableSource
import androidx.databinding.ObservableField
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/**
 * Wraps the plain Kotlin lambda in RxJava's BiFunction and emits one result for each pair of items
 * taken in order from the two sources.
 */
fun <T1, T2, R> RxZip(source1: ObservableSource<T1>, source2: ObservableSource<T2>, zipper: (T1, T2) -> R): Observable<R> =
    Observable.zip(source1, source2, BiFunction<T1, T2, R> { t1, t2 -> zipper(t1, t2) })

fun <T1, T2, T3, R> RxZip(
    source1: ObservableSource<T1>,
    source2: ObservableSource<T2>,
    source3: ObservableSource<T3>,
    zipper: (T1, T2, T3) -> R
): Observable<R> =
    Observable.zip(
        source1,
        source2,
        source3,
        Function3<T1, T2, T3, R> { t1, t2, t3 -> zipper(t1, t2, t3) })

/**
 * Attaches to a promise that already exists, so its work has started before any subscription, and
 * every subscriber adds its own done and fail handlers.
 */
fun <D, F, R> Promise<D, F, R>.toRx(): Single<D> {
    return Single.create(
        SingleOnSubscribe { d ->
            this@toRx.done { v ->
                if (!d.isDisposed) {
                    d.onSuccess(v)
                }
            }
            this@toRx.fail { e ->
                if (!d.isDisposed) {
                    d.onError(e.promiseErrorToException())
                }
            }

        })
}

/**
 * Lets `disposables += d` compile on a nullable CompositeDisposable; when the receiver is null,
 * the disposable is not added anywhere.
 */
operator fun CompositeDisposable?.plusAssign(disposable: Disposable) {
    this?.add(disposable)
}

/**
 * Gives null when the receiver is null, otherwise the result of add.
 */
fun CompositeDisposable?.reg(disposable: Disposable) = this?.add(disposable)

/**
 * A Throwable passes through unchanged, a String such as "timeout" becomes Exception("timeout"),
 * and any other value is wrapped in PromiseFailException.
 */
fun <F> F.promiseErrorToException(): Throwable = when (this) {
    is Throwable -> this
    is String -> Exception(this)
    else -> PromiseFailException(this)
}

fun androidx.databinding.Observable.toObservable(): Observable<Int> {
    val s = PublishSubject.create<Int>()

    // Emits the changed property id for every change on this observable, without filtering.
    val f = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
            s.onNext(propertyId)
        }
    }
    addOnPropertyChangedCallback(f)

    // detach the callback once nobody observes the subject anymore
    return s.doFinally(Action {
        if (!s.hasObservers()) {
            removeOnPropertyChangedCallback(f)
        }
    })
}

/**
 * The callable runs at each change, not at subscribe time, so each emission carries the value
 * current at that moment.
 */
fun <T> androidx.databinding.Observable.toRx(callable: () -> T): Observable<T> {
    val s = PublishSubject.create<T>()

    val f = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
            s.onNext(callable())
        }
    }
    addOnPropertyChangedCallback(f)

    return s.doFinally(Action {
        if (!s.hasObservers()) {
            removeOnPropertyChangedCallback(f)
        }
    })
}

/**
 * Emits the observable itself on every change, so subscribers receive both the signal and its
 * source.
 */
fun androidx.databinding.Observable.toRx(): Observable<androidx.databinding.Observable> = toRx(this)

fun <T> androidx.databinding.Observable.toRx(target: T): Observable<T> = toRx { target }

fun <O : androidx.databinding.Observable, T> O.toRx(fieldId: Int, extractFunc: O.() -> T): Observable<T> {
    val s = PublishSubject.create<T>()
    val f = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
            // Changes to any other property id are ignored.
            if (propertyId == fieldId) {
                s.onNext(this@toRx.extractFunc())
            }
        }
    }

    addOnPropertyChangedCallback(f)
    return s.doFinally(Action {
        if (!s.hasObservers()) {
            removeOnPropertyChangedCallback(f)
        }
    })
}

/**
 * The factory runs once per subscription, so each subscriber starts a new promise; disposing only
 * stops the emission and leaves the promise running.
 */
fun <D, F, R> (() -> Promise<D, F, R>).asRx(): Single<D> = Single.create(SingleOnSubscribe {
    this()
        .done { v -> if (!it.isDisposed) it.onSuccess(v) }
        .fail { e -> if (!it.isDisposed) it.onError(e.promiseErrorToException()) }
})

/**
 * The same as factory.asRx(), for callers that pass the factory as the argument.
 */
@JvmName("asRxOf")
fun <D, F, R> asRx(factory: () -> Promise<D, F, R>): Single<D> = factory.asRx()

/**
 * The done value is discarded; only completion or error is signalled.
 */
fun <D, F, R> (() -> Promise<D, F, R>).asCompletable(): Completable =
    Completable.create(CompletableOnSubscribe {
        this()
            .done { _ -> if (!it.isDisposed) it.onComplete() }
            .fail { e -> if (!it.isDisposed) it.onError(e.promiseErrorToException()) }
    })

/**
 * Emits the current boolean after each change.
 */
fun ObservableBoolean.toRx() = toRx { get() }

fun <T> ObservableField<T>.toRx() = toRx { get() }

fun <T> ObservableList<T>.toRx(): Observable<List<T>> {
    val s = PublishSubject.create<List<T>>()
    val listener: ObservableList.OnListChangedCallback<ObservableList<T>> =
        onListChanged { s.onNext(it) }
    // The list callback is removed only when no observer remains on the subject.
    return s.doFinally(Action { if (!s.hasObservers()) removeOnListChangedCallback(listener) })
}

inline fun <T> Observable<T>.scheduleToBackground() = this.compose {
    // Subscription and disposal run on the io pool, and results are delivered on the main thread.
    it.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
