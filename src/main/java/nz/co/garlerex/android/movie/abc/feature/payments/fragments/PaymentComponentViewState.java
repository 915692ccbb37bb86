package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

/**
 * Whether the user picked this payment method.
 */
public interface PaymentComponentViewState {
    boolean isRadioButtonSelected();
}
