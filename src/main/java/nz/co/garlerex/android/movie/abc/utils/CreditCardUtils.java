package nz.co.garlerex.android.movie.abc.utils;

public final class CreditCardUtils {

    private CreditCardUtils() {
    }

    /**
     * The card company by the number's leading digits: 34 or 37 American Express, 4 Visa, 51 to 55
     * or 2221 to 2720 MasterCard, anything else AnyCard. Spaces and dashes are ignored.
     */
    public static CreditCardCompany findCreditCardCompany(String cardNumber) {
        if (cardNumber == null) {
            return CreditCardCompany.AnyCard;
        }
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return CreditCardCompany.AmericanExpress;
        }
        if (digits.startsWith("4")) {
            return CreditCardCompany.Visa;
        }
        if (digits.length() >= 2 && digits.charAt(0) == '5' && digits.charAt(1) >= '1' && digits.charAt(1) <= '5') {
            return CreditCardCompany.MasterCard;
        }
        if (digits.length() >= 4 && ParsingUtils.canParseStringToInt(digits.substring(0, 4))) {
            int prefix = Integer.parseInt(digits.substring(0, 4));
            if (prefix >= 2221 && prefix <= 2720) {
                return CreditCardCompany.MasterCard;
            }
        }
        return CreditCardCompany.AnyCard;
    }
}
