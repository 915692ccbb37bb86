/*
 * Declares what a scanner list row binds to, beyond the shared concession fields: the shown
 * selection, its image URLs, and setup to load a selection.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import nz.co.garlerex.android.movie.abc.feature.concessions.IConcessionViewModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

interface ConcessionScannerItemViewModel : IConcessionViewModel {

    val concessionSelection: Selection

    fun getFallbackImageUrl(): String?

    fun getImageUrl(): String?

    fun setup(cinemaId: String, selection: Selection)
}
