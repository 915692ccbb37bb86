/*
 * Joins session and cinema ids with a hyphen: "12" and "3" give "12-3".
 */
package nz.co.garlerex.android.movie.abc.utils

fun buildIndexingSessionId(sessionId: String, cinemaId: String): String = sessionId + '-' + cinemaId
