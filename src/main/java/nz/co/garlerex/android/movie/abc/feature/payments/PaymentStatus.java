package nz.co.garlerex.android.movie.abc.feature.payments;

/**
 * Hears how a payment goes: started, stopped, failed or succeeded.
 */
public interface PaymentStatus {
    void onPaymentStarted();

    void onPaymentStarted(int messageId);

    void onPaymentStopped();

    void onPaymentFailed();

    void onPaymentFailed(String message);

    void onPaymentFailed(int resId, Object... formatArgs);

    void onPaymentSuccess();
}
