/*
 * Implements the header view model with three data-binding fields, each null until a caller sets
 * it.
 */
package nz.co.garlerex.android.movie.abc.feature.header

import androidx.databinding.ObservableField

class BaseHeaderViewModel : IHeaderViewModel {
    override val title: ObservableField<String?> = ObservableField()
    override val imageUrl: ObservableField<String?> = ObservableField()
    override val discountBadgeText: ObservableField<String?> = ObservableField()
}
