/*
 * Defines the contract for an order summary screen's view model, without any implementation. It
 * exposes Rx subjects, display strings and mutable row lists, and commands for checkout, comment
 * editing, concession editing and delivery choice. The nested enums and data classes describe
 * screen state and the ticket, concession and information rows. The interface also extends
 * VistaCleanable.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable

interface OrderSummaryViewModel : VistaCleanable {
    val analyticsService: IAnalyticsService
    /**
     * Being a PublishSubject, this delivers only to subscribers attached at emission time; the
     * deal half of each pair may be null.
     */
    val editRequest: PublishSubject<Pair<Selection, SimpleConcessionDeal?>>
    /**
     * A BehaviorSubject replays its latest state to new subscribers; since this is a var,
     * replacing it leaves existing subscribers on the old subject.
     */
    var state: BehaviorSubject<OrderSummaryState>

    var cinemaName: String
    var filmTitle: String?
    var sessionTime: String
    var seatsInformation: String

    /**
     * These lists are mutable, so any holder can change rows in place without reassigning the
     * property.
     */
    var tickets: MutableList<OrderSummaryTicket>
    var concessions: MutableList<OrderSummaryConcessionGroup>
    var otherInformation: MutableList<OrderSummaryOtherInformation>

    var total: String
    var commentText: String
    var nextActionTitle: OrderSummaryNextActionTitle
    var showComment: Boolean
    var title: String

    var selectedState: DeliveryOption

    fun initialize(isCheckoutRequired: Boolean)
    fun checkOut(comment: String)
    fun updateComment(value: String)
    fun editConcession(concessionId: String)
    fun selectDeliveryOption(option: DeliveryOption)

    enum class OrderSummaryState {
        IDLE,
        PROCESSING,
        COMPLETED,
        VALIDATED,
        ERROR
    }

    enum class OrderSummaryConcessionGroupType {
        USER_SELECTED,
        PICKUP_ONLY,
        DELIVERY_ONLY
    }

    enum class OrderSummaryNextActionTitle {
        CHECKOUT,
        CONTINUE
    }

    data class OrderSummaryTicket(
        var quantity: Int,
        var ticketTitle: String,
        var ticketPrice: String,
        var secondaryPrice: String?,
        val hasDeal: Boolean
    )

    /**
     * Each group carries one OrderSummaryConcessionGroupType, a nullable message and its own
     * mutable list of concessions.
     */
    data class OrderSummaryConcessionGroup(
        var groupType: OrderSummaryConcessionGroupType,
        var message: String?,
        var concessions: MutableList<OrderSummaryConcession>
    )

    data class OrderSummaryConcession(
        val concessionId: String,
        var quantity: Int,
        var concessionTitle: String,
        var concessionDetails: String?,
        val concessionPrice: String,
        val iconUrl: String?,
        var secondaryPrice: String?,
        var isDeal: Boolean,
        var dealName: String?
    )

    data class OrderSummaryOtherInformation(
        val title: String,
        val message: String
    )

    data class OrderSummaryViewsVisibility(
        var orderComment: Int,
        var userChoiceItems: Int,
        var deliverButtonOnly: Int,
        var pickupOnlyButton: Int,
        var bothButtonsTogether: Int
    )
}
