/*
 * Declares the header's title, image URL and discount badge text as nullable, observable
 * data-binding fields.
 */
package nz.co.garlerex.android.movie.abc.feature.header

import androidx.databinding.ObservableField

interface IHeaderViewModel {
    val title: ObservableField<String?>
    val imageUrl: ObservableField<String?>
    val discountBadgeText: ObservableField<String?>
}
