package nz.co.garlerex.android.movie.abc.feature.gethelp

import nz.co.garlerex.android.movie.abc.models.GetHelpModel

import unnamed.hZa

/**
 * Passing null clears the stored value.
 */
interface GetHelpRepository{
    fun update(helpModel: GetHelpModel?)
    fun updateTime(expiryDate: hZa?)
    fun getExpiryDate(): hZa?
    fun getHelpModel(): GetHelpModel?
}
