/*
 * A parcelable partial payment that holds the card details entered for a credit or debit payment.
 * The card fields are public and are filled by callers after construction. toApiModel copies only
 * some of them into the base request and tags it with the "CREDIT" tender category. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, after the base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.EmptyPaymentRequest;

/**
 * A payment made via a Credit Card
 */
public class CreditCardPartialPayment extends PartialPayment {
    /**
     * Parcelable requires this public static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static Parcelable.Creator<CreditCardPartialPayment> CREATOR = new Parcelable.Creator<CreditCardPartialPayment>() {
        @Override
        public CreditCardPartialPayment createFromParcel(Parcel in) {
            return new CreditCardPartialPayment(in);
        }

        @Override
        public CreditCardPartialPayment[] newArray(int size) {
            return new CreditCardPartialPayment[size];
        }
    };

    /**
     * Text fields start as empty strings, apart from CardHash, CardIssueNumber and CardType, which
     * start as null.
     */
    public String NameOnCard = "";
    public String CardCVC = "";
    public String CardExpiryMonth = "";
    public String CardExpiryYear = "";
    public String CardHash = null;
    public String CardIssueNumber = null;
    public String CardNumber = "";
    public String CardType = null;
    public String CustomerZipCode = "";
    public boolean SaveCardToWallet = false;

    public CreditCardPartialPayment(int amountInCents) {
        super(amountInCents);
    }

    /**
     * Fields are read in the order writeToParcel writes them; adding or moving a field means
     * changing both methods.
     */
    public CreditCardPartialPayment(Parcel in) {
        super(in);

        NameOnCard = in.readString();
        CardCVC = in.readString();
        CardExpiryMonth = in.readString();
        CardExpiryYear = in.readString();
        CardHash = in.readString();
        CardIssueNumber = in.readString();
        CardNumber = in.readString();
        CardType = in.readString();
        CustomerZipCode = in.readString();
        // The boolean travels as an int, where 1 means true and any other value means false.
        SaveCardToWallet = in.readInt() == 1;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.CREDIT_DEBIT;
    }

    /**
     * NameOnCard, CardHash, CardIssueNumber and CustomerZipCode survive parceling but are not
     * copied into the request. The amount and refund method come from the base class.
     */
    @Override
    public EmptyPaymentRequest toApiModel() {
        EmptyPaymentRequest tmdPaymentRequest = super.toApiModel();
        tmdPaymentRequest.BillFullOutstandingAmount = false;
        tmdPaymentRequest.CardCVC = CardCVC;
        tmdPaymentRequest.CardExpiryMonth = CardExpiryMonth;
        tmdPaymentRequest.CardExpiryYear = CardExpiryYear;
        tmdPaymentRequest.CardNumber = CardNumber;
        tmdPaymentRequest.CardType = CardType;
        tmdPaymentRequest.PaymentTenderCategory = "CREDIT";
        tmdPaymentRequest.SaveCardToWallet = SaveCardToWallet;
        return tmdPaymentRequest;
    }

    /**
     * The base fields go first, then each card field in turn, and finally the wallet flag as 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(NameOnCard);
        dest.writeString(CardCVC);
        dest.writeString(CardExpiryMonth);
        dest.writeString(CardExpiryYear);
        dest.writeString(CardHash);
        dest.writeString(CardIssueNumber);
        dest.writeString(CardNumber);
        dest.writeString(CardType);
        dest.writeString(CustomerZipCode);
        dest.writeInt(SaveCardToWallet ? 1 : 0);
    }
}
