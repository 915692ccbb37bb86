package nz.co.garlerex.android.movie.abc.feature.gethelp

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import unnamed.ConcessionRequestType
import unnamed.lg
import unnamed.rg
import unnamed.yIa

interface GetHelpViewModel : lg {
    /**
     * The fragment calls this in onCreate, before the binding receives this view model.
     */
    fun configure(bookingId: String)
    fun getHelp()
    fun dismiss()
    fun confirm()
    fun editMessageRequest()
    /**
     * The default UNAVAILABLE stands for no chosen topic.
     */
    fun updateState(state: GetHelpState, getHelpTopic: ConcessionRequestType = ConcessionRequestType.UNAVAILABLE)

    val formState: rg<GetHelpState>
    val title: rg<String>
    val titleIcon: ObservableInt
    val message: rg<String>
    val isEditingStatue: ObservableBoolean
    fun isEnableSubmit(): ObservableBoolean
    val isFinishedStatus: ObservableBoolean
    val ongoingTitle: rg<String>
    val ongoingDescription: rg<String>
    val confirmButtonText: rg<String>
    /**
     * The fragment sets this to -1 when nothing is selected.
     */
    var lastSelectedIndex: Int
    val inputComments: rg<String>

    /**
     * The fragment finishes its activity on any emission.
     */
    val visibilityChangedEvent: yIa<Boolean>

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
