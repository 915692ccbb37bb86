/*
 * Extends Throwable directly and carries only a message, so catching Exception will not catch it.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

class DecodeException(message: String) : Throwable(message)
