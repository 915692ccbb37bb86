/*
 * A LinearLayout that inflates the film details layout into itself and injects its rating services
 * when built. setViewModel binds the film model and makes this view the handler for rating-button
 * taps. setDialogFragment marks the layout as a popup and keeps the dialog, so a tap closes it
 * before the rating flow starts for the shown film.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import nz.co.garlerex.android.movie.abc.databinding.FilmDetailsBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.MovieRatingTapEvent
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService
import com.google.inject.Inject

class FilmDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), MovieRatingTapEvent {

    @Inject
    lateinit var filmRatingService: FilmRatingService
    @Inject
    lateinit var ratingSettingsService: IRatingSettingsService
    /**
     * Null unless the view sits inside a dialog; a rating tap dismisses it only when set.
     */
    private var dialogFragment: FilmDetailsDialogFragment? = null
    private val binding: FilmDetailsBinding

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view; injection
        // follows, so the services are set before any tap.
        binding = FilmDetailsBinding.inflate(LayoutInflater.from(context), this, true)

        Injection.getInjector().injectMembers(this)
    }

    fun setDialogFragment(dialogFragment: FilmDetailsDialogFragment) {
        this.dialogFragment = dialogFragment
        binding.isPopup = true
    }

    fun setViewModel(viewModel: FilmDetailsModel) {
        binding.film = viewModel
        binding.movieRatingTapEvent = this
    }

    override fun onMovieRatingButtonTap() {
        dialogFragment?.dismiss()
        // Passes the id from the bound model, which is null if setViewModel was never called.
        filmRatingService.onMovieRatingClicked(binding.film?.filmId)
    }
}
