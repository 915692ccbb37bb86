/*
 * Holds the observable title, subtitle and censor rating fields that a title header binds to, and
 * fills them through bind for the ticket selection heading.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderViewModel
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

class TicketHeadingViewModel : TitleHeaderViewModel {

    override val title = ObservableField<String>()
    override val subtitle = ObservableField<String?>()

    override val censorRating = ObservableField<String>()
    override val censorRatingCdnUrl = ObservableField<CdnUrl?>()

    /**
     * Sets only the title and subtitle; the censor rating fields are left unset.
     */
    fun bind(title: String, subtitle: String) {
        this.title.set(title)
        this.subtitle.set(subtitle)
    }
}
