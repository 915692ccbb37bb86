/*
 * Persistence contract behind SettingsRepositoryImpl, which forwards almost every call here. The
 * two store methods return whether the write succeeded, and fetchSettings turns a false result
 * into a BAD_DATA error.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonObject

interface SettingsStorage {
    fun setCurrentVersion(versionHashCode: Int)
    fun getLocalSettings(): String?
    fun getUatJsonSettings(): JsonObject

    fun getBool(key: String): Boolean

    fun getInt(key: String): Int

    fun getString(key: String): String

    fun getString(key: String, fromServer: Boolean): String

    fun loadDefaults()

    fun newVersionInstalled(): Boolean

    fun registerKeyChangeListener()

    fun storeJsonSettings(jsonSettings: JsonObject?, clear: Boolean): Boolean

    fun storeJsonSettingsFromFile(jsonSettings: JsonObject?): Boolean

    fun unregisterKeyChangeListener()
}
