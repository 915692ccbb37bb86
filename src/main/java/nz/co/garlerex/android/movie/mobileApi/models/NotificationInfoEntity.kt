/*
 * Mutable holder of four optional strings whose property names start uppercase.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class NotificationInfoEntity(
        var Type: String? = null,
        var Platform: String? = null,
        var ApplicationId: String? = null,
        var DeviceToken: String? = null) {

}
