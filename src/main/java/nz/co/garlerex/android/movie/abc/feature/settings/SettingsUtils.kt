/*
 * Helpers for the remote settings service: parseSettingsResponse turns the raw Volley response
 * into a case-insensitive map from setting ID to value, shouldOverrideBuildSettings reads the
 * override flag from such a map, and convertToJson turns a string map into JSON primitives through
 * per-key mappers. All members are stateless functions on the companion object.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.android.volley.NetworkResponse
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken

import java.nio.charset.Charset
import java.util.TreeMap

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings

class SettingsUtils {

    companion object {

        const val KEY_OVERRIDE_SETTINGS = "Mobile_OverrideBuildSettings"

        /**
         * Case-insensitive; e.g. "YES" gives true, "No" gives false, and "1" or null gives
         * defaultValue.
         */
        private fun stringToBoolean(value: String?, defaultValue: Boolean): Boolean {
            if ("true".equals(value, ignoreCase = true) || "yes".equals(value, ignoreCase = true))
                return true

            return if ("false".equals(value, ignoreCase = true) || "no".equals(value, ignoreCase = true))
                false
            else
                defaultValue

        }

        /**
         * Convert the internalSettings map into a [com.google.gson.JsonObject]
         */
        fun convertToJson(internalSettings: Map<String, String>, jsonElementMappers: Map<String, VistaSettings.JsonElementMapper<JsonPrimitive>>): JsonObject {

            val json = JsonObject()

            for ((key, value1) in internalSettings) {
                val mapper = jsonElementMappers[key]

                // Keys without a mapper are still added, since Gson's JsonObject.add stores
                // JsonNull for a null element.
                val jsonElement = if (mapper != null) mapper.mapStringToJsonElement(value1) as JsonPrimitive else null

                json.add(key, jsonElement)
            }

            return json
        }

        /**
         * This function decodes the network response for the settings service, using the charset
         * given by [HttpHeaderParser.parseCharset] from the volley library.
         */
        fun parseSettingsResponse(response: NetworkResponse): Map<String, String> {
            val data = response.data
            // Volley falls back to ISO-8859-1 when the Content-Type header names no charset; an
            // unsupported name makes Charset.forName throw.
            val charsetName = HttpHeaderParser.parseCharset(response.headers)
            val charset = Charset.forName(charsetName)
            val responseString = String(data, charset)

            val jsonParser = JsonParser()
            val jsonElement = jsonParser.parse(responseString)

            // Expects a top-level object whose "value" member is an array of entities with ID and
            // Value fields.
            val settingsElement = jsonElement.asJsonObject.get("value")
            val type = object : TypeToken<List<ExternalSettingEntity>>() {}.type

            val gsonBuilder = GsonBuilder().create()
            val listExternalSettings = gsonBuilder.fromJson<List<ExternalSettingEntity>>(settingsElement, type)

            // Keys are case-insensitive, so IDs differing only in case collapse and the later
            // entry wins.
            val map = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            for (externalSetting in listExternalSettings) {
                map[externalSetting.ID] = externalSetting.Value
            }

            return map
        }

        fun shouldOverrideBuildSettings(externalSettings: Map<String, String>): Boolean {
            // A missing flag means override; a present flag overrides only if it reads as true or
            // yes, and anything else counts as false.
            return if (externalSettings.containsKey(KEY_OVERRIDE_SETTINGS)) {
                val externalSetting = externalSettings[KEY_OVERRIDE_SETTINGS]
                stringToBoolean(externalSetting, false)
            } else
                true
        }
    }
}
