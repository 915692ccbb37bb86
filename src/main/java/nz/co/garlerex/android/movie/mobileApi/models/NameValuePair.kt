/*
 * Immutable pair of two non-null strings, compared by both values.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class NameValuePair(val name: String, val value: String)
