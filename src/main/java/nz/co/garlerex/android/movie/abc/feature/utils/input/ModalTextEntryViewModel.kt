/*
 * Contract for a modal text-entry screen: display texts, a character limit, the typed text and a
 * completion signal.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import io.reactivex.Completable

interface ModalTextEntryViewModel {
    var titleText: String
    var placeholderText: String
    var characterLimit: Int
    var inputString: String
    fun configure(model: ModalTextEntryModel)
    val finishEvent: Completable
    fun done()
}
