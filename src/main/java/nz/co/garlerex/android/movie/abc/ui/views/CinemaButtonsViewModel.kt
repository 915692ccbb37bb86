/*
 * Backs a cinema header and its call and map buttons. Its init injects the services first, because
 * both actions rely on those lateinit fields. It then shows the call button only when a phone
 * number exists, builds the message from description and parking info, and sets the title. The
 * actions forward to the phone and map services.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.alerts.AlertManager
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.appservice.MapService
import nz.co.garlerex.android.movie.abc.appservice.PhoneCallService
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderViewModel
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import androidx.databinding.ObservableField
import javax.inject.Inject

class CinemaButtonsViewModel(
        val cinema: Cinema
) : BaseViewModel(), TitleHeaderViewModel {
    val message = ObservableField<String?>()
    val callVisible = ObservableBoolean()
    val messageVisible = ObservableBoolean()


    @Inject
    lateinit var phoneCallService: PhoneCallService
    @Inject
    lateinit var mapService: MapService
    @Inject
    lateinit var contextProvider: IContextProvider
    @Inject
    lateinit var alertManager: AlertManager

    override val title = ObservableField<String?>()
    override val subtitle = ObservableField<String?>()
    override val censorRating = ObservableField<String?>()
    override val censorRatingCdnUrl = ObservableField<CdnUrl?>()

    init {
        Injection.getInjector().injectMembers(this)

        // Hidden when the number is null or empty.
        callVisible.set(!cinema.phoneNumber.isNullOrEmpty())

        // Reaching the else branch means at least one part is non-empty, so the message text is
        // never empty.
        if (cinema.description.isNullOrEmpty() && cinema.parkingInfo.isNullOrEmpty()) {
            messageVisible.set(false)
        } else {
            val parts = arrayOf(cinema.description, cinema.parkingInfo)
            // joins the non-empty parts with a blank line between them
            val text = when {
                parts.isEmpty() -> ""
                parts.size == 1 -> parts[0]
                else -> {
                    val builder = StringBuilder()
                    if (!parts[0].isNullOrEmpty()) {
                        builder.append(parts[0])
                    }
                    for (i in 1 until parts.size) {
                        val part = parts[i]
                        if (!part.isNullOrEmpty()) {
                            if (builder.isNotEmpty()) {
                                builder.append("\n\n")
                            }
                            builder.append(part)
                        }
                    }
                    builder.toString()
                }
            }
            message.set(text)
            messageVisible.set(true)
        }

        title.set(cinema.name)
    }

    fun callAction() {
        phoneCallService.call(cinema.phoneNumber)
    }

    fun locationAction() {
        // A false result from openNavigation shows an alert on the current activity instead.
        if(!mapService.openNavigation(cinema)) {
            alertManager.showAlertDialog(contextProvider.currentActivity, R.string.no_maps_app_installed)
        }
    }
}
