/*
 * Repository contract for the stored help model and expiry date; passing null clears a value.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import nz.co.garlerex.android.movie.abc.models.GetHelpModel

import org.joda.time.DateTime

interface GetHelpRepository{
    fun update(helpModel: GetHelpModel?)
    fun updateTime(expiryDate: DateTime?)
    fun getExpiryDate(): DateTime?
    fun getHelpModel(): GetHelpModel?
}
