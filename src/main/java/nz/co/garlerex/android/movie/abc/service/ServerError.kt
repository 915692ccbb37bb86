/*
 * Throwable carrying a numeric server error code and optional message.
 */
package nz.co.garlerex.android.movie.abc.service

class ServerError(val errorCode: Int, msg: String? = null) : Throwable(msg)
