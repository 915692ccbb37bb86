/*
 * An exception that carries an optional SettingsFetchError, left null by the no-argument
 * constructor.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

class SettingsApiException : Exception {
    var error: SettingsFetchError? = null

    constructor() : super()

    constructor(error: SettingsFetchError) : super() {
        this.error = error
    }
}
