package nz.co.garlerex.android.movie.abc.feature.header

import unnamed.ObservableValue

/**
 * Each field gets its own new observable; nothing here sets them.
 */
class BaseHeaderViewModel : IHeaderViewModel {
    override val title: ObservableValue<String?> = ObservableValue()
    override val imageUrl: ObservableValue<String?> = ObservableValue()
    override val discountBadgeText: ObservableValue<String?> = ObservableValue()
}
