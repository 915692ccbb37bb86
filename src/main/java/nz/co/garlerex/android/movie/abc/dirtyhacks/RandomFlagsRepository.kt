package nz.co.garlerex.android.movie.abc.dirtyhacks

/**
 * Flags that screens of a flow hand on to each other.
 */
interface RandomFlagsRepository {

    var deliveryOptionForFoodAndDrinkFlow: Int?
}
