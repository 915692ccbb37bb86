/*
 * Fills the payment options list when the saved wallet cards promise resolves. It appends an
 * optional section heading, then one saved-card row per card, in list order, to the subscriber's
 * view model rows.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.WalletCard
import org.jdeferred.DoneCallback

/**
 * Adds a section heading and one row per saved wallet card
 */
internal class ExistingCardsDoneCallback<D>(private val subscriber: ExistingCardsSubscriber) : DoneCallback<List<WalletCard>> {
    override fun onDone(result: List<WalletCard>) {
        // The heading is added only when there is at least one card, so an empty wallet adds no
        // rows.
        if (result.isNotEmpty()) {
            val heading: DetailRowViewModel = SectionHeadingRowViewModel()
            heading.title.set(subscriber.viewModel.stringResources.getString(R.string.payment_options_saved_cards_section_title))
            subscriber.viewModel.rowModels.add(heading)
        }

        for (card in result) {
            // Each card gets its own row from the injector, configured with that card.
            val row = Injection.getInjector().getInstance(ISavedCardPaymentOptionViewModel::class.java)
            row.configure(card)
            subscriber.viewModel.rowModels.add(row)
        }
    }
}
