/*
 * Guava predicate that categorises a film, without the option the false flag controls, and hands
 * the category to a supplied matcher. The companion matchers accept either now-showing films only,
 * or coming-soon and advance-sale films together.
 */
package nz.co.garlerex.android.movie.abc.predicates

import com.google.common.base.Predicate
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer

class FilmFilterCategoryPredicate(
        private val filmCategorizer: FilmCategorizer,
        private val matcherFunc: (FilmCategorizer.FilmListCategory) -> Boolean
) : Predicate<Film> {
    override fun apply(film: Film?): Boolean = matcherFunc(filmCategorizer.getFilmListCategory(film, false))

    companion object {
        private val COMING_SOON_CATEGORIES = arrayOf(FilmCategorizer.FilmListCategory.COMING_SOON, FilmCategorizer.FilmListCategory.ADVANCE_SALE)
        val NOW_SHOWING: (FilmCategorizer.FilmListCategory) -> Boolean = { it == FilmCategorizer.FilmListCategory.NOW_SHOWING }
        // Advance-sale films count as coming soon, so they appear in the same list.
        val COMING_SOON: (FilmCategorizer.FilmListCategory) -> Boolean = { COMING_SOON_CATEGORIES.contains(it) }
    }
}
