/*
 * Orders cinema picker rows: favourites first, then non-favourites by site group name with
 * ungrouped rows last, and finally by cinema name. Each row pairs an optional site group and
 * cinema with favourite and selection flags.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup

import android.text.TextUtils

import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.SiteGroup

import timber.log.Timber

data class CinemaPickerItemModel(val siteGroup: SiteGroup? = null, val cinema: Cinema? = null, val isFavourite: Boolean = false, val isSelected: Boolean = false) : Comparable<CinemaPickerItemModel> {

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun compareTo(other: CinemaPickerItemModel): Int {
        var result = 0

        // Favourites should be at the top
        if (isFavourite != other.isFavourite) {
            result = if (isFavourite) -1 else 1
        }

        if (result == 0) {
            // Sort non-favourites by site group name first
            if (!isFavourite) {
                // Missing names compare as empty, so two ungrouped rows tie here and fall through
                // to the cinema name comparison.
                result = (siteGroup?.name ?: "").compareTo(other.siteGroup?.name ?: "")

                // No site groups should be at the bottom
                if (result != 0) {
                    // An empty string sorts first by plain comparison, so this reverses it. Group
                    // "A" against no group compares positive, then the other side's empty name
                    // sets -1, placing "A" above.
                    if (TextUtils.isEmpty(siteGroup?.name)) {
                        result = 1
                    } else if (TextUtils.isEmpty(other.siteGroup?.name)) {
                        result = -1
                    }
                }
            }

            if (result == 0) {
                // Sort by cinema name
                result = (cinema?.name ?: "").compareTo(other.cinema?.name ?: "")
            }
        }

        Timber.d("Comparing $this with $other and result is $result")

        return result
    }
}
