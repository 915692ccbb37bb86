/*
 * Builds the attribute list for currently scheduled sessions by combining the film list with the
 * repository's session attributes. getScheduledAttributes wraps the callback-based
 * FilmService.getFilms in a Single and zips it with getSessionAttributes, so neither result is
 * used until both arrive and an error from either fails the whole result. It keeps mobile-channel,
 * non-promoted attributes whose short name appears on at least one film, sorted with
 * AttributeShortNameComparator. getSessionAttributes passes forceRefresh straight to the
 * repository.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import com.google.inject.Inject
import io.reactivex.functions.BiFunction
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.comparators.AttributeShortNameComparator
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepository
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.utils.FilmUtils

class AttributesServiceImpl @Inject constructor(
        private val attributesRepository: AttributesRepository,
        private val filmService: FilmService
) : AttributesService {

    /**
     * Gets list of attributes for all scheduled sessions
     */
    override fun getScheduledAttributes(): Single<List<AttributeModel>> =
            Single.create<List<Film>> { emitter ->

                filmService.getFilms()
                        .done {
                            emitter.onSuccess(it)
                        }
                        .fail {
                            // tryOnError does not route the error to RxJava's global error handler
                            // if the emitter is already disposed.
                            emitter.tryOnError(it)
                        }
            }.zipWith(getSessionAttributes(), BiFunction { films: List<Film>, sessionAttributes: List<AttributeModel> ->
                val attributesForMobileChannel = sessionAttributes.filter { it.isForMobileSalesChannel() }

                // Short names from every film are merged into one set, so duplicates collapse and
                // membership checks stay cheap; films with {"A","B"} and {"B"} give {"A","B"}.
                HashSet<String>()
                        .apply {
                            films.forEach { addAll(FilmUtils.getAttributeShortNamesForFilm(it)) }
                        }
                        .let { scheduledFilmAttributes ->
                            attributesForMobileChannel.filter { it.shortName in scheduledFilmAttributes }
                        }
                        .filterNot { it.isPromoted }
                        .sortedWith(AttributeShortNameComparator())
                        .toMutableList()
            })

    /**
     * Gets list of all session attributes
     */
    override fun getSessionAttributes(forceRefresh: Boolean): Single<List<AttributeModel>> = attributesRepository.getAttributes(forceRefresh)
}
