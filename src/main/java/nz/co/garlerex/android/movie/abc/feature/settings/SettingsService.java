/*
 * Declares access to app settings read by name as string, int or bool, plus server refresh:
 * whether server settings are allowed, their maximum age, fetching, the last update time, storing
 * JSON (UAT or not), and an Observable announcing fetch results.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonObject;

import java.util.Date;

import io.reactivex.Observable;

public interface SettingsService {
    void initialiseSettings();

    String getString(String settingName);

    String getString(String settingName, boolean ignoreDefault);

    int getInt(String settingName);

    boolean getBool(String settingName);

    boolean allowSettingsFromServer();

    int getServerSettingsMaxAge();

    void fetchSettingsFromServer();

    JsonObject getUatJsonSettings();

    Observable<SettingsFetchResult> getSettingsNotificationSubject();

    Date getLastUpdateTime();

    void storeJsonSettings(JsonObject jsonObject, boolean isUat);
}
