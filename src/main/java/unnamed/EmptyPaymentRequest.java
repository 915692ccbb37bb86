package unnamed;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.movie.mobileApi.models.NameValuePair;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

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

    /**
     * The payment as the confirm-order request's payment info collection holds it. An unset value
     * or flag becomes 0 or false, and the connector parameters become name-value pairs.
     */
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = new PaymentInfoEntity();
        entity.setPaymentValueCents(PaymentValueCents == null ? 0 : PaymentValueCents);
        entity.setRefundPaymentMethod(RefundPaymentMethod);
        entity.setBillFullOutstandingAmount(Boolean.TRUE.equals(BillFullOutstandingAmount));
        entity.setPaymentTenderCategory(PaymentTenderCategory);
        entity.setCardNumber(CardNumber);
        entity.setCardType(CardType);
        entity.setCardCVC(CardCVC);
        entity.setCardExpiryMonth(CardExpiryMonth);
        entity.setCardExpiryYear(CardExpiryYear);
        entity.setSaveCardToWallet(Boolean.TRUE.equals(SaveCardToWallet));
        entity.setMemberId(MemberId);
        entity.setBankReference(BankReference);
        entity.setPaymentToken(PaymentToken);
        entity.setPaymentTokenType(PaymentTokenType);
        entity.setWalletAccessToken(WalletAccessToken);
        entity.setPaymentSystemId(PaymentSystemId);
        if (PaymentConnectorParameters != null) {
            List<NameValuePair> parameters = new ArrayList<>();
            for (KeyValuePair pair : PaymentConnectorParameters) {
                parameters.add(new NameValuePair(pair.getKey(), pair.getValue()));
            }
            entity.setPaymentConnectorParameters(parameters);
        }
        return entity;
    }
}
