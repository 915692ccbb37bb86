/*
 * Turns an OrderSummaryViewModel into the ordered, flat list of row models that an order summary
 * screen shows. buildList is the only public entry point: it stores the model, resets the message
 * flag and merges concessions into the user-selected group. It then appends a header, ticket rows,
 * concession sections chosen by the selected delivery option, an optional comment and
 * other-information rows. The private helpers read the stored model, so they only work after
 * buildList has assigned it. The shared messageAlreadyAdded flag limits each build to one message
 * row, even though two helpers can add it.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.view.View
import nz.co.garlerex.android.movie.abc.Mockable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

@Mockable
open class OrderSummaryViewDataBuilder {

    /**
     * Set to true by buildMessage and reset at the start of each buildList, so addUserChoice and
     * addDelivery together add at most one message row per build.
     */
    private var messageAlreadyAdded = false

    /**
     * Assigned only in buildList; any helper that runs before that first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderSummaryViewModel: OrderSummaryViewModel

    /**
     * Emits every group's items in model order with no section headers, whatever the group type.
     */
    private fun addAllConcessions(viewDataList: MutableList<OrderSummaryRowModel>) {
        orderSummaryViewModel.concessions.forEach {
            it.concessions.forEach {
                viewDataList.add(OrderSummaryRowModelConcession(it, getVisibilityForConcession(it),
                        getVisibilityForSecondaryPrice(it), getNameForConcession(it)))
            }
        }
    }

    /**
     * Renders only DELIVERY_ONLY groups. The "delivery only" header appears when such a group has
     * items and the chosen option is PICKUP or FORCED, so it marks items that differ from the
     * user's choice.
     */
    private fun addDelivery(viewDataList: MutableList<OrderSummaryRowModel>, deliveryOption: DeliveryOption, resources: StringResources, payByApp: Boolean) {
        orderSummaryViewModel.concessions.forEach {
            if (it.groupType == OrderSummaryViewModel.OrderSummaryConcessionGroupType.DELIVERY_ONLY) {
                if (it.concessions.size > 0 && (deliveryOption == DeliveryOption.PICKUP || deliveryOption == DeliveryOption.FORCED)) {
                    viewDataList.add(buildSectionHeader(resources.getString(R.string.concession_items_are_delivery_only_prefix)))
                }

                if (it.concessions.size > 0 && !messageAlreadyAdded && payByApp) {
                    viewDataList.add(buildMessage())
                }

                it.concessions.forEach {
                    viewDataList.add(OrderSummaryRowModelConcession(it, getVisibilityForConcession(it),
                            getVisibilityForSecondaryPrice(it), getNameForConcession(it)))
                }
            }
        }
    }

    // Copies the given group's concessions into the user-selected group, deals first, then by title
    private fun addDeliveryToChoice(fromGroup: OrderSummaryViewModel.OrderSummaryConcessionGroupType) {

        // Indexing [0] requires at least one group of fromGroup and one USER_SELECTED group, and
        // only the first of each is used.
        val fromGroupConcessionData = orderSummaryViewModel.concessions.filter { it.groupType == fromGroup }

        val newDealsUserSelectedCollection = mutableListOf<OrderSummaryViewModel.OrderSummaryConcession>()
        val existingUserSelectedGroup = orderSummaryViewModel.concessions.filter { it.groupType == OrderSummaryViewModel.OrderSummaryConcessionGroupType.USER_SELECTED }

        // The source group is not emptied here, so its items stay in it as well as being added to
        // the user-selected group.
        newDealsUserSelectedCollection.addAll(fromGroupConcessionData[0].concessions)
        newDealsUserSelectedCollection.addAll(existingUserSelectedGroup[0].concessions)

        // The user's own items are already in the combined list, so clearing first keeps them from
        // appearing twice after the sorted list is added back.
        existingUserSelectedGroup[0].concessions.clear()

        // Deals sort first because true ranks above false when descending, then items sort by
        // title; for example Popcorn, deal Combo and Chips become Combo, Chips, Popcorn.
        val sortedCollection = newDealsUserSelectedCollection.sortedWith(compareByDescending<OrderSummaryViewModel.OrderSummaryConcession>
        { it.isDeal }.thenBy { it.concessionTitle })

        existingUserSelectedGroup[0].concessions.addAll(sortedCollection)
    }

    /**
     * Mirrors addDelivery for PICKUP_ONLY groups, with a header when the option is DELIVERY or
     * FORCED. It never adds the message row.
     */
    private fun addPickup(viewDataList: MutableList<OrderSummaryRowModel>, deliveryOption: DeliveryOption, resources: StringResources) {
        orderSummaryViewModel.concessions.forEach {
            if (it.groupType == OrderSummaryViewModel.OrderSummaryConcessionGroupType.PICKUP_ONLY) {
                if (it.concessions.size > 0 && (deliveryOption == DeliveryOption.DELIVERY || deliveryOption == DeliveryOption.FORCED)) {
                    viewDataList.add(buildSectionHeader(resources.getString(R.string.concession_items_are_pickup_only_prefix)))
                }

                it.concessions.forEach {
                    viewDataList.add(OrderSummaryRowModelConcession(it, getVisibilityForConcession(it),
                            getVisibilityForSecondaryPrice(it), getNameForConcession(it)))
                }
            }
        }
    }

    /**
     * The message row is added here only when the selected state is DELIVERY; in PICKUP state it
     * can come from addDelivery instead.
     */
    private fun addUserChoice(viewDataList: MutableList<OrderSummaryRowModel>, payByApp: Boolean) {
        orderSummaryViewModel.concessions.forEach {
            if (it.groupType == OrderSummaryViewModel.OrderSummaryConcessionGroupType.USER_SELECTED) {
                if (orderSummaryViewModel.selectedState == DeliveryOption.DELIVERY && !messageAlreadyAdded && payByApp) {
                    viewDataList.add(buildMessage())
                }

                it.concessions.forEach {
                    viewDataList.add(OrderSummaryRowModelConcession(it, getVisibilityForConcession(it),
                            getVisibilityForSecondaryPrice(it), getNameForConcession(it)))
                }
            }
        }
    }

    private fun buildCinemaHeader(): OrderSummaryRowModelHeader {
        val orderTitle = orderSummaryViewModel.title
        // With cinema "Central" and session "7:30pm" this gives "Central, 7:30pm"; with an empty
        // session time it gives just "Central".
        val cinemaNameSessionTime = orderSummaryViewModel.cinemaName + if (orderSummaryViewModel.sessionTime.isNotEmpty()) buildString { append(", "); append(orderSummaryViewModel.sessionTime) } else ""
        val seatsInfo = orderSummaryViewModel.seatsInformation
        val movieTitle = orderSummaryViewModel.filmTitle
        // Each part of the header is hidden with GONE when its value is null or empty, so the
        // layout leaves no empty lines.
        val movieTitleVisibility = if (orderSummaryViewModel.filmTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        val cinemaNameVisibility = if (orderSummaryViewModel.cinemaName.isNullOrEmpty()) View.GONE else View.VISIBLE
        val sessionTimeVisibility = if (orderSummaryViewModel.sessionTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        val seatsVisibility = if (orderSummaryViewModel.seatsInformation.isNullOrEmpty()) View.GONE else View.VISIBLE

        return OrderSummaryRowModelHeader(orderTitle, cinemaNameSessionTime, seatsInfo, movieTitle,
                movieTitleVisibility, cinemaNameVisibility, sessionTimeVisibility, seatsVisibility)
    }

    private fun buildComment(): OrderSummaryRowModelComment {

        return OrderSummaryRowModelComment("")
    }

    /**
     * Creating the message sets the flag as a side effect, so callers must check the flag before
     * calling this.
     */
    private fun buildMessage(): OrderSummaryRowModelMessage {
        messageAlreadyAdded = true
        return OrderSummaryRowModelMessage("")
    }

    private fun buildOtherInformation(otherInformation: OrderSummaryViewModel.OrderSummaryOtherInformation): OrderSummaryRowModelOther {
        return OrderSummaryRowModelOther(otherInformation.title, otherInformation.message)
    }

    private fun buildSectionHeader(title: String): OrderSummaryRowModelSection {
        return OrderSummaryRowModelSection(title)
    }

    private fun buildTicketString(ticket: OrderSummaryViewModel.OrderSummaryTicket): String {
        // For example, quantity 2 and title "Adult" gives "2x Adult".
        return StringBuilder("${ticket.quantity}x ${ticket.ticketTitle}").toString()
    }

    private fun buildTickets(): MutableList<OrderSummaryRowModelTicket> {
        val viewDataList = mutableListOf<OrderSummaryRowModelTicket>()
        orderSummaryViewModel.tickets.forEach {
            val title = buildTicketString(it)
            val price = it.ticketPrice
            val secondaryPriceVisibility = if (it.secondaryPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
            val isADeal = it.hasDeal

            viewDataList.add(OrderSummaryRowModelTicket(title, price, it.secondaryPrice, secondaryPriceVisibility, isADeal))
        }

        return viewDataList
    }

    /**
     * The deal name replaces the title only when the item is a deal and the name is non-null;
     * otherwise the plain title is used.
     */
    private fun getNameForConcession(concession: OrderSummaryViewModel.OrderSummaryConcession): String {

        val dealName = concession.dealName
        if (concession.isDeal && dealName != null) {
            return dealName
        }

        return concession.concessionTitle
    }

    private fun getVisibilityForConcession(concession: OrderSummaryViewModel.OrderSummaryConcession): Int {

        // Details that contain only whitespace, such as "  ", count as absent and give GONE.
        return if (concession.concessionDetails != null && !concession.concessionDetails.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    private fun getVisibilityForSecondaryPrice(concession: OrderSummaryViewModel.OrderSummaryConcession): Int {
        return if (concession.secondaryPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun isFoodAndDrinkOrder(resources: StringResources): Boolean {

        // Detects a food-and-drink order by exact equality between the title and the localized
        // string.
        return orderSummaryViewModel.title == resources.getString(R.string.food_and_drink_order)
    }

    /**
     * DELIVERY merges DELIVERY_ONLY items into the user-selected group, and PICKUP merges
     * PICKUP_ONLY items. Other states leave the groups unchanged. The passed model is changed in
     * place.
     */
    private fun reorderConcessions() {
        when (orderSummaryViewModel.selectedState) {
            DeliveryOption.DELIVERY -> {
                addDeliveryToChoice(OrderSummaryViewModel.OrderSummaryConcessionGroupType.DELIVERY_ONLY)
            }
            DeliveryOption.PICKUP -> {
                addDeliveryToChoice(OrderSummaryViewModel.OrderSummaryConcessionGroupType.PICKUP_ONLY)
            }
            else -> {
            }
        }
    }

    fun buildList(orderSummaryViewModel: OrderSummaryViewModel, resources: StringResources, payByApp: Boolean): MutableList<OrderSummaryRowModel> {
        // Resetting the flag here means each build can add one message row again, even when the
        // same builder instance is reused.
        messageAlreadyAdded = false
        this.orderSummaryViewModel = orderSummaryViewModel

        val viewDataList = mutableListOf<OrderSummaryRowModel>()

        // Must run before the sections are rendered, because addUserChoice reads the merged
        // user-selected group.
        reorderConcessions()

        viewDataList.add(buildCinemaHeader())
        viewDataList.addAll(buildTickets())

        // The separator appears only if some group still has items after the merge. This check
        // comes before the switch, so ANY state can end with a separator and no concession rows.
        if(this.orderSummaryViewModel.concessions.any { group -> group.concessions.isNotEmpty() })
            viewDataList.add(OrderSummaryRowModelSeparator())

        when (orderSummaryViewModel.selectedState) {
            DeliveryOption.UNKNOWN -> {
                addAllConcessions(viewDataList)
            }
            DeliveryOption.DELIVERY -> {
                // The overall section title is shown only for a food-and-drink order that has at
                // least one concession.
                if (isFoodAndDrinkOrder(resources))
                    if(this.orderSummaryViewModel.concessions.any { group -> group.concessions.isNotEmpty() })
                        viewDataList.add(buildSectionHeader(resources.getString(R.string.concession_deliver_items_title)))
                // DELIVERY shows the merged user-selected items, then the PICKUP_ONLY items under
                // their own header.
                addUserChoice(viewDataList, payByApp)
                addPickup(viewDataList, orderSummaryViewModel.selectedState, resources)
            }
            DeliveryOption.PICKUP -> {
                if (isFoodAndDrinkOrder(resources))
                    if(this.orderSummaryViewModel.concessions.any { group -> group.concessions.isNotEmpty() })
                        viewDataList.add(buildSectionHeader(resources.getString(R.string.concession_pickup_items_title)))
                addUserChoice(viewDataList, payByApp)
                addDelivery(viewDataList, orderSummaryViewModel.selectedState, resources, payByApp)
            }
            // FORCED skips the user-selected group and lists the pickup-only and delivery-only
            // groups, each with its header when it is not empty.
            DeliveryOption.FORCED -> {
                addPickup(viewDataList, orderSummaryViewModel.selectedState, resources)
                addDelivery(viewDataList, orderSummaryViewModel.selectedState, resources, payByApp)
            }
            DeliveryOption.ANY -> Unit
        }

        if (this.orderSummaryViewModel.showComment)
            viewDataList.add(buildComment())

        // The separator comes before the other-information rows only when there is at least one
        // such row.
        if(this.orderSummaryViewModel.otherInformation.isNotEmpty())
            viewDataList.add(OrderSummaryRowModelSeparator())

        this.orderSummaryViewModel.otherInformation.forEach {
            viewDataList.add(buildOtherInformation(it))
        }

        return viewDataList
    }

}
