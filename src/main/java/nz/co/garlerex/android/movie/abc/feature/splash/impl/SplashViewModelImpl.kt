/*
 * Decides where the app goes at launch. start either checks analytics opt-in at once or waits for
 * a server settings notification plus 500 ms first. After the opt-in check it asks for a pending
 * dynamic link. A link with a "tag" parameter runs a chain of lookups that either seeds the order
 * state and opens ticket selection, or shows an error and falls back. A link with both cinemaId
 * and itemId opens the concession scanner. Any other link, or a failed link lookup, starts the
 * delegated landing view model.
 */
package nz.co.garlerex.android.movie.abc.feature.splash.impl

import android.net.Uri
import com.google.inject.Inject
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.optin.VistaAnalyticsTrackingOptInHelper
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService
import nz.co.garlerex.android.movie.abc.feature.splash.DynamicLinkHelper
import nz.co.garlerex.android.movie.abc.feature.splash.SplashViewModel
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import nz.co.garlerex.android.movie.abc.ui.activities.ILandingViewModel
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import io.reactivex.Completable
import androidx.databinding.ObservableField
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single

class SplashViewModelImpl
@Inject constructor(
	private val landingViewModel: ILandingViewModel,
	private val dynamicLinkHelper: DynamicLinkHelper,
	private val cinemaService: CinemaService,
	private val sessionService: SessionService,
	private val filmService: FilmService,
	private val orderStateService: IOrderStateService,
	private val bookingService: BookingService,
	private val navigationController: INavigationController,
	private val errorPresenter: IErrorPresenter,
	private val stringResources: StringResources,
	private val analyticsTrackingOptInHelper: VistaAnalyticsTrackingOptInHelper,
	private val settingsService: nz.co.garlerex.android.movie.abc.feature.settings.SettingsService,
) : SplashViewModel, ILandingViewModel by landingViewModel {

	// Starts empty and is only set when a tag link is being handled.
	override val loadingText = ObservableField("")

	private fun checkDynamicLinks() {
		dynamicLinkHelper
			.getPendingLink()
			.subscribeBy(
				onError = {
					proceedNormal()
				},
				onSuccess = { uri ->
					proceedWithLink(uri)
				}
			)
	}

	internal fun checkOptIn() {
		// Both the result and the error are ignored, so the link check runs whether the opt-in
		// check succeeds or fails.
		analyticsTrackingOptInHelper.checkAnalyticsTrackingOptIn().subscribe { _, _ ->
			checkDynamicLinks()
		}
	}

	private fun getTagFromLink(uri: Uri): String? {
		return uri.getQueryParameter("tag")
	}

	private fun handleTag(tag: String) {
		loadingText.set("{INVITE_TEXT_PLACEHOLDER}")

		// Tag info is fetched first because it supplies the cinema, film and session ids. The
		// cinema and film lists are discarded and act only as gates: if either fails, the chain
		// stops before the session lookup.
		retrieveTagInfo(tag)
			.flatMap { info ->
				retrieveCinemaList()
					.flatMap { retrieveFilmList(info.cinemaId) }
					.flatMap { retrieveSession(info.cinemaId, info.filmId, info.sessionId) }
					.map { session -> TagState(info, session) }
			}
			.subscribeBy(
				onError = { e ->
					val errorMsgId =
						when (e.message) {
							inviteUnavailable, null -> R.string.invite_failed_to_load
							sessionUnavailable -> R.string.invite_share_session_not_found
							else -> R.string.invite_failed_to_load
						}

					errorPresenter.showErrorLong(errorMsgId)
					proceedNormal()
				},
				onSuccess = {
					orderStateService.setupOrderStateFromTag(
						it.tagInfo,
						it.session
					)
					navigationController.showTicketSelection()
				}
			)
	}

	private fun isConcessionScanLink(uri: Uri): Boolean {
		val cinemaId = uri.getQueryParameter("cinemaId")
		val itemId = uri.getQueryParameter("itemId")
		// Both parameters are required. For example, ?cinemaId=1&itemId=2 opens the scanner, but
		// ?cinemaId=1 alone falls through to the landing start.
		return cinemaId != null && itemId != null
	}

	private fun proceedNormal() {
		landingViewModel.start()
	}

	private fun proceedWithLink(uri: Uri) {
		val tag = getTagFromLink(uri)
		// A tag takes priority, so a link carrying a tag and concession parameters is handled as
		// an invite.
		if (tag != null) {
			handleTag(tag)
		} else if (isConcessionScanLink(uri)) {
			navigationController.launchConcessionScannerPage(uri)
		} else {
			landingViewModel.start()
		}
	}

	private fun retrieveCinemaList(): Single<Collection<Cinema>> {
		// Wraps the service's fail/done callbacks in a Single and swaps any failure for a constant
		// message that handleTag can match.
		return Single.create { emitter ->
			cinemaService
				.getCinemas(true)
				.fail { emitter.onError(Exception(inviteUnavailable)) }
				.done { emitter.onSuccess(it) }
		}
	}

	private fun retrieveFilmList(cinemaId: String): Single<Collection<Film>> {
		return Single.create { emitter ->
			filmService
				.getFilmsForCinema(cinemaId)
				.fail { emitter.onError(Exception(inviteUnavailable)) }
				.done { emitter.onSuccess(it) }
		}
	}

	private fun retrieveSession(
		cinemaId: String,
		filmId: String,
		sessionId: String
	): Single<Session> {
		return Single.create { emitter ->
			sessionService
				.getSessionsForFilmAtCinema(
					filmId,
					cinemaId,
					true
				)
				.fail { emitter.onError(Exception(sessionUnavailable)) }
				.done { sessions ->
					val session = sessions.firstOrNull { it.sessionId == sessionId }
					// The id must match and the session must not be Full; either problem yields
					// the same sessionUnavailable error.
					if (session == null || session.soldOutStatus == SoldOutStatus.Full) {
						emitter.onError(Exception(sessionUnavailable))
					} else {
						emitter.onSuccess(session)
					}
				}
		}
	}

	private fun retrieveTagInfo(tag: String): Single<BookingTagInfo> {
		return Single.create { emitter ->
			bookingService
				.getTagInfo(tag)
				.fail { emitter.onError(Exception(inviteUnavailable)) }
				.done { emitter.onSuccess(it) }
		}
	}

	override fun start() {
		// once the server settings arrive, wait briefly before checking the analytics opt-in
		if (settingsService.allowSettingsFromServer()) {
			// Each emission of the subject starts its own 500 ms timer followed by an opt-in
			// check.
			settingsService.settingsNotificationSubject.flatMapCompletable {
				Completable.timer(500, TimeUnit.MILLISECONDS)
					.doOnComplete {
						checkOptIn()
					}
			}.subscribe()
		} else {
			checkOptIn()
		}

	}

	// Carries the tag info and the resolved session together to setupOrderStateFromTag.
	data class TagState(val tagInfo: BookingTagInfo, val session: Session)

	// These strings are only used as exception messages to tell handleTag's error mapping which
	// lookup failed.
	companion object {
		const val inviteUnavailable = "INVITE_UNAVAILABLE"
		const val sessionUnavailable = "SESSION_UNAVAILABLE"
	}
}
