/*
 * Forwards every call unchanged to GetHelpNotificationStorage and keeps no state of its own.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.models.GetHelpModel

import org.joda.time.DateTime

class GetHelpRepositoryImpl @Inject constructor(private val getHelpNotificationStorage: GetHelpNotificationStorage): GetHelpRepository{
    override fun update(helpModel: GetHelpModel?) {
       getHelpNotificationStorage.update(helpModel)
    }

    /**
     * This call goes to the storage's DateTime overload of update.
     */
    override fun updateTime(expiryDate: DateTime?) {
        getHelpNotificationStorage.update(expiryDate)
    }

    override fun getExpiryDate(): DateTime ?  = getHelpNotificationStorage.getExpiryDate()

    override fun getHelpModel(): GetHelpModel? = getHelpNotificationStorage.getHelpModel()

}
