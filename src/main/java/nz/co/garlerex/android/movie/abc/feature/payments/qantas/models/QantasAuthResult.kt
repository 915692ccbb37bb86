/*
 * Membership id and access token pair, with data-class value equality.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.models

data class QantasAuthResult(val membershipId: String, val accessToken: String)
