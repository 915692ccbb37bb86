/*
 * Implements one help-topic tile whose state is mirrored into the shared help form held by
 * GetHelpService. setup picks the tile's text and picture from its topic, then restores its state
 * from the stored form. After that, updateState writes the form whenever a tile becomes SELECTED
 * or returns to INITIAL, and keeps any user comment already stored.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.GetHelpService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import nz.co.garlerex.android.movie.abc.observables.ObservableField

import unnamed.ConcessionRequestType

class GetHelpGridItemViewModelImpl @Inject constructor(
    private val stringResources: StringResources,
    private val getHelpService: GetHelpService
) : GetHelpGridItemViewModel {
    override val state = ObservableField(GetHelpGridItemViewModel.INITIAL)
    override var backgroundRes: ObservableField<Int> = ObservableField()
    override var checkedImageRes: ObservableField<Int> = ObservableField()
    override lateinit var description: String

    private lateinit var getHelpTopic: ConcessionRequestType

    override fun setup(getHelpTopic: ConcessionRequestType) {
        this.getHelpTopic = getHelpTopic
        // Topics other than these four set neither description nor background.
        when (getHelpTopic) {
            ConcessionRequestType.FOOD_PROBLEM -> {
                description = stringResources.getString(R.string.get_help_form_topic_food)
                backgroundRes.set(R.drawable.food)
            }
            ConcessionRequestType.SEAT_PROBLEM -> {
                description = stringResources.getString(R.string.get_help_form_topic_seat)
                backgroundRes.set(R.drawable.chair)
            }
            ConcessionRequestType.EXTRA_ICE -> {
                description = stringResources.getString(R.string.get_help_form_topic_ice)
                backgroundRes.set(R.drawable.ice)
            }
            ConcessionRequestType.EXTRA_CONDIMENTS -> {
                description = stringResources.getString(R.string.get_help_form_topic_condiments)
                backgroundRes.set(R.drawable.condiments)
            }
            else -> {}
        }
        checkedImageRes.set(R.drawable.ic_done)

        // Example: with no stored form, the first tile set up writes an UNAVAILABLE form, and the
        // later tiles then see UNAVAILABLE and also go INITIAL. With a stored SEAT_PROBLEM form,
        // the seat tile becomes SELECTED and the rest become UNSELECTED.
        if(getHelpService.retrieveGetHelpForm() != null &&
            getHelpService.retrieveGetHelpForm()!!.helpTopic != ConcessionRequestType.UNAVAILABLE){
            if(getHelpService.retrieveGetHelpForm()!!.helpTopic == getHelpTopic){
                updateState(GetHelpGridItemViewModel.SELECTED)
            }else{
                updateState(GetHelpGridItemViewModel.UNSELECTED)
            }
        }else{
            updateState(GetHelpGridItemViewModel.INITIAL)
        }
    }

    /**
     * UNSELECTED writes nothing, so only selecting another tile replaces the stored topic.
     * SELECTED reads getHelpTopic, so setup must run first.
     */
    override fun updateState(state: Int) {
        this.state.set(state)
        if(state == GetHelpGridItemViewModel.SELECTED){
            getHelpService.updateGetHelpForm(GetHelpModel(getHelpTopic,
                getHelpService.retrieveGetHelpForm()?.userComment))
        }else if(state == GetHelpGridItemViewModel.INITIAL){
            getHelpService.updateGetHelpForm(GetHelpModel(ConcessionRequestType.UNAVAILABLE,
                getHelpService.retrieveGetHelpForm()?.userComment))
        }
    }
}
