package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

/**
 * A payment method's component, as its presenter sees it: the radio button that picks it.
 */
public interface ComponentPaymentView {
    void setRadioButtonVisibility(boolean visible);

    void setRadioButtonChecked(boolean checked);
}
