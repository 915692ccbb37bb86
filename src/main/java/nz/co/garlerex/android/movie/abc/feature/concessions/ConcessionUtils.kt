/*
 * Checks a user's concession choices against limits in the concession data: modifier selections
 * against each group's minimum and maximum, and package selections against each child item's exact
 * quantity. The other helpers classify a modifier group as removal style or single choice, and a
 * package child item as single choice.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import unnamed.ConcessionItem
import unnamed.ConcessionPackageChildItem
import unnamed.ModifierGroup
import java.util.Locale

/**
 * Utility class for concessions
 */
object ConcessionUtils {

    fun isCheckBoxSelection(modifierGroup: ModifierGroup): Boolean {
        // Lowercasing in the English locale makes the match case-insensitive, so "Remove Onions"
        // counts; a null description gives false.
        return modifierGroup.Description?.lowercase(Locale.ENGLISH)?.contains("remove") ?: false
    }

    /**
     * Returns true if the modifierGroup only allow one selection at a time.
     */
    fun isSingleSelection(modifierGroup: ModifierGroup): Boolean {
        return modifierGroup.MaximumQuantity == 1
    }

    fun validateModifierSelection(selection: ModifierSelection): Boolean {
        val concession = selection.concession
        // The cast throws if the concession is not a ConcessionItem; with no modifier groups there
        // is nothing to check.
        val modifierGroups = (concession as ConcessionItem).ModifierGroups ?: return true

        for (modifierGroup in modifierGroups) {
            val modifiers = modifierGroup.Modifiers
            if (modifiers != null) {
                // Adds the selected quantities of every modifier in the group.
                val selectionCount = modifiers.sumBy { selection.getQuantity(modifierGroup.Id, it.Id) }
                // A bound of 0 or less means that side is unchecked: minimum 1 with maximum 0
                // accepts any total of 1 or more.
                if (modifierGroup.MinimumQuantity > 0 && selectionCount < modifierGroup.MinimumQuantity) {
                    return false
                }
                if (modifierGroup.MaximumQuantity > 0 && selectionCount > modifierGroup.MaximumQuantity) {
                    return false
                }
            }
        }

        return true
    }

    fun validatePackageSelection(selection: PackageSelection): Boolean {
        val concession = selection.concession as ConcessionItem
        val packageChildItems = concession.PackageChildItems
        for (packageChildItem in packageChildItems) {
            val alternateItems = packageChildItem.AlternateItems
            if (alternateItems != null && alternateItems.isNotEmpty()) {
                // Child items without alternates, or with a quantity of 0, are not checked.
                // Otherwise the chosen alternates must total exactly Quantity: with Quantity 2,
                // picks of 1 and 1 pass, but 3 fails.
                if (packageChildItem.Quantity == 0) continue

                val selectionCount = packageChildItem.AlternateItems.sumBy { selection.getQuantity(packageChildItem.id, it.id) }
                if (selectionCount != packageChildItem.Quantity) return false
            }
        }

        return true
    }

    fun isSingleSelection(packageChildItem: ConcessionPackageChildItem): Boolean {
        return packageChildItem.Quantity == 1
    }
}
