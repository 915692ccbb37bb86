/*
 * Turns sessions into display rows. It gathers each distinct attribute short name, fetches the
 * matching attribute models in one Single, then groups the sessions by cinema or by film and
 * builds a SessionGroup for each row. Within a session, attributes are split into a promoted one,
 * a hero one and the rest. Attributes shared by every session in a group are lifted into the
 * group's common list. Rows whose cinema or film cannot be found are dropped. Cinema rows sort by
 * name; film rows sort by the movie filter's current sort order.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenter
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionGroup
import nz.co.garlerex.android.movie.abc.feature.sessions.repositories.AttributesRepository
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import io.reactivex.Single

class SessionListServiceImpl @Inject constructor(
    private val attributesRepository: AttributesRepository,
    private val cinemaData: CinemaData,
    private val filmService: FilmService,
    private val cdnUrlFactory: ICdnUrlFactory,
    private val advanceSalesService: IAdvanceSalesService,
    private val orderState: IOrderState,
    private val dateFormatProvider: IDateFormatProvider,
    private val movieFilterPresenter: MovieFilterPresenter,
    private val comparatorFactory: ComparatorFactory
) : SessionListService {

    override fun getCinemaRowModels(sessions: List<Session>): Single<List<CinemaRowModel>> {
        // Sessions with null short names add nothing. For example, ["3D","VIP"] and ["3D"] give
        // ["3D","VIP"], so the repository is queried once for all sessions.
        val shortNames = sessions
            .flatMap { it.attributeShortNames?.toList() ?: listOf() }
            .distinct()
        return attributesRepository
            .getAttributesForShortNames(shortNames)
            .map { buildCinemaRowModels(it, sessions) }
    }

    override fun getFilmRowModels(sessions: List<Session>): Single<List<FilmRowModel>> {
        // Same single lookup as for cinema rows; each session's names are resolved against this
        // result later.
        val shortNames = sessions
            .flatMap { it.attributeShortNames?.toList() ?: listOf() }
            .distinct()
        return attributesRepository
            .getAttributesForShortNames(shortNames)
            .map { buildFilmRowModels(it, sessions) }
    }

    private fun buildCinemaRowModels(attributes: List<AttributeModel>, sessions: List<Session>): List<CinemaRowModel>  {
        // Every list in the map gets at least one session, which buildSessionGroup relies on.
        val sessionsForCinemaId = mutableMapOf<String, MutableList<Session>>()
        for (session in sessions) {
            val sessionList = sessionsForCinemaId.getOrPut(session.cinemaId) { arrayListOf() }
            sessionList.add(session)
        }

        return sessionsForCinemaId
            .map { (cinemaId, sessions) ->
                val cinema = cinemaData.getCinemaForId(cinemaId)
                // An id unknown to cinemaData yields null, which filterNotNull removes, so its
                // sessions are not shown.
                cinema ?: return@map null

                val sessionGroup = buildSessionGroup(attributes, sessions)
                CinemaRowModel(cinemaId, cinema.name, sessionGroup)
            }
            .filterNotNull()
            .sortedBy { it.cinemaName }
    }

    private fun buildFilmRowModels(attributes: List<AttributeModel>, sessions: List<Session>): List<FilmRowModel>  {
        // Read when the Single's map runs, not when getFilmRowModels is called.
        val sortOrder = movieFilterPresenter.sortOrder
        val filmComparator = comparatorFactory.getFilmComparatorForWizardFilmList(sortOrder)

        val sessionsForFilmId = mutableMapOf<String, MutableList<Session>>()
        for (session in sessions) {
            val sessionList = sessionsForFilmId.getOrPut(session.filmId) { arrayListOf() }
            sessionList.add(session)
        }

        return sessionsForFilmId
            .map { (filmId, sessions) ->
                val film = filmService.getFilmForId(filmId)
                film ?: return@map null

                val imageUrl = cdnUrlFactory.createUrlForFilmImage(filmId)
                // Films that are not advance sales get an empty message.
                val advanceSalesMessage = if (advanceSalesService.isAdvanceSale(film.id))
                    advanceSalesService.getAdvanceSalesMessage(filmId)
                else
                    ""

                val sessionGroup = buildSessionGroup(attributes, sessions)
                val model = FilmRowModel(
                    filmId,
                    imageUrl,
                    film.title,
                    film.rating,
                    film.runTime,
                    advanceSalesMessage,
                    sessionGroup)
                // The film is kept next to its model because the comparator compares films; the
                // map after sorting drops it again.
                Pair(film, model)
            }
            .filterNotNull()
            .sortedWith(Comparator { (film1, _), (film2, _) -> filmComparator.compare(film1, film2) })
            .map { (_, model) -> model }
    }

    private fun buildSessionGroup(attributes: List<AttributeModel>, sessions: List<Session>): SessionGroup {
        // Sorting depends on SessionModel's own ordering. reduce below throws on an empty list, so
        // this needs a non-empty session list, which the grouping maps always supply.
        val sessionModels = sessions.map { buildSessionItemModel(attributes, it) }.sorted()

        // Update session models with lists of common and other attributes
        val commonAttributes = sessionModels
            .map { it.otherAttributes.toSet() }
            .reduce { attributes1, attributes2 -> attributes1.intersect(attributes2) }
            .toList()
            .sorted()
        // Common attributes must be worked out from every model before any model is updated. For
        // example, other attributes {3D, VIP} and {3D} give common [3D].
        sessionModels.forEach { it.updateWithCommonAttributes(commonAttributes) }

        return SessionGroup(commonAttributes, sessionModels)
    }

    private fun buildSessionItemModel(attributes: List<AttributeModel>, session: Session): SessionModel {
        // Gather attributes from short names
        val sessionAttributes = session.attributeShortNames
            ?.map { shortName -> attributes.firstOrNull { attribute -> attribute.shortName == shortName } }
            ?.filterNotNull()
            ?.sorted() ?: listOf()

        // Split into promoted and non-promoted attributes
        val promotedAttributes = mutableListOf<AttributeModel>()
        // Short names with no matching attribute are skipped. The split below keeps the sorted
        // order in both lists.
        val nonPromotedAttributes = mutableListOf<AttributeModel>()
        for (attribute in sessionAttributes) {
            if (attribute.isPromoted)
                promotedAttributes.add(attribute)
            else
                nonPromotedAttributes.add(attribute)
        }

        // Extract first hero attribute for non-promoted attributes
        val heroAttributeIndex = nonPromotedAttributes.indexOfFirst { it.isHeroAttribute() }
        // Only the first hero among the non-promoted attributes is taken out. With [A, H1, H2]
        // where H1 and H2 are heroes, the hero is H1 and [A, H2] remain as ordinary attributes.
        val remainingAttributes = nonPromotedAttributes.toMutableList()
        val heroAttribute = remainingAttributes.let {
            if (heroAttributeIndex != -1) it.removeAt(heroAttributeIndex) else null
        }

        // Build models
        val nonHeroAttributes = remainingAttributes.map { SessionAttributeModel.fromAttributeModel(it) }
        val sessionHeroAttribute = heroAttribute?.let { SessionAttributeModel.fromAttributeModel(it) }
        // Only the first promoted attribute in sorted order is kept; any others are not shown.
        val sessionPromotedAttribute = promotedAttributes.firstOrNull()?.let { SessionAttributeModel.fromAttributeModel(it) }

        // orderState and dateFormatProvider are passed through unchanged for SessionModel's own
        // use.
        return SessionModel(
            session,
            nonHeroAttributes,
            sessionHeroAttribute,
            sessionPromotedAttribute,
            orderState,
            dateFormatProvider)
    }
}
