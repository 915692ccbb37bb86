/*
 * Turns amounts in cents into display text with one CurrencyAmountFormatter that is fixed at
 * construction to a language and a currency symbol. A formatting call looks the cinema id up
 * through the cinema service and passes that cinema's currency code to the formatter. When the id
 * is null or the lookup yields nothing, it formats without a code.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaServiceInstance;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import unnamed.CurrencyAmountFormatter;
import com.google.inject.Inject;

public class CurrencyDisplayFormatting {

    public final CurrencyAmountFormatter mCurrencyFormatting;
    public final CinemaService mCinemaService;

    @Inject
    public CurrencyDisplayFormatting(PaymentSettings paymentSettings) {
        this(paymentSettings, null);
    }

    public CurrencyDisplayFormatting(PaymentSettings paymentSettings, String language) {
        String currencySymbol = paymentSettings.getCurrencySymbol();
        // The constructors that don't take a service get it from the shared CinemaServiceInstance
        // rather than through injection.
        CinemaService cinemaService = CinemaServiceInstance.get();

        mCurrencyFormatting = new CurrencyAmountFormatter(language, currencySymbol);
        mCinemaService = cinemaService;
    }

    public CurrencyDisplayFormatting(String language, String currencySymbol, CinemaService cinemaService) {
        mCurrencyFormatting = new CurrencyAmountFormatter(language, currencySymbol);
        mCinemaService = cinemaService;
    }

    public CurrencyDisplayFormatting(String language) {
        this(language, null, CinemaServiceInstance.get());
    }

    public String formatCurrency(String cinemaId, int amountInCents) {
        // Widened to long so both overloads run through one lookup.
        return formatCurrency(cinemaId, (long) amountInCents);
    }

    public String formatCurrency(String cinemaId, long amountInCents) {
        // A null id never reaches the service, and a lookup that returns null takes the same
        // fallback below.
        Cinema cinema = cinemaId == null ? null : mCinemaService.getCinemaForId(cinemaId);

        if (cinema == null) {
            // Unknown cinema: format without a cinema-specific currency code
            return mCurrencyFormatting.format(amountInCents);
        }

        return mCurrencyFormatting.format(amountInCents, cinema.getCurrencyCode());
    }

}
