/*
 * A parcelable partial payment that carries a Braintree payment token. toApiModel fills the shared
 * request built by the base class with that token, its type label and a Braintree-specific refund
 * method. Parcel data holds the base fields first and the token after them.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.EmptyPaymentRequest;

public class BraintreePartialPayment extends PartialPayment {
    public static final String TOKEN_TYPE = "Braintree";
    /**
     * Parcelable requires this public static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static Parcelable.Creator<BraintreePartialPayment> CREATOR = new Parcelable.Creator<BraintreePartialPayment>() {
        @Override
        public BraintreePartialPayment createFromParcel(Parcel in) {
            return new BraintreePartialPayment(in);
        }

        @Override
        public BraintreePartialPayment[] newArray(int size) {
            return new BraintreePartialPayment[size];
        }
    };
    /**
     * Stays null when the amount-only constructor is used, and the null is then sent as is by
     * toApiModel.
     */
    public String PaymentToken;

    public BraintreePartialPayment(int amountInCents) {
        super(amountInCents);
    }

    public BraintreePartialPayment(String paymentToken, int amountInCents) {
        super(amountInCents);
        PaymentToken = paymentToken;
    }

    /**
     * The base class reads its fields first, so the token must come last, matching the order in
     * writeToParcel.
     */
    public BraintreePartialPayment(Parcel in) {
        super(in);

        PaymentToken = in.readString();
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.BRAINTREE;
    }

    @Override
    public EmptyPaymentRequest toApiModel() {
        // The base sets RefundPaymentMethod to "MobileSalesServer" and the amount in cents; here
        // the refund method is replaced and the amount is set again to the same value.
        EmptyPaymentRequest tmdPaymentRequest = super.toApiModel();
        tmdPaymentRequest.PaymentToken = PaymentToken;
        tmdPaymentRequest.PaymentTokenType = TOKEN_TYPE;
        tmdPaymentRequest.PaymentValueCents = getAmountInCents();
        tmdPaymentRequest.RefundPaymentMethod = "MobileBraintree";
        return tmdPaymentRequest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(PaymentToken);
    }
}
