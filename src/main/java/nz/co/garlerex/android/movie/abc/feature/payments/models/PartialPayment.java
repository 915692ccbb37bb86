/*
 * The abstract parcelable base class for one part of a payment. It holds an amount in cents,
 * display text and a failure flag. Each subclass defines getType, calls super.toApiModel to get a
 * request already filled with the amount and the default refund method, and then adds its own
 * fields. Parceling is layered: this class writes its fields first, and every subclass appends its
 * own after them, reading them back in the same order in its Parcel constructor. isExclusive and
 * isSingleUse provide defaults that subclasses may override.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.EmptyPaymentRequest;

/**
 * The model for a payment.
 */
@SuppressWarnings("unused")
public abstract class PartialPayment implements Parcelable {
    public static String PAYMENT_CONNECTOR_PAY_GATEWAY_KEY = "PAYGATEWAY_ID";

    public static String PAYMENT_CONNECTOR_ACCESS_TOKEN_KEY = "ACCESSTOKEN";

    /**
     * mAmountInCents is an int, so amounts are whole cents; 1250 stands for 12.50 in the
     * currency's main unit.
     */
    public int mAmountInCents;
    public String mTitle;
    public String mNote;
    public String mErrorMessage;
    public String mDisplayAmount;
    public boolean mFailed;

    public PartialPayment() {
    }

    /**
     * Reads must follow the order used in writeToParcel below, because subclasses read their own
     * fields straight after these.
     */
    public PartialPayment(Parcel in) {
        mAmountInCents = in.readInt();
        mTitle = in.readString();
        mNote = in.readString();
        mErrorMessage = in.readString();
        mDisplayAmount = in.readString();
        // The failure flag is stored as an int: 1 means true, and any other value means false.
        mFailed = in.readInt() == 1;
    }

    public PartialPayment(int amountInCents) {
        mAmountInCents = amountInCents;
    }

    public int getAmountInCents() {
        return mAmountInCents;
    }

    public abstract PaymentOptionType getType();

    public String getDisplayAmount() {
        return mDisplayAmount;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getNote() {
        return mNote;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Defaults to false here; the payment model classes shown here leave it unchanged.
     */
    public boolean isExclusive() {
        return false;
    }

    public boolean isFailed() {
        return mFailed;
    }

    /**
     * Defaults to true; GiftCardPartialPayment overrides it to false.
     */
    public boolean isSingleUse() {
        return true;
    }

    public void setAmountInCents(int amountInCents) {
        mAmountInCents = amountInCents;
    }

    public void setDisplayAmount(String displayAmount) {
        mDisplayAmount = displayAmount;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setFailed(boolean mFailed) {
        this.mFailed = mFailed;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Subclasses call this first and then set or overwrite fields; BraintreePartialPayment
     * replaces the refund method, for example.
     */
    public EmptyPaymentRequest toApiModel() {
        EmptyPaymentRequest emptyPaymentRequest = new EmptyPaymentRequest();
        emptyPaymentRequest.RefundPaymentMethod = "MobileSalesServer";
        emptyPaymentRequest.PaymentValueCents = mAmountInCents;
        return emptyPaymentRequest;
    }

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The amount, four strings and the failure flag are written in a fixed order that the Parcel
     * constructor and every subclass depend on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAmountInCents);
        dest.writeString(mTitle);
        dest.writeString(mNote);
        dest.writeString(mErrorMessage);
        dest.writeString(mDisplayAmount);
        dest.writeInt(mFailed ? 1 : 0);
    }
}
