/*
 * Holds the state of a modal text-entry screen, filled once from a model through configure. The
 * view edits inputString directly, and calling done completes finishEvent so that observers know
 * entry has finished.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.feature.BaseViewModel

import io.reactivex.subjects.CompletableSubject

class ModalTextEntryViewModelImpl @Inject constructor(
        private val repository: ModalTextEntryRepository
) : BaseViewModel(), ModalTextEntryViewModel {

    override var inputString: String = ""
    override var titleText: String = ""
    override var placeholderText: String = ""
    override var characterLimit: Int = 5
    private var model: ModalTextEntryModel? = null
    /**
     * A CompletableSubject completes only once, so calls to done after the first have no further
     * effect, and anyone subscribing later is told of the completion at once.
     */
    override val finishEvent: CompletableSubject = CompletableSubject.create()

    /**
     * A null or empty initialInputString keeps the current text, and a null characterLimit keeps
     * the existing limit, which starts at 5; the title and placeholder are always overwritten.
     */
    override fun configure(model: ModalTextEntryModel) {
        if (!model.initialInputString.isNullOrEmpty()) {
            inputString = model.initialInputString!!
        }
        titleText = model.titleText
        placeholderText = model.placeholderText
        model.characterLimit?.let {
            characterLimit = it
        }
    }

    override fun onCleared() {
    }

    override fun done() {
        finishEvent.onComplete()
    }
}
