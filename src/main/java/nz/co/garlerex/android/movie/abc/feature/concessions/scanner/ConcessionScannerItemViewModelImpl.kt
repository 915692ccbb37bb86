/*
 * Row view model for one scanned concession selection. setup stores the selection and fills the
 * observable title, price, loyalty-points and details fields that the data-bound layout reads.
 * Text comes from string resources, per-cinema currency formatting and app-settings point
 * formatting. Image URLs are instead built on each call from the selection's concession. setup
 * must come before any getter that reads concessionSelection, since that property is lateinit.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import androidx.databinding.ObservableBoolean

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

import androidx.databinding.ObservableField
import unnamed.NullSafeStringUtils

class ConcessionScannerItemViewModelImpl @Inject constructor(
    private val stringResources: StringResources,
    private val currencyDisplayFormatting: CurrencyDisplayFormatting,
    private val appSettings: AppSettings,
    private val cdnUrlFactory: ICdnUrlFactory
) : ConcessionScannerItemViewModel {

    override lateinit var concessionSelection: Selection

    private val title = ObservableField<String>()
    private val details = ObservableField<String>()
    private val price = ObservableField<String>()

    private val formattedLoyaltyPoint = ObservableField<String>()

    /**
     * Description and comment are joined by a newline only when both are non-empty. For example, a
     * summary "Popcorn" and comment "No salt" give "Popcorn\nNo salt", while an empty summary
     * gives just "No salt".
     */
    private fun updateDetails() {
        val formatString = stringResources.getString(R.string.concessions_package_sub_description_format)
        val description = concessionSelection.getSummary(formatString, ", ")
        val comment = concessionSelection.comment

        details.set(buildString {
            if (!NullSafeStringUtils.isEmpty(description)) append(description)
            if (!NullSafeStringUtils.isEmpty(comment)) {
                // isNotEmpty here is on the StringBuilder, so it is true only if a description was
                // already appended.
                if (isNotEmpty()) append('\n')
                append(comment)
            }
        })
    }

    override fun edit() {
        TODO()
    }

    override fun getDetails(): ObservableField<String> = details

    override fun getTitle(): ObservableField<String> = title

    override fun getPrice(): ObservableField<String> = price

    override fun getLoyaltyPoints(): ObservableField<String> = formattedLoyaltyPoint

    /**
     * A new ObservableBoolean is returned on each call, always true.
     */
    override fun getEditable(): ObservableBoolean = ObservableBoolean(true)

    override fun getShowDetails(): ObservableBoolean = ObservableBoolean(true)

    /**
     * The hopk value is preferred. The concession id is used only when hopk is null or empty, and
     * both ask for a 150 by 150 image. The result is null when neither is present.
     */
    override fun getImageUrl(): String? = when {
        !concessionSelection.concession.hopk.isNullOrEmpty() ->
            cdnUrlFactory.createUrlForBookingConcessionImage(concessionSelection.concession.hopk)
                .setSize(150, 150)
                .toString()
        concessionSelection.concession.id != null ->
            cdnUrlFactory.createUrlForBookingConcessionImage(concessionSelection.concession.id)
                .setSize(150, 150)
                .toString()
        else -> null
    }

    override fun getFallbackImageUrl(): String? = null

    override fun setup(cinemaId: String, concessionSelection: Selection) {
        this.concessionSelection = concessionSelection

        // Quantity and concession description are filled into the same format string that
        // updateDetails passes to getSummary.
        title.set(
            stringResources.getString(
                R.string.concessions_package_sub_description_format,
                concessionSelection.getQuantity(),
                concessionSelection.concession.description
            )
        )
        // Cost is held in cents and formatted with the currency of the given cinema.
        price.set(currencyDisplayFormatting.formatCurrency(cinemaId, concessionSelection.costInCents))
        formattedLoyaltyPoint.set(
            if (concessionSelection.pointsCost != 0.0)
                stringResources.getString(
                    R.string.ticket_points_format,
                    appSettings.getFormattedPoints(concessionSelection.pointsCost)
                )
            else ""
        )

        // Runs last and reads the selection stored at the start of setup.
        updateDetails()
    }
}
