/*
 * Holds a nullable, in-memory delivery option value that is null until set.
 */
package nz.co.garlerex.android.movie.abc.dirtyhacks

class RandomFlagsRepositoryImpl : RandomFlagsRepository {
    override var deliveryOptionForFoodAndDrinkFlow: Int? = null
}
