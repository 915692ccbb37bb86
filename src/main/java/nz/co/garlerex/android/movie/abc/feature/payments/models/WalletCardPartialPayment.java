/*
 * Represents the share of an order paid with a saved wallet card. It reports the saved-card option
 * type. It adds the card's access token and a credit tender category to the request the base class
 * builds. It carries the card through a Parcel after the base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

import unnamed.EmptyPaymentRequest;

public class WalletCardPartialPayment extends PartialPayment {
    public final WalletCard card;

    public WalletCardPartialPayment(WalletCard card, int amountInCents) {
        super(amountInCents);
        this.card = card;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.SAVED_CARD;
    }

    @Override
    public EmptyPaymentRequest toApiModel() {
        EmptyPaymentRequest request = super.toApiModel();
        request.BillFullOutstandingAmount = true;
        request.PaymentTenderCategory = "CREDIT";
        // The card must be non-null here, since its access token is read without a check.
        request.WalletAccessToken = card.getAccessToken();
        return request;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(card);
    }

    /**
     * Reads in the same order writeToParcel writes, base fields first and then the card, so
     * changing one order without the other breaks unparcelling.
     */
    public WalletCardPartialPayment(Parcel in) {
        super(in);
        card = (WalletCard) in.readSerializable();
    }

    public static Parcelable.Creator<WalletCardPartialPayment> CREATOR = new Parcelable.Creator<WalletCardPartialPayment>() {
        @Override
        public WalletCardPartialPayment createFromParcel(Parcel source) {
            return new WalletCardPartialPayment(source);
        }

        @Override
        public WalletCardPartialPayment[] newArray(int size) {
            return new WalletCardPartialPayment[size];
        }
    };
}
