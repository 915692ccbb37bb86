package nz.co.garlerex.android.movie.abc.appservice.mappers

/**
 * Maps one type of the API's entities to a model of the app.
 */
interface Mapper<From, To> {

    fun map(from: From): To

    /**
     * Maps each item in order; no list maps to an empty one.
     */
    fun mapList(list: List<From>?): List<To> = list?.map { map(it) } ?: emptyList()
}
