/*
 * Holds each request value in a public final field that the constructor sets once, so a built
 * request cannot change; the constructor checks nothing, so any string may be null.
 */
package unnamed;

/**
 * Body of the request that starts an external (web) payment for the order: the session, the
 * client, the payment method and where to return, and the customer's contact details.
 */
public class ExternalPaymentRequest {

    public final String UserSessionId;
    /**
     * Primitive, like IsInAppPayment, so these two always hold true or false, while every other
     * field may be null.
     */
    public final boolean AutoCompleteOrder;
    public final String OptionalClientName;
    public final String OptionalClientId;
    public final String OptionalClientClass;
    public final String PaymentMethod;
    public final String ReturnUrl;
    public final boolean IsInAppPayment;
    public final String CustomerEmail;
    public final String CustomerPhone;
    public final String CustomerLastName;
    public final String CustomerZipCode;
    public final String CustomerFirstName;
    public final String OptionalMemberId;
    /**
     * Shares its name with its type; Java still reads NotificationInfo as the type in declarations
     * such as this one.
     */
    public final NotificationInfo NotificationInfo;

    /**
     * Arguments go by position and thirteen of the fifteen are strings, so order matters: the last
     * name comes before the zip code and the first name, and the member id is second to last.
     */
    public ExternalPaymentRequest(String userSessionId, boolean autoCompleteOrder, String optionalClientName,
                                  String optionalClientId, String optionalClientClass, String paymentMethod,
                                  String returnUrl, boolean isInAppPayment, String customerEmail,
                                  String customerPhone, String customerLastName, String customerZipCode,
                                  String customerFirstName, String optionalMemberId,
                                  NotificationInfo notificationInfo) {
        this.UserSessionId = userSessionId;
        this.AutoCompleteOrder = autoCompleteOrder;
        this.OptionalClientName = optionalClientName;
        this.OptionalClientId = optionalClientId;
        this.OptionalClientClass = optionalClientClass;
        this.PaymentMethod = paymentMethod;
        this.ReturnUrl = returnUrl;
        this.IsInAppPayment = isInAppPayment;
        this.CustomerEmail = customerEmail;
        this.CustomerPhone = customerPhone;
        this.CustomerLastName = customerLastName;
        this.CustomerZipCode = customerZipCode;
        this.CustomerFirstName = customerFirstName;
        this.OptionalMemberId = optionalMemberId;
        this.NotificationInfo = notificationInfo;
    }
}
