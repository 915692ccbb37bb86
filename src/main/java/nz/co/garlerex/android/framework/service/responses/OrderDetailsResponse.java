/*
 * Carries a placed order's details: print streams, member balances, payment entries, loyalty point
 * costs, order identifiers and web payment data. Most members are plain accessors.
 * getPaymentTokenType, getSeatInfo and getBarcode search the payment list or the print streams and
 * return the first usable value. The static getSeatInfo and getBarcode take their inputs as
 * parameters, so they work without an instance, and the instance getBarcode forwards its own
 * fields to them. getResult and setResult read and write the Result field inherited from Response.
 */
package nz.co.garlerex.android.framework.service.responses;

import android.text.TextUtils;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.EmptyPaymentRequest;
import unnamed.MemberBalance;
import unnamed.PrintStreamFieldReader;
import unnamed.NullSafeStringUtils;
import unnamed.OrderPrintStream;

public class OrderDetailsResponse extends Response {

    /**
     * Raw print stream entries. getSeatInfo and getBarcode read the named fields txtSeatInfo and
     * bcdBooking out of each entry's PrintStream text.
     */
    public OrderPrintStream[] PrintStreams;

    public List<MemberBalance> MemberBalances;

    /**
     * getPaymentTokenType searches this list in order.
     */
    public List<EmptyPaymentRequest> paymentInfoList;
    /**
     * Exposed through getLoyaltyPointsCost only; there is no setter here.
     */
    public LoyaltyPointsCost[] loyaltyPointsCost;

    public OrderPrintStream[] getPrintStreams() {
        return PrintStreams;
    }

    public void setPrintStreams(OrderPrintStream[] printStreams) {
        PrintStreams = printStreams;
    }

    public OrderIdentifiers OrderIdentifiers;
    public OrderWebPaymentData OrderWebPaymentData;

    public OrderWebPaymentData getOrderWebPaymentData() {
        return OrderWebPaymentData;
    }

    public void setOrderWebPaymentData(OrderWebPaymentData orderWebPaymentData) {
        OrderWebPaymentData = orderWebPaymentData;
    }

    public OrderIdentifiers getOrderIdentifiers() {
        return OrderIdentifiers;
    }

    public void setOrderIdentifiers(OrderIdentifiers orderIdentifiers) {
        OrderIdentifiers = orderIdentifiers;
    }

    public List<MemberBalance> getMemberBalances() {
        return MemberBalances;
    }

    public void setMemberBalances(List<MemberBalance> memberBalances) {
        MemberBalances = memberBalances;
    }

    /**
     * Walks the list in order and returns the first PaymentTokenType that
     * NullSafeStringUtils.isEmpty does not treat as empty. For example, if the first entry's type
     * is empty and the second's is set, the second's is returned. Returns "" when the list is null
     * or empty or no entry has a type.
     */
    public String getPaymentTokenType() {
        if (paymentInfoList != null && !paymentInfoList.isEmpty()) {
            for (EmptyPaymentRequest paymentRequest : getPaymentInfoList()) {
                if (!NullSafeStringUtils.isEmpty(paymentRequest.PaymentTokenType)) {
                    return paymentRequest.PaymentTokenType;
                }
            }
        }

        return "";
    }

    public OrderDetailsResponse(){}

    @Override
    public ResultCode getResult() {
        return Result;
    }

    public void setResult(ResultCode result) {
        Result = result;
    }

    /**
     * Returns the first non-empty value PrintStreamFieldReader.readField yields for "txtSeatInfo"
     * across the streams in order. Returns "" when the array is null or empty, or when nothing
     * matches.
     */
    public static String getSeatInfo(OrderPrintStream[] printStreams) {
        if (printStreams != null && printStreams.length > 0) {
            for (OrderPrintStream printStream : printStreams) {
                String ps = printStream.PrintStream;

                // Entries with null or empty text are skipped rather than parsed.
                if (TextUtils.isEmpty(ps)) {
                    continue;
                }

                String seatInfo = PrintStreamFieldReader.readField(ps, "txtSeatInfo");
                if (!TextUtils.isEmpty(seatInfo)) {
                    return seatInfo;
                }
            }
        }

        return "";
    }

    /**
     * Forwards this instance's identifiers and print streams to the static overload.
     */
    public String getBarcode() {
        return getBarcode(OrderIdentifiers, PrintStreams);
    }

