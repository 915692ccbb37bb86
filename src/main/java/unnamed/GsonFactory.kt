package unnamed

import com.google.gson.Gson
import nz.co.garlerex.android.movie.mobileApi.json.Json

/**
 * The Gson that reads the services' JSON responses: it knows the date-time and result-code
 * formats. Both API versions name their fields through @SerializedName, so one Gson reads
 * both.
 */
object GsonFactory {
    @JvmStatic
    fun gson(): Gson = Json.gson

    @JvmStatic
    fun v2Gson(): Gson = Json.gson
}
