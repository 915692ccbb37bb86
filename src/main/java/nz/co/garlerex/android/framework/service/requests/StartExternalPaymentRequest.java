package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * ExternalPaymentInfo is required. OrderCompletionInfo must also be set whenever AutoCompleteOrder
 * is true; the caller has to keep the two consistent.
 */
public class StartExternalPaymentRequest extends ClientRequest {
    /**
     * Required to start an external payment
     */
    public ExternalPaymentInfo ExternalPaymentInfo;
    /**
     * Will complete the order once the external payment has been authorized.
     */
    public boolean AutoCompleteOrder;
    /*
    * Required if autoComplete is sent as true
    */
    public OrderCompletionInfo OrderCompletionInfo;
    public String UserSessionId;

    /**
     * Immutable customer details. Each field is set once in the constructor and holds null if null
     * is passed.
     */
    public static class CustomerInfo {
        public final String Email;
        public final String Phone;
        public final String Name;
        public final String ZipCode;
        public final String PickupName;
        public final String OptionalMemberId;

        public CustomerInfo(String email,
                            String phone,
                            String name,
                            String zipCode,
                            String pickupName,
                            String optionalMemberId) {
            Email = email;
            Phone = phone;
            Name = name;
            ZipCode = zipCode;
            PickupName = pickupName;
            OptionalMemberId = optionalMemberId;
        }
    }

    /**
     * Immutable print options. PrintStreamType is boxed, so it may be null while the two booleans
     * cannot.
     */
    public static class PrintSettings {
        public final boolean GeneratePrintStream;
        public final String PrintTemplateName;
        public final Integer PrintStreamType;
        public final boolean GenerateConcessionVoucherPrintStream;

        public PrintSettings(boolean generatePrintStream, String printTemplateName, Integer printStreamType, boolean generateConcessionVoucherPrintStream) {
            GeneratePrintStream = generatePrintStream;
            PrintTemplateName = printTemplateName;
            PrintStreamType = printStreamType;
            GenerateConcessionVoucherPrintStream = generateConcessionVoucherPrintStream;
        }
    }

    public static class ExternalPaymentInfo {
        public final String PaymentMethod;
        public final String ReturnUrl;
        public final boolean IsInAppPayment;
        public final List<KeyValuePair> PaymentConnectorParameters;

        /**
         * Creates a new ExternalPaymentInfo without payment connector parameters
         *
         * @param paymentMethod  payment method
         * @param returnUrl      return url
         * @param isInAppPayment whether this is an in-app payment
         */
        public ExternalPaymentInfo(String paymentMethod, String returnUrl, boolean isInAppPayment) {
            PaymentMethod = paymentMethod;
            ReturnUrl = returnUrl;
            IsInAppPayment = isInAppPayment;
            // A final field must be assigned in every constructor, so this one stores null.
            // Readers must accept a null parameter list.
            PaymentConnectorParameters = null;
        }

        /**
         * Creates a new ExternalPaymentInfo
         *
         * @param paymentMethod          Payment connector payment method
         * @param returnUrl              Return url
         * @param isInAppPayment         Is an InApp capture payment service
         * @param paymentConnectorParams List of payment connector parameters - optional
         */
        public ExternalPaymentInfo(String paymentMethod, String returnUrl, boolean isInAppPayment, List<KeyValuePair> paymentConnectorParams) {
            PaymentMethod = paymentMethod;
            ReturnUrl = returnUrl;
            IsInAppPayment = isInAppPayment;
            // Stores the caller's list reference, so later changes to that list show through here.
            PaymentConnectorParameters = paymentConnectorParams;
        }
    }

    /**
     * Immutable completion details, which are required when the order auto-completes.
     */
    public static class OrderCompletionInfo {
        public final CustomerInfo CustomerInfo;
        public final PrintSettings PrintSettings;
        public final String BookingNotes;
        public final boolean UseAlternateLanguage;
        /**
         * The Ietf language tag is the RFC5646 standard represented as ISO 639 language code and ISO 3166 region code as defined at http://tools.ietf.org/html/rfc5646 (e.g. English in USA = en-US)
         */
        public final String UserLanguageTag;

        /**
         * The languageTag argument fills UserLanguageTag, for example "en-US".
         */
        public OrderCompletionInfo(CustomerInfo customerInfo, PrintSettings printSettings, String bookingNotes, boolean useAlternateLanguage, String languageTag) {
            CustomerInfo = customerInfo;
            PrintSettings = printSettings;
            BookingNotes = bookingNotes;
            UseAlternateLanguage = useAlternateLanguage;
            UserLanguageTag = languageTag;
        }

    }

    public StartExternalPaymentRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
}
