package nz.co.garlerex.android.movie.abc.feature.header

import unnamed.ObservableValue

/**
 * Every field is nullable, so views must handle an absent value.
 */
interface IHeaderViewModel {
    val title: ObservableValue<String?>
    val imageUrl: ObservableValue<String?>
    val discountBadgeText: ObservableValue<String?>
}
