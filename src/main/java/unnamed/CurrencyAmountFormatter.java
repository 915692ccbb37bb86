package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats an amount in cents as money, e.g. 1250 as "$12.50", in the number style of the given
 * language (the device's when null). A currency symbol given here replaces the currency's own.
 */
public class CurrencyAmountFormatter {

    public final String language;
    public final String currencySymbol;

    public CurrencyAmountFormatter(String language, String currencySymbol) {
        this.language = language;
        this.currencySymbol = currencySymbol;
    }

    public String format(long amountInCents) {
        return format(amountInCents, null);
    }

    /**
     * @param currencyCode an ISO 4217 code such as "NZD"; null or unknown keeps the locale's currency
     */
    public String format(long amountInCents, String currencyCode) {
        Locale locale = language == null || language.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(language);
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        if (currencyCode != null) {
            try {
                format.setCurrency(Currency.getInstance(currencyCode));
            } catch (IllegalArgumentException e) {
                // an unknown code keeps the locale's currency
            }
        }
        if (currencySymbol != null && format instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) format;
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setCurrencySymbol(currencySymbol);
            decimalFormat.setDecimalFormatSymbols(symbols);
        }
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(BigDecimal.valueOf(amountInCents, 2));
    }
}
