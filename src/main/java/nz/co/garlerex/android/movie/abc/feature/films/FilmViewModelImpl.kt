/*
 * Turns one Film into display-ready observable values for a list row and passes row clicks back to
 * a listener. bind stores the film and then fills every field from injected services. These
 * include rating text, censor rating image URL, two landscape image URLs and whether Book Now
 * shows. configure must be called before onItemClicked, and bind must run first for both bind and
 * onItemClicked to have a film. overlayVisible is decided once, at construction, from
 * UiFlowSettings.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import androidx.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import nz.co.garlerex.android.movie.abc.utils.FilmUtils

import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import javax.inject.Inject
import androidx.databinding.ObservableField

class FilmViewModelImpl @Inject constructor(
	private val ratingDataService: IRatingDataService,
	private val ratingSettingsService: IRatingSettingsService,
	private val cdnUrlFactory: ICdnUrlFactory,
	private val stringResources: StringResources,
	private val filmCategorizer: FilmCategorizer,
	private val advanceSalesService: IAdvanceSalesService,
	settings: UiFlowSettings
): BaseViewModel(), FilmViewModel {
    /**
     * Reading this before bind throws UninitializedPropertyAccessException; the public getter lets
     * callers see which film is currently bound.
     */
    lateinit var film: Film
        private set
    private lateinit var filmClickListener: OnItemClickedListener<Film>

    override val title = ObservableField<String>()
    override val filmDetails = ObservableField<String>()
    override val imageUrl = ObservableField<String>()
    override val fallbackImageUrl = ObservableField<String>()
    override val censorRating = ObservableField<String>()
    override val censorRatingCdnUrl = ObservableField<CdnUrl?>()
    override val filmRating = ObservableField<String?>()
    override val showDivider = ObservableBoolean()
    override val bookNowVisible = ObservableBoolean(false)
    override val overlayVisible = ObservableBoolean()

    init {
        // Member injection runs on the finished instance, on top of the constructor arguments
        // Guice already supplied.
        Injection.getInjector().injectMembers(this)
	    // Set only here, so later bind calls never change the overlay.
	    overlayVisible.set(!settings.shouldHideFilmListOverlay())
    }

	private fun bindProperties(showBookNow: Boolean) {
		title.set(film.title)
		filmDetails.set(FilmUtils.getDetails(film, stringResources, true))

        // Rating text appears only when the feature is enabled and the film has a customer rating
        // value; both conditions must hold.
        if (ratingSettingsService.isAverageFilmRatingDisplayEnabled() &&
		    film.customerRating?.value != null) {

            val averageRating = ratingDataService.getAverageRatingForFilm(film)
            val maxRating = ratingSettingsService.getMaxRatingScore()

            // The resource is formatted with the average rating and the maximum as a string, e.g.
            // an average and a maximum of 5 passed as "5".
            val filmRatingString = stringResources.getString(
                    R.string.film_loyalty_movie_rating_score,
                    averageRating,
                    maxRating.toString())
            filmRating.set(filmRatingString)
        }
        else {
            // Cleared explicitly so that rebinding to an unrated film does not keep the previous
            // film's rating text.
            filmRating.set(null)
        }

		censorRating.set(film.rating)
		censorRatingCdnUrl.set(cdnUrlFactory.createUrlForRatingImage(film.rating))
		// Both image URLs use the same landscape size and differ only in the boolean passed to the
		// factory; the fallback is built with true.
		imageUrl.set(
			cdnUrlFactory.createUrlForLandscapeFilmImage(film.id, false)
				.setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
				.toString()
		)
		fallbackImageUrl.set(
			cdnUrlFactory.createUrlForLandscapeFilmImage(film.id, true)
				.setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
				.toString()
		)
		// Any category other than NOW_SHOWING counts, so coming-soon style films qualify.
		val notNowShowing = filmCategorizer.getFilmListCategory(film, false) != FilmCategorizer.FilmListCategory.NOW_SHOWING
		// A film needs an advance booking date and must not be reported by isAdvanceSale.
		val advanceBookable = film.advanceBookingDate != null
				&& !advanceSalesService.isAdvanceSale(film.id)
		// All three must be true; e.g. a NOW_SHOWING film never shows Book Now even when
		// showBookNow is true.
		bookNowVisible.set(notNowShowing && advanceBookable && showBookNow)
	}

    override fun bind(film: Film, showDivider: Boolean, showBookNow: Boolean) {
        // The film must be stored before bindProperties, which reads it throughout.
        this.film = film
        this.showDivider.set(showDivider)
		bindProperties(showBookNow)
    }

	override fun configure(filmClickListener: OnItemClickedListener<Film>) {
        this.filmClickListener = filmClickListener
    }

    override fun onItemClicked() {
        filmClickListener.onItemClicked(this.film)
    }
}
