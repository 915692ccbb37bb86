/*
 * Narrows the shared film list to coming-soon films and sorts them by release date. It extends
 * BaseFilmListViewModel by overriding three of its hooks: the comparator, the filter predicate and
 * film selection. Only the comparator reads the current filter data. Selection also clears the
 * stored order date before handing off to the base class.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import com.google.inject.Inject

import java.util.Comparator

import nz.co.garlerex.android.movie.abc.LocationService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateWriter
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.predicates.FilmFilterCategoryPredicate
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import nz.co.garlerex.android.movie.abc.utils.IVistaDataHelper

import com.google.common.base.Predicate
import com.google.common.base.Predicates

/**
 * Only filmCategorizer and orderStateWriter are kept by this class. Every other dependency is
 * passed straight to the base view model.
 */
class ComingSoonFilmListViewModel @Inject constructor(
    dataHelper: IVistaDataHelper,
    filmService: FilmService,
    stringResources: StringResources,
    filterData: FilterData,
    comparatorFactory: ComparatorFactory,
    cinemaService: CinemaService,
    appSettings: AppSettings,
    locationService: LocationService,
    private val filmCategorizer: FilmCategorizer,
    private val orderStateWriter: IOrderStateWriter
) : BaseFilmListViewModel(dataHelper, filmService, stringResources, filterData, comparatorFactory, cinemaService, appSettings, locationService), IComingSoonFilmListViewModel {


    override fun buildComparator(): Comparator<Film> {
        // If no sort order is set, the let block is skipped and the base class's comparator is
        // used unchanged.
        return filterData.current.filmSortOrder?.let {
            val comparator: Comparator<Film> = when (it) {
                // Only ALPHA_Z_A changes the result, mapping to the reversed release-date order.
                // Any other non-null sort order maps to RELEASE_DATE_NEWEST_FIRST, so this list is
                // always sorted by release date.
                FilmSortOrder.ALPHA_Z_A -> comparatorFactory.getFilmComparatorForFilmListComingSoon(FilmSortOrder.RELEASE_DATE_NEWEST_FIRST_Z_A)
                else -> comparatorFactory.getFilmComparatorForFilmListComingSoon(FilmSortOrder.RELEASE_DATE_NEWEST_FIRST)
            }
            comparator
        } ?: super.buildComparator()
    }

    override fun buildPredicate(): Predicate<Film> {
        // A film is kept only if it passes every base filter and the categorizer also places it in
        // the COMING_SOON category.
        return Predicates.and(
            super.buildPredicate(),
            FilmFilterCategoryPredicate(
                filmCategorizer,
                FilmFilterCategoryPredicate.Companion.COMING_SOON
            )
        )
    }

    override fun selectFilm(film: Film) {
        // The stored selected date is reset to null before the base selection runs, so selecting a
        // film here starts with no date set.
        orderStateWriter.setSelectedDate(null)
        super.selectFilm(film)
    }
}
