/*
 * Wraps SettingsStorage behind the SettingsRepository interface and adds one network step.
 * fetchSettings pulls a JsonObject from SettingsApi and writes it into storage. Every other member
 * forwards straight to the matching storage call.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonObject
import com.google.inject.Inject
import io.reactivex.Completable

class SettingsRepositoryImpl @Inject constructor(
        private val settingsApi: SettingsApi,
        private val settingsStorage: SettingsStorage):
        SettingsRepository {

    /**
     * Storage is called with clear = true, and its Boolean result decides how the Completable
     * ends. A refused write surfaces as SettingsApiException(BAD_DATA), on the same error path as
     * a failed API call. Nothing runs until the Completable is subscribed, and the subscriber
     * chooses the thread.
     */
    override fun fetchSettings(): Completable = settingsApi
            .getSettings()
            .flatMapCompletable { settingsObject ->
                Completable.create { observer ->
                    when (settingsStorage.storeJsonSettings(settingsObject, true)) {
                        true -> observer.onComplete()
                        false -> observer.onError(SettingsApiException(SettingsFetchError.BAD_DATA))
                    }
                }
            }

    override fun getBool(key: String): Boolean {
        return settingsStorage.getBool(key)
    }

    override fun getInt(key: String): Int {
        return settingsStorage.getInt(key)
    }

    override fun getLocalSettings(): String? {
        return settingsStorage.getLocalSettings()
    }

    override fun getString(key: String): String {
        return settingsStorage.getString(key)
    }

    override fun getUatJsonSettings(): JsonObject {
        return settingsStorage.getUatJsonSettings()
    }

    override fun loadDefaults() {
        settingsStorage.loadDefaults()
    }

    override fun newVersionInstalled(): Boolean {
        return settingsStorage.newVersionInstalled()
    }

    override fun registerKeyChangeListener() {
        settingsStorage.registerKeyChangeListener()
    }

    override fun setCurrentVersion(versionHashCode: Int) {
        settingsStorage.setCurrentVersion(versionHashCode)
    }

    override fun storeJsonSettings(jsonSettings: JsonObject?, clear: Boolean): Boolean {
        return settingsStorage.storeJsonSettings(jsonSettings, clear)
    }

    override fun unregisterKeyChangeListener() {
        settingsStorage.unregisterKeyChangeListener()
    }

    /**
     * This overload goes to storeJsonSettingsFromFile rather than to the two-argument write.
     * SettingsServiceImpl uses it for the bundled local settings.
     */
    override fun storeJsonSettings(jsonSettings: JsonObject?): Boolean {
        return settingsStorage.storeJsonSettingsFromFile(jsonSettings)
    }

    override fun getString(key: String, fromServer: Boolean): String {
        return settingsStorage.getString(key, fromServer)
    }
}
