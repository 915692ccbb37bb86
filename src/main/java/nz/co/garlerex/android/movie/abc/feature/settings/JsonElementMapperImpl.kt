/*
 * Builds a map from each setting key in SettingConstants.ALL to a mapper that turns the key's raw
 * string into a typed JSON primitive. The map is built once, at construction. Three shared mapper
 * objects handle strings, integers and booleans. Keys whose type is null or another data type get
 * no entry. The getters return the finished map and each of the three mappers as they are.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonPrimitive
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingConstants
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import com.google.common.collect.ImmutableMap
import java.util.TreeMap

/**
 * Implementation of the [JsonElementMapper] interface used to dynamically determine the strongly typed json element for the given string
 * representation of the settings value
 */
class JsonElementMapperImpl : JsonElementMapper {

    private val jsonStringMapper = object : VistaSettings.JsonElementMapper<JsonPrimitive>() {
        // A null value becomes an empty JSON string, and any other text is kept unchanged.
        override fun mapStringToJsonElement(value: String?): JsonPrimitive {
            return JsonPrimitive(value.orEmpty())
        }
    }
    private val jsonBooleanMapper = object : VistaSettings.JsonElementMapper<JsonPrimitive>() {
        override fun mapStringToJsonElement(value: String): JsonPrimitive {
            // Blank input gives false. "yes" and "no" match in any case. Other text goes through
            // toBoolean, so "TRUE" gives true while "1" gives false.
            return JsonPrimitive(if (value.isBlank()) false else {
                when {
                    value.equals("yes", ignoreCase = true) -> true
                    value.equals("no", ignoreCase = true) -> false
                    else -> value.toBoolean()
                }
            })
        }
    }
    private val jsonIntegerMapper = object : VistaSettings.JsonElementMapper<JsonPrimitive>() {
        override fun mapStringToJsonElement(value: String): JsonPrimitive {
            // Blank input gives 0, and anything toInt rejects raises IllegalArgumentException
            // naming the input. For example, " 5" is not blank but fails toInt because it is not
            // trimmed, and "99999999999" fails because it overflows Int.
            return JsonPrimitive(if (value.isBlank()) 0 else try {
                value.toInt()
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Input not a number: $value")
            })
        }
    }

    /**
     * Assigned only in init, after every setting has been visited.
     */
    private var jsonElementMappers: Map<String, VistaSettings.JsonElementMapper<JsonPrimitive>>

    init {
        // The case-insensitive TreeMap merges keys that differ only by case into one entry, and
        // the mapper put last wins.
        val mappers = TreeMap<String, VistaSettings.JsonElementMapper<JsonPrimitive>>(String.CASE_INSENSITIVE_ORDER)
        for (setting in SettingConstants.ALL) {
            setting.type?.let {
                when (it) {
                    SettingConstants.DataType.String ->
                        mappers[setting.key] = jsonStringMapper
                    SettingConstants.DataType.Integer ->
                        mappers[setting.key] = jsonIntegerMapper
                    SettingConstants.DataType.Boolean ->
                        mappers[setting.key] = jsonBooleanMapper
                    else -> {
                    }
                }
            }
        }

        // copyOf keeps the TreeMap's case-insensitive alphabetical order but returns a map that
        // cannot be modified.
        this.jsonElementMappers = ImmutableMap.copyOf(mappers)
    }

    override fun getBoolMapper(): VistaSettings.JsonElementMapper<JsonPrimitive> {
        return jsonBooleanMapper
    }

    override fun getIntMapper(): VistaSettings.JsonElementMapper<JsonPrimitive> {
        return jsonIntegerMapper
    }

    override fun getMappers(): Map<String, VistaSettings.JsonElementMapper<JsonPrimitive>> {
        return jsonElementMappers
    }

    override fun getStringMapper(): VistaSettings.JsonElementMapper<JsonPrimitive> {
        return jsonStringMapper
    }
}
