/*
 * Represents the share of an order paid through a web flow. It reports itself as exclusive and
 * copies its bank reference and card type into the request the base class builds. It writes all
 * four of its own fields to a Parcel after the base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.EmptyPaymentRequest;

public class WebPartialPayment extends PartialPayment {

    public String BankReference;
    public String CardType = "";
    public String PaymentMethod = null;
    public List<KeyValuePair> Parameters = null;

    public WebPartialPayment(int amountInCents) {
        super(amountInCents);
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.WEB;
    }

    @Override
    public boolean isExclusive() {
        return true;
    }

    @Override
    public EmptyPaymentRequest toApiModel() {
        EmptyPaymentRequest request = super.toApiModel();
        // Only the bank reference and card type go into the request; PaymentMethod and Parameters
        // are kept on the object and in the parcel but are not sent.
        request.BankReference = BankReference;
        request.CardType = CardType;

        return request;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(BankReference);
        dest.writeString(CardType);
        dest.writeString(PaymentMethod);
        // A null Parameters list is written as an empty list, so after unparcelling Parameters is
        // always a non-null list, empty in that case.
        dest.writeTypedList(Parameters != null ? Parameters : new ArrayList<KeyValuePair>());
    }

    /**
     * Reads in the exact order writeToParcel writes: base fields, BankReference, CardType,
     * PaymentMethod, then Parameters.
     */
    public WebPartialPayment(Parcel in) {
        super(in);
        BankReference = in.readString();
        CardType =      in.readString();
        PaymentMethod = in.readString();
        Parameters =    new ArrayList<>();

        in.readTypedList(Parameters, KeyValuePair.CREATOR);
    }

    public static Parcelable.Creator<WebPartialPayment> CREATOR = new Parcelable.Creator<WebPartialPayment>() {
        @Override
        public WebPartialPayment createFromParcel(Parcel source) {
            return new WebPartialPayment(source);
        }

        @Override
        public WebPartialPayment[] newArray(int size) {
            return new WebPartialPayment[size];
        }
    };
}
