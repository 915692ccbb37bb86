/*
 * Print document type number with its stream string; defaults are 0 and null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class PrintStreamEntity(val printDocType: Int = 0, val printStream: String? = null)
