package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayments;

/**
 * Shows the partial payments made so far on the order.
 */
public interface PaymentSummary {
    boolean isAddedToActivity();

    void update(PartialPayments partialPayments);
}