    /**
     * Prefers the booking id from the identifiers. Only when that is null does it scan the print
     * streams in order for the first non-empty bcdBooking field. Returns null, not "" as
     * getSeatInfo does, when neither source yields a value.
     */
    public static String getBarcode(OrderIdentifiers orderIdentifiers, OrderPrintStream[] printStreams) {
        // Only a null id falls through to the print streams; an empty id string is still returned
        // as it is.
        if (orderIdentifiers != null && orderIdentifiers.getVistaBookingId() != null) {
            // return the vista booking id rather than the vista booking number on its own
            return orderIdentifiers.getVistaBookingId();
        }

        if (printStreams != null && printStreams.length > 0) {
            for (OrderPrintStream printStream : printStreams) {
                String ps = printStream.PrintStream;

                if (TextUtils.isEmpty(ps)) {
                    continue;
                }

                String barcode = PrintStreamFieldReader.readField(ps, "bcdBooking");
                if (!TextUtils.isEmpty(barcode)) {
                    return barcode;
                }
            }
        }

        return null;
    }

    public List<EmptyPaymentRequest> getPaymentInfoList() {
        return paymentInfoList;
    }

    public void setPaymentInfoList(List<EmptyPaymentRequest> paymentInfoList) {
        this.paymentInfoList = paymentInfoList;
    }

    public LoyaltyPointsCost[] getLoyaltyPointsCost() {
        return loyaltyPointsCost;
    }

    /**
     * Web payment details for the order; isSuccess judges the payment from PaymentStatus alone.
     */
    public static class OrderWebPaymentData {

        public String LoyaltyCardNumber;

        public String PaymentStatus;

        public String CustomerPhone;

        public String CustomerName;

        public int AttemptNumber;

        public String CardNumber;

        public String CardExpiryMonth;

        public String CardExpiryYear;

        public String CardType;

        public String Token;

        public String VistaTransRef;

        public String UserId;

        public String BankService;

        public boolean HasCheckedSendSMS;


        /**
         * False when PaymentStatus is null or equals "F" ignoring case, so "f" also gives false.
         * Every other non-null value gives true.
         */
        public boolean isSuccess() {
            return PaymentStatus != null && !PaymentStatus.equalsIgnoreCase("F");
        }

    }

    /**
     * Identifiers for the order; getBarcode reads VistaBookingId from here first.
     */
    public static class OrderIdentifiers {

        public String ClientId;

        public String CinemaId;

        public String UserSessionId;

        public String VistaBookingId;

        public String VistaBookingNumber;

        /**
         * Boxed Integer, so it can be null when the number is absent, unlike a primitive int.
         */
        public Integer VistaTransNumber;

        /**
         * Primitive boolean, so it reads false when it is not set.
         */
        public boolean IsCompletedOrder;

        /**
         * Gets the value of the clientId property.
         */
        public String getClientId() {
            return ClientId;
        }

        /**
         * Gets the value of the cinemaId property.
         */
        public String getCinemaId() {
            return CinemaId;
        }

        /**
         * Gets the value of the UserSessionId property.
         */
        public String getUserSessionId() {
            return UserSessionId;
        }

        /**
         * Gets the value of the vistaBookingId property.
         */
        public String getVistaBookingId() {
            return VistaBookingId;
        }

        /**
         * Gets the value of the vistaBookingNumber property.
         */
        public String getVistaBookingNumber() {
            return VistaBookingNumber;
        }

        /**
         * Gets the value of the vistaTransNumber property.
         */
        public Integer getVistaTransNumber() {
            return VistaTransNumber;
        }

        public boolean isCompletedOrder() {
            return IsCompletedOrder;
        }
    }

    /**
     * Immutable cost of the order in one loyalty balance type; its final fields are set once by
     * the constructor.
     */
    public static class LoyaltyPointsCost {
        public final long balanceTypeId;
        public final String balanceTypeName;
        /**
         * Held as a double, so fractional point amounts are kept.
         */
        public final double points;

        public LoyaltyPointsCost(long balanceTypeId, String balanceTypeName, double points) {
            this.balanceTypeId = balanceTypeId;
            this.balanceTypeName = balanceTypeName;
            this.points = points;
        }

        public long getBalanceTypeId() {
            return balanceTypeId;
        }

        public String getBalanceTypeName() {
            return balanceTypeName;
        }

        public double getPoints() {
            return points;
        }
    }

    /**
     * Mutable pair of a language tag and its text, with a getter and setter for each.
     */
    public static class Translation {
        public String LanguageTag;
        public String Text;

        public String getLanguageTag() {
            return LanguageTag;
        }

        public void setLanguageTag(String languageTag) {
            LanguageTag = languageTag;
        }

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }
    }
}
