/*
 * Backs a film details screen: init stores the film id and tap callback, subscribes to the details
 * lookup, and fills the bindable fields from the emitted model plus the matching film record from
 * FilmService. Successful trailer rating submissions are exposed as their own stream. The lookup
 * subscription is held in one CompositeDisposable that onCleared disposes. init must run before
 * onMovieRatingButtonTap, because only init sets the lateinit fields that it reads.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingSubmitResult
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.FilmDetailsProvider
import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.utils.FilmUtils
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import androidx.databinding.ObservableField
import io.reactivex.rxkotlin.addTo
import android.util.Log

internal class FilmDetailsViewModelImpl @Inject constructor(
        private val filmDetailsService: FilmDetailsProvider,
        private val filmRatingService: FilmRatingService,
        private val filmService: FilmService,
        private val stringResources: StringResources,
        private val cdnUrlFactory: ICdnUrlFactory,
        private val ratingDataService: IRatingDataService
) : BaseViewModel(), FilmDetailsViewModel {

    override val people = ObservableField<String?>()
    override val openingDate = ObservableField<String?>()
    override val filmDetails = ObservableField<String>()
    override val summary = ObservableField<String>()
    override val rating = ObservableField<FilmDetailsRatingsModel>()
    override val title = ObservableField<String?>()
    override val subtitle = ObservableField<String?>()
    override val censorRating = ObservableField<String?>()
    override val censorRatingCdnUrl = ObservableField<CdnUrl?>()

    /**
     * Emits Unit once per successful trailer rating submission; other results are dropped, so
     * subscribers never see failures.
     */
    override val filmTrailerRatingSubmitted =
        ratingDataService.filmTrailerRatingSubmittedObservable
                .filter { it == RatingSubmitResult.SUCCESS }
                .map { Unit }

    /**
     * Both lateinit fields are set only in init; calling onMovieRatingButtonTap first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filmId: String
    private lateinit var onMovieRatingTap: () -> Unit

    private val disposable = CompositeDisposable()
    override fun init(
            filmId: String,
            trailerRatingCallbacks: ITrailerRatingCallbacks,
            onMovieRatingTap: () -> Unit
    ) {
        this.filmId = filmId
        this.onMovieRatingTap = onMovieRatingTap

        // The error handler only logs the failure, so a failed lookup leaves every field at its
        // previous value.
        filmDetailsService.filmIdToFilmDetailsModel(filmId, trailerRatingCallbacks).subscribe({
            title.set(it.title)
            // Directors come before actors, and joinToString uses its default comma-and-space
            // separator, so directors [A] and actors [B, C] give "A, B, C".
            val takingPeople = it.directors + it.actors
            people.set(takingPeople.joinToString())
            openingDate.set(it.openingDate)
            summary.set(it.description)
            rating.set(it.rating)
            // The film is looked up by the id carried in the emitted model, not the id passed to
            // init; its rating feeds both the censor text and the rating image URL.
            val film = filmService.getFilmForId(it.filmId)
            filmDetails.set(FilmUtils.getDetails(film, stringResources, false))
            censorRating.set(film.rating)
            censorRatingCdnUrl.set(cdnUrlFactory.createUrlForRatingImage(film.rating))
            subtitle.set(film.ratingDescription)
        }, { Log.e("FilmDetailsViewModel", "Film details lookup failed for $filmId", it) }).addTo(disposable)
    }

    override fun onCleared() {
        // Disposing stops a lookup result that arrives after the view model is cleared from
        // touching the fields.
        disposable.dispose()
    }

    override fun onMovieRatingButtonTap() {
        // The screen callback runs before the rating service is told, using the id stored by init.
        onMovieRatingTap()
        filmRatingService.onMovieRatingClicked(filmId)
    }
}
