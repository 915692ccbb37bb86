/*
 * Keeps the help model and expiry date in a companion map under keys 0 and 1, so every instance
 * shares one store for the life of the process.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.models.GetHelpModel

import org.joda.time.DateTime

class GetHelpNotificationStorageImpl @Inject constructor(
) : GetHelpNotificationStorage {

    override fun clear() {
        storageMap.clear()
    }

    override fun update(helpModel: GetHelpModel?) {
        if (helpModel == null)
            storageMap.remove(HELP_MODEL)
        else
            storageMap[HELP_MODEL] = helpModel
    }

    override fun update(expiryDate: DateTime?) {
        if (expiryDate == null)
            storageMap.remove(EXPIRY_DATE)
        else
            storageMap[EXPIRY_DATE] = expiryDate
    }

    override fun getExpiryDate(): DateTime? = storageMap[EXPIRY_DATE] as DateTime?

    override fun getHelpModel(): GetHelpModel? = storageMap[HELP_MODEL] as GetHelpModel?

    companion object {
        const val HELP_MODEL = 0
        const val EXPIRY_DATE = 1
        // Passing null to either update removes that key, and the matching getter then returns
        // null.
        val storageMap = HashMap<Int, Any>()
    }
}
