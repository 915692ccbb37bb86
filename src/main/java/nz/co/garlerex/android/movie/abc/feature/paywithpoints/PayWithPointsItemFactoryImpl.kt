/*
 * Builds the rows for the pay-with-points screen from concession selections and selected tickets,
 * formatting each row's regular price, points cost and optional note. A concession selection
 * becomes one row per unit of quantity, and the first recognition-quantity rows start selected. A
 * parent selection is replaced by rows for its children that have a quantity and pass the
 * eligibility check, and every one of those rows carries the parent's id. Selections with no
 * points cost, or with no quantity purchasable by points, produce no rows. A ticket always maps to
 * exactly one ticket row.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import com.google.inject.Inject

import java.util.UUID

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ChildSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

import nz.co.garlerex.android.framework.model.Concession

class PayWithPointsItemFactoryImpl @Inject constructor(
    val cdnUrlFactory: ICdnUrlFactory,
    val currencyDisplayFormatting: CurrencyDisplayFormatting,
    val stringResources: StringResources,
    val appSettings: AppSettings,
    val orderState: OrderState
) : PayWithPointsItemFactory {

    /**
     * Puts the app-settings formatting of the points value into the localized loyalty-points
     * string.
     */
    private fun formatPoints(points: Double): String = stringResources.getString(
        R.string.loyalty_points_format,
        appSettings.getFormattedPoints(points)
    )

    /**
     * The note has the modifier or package description first, then the selection's comment,
     * separated by a newline; when both are absent it returns null rather than an empty string.
     */
    private fun getItemNote(selection: Selection, timezone: String): String? {
        val strings = mutableListOf<CharSequence>()

        val modifierDescription = when (selection) {
            is ModifierSelection -> getModifiersDescription(selection, timezone)
            is PackageSelection -> getPackageContentDescription(selection)
            else -> null
        }

        // This skips the null from selections that are neither modifier nor package selections, as
        // well as descriptions that are empty.
        if (!modifierDescription.isNullOrEmpty()) {
            strings += modifierDescription
        }

        val comment = selection.comment
        if (comment.isNotEmpty()) {
            strings += comment
        }

        return if (strings.isNotEmpty()) strings.joinToString("\n") else null
    }

    /**
     * Looks up each modifier's quantity by group id and then modifier id in selectionMap, treating
     * a missing entry as 0. Zero-quantity modifiers are dropped, and the rest are joined with ",
     * ". Example: 2 × a 50-cent modifier in a group whose maximum is 3 gives the paid format with
     * 100 cents formatted, wrapped in the sub-item format with quantity 2.
     */
    private fun getModifiersDescription(selection: ModifierSelection, timezone: String): String? {
        val content = mutableListOf<String>()
        val subItemFormat = stringResources.getString(R.string.concessions_package_sub_description_format)
        val paidModifierFormat = stringResources.getString(R.string.paid_modifier_format)

        selection.clonedModifierGroups.forEach { group ->
            group.Modifiers?.forEach { modifier ->
                val selectedQuantity: Int = (
                    (selection.selectionMap[group.Id]?.get(modifier.Id))
                        ?: 0
                    )

                // A paid modifier shows the total for the selected quantity, not its unit price.
                val modifierName = if ((modifier.PriceInCents ?: 0) > 0) {
                    val formattedPrice = currencyDisplayFormatting.formatCurrency(
                        timezone,
                        modifier.PriceInCents * selectedQuantity.toLong()
                    )
                    String.format(paidModifierFormat, modifier.Description, formattedPrice)
                } else {
                    modifier.Description
                }

                when {
                    // For groups with a maximum of 1, the quantity prefix is left off. This branch
                    // must come before the general one, which would otherwise catch it.
                    selectedQuantity > 0 && group.MaximumQuantity == 1 -> content += modifierName
                    selectedQuantity > 0 -> content += String.format(subItemFormat, selectedQuantity, modifierName)
                }
            }
        }
        return if (content.isEmpty()) null else content.joinToString(", ")
    }

    /**
     * Plain package items are listed at their defined quantity. Items with alternates list only
     * the alternates chosen with a quantity above zero, found by item id and alternate id.
     */
    private fun getPackageContentDescription(selection: PackageSelection): String? {
        val content = mutableListOf<String>()
        val subItemFormat = stringResources.getString(R.string.concessions_package_sub_description_format)

        selection.packageItems.forEach {
            if (it.AlternateItems.isEmpty()) {
                content += String.format(subItemFormat, it.Quantity, it.Description)
            } else {
                it.AlternateItems.forEach { alternate ->
                    val quantity = selection.getQuantity(it.id, alternate.id)

                    if (quantity > 0) {
                        content += String.format(
                            subItemFormat,
                            quantity,
                            alternate.Description
                        )
                    }
                }
            }
        }
        return if (content.isEmpty()) null else content.joinToString(", ")
    }

    private fun getPayWithPointsItemModels(
        selection: Selection,
        timezone: String,
        parentSelectionId: UUID?
    ): List<PayWithPointsConcessionItem> {
        val quantity = selection.quantity
        val recognitionQuantity = selection.getRecognitionQuantity()

        // If there is no points cost, the method returns early with no rows.
        val points = selection.calculatePointsCost() ?: return emptyList()

        // No rows are built when not even one unit can be bought with points.
        if (selection.getMaxQtyByPoints() <= 0) return emptyList()

        // Modifier selections show the base item's price; paid modifier amounts appear in the note
        // instead.
        val priceInCents = if (selection is ModifierSelection) {
            selection.getPriceInCentsForBaseItem()
        } else {
            selection.getPriceInCents()
        }

        val description = selection.concession.description
        val imageUrl = getImageUrl(selection.concession)
        val formattedPrice = currencyDisplayFormatting.formatCurrency(timezone, priceInCents.toLong())
        val costInPoints = formatPoints(points)
        // A child row takes the parent selection's id so that all rows for one parent share an id.
        // If no parent id was passed, it falls back to the child's own id.
        val id = if (selection is ChildSelection) parentSelectionId ?: selection.id else selection.id
        // Set only for child selections, to that selection's concession id; null otherwise.
        val parentId = (selection as? ChildSelection)?.concession?.id
        val itemNote = getItemNote(selection, timezone)

        // Example: quantity 3 and recognition quantity 1 give three identical rows with only the
        // first selected. A quantity of 0 gives the empty range 0..-1, so no rows.
        return (0..quantity - 1).map {
            return@map PayWithPointsConcessionItem(
                description,
                formattedPrice,
                costInPoints,
                id,
                imageUrl,
                itemNote,
                parentId
            ).apply {
                if (it < recognitionQuantity) select()
            }
        }
    }

    /**
     * Children with zero quantity or that fail checkPayWithPointsEligibility at this rate are
     * skipped. The parent's id is passed down so every child row shares it.
     */
    private fun getPayWithPointsItemModelsForParent(
        selection: ParentSelection,
        timezone: String,
        rate: Double
    ): List<PayWithPointsConcessionItem> {
        return selection
            .childSelections
            .filter { it.quantity > 0 && checkPayWithPointsEligibility(it, rate) }
            .flatMap { getPayWithPointsItemModels(it, timezone, selection.id) }
    }

    fun getImageUrl(concessionItem: Concession): CdnUrl =
        cdnUrlFactory.createUrlForConcessionImage(concessionItem)

    /**
     * Parent selections are broken down into items for their eligible children.
     */
    override fun getPayWithPointsConcessionItemModels(
        selectedConcession: Selection,
        orderCinemaId: String,
        rate: Double
    ): List<PayWithPointsConcessionItem> =
        if (selectedConcession is ParentSelection) {
            // The timezone argument comes from orderState.cinemaId, read when this is called.
            getPayWithPointsItemModelsForParent(selectedConcession, orderState.cinemaId.value, rate)
        } else {
            getPayWithPointsItemModels(selectedConcession, orderState.cinemaId.value, null)
        }

    /**
     * The price comes from the ticket type as listed, while the points cost is taken after
     * applyAllDiscounts. The booking-fee note is added only when excludesBookingFee is true.
     */
    override fun getPayWithPointsTicketItemModels(
        ticketTracker: SelectedTickets.TicketTracker,
        orderCinemaId: String,
        isOrderEligible: Boolean,
        excludesBookingFee: Boolean,
        mustCollectPayment: Boolean
    ): PayWithPointsTicketItem = PayWithPointsTicketItem(
        ticketTracker.type.Description,
        currencyDisplayFormatting.formatCurrency(orderCinemaId, ticketTracker.type.PriceInCents),
        formatPoints(ticketTracker.type.applyAllDiscounts().loyaltyPointsCost),
        ticketTracker,
        isOrderEligible,
        mustCollectPayment,
        if (excludesBookingFee) stringResources.getString(R.string.pay_with_points_excludes_booking_fee) else null
    )
}
