package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableInt
import unnamed.rg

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
     * Declared var, so the rg instance itself can be replaced, not only its value.
     */
    override var placeholderText: rg<String> = rg()
    override val textFieldValue: rg<String> = rg()
}
