package nz.co.garlerex.android.movie.abc.feature.payments.models;

/**
 * A partial payment made with loyalty points: how many points it spends.
 */
public interface PartialPaymentWithPointsAmount {
    double getLoyaltyPointsAmount();
}
