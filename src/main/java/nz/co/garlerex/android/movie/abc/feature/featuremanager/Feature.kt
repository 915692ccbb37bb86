/*
 * Holds one feature entry as the app uses it, copied from a fetched response entity field by
 * field; map keeps the response's list order.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity

class Feature(val availabilityVariesByCinema: Boolean, val name: String?, val perCinemaAvailabilityCinemaIds: Array<String>?) {
    companion object {

        fun map(entity: FeatureResponseEntity): List<Feature> {
            return entity.features.map { Feature(it.availabilityVariesByCinema, it.name, it.perCinemaAvailabilityCinemaIds) }.toList()
        }
    }
}
