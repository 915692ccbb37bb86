/*
 * A parcelable partial payment made with loyalty points, identified by a card number and a member
 * id. It stores the points amount twice, once as a double and once as a long in cents, each with
 * its own setter, so callers must keep the two in step. toApiModel sends the card number and
 * member id under the LOYALTY tender category. The charged value comes from the base amount in
 * cents, not from either points field. Parcel data holds the base fields, then the double, the
 * long and the two strings.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.EmptyPaymentRequest;

/**
 * A payment made via loyalty points
 */
public class LoyaltyPointsPartialPayment extends PartialPayment implements PartialPaymentWithPointsAmount {
    /**
     * Parcelable requires this public static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static Parcelable.Creator<LoyaltyPointsPartialPayment> CREATOR = new Parcelable.Creator<LoyaltyPointsPartialPayment>() {
        @Override
        public LoyaltyPointsPartialPayment createFromParcel(Parcel in) {
            return new LoyaltyPointsPartialPayment(in);
        }

        @Override
        public LoyaltyPointsPartialPayment[] newArray(int size) {
            return new LoyaltyPointsPartialPayment[size];
        }
    };

    /**
     * Neither points field is set from the other; the base mAmountInCents is also separate from
     * both.
     */
    public double mLoyaltyPointsAmount = 0;
    public long mLoyaltyPointsAmountInCents = 0;

    /**
     * Both stay null unless set, and are then sent as null by toApiModel.
     */
    public String LoyaltyCardNumber = null;
    public String MemberId = null;

    public LoyaltyPointsPartialPayment() {
    }

    /**
     * The order of reads must match writeToParcel exactly: double, long, card number, member id.
     */
    public LoyaltyPointsPartialPayment(Parcel in) {
        super(in);
        mLoyaltyPointsAmount = in.readDouble();
        mLoyaltyPointsAmountInCents = in.readLong();

        LoyaltyCardNumber = in.readString();
        MemberId = in.readString();
    }

    /**
     * This getter implements PartialPaymentWithPointsAmount, while the cents getter below does not
     * override anything.
     */
    @Override
    public double getLoyaltyPointsAmount() {
        return mLoyaltyPointsAmount;
    }

    public long getLoyaltyPointsAmountInCents() {
        return mLoyaltyPointsAmountInCents;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.LOYALTY_POINTS;
    }

    public void setLoyaltyPointsAmount(double loyaltyPointsAmount) {
        mLoyaltyPointsAmount = loyaltyPointsAmount;
    }

    public void setLoyaltyPointsAmountInCents(long loyaltyPointsAmountInCents) {
        mLoyaltyPointsAmountInCents = loyaltyPointsAmountInCents;
    }

    /**
     * Neither points amount goes into the request; PaymentValueCents is the base mAmountInCents.
     */
    @Override
    public EmptyPaymentRequest toApiModel() {
        EmptyPaymentRequest emptyPaymentRequest = super.toApiModel();
        emptyPaymentRequest.BillFullOutstandingAmount = false;
        emptyPaymentRequest.CardNumber = LoyaltyCardNumber;
        emptyPaymentRequest.MemberId = MemberId;
        emptyPaymentRequest.PaymentTenderCategory = PaymentTenderCategory.LOYALTY.toString();
        return emptyPaymentRequest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Numbers are written before strings, in the order the Parcel constructor reads them.
        dest.writeDouble(mLoyaltyPointsAmount);
        dest.writeLong(mLoyaltyPointsAmountInCents);

        dest.writeString(LoyaltyCardNumber);
        dest.writeString(MemberId);
    }
}
