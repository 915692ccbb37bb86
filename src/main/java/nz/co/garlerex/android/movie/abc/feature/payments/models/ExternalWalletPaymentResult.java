package nz.co.garlerex.android.movie.abc.feature.payments.models;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * The outcome of a payment through an external wallet: either a page the user must finish the
 * payment on, or the completed booking. Both carry the wallet's transient data.
 */
public class ExternalWalletPaymentResult {
    public final String paymentRedirectUrl;
    public final String returnUrl;
    public final Booking completedBooking;
    public final Map<String, String> transientData;

    public ExternalWalletPaymentResult(String paymentRedirectUrl, String returnUrl, Map<String, String> transientData) {
        this.paymentRedirectUrl = paymentRedirectUrl;
        this.returnUrl = returnUrl;
        this.completedBooking = null;
        this.transientData = transientData;
    }

    public ExternalWalletPaymentResult(Booking completedBooking, Map<String, String> transientData) {
        this.paymentRedirectUrl = null;
        this.returnUrl = null;
        this.completedBooking = completedBooking;
        this.transientData = transientData;
    }
}
