package nz.co.garlerex.android.movie.abc.models;

/**
 * Totals are in cents; getPointSpent is a double, not a cent amount.
 */
public interface OrderPricing {

    long getOrderTotalInCents();

    // total taking into account the fee override amount
    long getOrderTotalInCentsIncludingOverrideFeeOnly();

    // total taking into account the fee override amount and any fees included on the item
    long getOrderTotalInCentsIncludingFee();
    long getOrderSavingsInCents();
    double getPointSpent();
}
