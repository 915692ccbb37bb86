package unnamed;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * One payment of an order, as the confirm-order request carries it. A new one is empty; each kind
 * of partial payment fills in the fields it uses, and the others stay null so they are left out of
 * the request.
 */
public class EmptyPaymentRequest {

    public Integer PaymentValueCents;
    public String RefundPaymentMethod;
    public Boolean BillFullOutstandingAmount;
    public String PaymentTenderCategory;
    public String CardNumber;
    public String CardType;
    public String CardCVC;
    public String CardExpiryMonth;
    public String CardExpiryYear;
    public Boolean SaveCardToWallet;
    public String MemberId;
    public String BankReference;
    public String PaymentToken;
    public String PaymentTokenType;
    public String WalletAccessToken;
    public String PaymentSystemId;
    public List<KeyValuePair> PaymentConnectorParameters;
}
