/*
 * Turns activity results into RxJava Singles keyed by request code. register stores a
 * SingleSubject under the code, launches the activity only once the Single is subscribed, and
 * removes the entry in doFinally. The activity must forward its onActivityResult here for the
 * subject to succeed. Only one request per code is pending, and registering again fails the
 * earlier subscriber with InterruptedException. startBarcodeScanner follows the same pattern with
 * the scanner's fixed request code.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import java.lang.ref.WeakReference
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import io.reactivex.SingleObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.SingleSubject
import timber.log.Timber
import com.google.zxing.integration.android.IntentIntegrator

object RxActivityResult {
    private val observers = HashMap<Int, WeakReference<SingleObserver<ActivityResultState>>>()
    private val queue = SparseArray<SingleSubject<ActivityResultState>>()
    const val NO_REQUEST_CODE = 598

    /**
     * Fails any subscriber still waiting on the queued subject for this code with
     * InterruptedException, then drops the entry.
     */
    internal fun <T> clean(subject: SingleSubject<T>, requestCode: Int) {
        if (subject.hasObservers()) {
            queue.get(requestCode).onError(InterruptedException())
        }
        queue.remove(requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for codes with no queued subject are ignored.
        queue.get(requestCode)?.onSuccess(ActivityResultState(requestCode, resultCode, data))
    }

    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int = NO_REQUEST_CODE): Single<ActivityResultState> {
        return register({ activity.startActivityForResult(intent, it) }, requestCode)
    }

    fun register(action: (Int) -> Unit,
                 requestCode: Int = NO_REQUEST_CODE): Single<ActivityResultState> {
        if (queue.indexOfKey(requestCode) >= 0) {
            Timber.d("There is already one pending activity result with request code: $requestCode")
            val thisSubject = queue.get(requestCode)
            clean(thisSubject, requestCode)
        }

        val startActivitySubject = SingleSubject.create<ActivityResultState>()
        queue.append(requestCode, startActivitySubject)
        // Because the launch happens on subscribe, nothing starts until someone subscribes.
        // doFinally cleans up after success, error or disposal.
        return startActivitySubject.doOnSubscribe(Consumer<Disposable> { action(requestCode) })
                .doFinally(Action { clean(startActivitySubject, requestCode) })
    }

    /**
     * Uses IntentIntegrator.REQUEST_CODE, the scanner's own request code, so its results reach
     * this subject.
     */
    fun startBarcodeScanner(activity: Activity): Single<ActivityResultState> {
        val requestCode = IntentIntegrator.REQUEST_CODE

        if (queue.indexOfKey(requestCode) >= 0) {
            Timber.d("There is already one pending activity result with request code: 49374")
            val thisSubject = queue.get(requestCode)
            clean(thisSubject, requestCode)
        }

        val startActivitySubject = SingleSubject.create<ActivityResultState>()
        return startActivitySubject.doOnSubscribe(Consumer<Disposable> {
            // A non-null result from initiateScan fails the Single with OpenBarcodeScanException,
            // and nothing is queued. Otherwise Foreground is told the app is going to an external
            // app, and the subject is queued only after the scan has launched.
            if (IntentIntegrator(activity).initiateScan() != null) {
                startActivitySubject.onError(OpenBarcodeScanException())
            } else {
                Injection.getInjector().getInstance(Foreground::class.java).goingToExternalApp(true)
                val requestCode = IntentIntegrator.REQUEST_CODE

                queue.append(requestCode, startActivitySubject)
            }
        }).doFinally(Action { clean(startActivitySubject, requestCode) })
    }
}
