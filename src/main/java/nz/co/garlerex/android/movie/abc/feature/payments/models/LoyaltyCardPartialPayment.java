/*
 * A parcelable partial payment made with a loyalty card number, which also keeps a balance in
 * cents. toApiModel sends the card number under the SVS tender category. The balance is parceled
 * but never added to the request. Parcel data holds the base fields, then the number, then the
 * balance.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.EmptyPaymentRequest;

/**
 * A payment made via a Loyalty card
 */
public class LoyaltyCardPartialPayment extends PartialPayment {
    /**
     * Parcelable requires this public static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static Parcelable.Creator<LoyaltyCardPartialPayment> CREATOR = new Parcelable.Creator<LoyaltyCardPartialPayment>() {
        @Override
        public LoyaltyCardPartialPayment createFromParcel(Parcel in) {
            return new LoyaltyCardPartialPayment(in);
        }

        @Override
        public LoyaltyCardPartialPayment[] newArray(int size) {
            return new LoyaltyCardPartialPayment[size];
        }
    };

    public String LoyaltyCardNumber = "";
    /**
     * Read and written with parcels only; toApiModel does not use it.
     */
    public int balanceInCents = 0;

    /**
     * The base no-arg constructor runs implicitly, so the amount starts at zero.
     */
    public LoyaltyCardPartialPayment() {
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.LOYALTY_GIFT_CARD;
    }

    @Override
    public EmptyPaymentRequest toApiModel() {
        // Uses the same SVS tender category as gift cards, but with no PIN in CardCVC.
        EmptyPaymentRequest emptyPaymentRequest = super.toApiModel();
        emptyPaymentRequest.BillFullOutstandingAmount = false;
        emptyPaymentRequest.CardNumber = LoyaltyCardNumber;
        emptyPaymentRequest.PaymentTenderCategory = PaymentTenderCategory.SVS.toString();
        return emptyPaymentRequest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.LoyaltyCardNumber);
        dest.writeInt(this.balanceInCents);
    }

    /**
     * The number is read before the balance, matching writeToParcel.
     */
    public LoyaltyCardPartialPayment(Parcel in) {
        super(in);

        LoyaltyCardNumber = in.readString();
        balanceInCents = in.readInt();
    }
}
