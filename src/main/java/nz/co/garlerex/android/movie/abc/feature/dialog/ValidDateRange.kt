package nz.co.garlerex.android.movie.abc.feature.dialog

import unnamed.hZa

/**
 * Lowest and highest dates offered by the date picker.
 */
data class ValidDateRange(val minDate:hZa,val maxDate:hZa)
