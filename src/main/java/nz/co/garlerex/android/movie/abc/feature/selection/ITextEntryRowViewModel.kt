package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField

/**
 * A interface for rows that support text entry.
 */
interface ITextEntryRowViewModel : IDetailRowViewModel {
    /**
     * The limit is only a value here; nothing in this interface trims textFieldValue to it.
     */
    val characterLimit: ObservableInt
    val placeholderText: ObservableField<String>
    val textFieldValue: ObservableField<String>

}
