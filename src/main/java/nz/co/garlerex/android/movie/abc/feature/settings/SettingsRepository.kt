package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonObject
import io.reactivex.Completable

/**
 * Interface for retrieving and updating system settings.
 */
interface SettingsRepository {

    /**
     * Registers keyChangeObserver, which receives keyChanged events when keys are added,
     * modified, or removed from persistent storage
     */
    fun registerKeyChangeListener()

    /**
     * Unregisters keyChangeObserver - it does not receive events from persistent storage
     */
    fun unregisterKeyChangeListener()


    /**
     * Checks if a key can be found in the local cached file and returns it
     */
    fun getString(key: String, local: Boolean): String?


    /**
     * Checks if a key can be found in the map populated by [fetchSettings] and returns it
     * otherwise queries sharedPreferences for matching key. if key cannot be found null is returned
     */
    fun getString(key: String): String?


    /**
     * Checks if a key can be found in the map populated by [fetchSettings] and returns it
     * otherwise queries sharedPreferences for matching key. if key cannot be found default value is returned
     */
    fun getBool(key: String): Boolean

    /**
     * Checks if a key can be found in the map populated by [fetchSettings] and returns it
     * otherwise queries sharedPreferences for matching key. if key cannot be found default value is returned
     */
    fun getInt(key: String): Int

    /**
     * Populates a map containing inMemory keys and values for use across the application if no values already exist
     */
    fun loadDefaults()

    /**
     * Successfully completes if setting fetch succeeded, or onError(SettingsApiException) if error occurred
     */
    fun fetchSettings(): Completable

    /**
     * Method that converts external settings to json and stores them locally.
     * it takes an parameter waitUntilWritten
     * if waitUntilWritten is true than the call waits till the data has been written to the disk
     * else it just saves it in memory and returns
     */
    fun storeJsonSettings(obj: JsonObject?, waitUntilWritten: Boolean): Boolean

    /**
     * Convenience overload of [storeJsonSettings]
     */
    fun storeJsonSettings(obj: JsonObject?): Boolean

    /**
     * Get the external mapped Json Settings that were cached
     */
    fun getUatJsonSettings(): JsonObject?

    fun getLocalSettings(): String?

    fun newVersionInstalled(): Boolean
    fun setCurrentVersion(versionCode: Int)
}
