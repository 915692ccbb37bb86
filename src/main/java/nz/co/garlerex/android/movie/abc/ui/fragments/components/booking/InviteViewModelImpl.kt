/*
 * Runs the "invite a friend" popover for one booking. setup stores the booking and fills the
 * popover text, or hides the popover for concession-only bookings, and renders a share image into
 * imageBitmap. action builds a Firebase short dynamic link and fetches a share image at the same
 * time, then zips the two results. It appends the link to the title, short and email texts, hands
 * them to the sharing service and dismisses the popover. setup must run before action or
 * dismiss-driven flows, because booking and imageViewModel are lateinit.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.cdn.CdnPathFormatter
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.InfoPopoverViewModel
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.saveLayoutImageToBitmapAsync
import nz.co.garlerex.android.movie.abc.utils.buildScreenAndSeatInfo
import nz.co.garlerex.android.movie.abc.utils.SettingsUtils

import io.reactivex.Single
import com.google.firebase.dynamiclinks.DynamicLink
import io.reactivex.SingleOnSubscribe
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import io.reactivex.functions.BiFunction
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.FirebaseApp
import io.reactivex.rxkotlin.subscribeBy
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class InviteViewModelImpl @Inject constructor(
   private val errorPresenter: IErrorPresenter,
   private val sharingService: ISharingService,
   private val stringResources: StringResources,
   private val settings: VistaSettings,
   private val dateFormatProvider: DateFormatProvider,
   private val cdnPathFormatter: CdnPathFormatter
) : InfoPopoverViewModel<String>(),
   InviteViewModel,
   IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java) {

  override val actionSucceedEvent = PublishSubject.create<String>()
  override val actionFailedEvent = PublishSubject.create<String>()
  /**
   * PublishSubject emits only to observers subscribed at the time, so a visibility change sent
   * before anyone subscribes is lost.
   */
  override val visibilityChangedEvent: Subject<Boolean> = PublishSubject.create<Boolean>()
  override lateinit var imageViewModel: ShareImageViewModel
  override val imageBitmap = ObservableField<Bitmap>()
  /**
   * Set by setup; reading it before setup throws UninitializedPropertyAccessException.
   */
  private lateinit var booking: Booking

  /**
   * Wraps the callback-based Firebase short-link task in a Single, so action can zip it with the
   * share image request.
   */
  private fun buildShortLink(booking: Booking): Single<String> {
    return Single.create(SingleOnSubscribe<String> { emitter ->
      getDynamicLinkBuilder(booking, settings).buildShortDynamicLink()
          // Handle success
          .addOnSuccessListener(OnSuccessListener<ShortDynamicLink> { shortLink ->
            val link = shortLink.shortLink
            // The leading newline puts the link on its own line when action appends it to the
            // short and email texts.
            emitter.onSuccess("\n" + link.toString())
            activityInProgress.set(false)
          })
          // Handle failure
          .addOnFailureListener(OnFailureListener {
            errorPresenter.showError(stringResources.getString(R.string.Invite_short_link_generation_error))
            activityInProgress.set(false)
            // tryOnError does not route the error to the global RxJava handler if the subscriber
            // has already been disposed.
            emitter.tryOnError(it)
          })
    })
  }

  /**
   * Produces the deep link the dynamic link wraps, for example base?type=invite&tag=T, where T is
   * the booking's first tag that InviteFriendsHelper accepts as an invite tag.
   */
  private fun buildUri(booking: Booking): String {
    val builder = Uri.parse(settings.firebaseDynamicLinkBaseUrl)
        .buildUpon()
        .appendQueryParameter("type", "invite")

    // first throws NoSuchElementException when no tag qualifies, so a booking without an invite
    // tag fails link building.
    booking.tags
        .first { InviteFriendsHelper.isInviteTag(it) }
        .run {
          // This return inside the inline run block exits buildUri itself.
          return builder
              .appendQueryParameter("tag", this)
              .build()
              .toString()
        }
  }

  /**
   * Bundles act only as holders for the dynamic-link parameter keys (apn, ibi, isi, st, sd, si)
   * before each value is copied into the matching Firebase parameter builder.
   */
  internal fun getDynamicLinkBuilder(booking: Booking, settings: VistaSettings): DynamicLink.Builder {
    val exa = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(buildUri(booking)))
        .setDynamicLinkDomain(stringResources.getString(R.string.firebaseDomain))

    // Open links with this app on Android
    if (FirebaseApp.getInstance() == null) {
      throw IllegalStateException("FirebaseApp not initialized.")
    }
    val androidParameters = Bundle()
    val firebaseApp = FirebaseApp.getInstance()
    firebaseApp.applicationContext
    androidParameters.putString("apn", firebaseApp.applicationContext.packageName)
    // Android links open in the app whose package name comes from the Firebase application
    // context.
    val builder = exa.setAndroidParameters(DynamicLink.AndroidParameters.Builder(androidParameters.getString("apn")).build())

    // Check if IOS settings has been populated
    if (!(settings.iosBundleId.isNullOrEmpty())) {
      val iOSBundleId = settings.iosBundleId

      // Open links with the iOS app on iOS
      val iosParameters = Bundle()
      iosParameters.putString("ibi", iOSBundleId)
      // App Store ID of the iOS app
      iosParameters.putString("isi", SettingsUtils.appStoreId(settings.appStoreUrl))
      builder.setIosParameters(DynamicLink.IosParameters.Builder(iosParameters.getString("ibi")).setAppStoreId(iosParameters.getString("isi")).build())
    }

    // When the session is null, the link is built without a social preview title, description or
    // image.
    val session = booking.getSession(null)

    if (session != null) {
      // Title, description and image shown when the link is shared
      val socialParameters = Bundle()
      socialParameters.putString("st", getTitle(session))
      socialParameters.putString("sd", getShortText(session))
      // The preview image is the film's CDN image sized 316 by 465.
      socialParameters.putParcelable("si", Uri.parse(cdnPathFormatter.createUrlForFilmImage(session.filmId)
          .setSize(316, 465)
          .toString()))
      builder.setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().setTitle(socialParameters.getString("st"))
          .setDescription(socialParameters.getString("sd")).setImageUrl(socialParameters.getParcelable("si")).build())
    }

    return builder
  }

  private fun getEmailText(session: Session): String {
    return stringResources.getString(
        R.string.invite_share_email_text,
        session.film.title,
        dateFormatProvider.shortTime(session.showtime),
        dateFormatProvider.mediumDate(session.showtime),
        booking.buildScreenAndSeatInfo(stringResources),
        session.cinema.name,
        session.cinema.addressesSingleLine
    )
  }

  private fun getShortText(session: Session): String {
    return stringResources.getString(
        R.string.invite_share_short_text,
        session.film.title,
        dateFormatProvider.shortTime(session.showtime),
        dateFormatProvider.mediumDate(session.showtime)
    )
  }

  private fun getTitle(session: Session): String {
    return stringResources.getString(R.string.invite_share_subject, session.film.title)
  }

  /**
   * Zip succeeds only when both the short link and the share image succeed. If either fails, only
   * the progress flag is reset, because the link path already shows its own error.
   */
  override fun action() {
    activityInProgress.set(true)
    val linkObservable = buildShortLink(booking)

    // Zip to ensure both calls have returned successfully before proceeding
    Single.zip(
            linkObservable,
            sharingService.getShareImage(booking),
            BiFunction<String, Uri, State> { shortLink: String, shareImageUri: Uri ->
              State(shortLink, shareImageUri)
            }).subscribeBy({
          activityInProgress.set(false)
        },
        { (shortLink, shareImageUri) ->
          activityInProgress.set(false)

          // getSession(null) is called again here instead of reusing the session from link
          // building.
          val session: Session = booking.getSession(null)
          val title: String = getTitle(session)
          // The short text and email text each end with the newline-prefixed short link. The title
          // carries no link.
          val shortText: String = getShortText(session) + shortLink
          val emailText: String = getEmailText(session) + shortLink

          sharingService.sendIntent(title, emailText, shortText, shareImageUri)
          activityInProgress.set(false)
          dismiss()
        })
  }

  /**
   * Hides the popover and notifies observers with false so they can react to it closing.
   */
  override fun dismiss() {
    visible.set(false)
    visibilityChangedEvent.onNext(false)
  }

  /**
   * The booking is stored before the concession-only check, so the field is set even when the
   * popover stays hidden.
   */
  override fun setup(booking: Booking) {
    this.booking = booking

    if (booking.isConcessionOnly()) {
      visible.set(false)
      return
    }

    buttonText.set(stringResources.getString(R.string.booking_share_invite_a_friend_button))
    title.set(stringResources.getString(R.string.booking_share_invite_a_friend_title))
    message.set(stringResources.getString(R.string.booking_share_invite_a_friend_message))

    visible.set(true)
    activityInProgress.set(false)
    showButton.set(true)

    // A fresh ShareImageViewModel comes from the injector on each setup call, replacing any
    // earlier one.
    imageViewModel = Injection.getInjector().getInstance(ShareImageViewModel::class.java)
    imageViewModel.setup(booking, booking.getSession(null), 0)

    // Renders the share_image layout off-screen into a bitmap. Errors are swallowed, and
    // imageBitmap stays unset on failure.
    imageViewModel.saveLayoutImageToBitmapAsync(R.layout.share_image).subscribeBy({ },
        { imageBitmap.set(it) })
  }

  /**
   * Pairs the zipped short link and image URI. It is destructured in action's success handler.
   */
  private data class State(val message: String, val image: Uri)
}
