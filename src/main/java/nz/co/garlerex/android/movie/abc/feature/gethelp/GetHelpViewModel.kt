/*
 * Declares the state and actions of the help form screen as data-binding observables. It also
 * exposes an RxJava stream, and the fragment closes its activity on each emission.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import unnamed.ConcessionRequestType
import androidx.databinding.Observable
import androidx.databinding.ObservableField

interface GetHelpViewModel : Observable {
    fun configure(bookingId: String)
    fun getHelp()
    fun dismiss()
    fun confirm()
    fun editMessageRequest()
    /**
     * The topic defaults to UNAVAILABLE, so calls that only change state, such as the fragment's
     * reset to idle, pass no topic.
     */
    fun updateState(state: GetHelpState, getHelpTopic: ConcessionRequestType = ConcessionRequestType.UNAVAILABLE)

    val formState: ObservableField<GetHelpState>
    val title: ObservableField<String>
    val titleIcon: ObservableInt
    val message: ObservableField<String>
    val isEditingStatue: ObservableBoolean
    fun isEnableSubmit(): ObservableBoolean
    val isFinishedStatus: ObservableBoolean
    val ongoingTitle: ObservableField<String>
    val ongoingDescription: ObservableField<String>
    val confirmButtonText: ObservableField<String>
    /**
     * The fragment sets this to -1 when the selection is cleared.
     */
    var lastSelectedIndex: Int
    val inputComments: ObservableField<String>

    /**
     * Fully qualified because the imported Observable is the data-binding one.
     */
    val visibilityChangedEvent: io.reactivex.Observable<Boolean>

    companion object {
        const val ERROR_UPDATING_NOTIFICATION_SETTING = "setting"
    }

    enum class GetHelpState {
        STATE_IDLE,
        STATE_SELECTED,
        STATE_WAITING,
        STATE_COMPLETED,
        STATE_NETWORK_ERROR,
        STATE_RESPONSE_ERROR
    }
}
