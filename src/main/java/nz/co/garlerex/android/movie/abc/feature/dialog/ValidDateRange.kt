/*
 * Pairs the earliest and latest dates the date picker allows.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

import org.joda.time.DateTime

data class ValidDateRange(val minDate:DateTime,val maxDate:DateTime)
