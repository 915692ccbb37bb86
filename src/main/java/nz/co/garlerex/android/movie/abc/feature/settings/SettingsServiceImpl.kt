/*
 * Sets up settings at start and refreshes them from the server, publishing each fetch outcome.
 * When storage reports a new version installed, initialiseSettings loads defaults, stores the
 * bundled JSON, records the version and posts SettingsUpdatedEvent. It then starts a server fetch
 * and registers the key change listener. fetchSettingsFromServer runs the repository's Completable
 * on the io scheduler, skips the call while isFetching is set, and emits a SettingsFetchResult.
 * Reads and writes pass through to SettingsRepository.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import unnamed.NullSafeStringUtils

class SettingsServiceImpl @Inject constructor(
        private val settingsRepository: SettingsRepository,
        private val bus: BusInterface):
        SettingsService {

    override fun allowSettingsFromServer(): Boolean = true

    override fun getServerSettingsMaxAge(): Int = SERVER_SETTINGS_MAX_AGE

    /**
     * Keeps the latest fetch result and replays it to each new subscriber, so an observer that
     * arrives after a fetch has ended still learns its outcome.
     */
    private val settingsNotificationSubject = BehaviorSubject.create<SettingsFetchResult>()

    override fun getSettingsNotificationSubject(): Observable<SettingsFetchResult> = settingsNotificationSubject

    private var lastUpdated: Date? = null

    override fun getLastUpdateTime(): Date? = lastUpdated

    /**
     * Marked volatile because it is set on the calling thread and cleared inside callbacks that
     * run on the io scheduler.
     */
    @Volatile
    private var isFetching = false

    override fun initialiseSettings() {
        if (settingsRepository.newVersionInstalled()) {
            settingsRepository.loadDefaults()
            val localConfigJson = settingsRepository.getLocalSettings()
            // Without bundled settings nothing else is initialised
            if (NullSafeStringUtils.isEmpty(localConfigJson)) {
                return
            }
            val localSettings = JsonParser().parse(localConfigJson).asJsonObject
            if (settingsRepository.storeJsonSettings(localSettings)) {
                // The version is recorded as the hash code of a version string, and only after the
                // bundled settings were stored, so a failed store leaves the recorded version
                // unchanged.
                settingsRepository.setCurrentVersion("5.02.506".hashCode())
                bus.post(SettingsUpdatedEvent(null))
            }
        }

        if (allowSettingsFromServer()) {
            fetchSettingsFromServer()
        }

        settingsRepository.registerKeyChangeListener()
    }

    override fun fetchSettingsFromServer() {
        if (!isFetching) {
            isFetching = true
            settingsRepository.fetchSettings()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy({ ex ->
                        if (ex is SettingsApiException) {
                            // Only SettingsApiException errors are published, such as BAD_DATA
                            // from the repository. Any other error emits nothing but still clears
                            // isFetching below.
                            settingsNotificationSubject.onNext(SettingsFetchResult(false, ex.error))
                        }

                        isFetching = false
                    }, {
                        settingsNotificationSubject.onNext(SettingsFetchResult(true, null))
                        lastUpdated = Date()

                        isFetching = false
                    })
        }
    }

    override fun getInt(key: String): Int {
        return settingsRepository.getInt(key)
    }

    override fun getBool(key: String): Boolean {
        return settingsRepository.getBool(key)
    }

    override fun getString(key: String): String? {
        return settingsRepository.getString(key)
    }

    override fun getUatJsonSettings(): JsonObject? {
        return settingsRepository.getUatJsonSettings()
    }

    override fun storeJsonSettings(jsonSettings: JsonObject?, clear: Boolean) {
        settingsRepository.storeJsonSettings(jsonSettings, clear)
    }

    override fun getString(key: String, fromServer: Boolean): String? {
        return settingsRepository.getString(key, fromServer)
    }
}
