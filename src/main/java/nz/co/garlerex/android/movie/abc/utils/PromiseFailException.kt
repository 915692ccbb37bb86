/*
 * An Exception that carries any failure object, possibly null, for callers to inspect.
 */
package nz.co.garlerex.android.movie.abc.utils

class PromiseFailException(val failObj : Any?) : Exception() {

}
