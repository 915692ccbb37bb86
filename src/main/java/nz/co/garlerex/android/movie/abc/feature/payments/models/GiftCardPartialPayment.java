/*
 * A parcelable partial payment made with a gift card number and PIN. toApiModel maps them onto the
 * request's card number and CVC fields under the SVS tender category. It is the one class here
 * that overrides isSingleUse to return false. Parcel data holds the base fields followed by the
 * number and then the PIN.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.EmptyPaymentRequest;

/**
 * A payment made via a gift card
 */
public class GiftCardPartialPayment extends PartialPayment {

    /**
     * Parcelable requires this public static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static Parcelable.Creator<GiftCardPartialPayment> CREATOR = new Parcelable.Creator<GiftCardPartialPayment>() {
        @Override
        public GiftCardPartialPayment createFromParcel(Parcel source) {
            return new GiftCardPartialPayment(source);
        }

        @Override
        public GiftCardPartialPayment[] newArray(int size) {
            return new GiftCardPartialPayment[size];
        }
    };

    public String GiftCardNumber = "";
    public String GiftCardPIN = "";

    /**
     * The amount starts at zero and must be set later with setAmountInCents.
     */
    public GiftCardPartialPayment() {
        super();
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.GIFT_CARD;
    }

    @Override
    public EmptyPaymentRequest toApiModel() {
        // The PIN goes into the CardCVC slot, because the request has no PIN field of its own.
        EmptyPaymentRequest tmdPaymentRequest = super.toApiModel();
        tmdPaymentRequest.BillFullOutstandingAmount = false;
        tmdPaymentRequest.CardNumber = GiftCardNumber;
        tmdPaymentRequest.CardCVC = GiftCardPIN;
        tmdPaymentRequest.PaymentTenderCategory = PaymentTenderCategory.SVS.toString();
        return tmdPaymentRequest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(GiftCardNumber);
        dest.writeString(GiftCardPIN);
    }

    /**
     * The number is read first and the PIN second, matching the order in writeToParcel.
     */
    public GiftCardPartialPayment(Parcel in) {
        super(in);
        GiftCardNumber = in.readString();
        GiftCardPIN = in.readString();
    }

    /**
     * Overrides the base default of true.
     */
    @Override
    public boolean isSingleUse() {
        return false;
    }
}
