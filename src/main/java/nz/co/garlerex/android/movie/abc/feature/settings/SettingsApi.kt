package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * Failures are reported through SettingsApiException carrying a SettingsFetchError.
 */
interface SettingsApi {

    /**
     * Returns a single event containing the JsonObject within the Response data set if successful, or an exception outlining the error if
     * not successful
     */
    fun getSettings(): Single<JsonObject>
}
