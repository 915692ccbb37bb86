/*
 * Shared view type constants used by the pay-with-points adapter.
 */
@file:JvmName("PayWithPointsAdapterKt")

package nz.co.garlerex.android.movie.abc.feature.paywithpoints

const val VIEW_TYPE_HEADER = 0

const val VIEW_TYPE_CONCESSION_ITEM = 1
