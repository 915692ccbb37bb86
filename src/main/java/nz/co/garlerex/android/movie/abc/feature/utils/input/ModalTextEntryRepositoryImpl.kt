/*
 * Looks up text-entry models by string key in an in-memory hash map and returns each lookup as an
 * Optional inside a Single; clearing a key removes its entry from the map.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import java.util.HashMap

import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional

import io.reactivex.Single

class ModalTextEntryRepositoryImpl : ModalTextEntryRepository {

    val entryMap = HashMap<String, ModalTextEntryModel>()

    override fun save(model: ModalTextEntryModel) {}

    /**
     * The Single is built from a value looked up at call time, so it emits an empty Optional for
     * an unknown key rather than an error.
     */
    override fun get(key: String): Single<Optional<ModalTextEntryModel>> {
        return Single.just(getAsNullable(key).asOptional())
    }

    override fun clear(key: String) {
        if (entryMap.containsKey(key)) {
            entryMap.remove(key)
        }
    }

    private fun getAsNullable(key: String): ModalTextEntryModel? {
        return if (entryMap.containsKey(key)) entryMap[key] else null
    }

}
