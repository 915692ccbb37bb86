/*
 * Bridges a pay-with-points view model to its screen: once a view model has been supplied through
 * setViewModel, initialize calls its init, subscribes to each of its streams and pushes the values
 * into bound fields or onto the view. All of initialize's subscriptions go into one
 * CompositeDisposable, which cleanup clears. So initialize must come after setViewModel, and
 * cleanup stops that forwarding. Item taps, checkout and back are passed straight on to the view
 * model.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PayWithPointsViewControllerImpl @Inject constructor(
    private val errorPresenter: IErrorPresenter
) : PayWithPointsViewController {
    override val availablePoints: ObservableField<String> = ObservableField()
    override val remainingPoints: ObservableField<String> = ObservableField()
    override val orderTotalCost: ObservableField<String> = ObservableField()

    /**
     * Holds the subscriptions made in initialize; clear disposes them but leaves the container
     * usable, so a later initialize can add to it again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Must be set through setViewModel before initialize runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PayWithPointsViewModel

    override fun cleanup() {
        disposables.clear()
    }

    override fun initialize(view: PayWithPointsView) {
        viewModel.init()

        // These two fields are set on whatever thread the streams emit on; the view-facing
        // subscriptions below switch to the main thread first.
        viewModel.availablePointsBalance.subscribe {
            availablePoints.set(it)
        }.addTo(disposables)

        viewModel.consumedPointsBalance.subscribe {
            remainingPoints.set(it)
        }.addTo(disposables)

        viewModel.orderTotalCost.observeOn(AndroidSchedulers.mainThread()).subscribe {
            view.updateOrderTotal(it)
        }.addTo(disposables)

        viewModel.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            when (state) {
                // Any state other than these two leaves the progress indicator as it is.
                PayWithPointsState.READY -> view.hideProgress()
                PayWithPointsState.ACTIVITY_IN_PROGRESS -> view.showProgress()
                else -> Unit
            }
        }.addTo(disposables)

        // The last argument marks which of the handlers keep their default
        viewModel.toggleError
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { }, onNext = {
                    when (it) {
                        is PayWithPointsMaxQtyReachedError -> errorPresenter.showError(R.string.pay_with_points_max_qty_reached_error)
                        is PayWithPointsInsufficientBalanceError -> errorPresenter.showError(R.string.pay_with_points_insufficient_balance_error)
                        is PayWithPointsItemLockedError -> errorPresenter.showError(R.string.pay_with_points_ticket_already_discounted)
                    }
                }).addTo(disposables)

        // Only the three listed PayWithPointsException kinds show the generic network message, and
        // any other PayWithPointsException is ignored; a Throwable outside that hierarchy shows
        // the same message.
        viewModel.checkOutError.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            when (it) {
                is PayWithPointsException -> {
                    when (it) {
                        is PayWithPointsNetworkError -> errorPresenter.showError(R.string.message_generic_network_error)
                        is PayWithPointsAddConcessionsError -> errorPresenter.showError(R.string.message_generic_network_error)
                        is PayWithPointsInsufficientBalanceError -> errorPresenter.showError(R.string.message_generic_network_error)
                        else -> Unit
                    }
                }
                else -> errorPresenter.showError(R.string.message_generic_network_error)
            }
        }).addTo(disposables)

        // Every emission, whatever its value, moves the view to the next page.
        viewModel.checkOutResult.observeOn(AndroidSchedulers.mainThread()).subscribe {
            view.goToNextPage()
        }.addTo(disposables)

        // Each concession becomes a row controller with a fresh ObservableField; the also block
        // then forwards each source item's itemState into the row at the same index, which holds
        // because map keeps order and size.
        val concessionItems = viewModel.concessionsAvailableWithPoints.map {
            PayWithPointsItemViewController(it.uniqueId, it.itemName, it.imageUrl,
                    it.itemNotes, it.regularPrice, it.pointsCost, ObservableField(),
                    isTicket = false)
        }.also {
            viewModel.concessionsAvailableWithPoints.forEachIndexed { index, item ->
                item.itemState.subscribe { state ->
                    it[index].itemState.set(state)
                }.addTo(disposables)
            }
        }

        val ticketItems = viewModel.ticketsAvailableWithPoints.map {
            // Ticket rows get no image URL.
            PayWithPointsItemViewController(it.uniqueId, it.itemName, null,
                    it.itemNotes, it.regularPrice, it.pointsCost, ObservableField(),
                    isTicket = true)
        }.also {
            viewModel.ticketsAvailableWithPoints.forEachIndexed { index, item ->
                item.itemState.subscribe { state ->
                    it[index].itemState.set(state)
                }.addTo(disposables)
            }
        }

        // Tickets come first, then concessions: two tickets and three concessions give ticket rows
        // 0-1 and concession rows 2-4.
        val itemList = arrayListOf<PayWithPointsItemViewController>().apply {
            addAll(ticketItems)
            addAll(concessionItems)
        }

        view.showItems(itemList)
    }

    override fun setViewModel(viewModel: PayWithPointsViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Only the id and new checked state are forwarded; this controller keeps no selection of its
     * own.
     */
    override fun onItemClick(idString: String, selected: Boolean) {
        viewModel.toggleItemSelected(idString, selected)
    }

    override fun onCheckoutClicked() {
        viewModel.checkOut()
    }

    /**
     * Back clears the view model's selections but leaves the subscriptions in place; disposing
     * them is cleanup's job.
     */
    override fun onBackPressed() {
        viewModel.resetPayWithPointsSelections()
    }
}
