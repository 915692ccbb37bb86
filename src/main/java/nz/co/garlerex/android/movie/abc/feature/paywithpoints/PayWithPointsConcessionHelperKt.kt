/*
 * Decides how a concession selection can be paid for with points. Each check tries the same two
 * cases in order. The first is a discount that counts as a points redemption. The second is a
 * recognition, which applies only when no discount can be applied. Anything else has no points
 * cost, no eligibility and a zero maximum quantity.
 */
@file:JvmName("PayWithPointsConcessionHelperKt")

package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

import unnamed.ConcessionDiscountInfo

/**
 * Returns null when neither case applies; a redemption discount with PointsCost 0 (because
 * PriceToUseInCents is 0) returns 0.0 rather than null.
 */
internal fun Selection.calculatePointsCost(): Double? {
    return if (concession.canApplyDiscount() && concession.discountInfo != null &&
            concession.discountInfo!!.isPointsRedemption()) {
        concession.discountInfo?.PointsCost
    } else if (concession.hasRecognition() &&
            !concession.canApplyDiscount()) {
        concession.recognitionPointsCost
    } else {
        null
    }
}



/**
 * A parent selection is eligible when any child with quantity above zero is, checked recursively;
 * a selection with a deal is never eligible.
 */
internal fun checkPayWithPointsEligibility(selectedConcession: Selection, points: Double): Boolean {
    return if (selectedConcession is ParentSelection) {
        selectedConcession.childSelections
                .map { it as Selection }
                .filter { it.quantity > 0 }
                .any { checkPayWithPointsEligibility(it, points) }
    } else if (selectedConcession.hasDeal()) {
        false
    } else {
        when {
            selectedConcession.concession.canApplyDiscount() && selectedConcession.concession.discountInfo != null &&
                    selectedConcession.concession.discountInfo!!.isPointsRedemption() -> {
                val requiredPoints = selectedConcession.concession.discountInfo?.PointsCost ?: 0.0
                // The cost must fit within the balance and be positive: with 400 points, a cost of
                // 500 fails, a cost of 300 passes and a cost of 0 fails.
                if (requiredPoints > points) {
                    false
                } else requiredPoints > 0
            }
            selectedConcession.concession.hasRecognition() && !selectedConcession.concession.canApplyDiscount() -> {
                val requiredPoints = selectedConcession.concession.recognitionPointsCost!!
                if (requiredPoints > points) {
                    false
                } else requiredPoints > 0
            }
            else -> false
        }

    }
}

/**
 * A null MaxQuantity or recognitionMaxQuantity counts as 0.
 */
internal fun Selection.getMaxQtyByPoints(): Int {
    concession.apply {
        return when {
            canApplyDiscount() && discountInfo != null && discountInfo!!.isPointsRedemption() ->
                discountInfo?.MaxQuantity ?: 0
            hasRecognition() && !canApplyDiscount() ->
                recognitionMaxQuantity ?: 0
            else -> 0
        }
    }
}


/**
 * Either a positive points cost or a zero price in cents counts as redemption, so PointsCost 0
 * with a price of 0 still qualifies.
 */
private fun ConcessionDiscountInfo.isPointsRedemption(): Boolean {
    return this.PointsCost > 0 || PriceToUseInCents == 0
}
