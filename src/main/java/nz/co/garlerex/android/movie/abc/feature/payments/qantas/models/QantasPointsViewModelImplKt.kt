/*
 * Holds the slider's upper bound, which the points view model's conversions share.
 */
@file:JvmName("QantasPointsViewModelImplKt")

package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

const val MAX_SLIDER_PROGRESS = 100f
