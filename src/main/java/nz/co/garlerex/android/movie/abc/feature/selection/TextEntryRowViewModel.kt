package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField

/**
 * A class that supports a text entry.
 */
class TextEntryRowViewModel : DetailRowViewModel(),
    ITextEntryRowViewModel {
    override val rowType: DetailRowType = DetailRowType.TEXT_ENTRY
    /**
     * This is 0 until the owner sets a limit.
     */
    override val characterLimit = ObservableInt(0)
    /**
     * Declared var, so the ObservableField instance itself can be replaced, not only its value.
     */
    override var placeholderText: ObservableField<String> = ObservableField()
    override val textFieldValue: ObservableField<String> = ObservableField()
}
