/*
 * Both calls return jdeferred promises that fail with a Volley error and report TaskSuccessState
 * as progress.
 */
package nz.co.garlerex.android.movie.abc.appservice

import com.android.volley.VolleyError
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageType
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import org.jdeferred.Promise

/**
 * The in-app messages for this app version, and their dismissal.
 */
interface InAppMessageService {

    /**
     * Takes any number of message types, zero included, plus the useStorage flag.
     */
    fun list(useStorage: Boolean, vararg types: InAppMessageType): Promise<List<InAppMessage>, VolleyError, TaskSuccessState>

    fun markDismissed(message: InAppMessage): Promise<Void, VolleyError, TaskSuccessState>
}
