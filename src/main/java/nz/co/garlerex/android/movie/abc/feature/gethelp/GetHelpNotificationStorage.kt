/*
 * Contract for holding one help model and one expiry date, where a null argument clears that
 * value.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import nz.co.garlerex.android.movie.abc.models.GetHelpModel

import org.joda.time.DateTime

interface GetHelpNotificationStorage {
    fun clear()
    fun update(helpModel: GetHelpModel?)
    fun update(expiryDate: DateTime?)
    fun getExpiryDate(): DateTime?
    fun getHelpModel(): GetHelpModel?
}
