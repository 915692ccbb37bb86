/*
 * Declares storage of text entry models by string key, with get returning an Optional inside a
 * Single.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input

import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.utils.Optional

interface ModalTextEntryRepository {
    fun get(key: String): Single<Optional<ModalTextEntryModel>>
    fun save(model: ModalTextEntryModel)
    fun clear(key: String)
}
