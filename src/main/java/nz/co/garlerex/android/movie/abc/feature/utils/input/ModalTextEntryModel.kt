/*
 * Carries the settings for a text entry screen; it is Serializable so it can travel in intent
 * extras and fragment arguments.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import java.io.Serializable
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme

data class ModalTextEntryModel (val titleText: String, val placeholderText: String, val initialInputString: String?, val characterLimit: Int?, val optionalTheme: Theme?): Serializable
