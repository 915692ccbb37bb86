/*
 * Keeps the app's settings in SharedPreferences, with a typed default for every entry of
 * SettingConstants.ALL split into string, boolean and integer maps at construction. Reads fall
 * back to those defaults, and a key missing from the matching map throws IllegalStateException.
 * storeJsonSettings merges a flat JSON object of primitives into preferences, using jsonMappers to
 * pick each key's type, and posts one SettingsUpdatedEvent(null) when a counted value was written;
 * storeJsonSettingsFromFile feeds it the "Settings" member of a file. Outside those bulk writes,
 * the registered change listener posts one SettingsUpdatedEvent per known key, so
 * registerKeyChangeListener must be called for single edits to be announced.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import android.content.SharedPreferences

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.io.IOException
import java.io.StringWriter
import java.util.Date
import java.util.TreeMap

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.CompanionSeatsOption
import nz.co.garlerex.android.movie.abc.dataprovider.settings.EmailField
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FirstPage
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Language
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltyHomeOption
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PromptOption
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatSelection
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingConstants
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TermsAndConditionsOption
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent

import com.google.zxing.BarcodeFormat
import com.google.common.collect.ImmutableMap
import javax.inject.Inject
import timber.log.Timber
import org.apache.commons.io.IOUtils
import unnamed.NullSafeStringUtils

/**
 * Responsible for storing and baseline management of settings.
 * Build settings are stored in res/raw/local_config, and local default values are kept as a fall-back mechanism.
 * We always store the settings, unless the updated settings are the same as the old settings.
 */
