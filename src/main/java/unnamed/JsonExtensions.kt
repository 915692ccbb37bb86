package unnamed

import nz.co.garlerex.android.movie.mobileApi.json.Json

/** Reads this JSON text as a [type], with the app's Gson (server dates included). */
fun <T> String?.jsonToObject(type: Class<T>): T = Json.parse(this, type)

/** Writes [value] as JSON text, with the app's Gson. */
fun objectToJson(value: Any?): String = Json.serialize(value)
