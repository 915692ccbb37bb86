/*
 * Holds two stateless checks over settings values: pulling the store id out of an iTunes URL, and
 * deciding whether web is the only payment option.
 */
package nz.co.garlerex.android.movie.abc.utils

import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod

object SettingsUtils {

    fun appStoreId(storeUrl: String): String? {
        if (storeUrl.contains("itunes.apple.com", true)) {
            // The host check ignores case, and the match keeps the "id" prefix, e.g.
            // ".../app/x/id123456?mt=8" gives "id123456"; it is null when no id follows.
            return "id([\\d]+)".toRegex().find(storeUrl)?.value
        }
        return null
    }

    /**
     * isWebPaymentOnly ignores [AppSettings.paymentMethod] if web is enabled plus other options (gift card or loyalty)
     */
    fun isWebPaymentOnly(appSettings: AppSettings): Boolean {
        // WEB alone is not enough: enabling gift card or loyalty payment makes this false.
        return appSettings.paymentMethod == PaymentMethod.WEB &&
                !appSettings.isGiftCardPaymentEnabled &&
                !appSettings.isLoyaltyPointPaymentEnabled
    }
}
