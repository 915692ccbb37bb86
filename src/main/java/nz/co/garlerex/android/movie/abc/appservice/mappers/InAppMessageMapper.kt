package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity

/**
 * Maps an in-app message of the mobile API to the app's model.
 */
interface InAppMessageMapper : Mapper<InAppMessageEntity, InAppMessage>
