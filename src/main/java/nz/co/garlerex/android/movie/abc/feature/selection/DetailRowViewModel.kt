package nz.co.garlerex.android.movie.abc.feature.selection

import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * Basic details view model that has a title and strings for primary and secondary details.
 */
open class DetailRowViewModel : IDetailRowViewModel {
    /**
     * Defaults to NONE; each row class overrides it with its own DetailRowType and shares the text
     * fields below.
     */
    override open val rowType: DetailRowType = DetailRowType.NONE
    override val title = ObservableField<CharSequence>()
    override val primaryDetail = ObservableField<CharSequence>()
    override val secondaryDetail = ObservableField<CharSequence>()
    override val additionalInformation = ObservableField<CharSequence>()
}