class SettingsStorageImpl @Inject constructor(
        private val sharedPreferences: SharedPreferences,
        private val bus: BusInterface,
        private val jsonMappers: JsonElementMapper,
        private val contextProvider: IContextProvider) : SettingsStorage {

    /**
     * Set to the current time by storeJsonSettings only when isFromHttp is true, and before the
     * commit, so it changes even if the commit fails.
     */
    internal var mLatestServiceSettingsDate: Date? = null

    /**
     * Built once in init and frozen as ImmutableMap; lookups here are case-sensitive, unlike the
     * TreeMaps below. A key counts as known only if it appears in one of these three maps.
     */
    private var stringDefaults: Map<String, String>
    private var booleanDefaults: Map<String, Boolean>
    private var integerDefaults: Map<String, Int>

    /**
     * Case-insensitive cache of parsed values; only vista_theme and vista_language are put here,
     * after each storeJsonSettings commit. A key already present here does not count toward
     * settingsToWrite, so after the first store a change to either of those two keys alone posts
     * no SettingsUpdatedEvent.
     */
    internal var cachedSettingValues = TreeMap<String, Any>(String.CASE_INSENSITIVE_ORDER)
    /**
     * Keys whose string values are upper-cased before storing, mapped to the enum class they parse
     * into; case-insensitive, so a JSON key "VISTA_THEME" also matches.
     */
    internal var upperCaseSettings = TreeMap<String, Class<*>>(String.CASE_INSENSITIVE_ORDER)

    init {
        val stringDefaultsMutable = HashMap<String, String>()
        val booleanDefaultsMutable = HashMap<String, Boolean>()
        val integerDefaultsMutable = HashMap<String, Int>()

        // Settings whose type is none of the three get no default, so the getters throw for them.
        // A default whose value doesn't match its declared type fails the cast here, at
        // construction.
        for (internalSetting in SettingConstants.ALL) {
            when (internalSetting.type) {
                SettingConstants.DataType.String -> stringDefaultsMutable[internalSetting.key] = internalSetting.defaultValue as String
                SettingConstants.DataType.Boolean -> booleanDefaultsMutable[internalSetting.key] = internalSetting.defaultValue as Boolean
                SettingConstants.DataType.Integer -> integerDefaultsMutable[internalSetting.key] = internalSetting.defaultValue as Int
                else -> {
                }
            }
        }

        stringDefaults = ImmutableMap.copyOf(stringDefaultsMutable)
        booleanDefaults = ImmutableMap.copyOf(booleanDefaultsMutable)
        integerDefaults = ImmutableMap.copyOf(integerDefaultsMutable)

        upperCaseSettings["vista_theme"] = Theme::class.java
        upperCaseSettings["vista_language"] = Language::class.java
        upperCaseSettings["vista_paymentMethod"] = PaymentMethod::class.java
        upperCaseSettings["vista_emailFieldRequired"] = EmailField::class.java
        upperCaseSettings["vista_bookingBarcodeFormat"] = BarcodeFormat::class.java
        upperCaseSettings["vista_askLocationOnStartup"] = PromptOption::class.java
        upperCaseSettings["vista_ticketingFlow"] = TicketingFlow::class.java
        upperCaseSettings["vista_loyaltyBarCodeType"] = BarcodeFormat::class.java
        upperCaseSettings["vista_autoSeatSelection"] = SeatSelection::class.java
        upperCaseSettings["vista_termsAndConditions"] = TermsAndConditionsOption::class.java
        upperCaseSettings["vista_firstPage"] = FirstPage::class.java
        upperCaseSettings["vista_homePageFilmSortOrder"] = FilmSortOrder::class.java
        upperCaseSettings["vista_loyaltyHome"] = LoyaltyHomeOption::class.java
        upperCaseSettings["vista_companionSeats"] = CompanionSeatsOption::class.java
        upperCaseSettings["vista_signUpOption"] = SignUpOption::class.java
        upperCaseSettings["vista_foodAndDrinkEnabled"] = FoodAndDrinkMode::class.java
    }

    /**
     * Throws rather than guess, so asking a typed getter for a key of another type, e.g. getBool
     * on a string setting, fails at once.
     */
    private fun getDefaultBooleanForKey(key: String): Boolean {
        val value = booleanDefaults[key] ?:
                throw IllegalStateException(
                        String.format("You must specify a default boolean value for key %s. This is done in the static initialiser block for this class.", key))
        return value
    }

    private fun getDefaultIntegerForKey(key: String): Int {
        val value = integerDefaults[key] ?:
                throw IllegalStateException(String.format("You must specify a default integer value for key %s. This is done in the static initialiser block for this class.",key))
        return value
    }

    private fun getDefaultStringForKey(key: String): String {
        val value = stringDefaults[key] ?:
                throw IllegalStateException(String.format("You must specify a default String value for key %s. This is done in the static initialiser block for this class.",key))
        return value
    }

    /**
     * A null key, which the preference listener can receive, matches none of the maps and is
     * treated as unknown.
     */
    private fun isKeyKnown(key: String?): Boolean {
        return when {
            stringDefaults.containsKey(key) -> true
            integerDefaults.containsKey(key) -> true
            else -> booleanDefaults.containsKey(key)
        }
    }

    /**
     * The stored value wins and the default is used only when the key is absent; a value stored
     * under another type makes SharedPreferences throw ClassCastException.
     */
    override fun getBool(key: String): Boolean {
        return sharedPreferences.getBoolean(key, getDefaultBooleanForKey(key))
    }

    override fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, getDefaultIntegerForKey(key))
    }

    /**
     * Returns the text of res/raw/local_config decoded as UTF-8, or null if reading fails; use
     * closes the stream even on error.
     */
    override fun getLocalSettings(): String? {
        return try {
            val inputStream = contextProvider.applicationContext
                    .resources.openRawResource(R.raw.local_config)
            val writer = StringWriter()
            inputStream.use { IOUtils.copy(it, writer, "UTF-8") }

            writer.toString()
        } catch (e: IOException) {
            Timber.e(e, "readLocalJson --> IOException")
            null
        }
    }

    /**
     * Unlike the two-argument overload, a ClassCastException from a non-string stored value is not
     * caught here.
     */
    override fun getString(key: String): String {
        return sharedPreferences.getString(key, getDefaultStringForKey(key))!!
    }

    /**
     * Builds a flat snapshot of the effective value, stored or default, of every known key, typed
     * as JSON string, boolean or number.
     */
    override fun getUatJsonSettings(): JsonObject {
        val json = JsonObject()

        stringDefaults.keys.forEach {
            json.addProperty(it, getString(it))
        }

        booleanDefaults.keys.forEach {
            json.addProperty(it, getBool(it))
        }

        integerDefaults.keys.forEach {
            json.addProperty(it, getInt(it))
        }


        return json
    }

    /**
     * Load and apply the default configuration.
     */
    override fun loadDefaults() {

        // Overwrites every known key with its default in one asynchronous apply; other keys
        // already stored are left as they are.
        val editor = sharedPreferences.edit()
        stringDefaults.forEach { (key, value) -> editor.putString(key, value) }
        booleanDefaults.forEach { (key, value) -> editor.putBoolean(key, value) }
        integerDefaults.forEach { (key, value) -> editor.putInt(key, value) }
        editor.apply()
    }

    /**
     * @return True if this version has not been installed before
     */
    override fun newVersionInstalled(): Boolean {
        // No stored hash at all counts as a new install.
        if (!sharedPreferences.contains(KEY_LATEST_VERSION_HASH)) {
            return true
        }

        // Compares the stored int with the hash of the hard-coded version string; an absent value
        // returns above, so the 0 fallback is not reached, and widening both sides to Long does
        // not change the result.
        return "5.02.506".hashCode().toLong() != sharedPreferences.getInt(KEY_LATEST_VERSION_HASH , 0).toLong()
    }

    /**
     * Add this as a shared preference change listener so we can [SettingsUpdatedEvent]
     */
    override fun registerKeyChangeListener() {
        // SharedPreferences holds listeners only weakly, which is why the listener lives in a
        // field; registering the same object again adds no second listener.
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /**
     * Set the current version of the app as the latest version.
     *
     * @param currentVersionHashCode The hash code of the current version name of the app.
     */
    override fun setCurrentVersion(currentVersionHashCode: Int) {
        // Written with apply, so newVersionInstalled sees the value at once while the disk write
        // happens asynchronously.
        sharedPreferences.edit().putInt(KEY_LATEST_VERSION_HASH, currentVersionHashCode).apply()
    }

    override fun storeJsonSettings(jsonSettings: JsonObject?, isFromHttp: Boolean): Boolean {

        // A null object writes nothing, returns false and leaves the listener registration
        // untouched.
        if (jsonSettings == null) {
            return false
        }

        // unregister the listener while the updates are made here
        unregisterKeyChangeListener()
        // The finally block re-registers the listener on every exit, including the
        // IllegalArgumentException for bad elements; nothing is committed before such a throw, so
        // a rejected object leaves stored values unchanged.
        try {

        // Counts writes that should raise the single SettingsUpdatedEvent; keys already in
        // cachedSettingValues are not counted.
        var settingsToWrite = 0
        val preferencesEditor = sharedPreferences.edit()

        for ((key, value) in jsonSettings.entrySet()) {

            // Objects, arrays and JSON null are rejected below, while primitives whose key has no
            // mapper are skipped silently.
            if (value.isJsonPrimitive) {

                if (!jsonMappers.mappers.containsKey(key)) {
                    continue
                }

                val mapper = jsonMappers.mappers[key]

                // The mapper registered for the key decides how the value is read and stored,
                // matched by equality against the three known mappers.
                if (mapper == jsonMappers.boolMapper) {

                    // Keys without a boolean default compare against false, so a new key arriving
                    // as false is not written.
                    val defaultValue: Boolean? = when {
                        booleanDefaults.containsKey(key) -> booleanDefaults[key]
                        else -> false
                    }
                    val oldValue = sharedPreferences.getBoolean(key, defaultValue ?: false)

                    // The value is read as text and passed through the mapper, so the mapper
                    // decides which texts become true.
                    val jsonElement = jsonMappers.boolMapper.mapStringToJsonElement(value.asString) as JsonPrimitive
                    val newValue = jsonElement.asBoolean

                    // Only changed values are written, so storing the same object twice makes no
                    // second write and no event.
                    if (oldValue != newValue) {

                        if (!cachedSettingValues.containsKey(key)) {
                            ++settingsToWrite
                        }

                        preferencesEditor.putBoolean(key, newValue)
                    }
                } else if (mapper == jsonMappers.stringMapper) {

                    // what happens if there's a name clash between a bool json key and a string json key??
                    try {

                        // With no string default, s is null for an absent key and the value is
                        // always written.
                        val defaultValue = if (stringDefaults.containsKey(key)) stringDefaults[key] else null
                        val s = sharedPreferences.getString(key, defaultValue)
                        var newString: String? = value.asString
                        // Upper-casing happens before the comparison, so a stored "DARK" and an
                        // incoming "dark" count as equal.
                        if (upperCaseSettings.containsKey(key)) {
                            newString = newString?.uppercase()
                        }
                        if (s == null || s != newString) {
                            if (!cachedSettingValues.containsKey(key)) {
                                ++settingsToWrite
                            }
                            preferencesEditor.putString(key, newString)
                        }
                    } catch (e: ClassCastException) {
                        // invalid type assigned to key in the shared preferences
                        var newStringValue: String? = value.asString
                        if (upperCaseSettings.containsKey(key)) {
                            newStringValue = newStringValue?.uppercase()
                        }
                        // Reached when the key holds a non-string value; the string always
                        // overwrites it and is counted even for a cached key.
                        ++settingsToWrite
                        preferencesEditor.putString(key, newStringValue)
                    }

                } else if (mapper == jsonMappers.intMapper) {

                    // Keys without an integer default compare against 0.
                    val defaultValue:Int? = if (integerDefaults.containsKey(key)) integerDefaults[key] else null
                    val integerSetting = sharedPreferences.getInt(key, defaultValue ?: 0)

                    // If the mapped primitive is not numeric, asInt throws and nothing is
                    // committed.
                    val jsonElement = jsonMappers.intMapper.mapStringToJsonElement(value.asString) as JsonPrimitive
                    val newIntegerSetting = jsonElement.asInt

                    if (integerSetting != newIntegerSetting) {
                        if (!cachedSettingValues.containsKey(key)) {
                            ++settingsToWrite
                        }
                        preferencesEditor.putInt(key, newIntegerSetting)
                    }
                } else {
                    // A mapper other than the three known ones aborts the whole store before
                    // commit.
                    throw IllegalArgumentException("Unknown element type in settings Json.")
                }
            } else {
                throw IllegalArgumentException("Unknown element type in settings Json.")
            }
        }

        if (isFromHttp)
            mLatestServiceSettingsDate = Date()

        // commit is synchronous, so isOk reflects the write and the listener is still unregistered
        // while it runs.
        val isOk = preferencesEditor.commit()

        // Theme and language are re-parsed from storage after every commit, successful or not,
        // falling back to LIGHT and SYSTEM_DEFAULT.
        val theme = Theme.parse(getString("vista_theme"), Theme.LIGHT)
        cachedSettingValues["vista_theme"] = theme

        val language = Language.parse(getString("vista_language"), Language.SYSTEM_DEFAULT)
        cachedSettingValues["vista_language"] = language

        // One event with a null key stands for the bulk change in place of the per-key events the
        // listener would have posted.
        if (isOk && settingsToWrite > 0) {
            bus.post(SettingsUpdatedEvent(null))
        }

        return isOk
        } finally {
            registerKeyChangeListener()
        }
    }

    /**
     * Load settings from a json file.
     * Do not assume that the json file has ALL keys.
     */
    override fun storeJsonSettingsFromFile(jsonSettings: JsonObject?): Boolean {
        if (jsonSettings == null)
            return false

        // A missing member returns false, and a member that isn't an object makes Gson's
        // asJsonObject throw IllegalStateException; isFromHttp false leaves
        // mLatestServiceSettingsDate alone.
        val settings = jsonSettings.get("Settings")
        return if (settings != null) {
            storeJsonSettings(settings.asJsonObject, false)
        } else false
    }

    /**
     * storeJsonSettings calls this and registerKeyChangeListener around its own writes.
     */
    override fun unregisterKeyChangeListener() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun getString(key: String, useDefaultIfBlank: Boolean): String {

        try {
            var s = sharedPreferences.getString(key, getDefaultStringForKey(key))
            // Only applied when asked; e.g. a stored "  " with useDefaultIfBlank true returns the
            // default, with false it is returned as is.
            if (useDefaultIfBlank && NullSafeStringUtils.isBlank(s)) {
                s =getDefaultStringForKey(key)
            }
            return s!!
        } catch (ex: ClassCastException) {
            // A value stored under another type gives the default instead of an exception; an
            // unknown key still throws IllegalStateException from inside the try.
            return getDefaultStringForKey(key)
        }
    }

    /**
     * Add this as a shared preference change listener so we can [SettingsUpdatedEvent].
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (isKeyKnown(key)) {
            // Only keys with a default are announced, so the version hash key and any other
            // unknown key post nothing.
            bus.post(SettingsUpdatedEvent(key))
        }
    }
}
