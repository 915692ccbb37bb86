/*
 * Carries the booking and currency formatter the factory needs to build a
 * BookingInfoDetailProvider. It also sets the type tag to that provider, so the factory's switch
 * takes the matching branch.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;

public class BookingInfoDetailProviderArguments extends DetailProviderArguments {
    public CurrencyDisplayFormatting CurrencyDisplayFormatting;
    public Booking Booking;

    public BookingInfoDetailProviderArguments(Booking booking, CurrencyDisplayFormatting currencyDisplayFormatting) {
        super(FilmDetailProviderFactory.FilmDetailProviderType.BookingInfoDetailProvider);
        this.Booking = booking;
        this.CurrencyDisplayFormatting = currencyDisplayFormatting;
    }
}
