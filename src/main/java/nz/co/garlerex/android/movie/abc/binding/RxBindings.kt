/*
 * Turns an RxJava emitter into an Android click listener, so that each click on the view pushes
 * Optional.None into the stream.
 */
package nz.co.garlerex.android.movie.abc.binding

import android.view.View
import nz.co.garlerex.android.movie.abc.utils.Optional
import io.reactivex.ObservableEmitter

object RxBindings {

    @JvmStatic
    fun emmiterToClickListener(emitter: ObservableEmitter<Optional.None>?): View.OnClickListener? {
        // With no emitter there is nothing to notify, so callers receive a null listener.
        if (emitter == null) {
            return null
        }

        return object : View.OnClickListener {
            override fun onClick(view: View) {
                emitter.onNext(Optional.None)
            }
        }
    }
}
