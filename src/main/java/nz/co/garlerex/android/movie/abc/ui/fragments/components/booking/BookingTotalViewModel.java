/*
 * View model that turns a Booking into display strings for a booking total. setBooking is the only
 * writer: it clears the text fields, fills the price, points, savings and fee text for the given
 * booking, then calls notifyChange once. The getters only read those fields, so they return empty
 * text until setBooking has run. getDescription combines the savings and fee lines, while
 * getBookingFee is the only getter gated by the display flag.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.utils.BookingUtils;

import nz.co.garlerex.android.movie.abc.feature.BaseViewModel;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class BookingTotalViewModel extends BaseViewModel
{
    public final StringResources stringResources;
    public final AppSettings appSettings;
    public final CurrencyDisplayFormatting currencyDisplayFormatting;
    public final FeeService feeService;

    /**
     * Written only by setBooking and read only by getBookingFee; getDescription ignores it and
     * includes the fee text whenever it is non-empty.
     */
    public boolean displayBookingFee;
    public CharSequence pointsDetails;
    public CharSequence totalPrice;
    public CharSequence totalPoints;
    public CharSequence savings;
    public CharSequence bookingFee;

    @Inject
    public BookingTotalViewModel(final StringResources stringResources,
                                 final AppSettings appSettings,
                                 final CurrencyDisplayFormatting currencyDisplayFormatting,
                                 final FeeService feeService)
    {
        this.stringResources = stringResources;
        this.appSettings = appSettings;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.feeService = feeService;
    }

    /**
     * Clears four fields; savings is not cleared here but setBooking assigns it on every call,
     * either text or null.
     */
    private void reset()
    {
        pointsDetails = "";
        totalPrice = "";
        bookingFee = "";
        totalPoints = "";
    }

    public CharSequence getBookingFee()
    {
        return displayBookingFee ? bookingFee : "";
    }

    /**
     * Joins savings and fee with a newline only when both are present, e.g. savings text plus a
     * fee message gives two lines, while fee alone gives one line with no leading newline.
     */
    public CharSequence getDescription()
    {
        final SpannableStringBuilder result = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(savings))
        {
            result.append(savings);
        }

        if (!TextUtils.isEmpty(bookingFee))
        {
            if (result.length() > 0)
            {
                result.append("\n");
            }

            result.append(bookingFee);
        }

        return result;
    }

    public CharSequence getPointsDetails()
    {
        return pointsDetails;
    }

    public CharSequence getSavings()
    {
        return savings;
    }

    public CharSequence getTotalPoints()
    {
        return totalPoints;
    }

    public CharSequence getTotalPrice()
    {
        return totalPrice;
    }

    /**
     * Precondition: booking must be non-null, since its fields are read without a check.
     */
    public void setBooking(final Booking booking, final boolean displayBookingFee)
    {
        reset();

        this.displayBookingFee = displayBookingFee;

        // Stays null when the booking has no cinema, and that null is passed on to both currency
        // formatting and the fee message.
        String cinemaId = null;

        Cinema cinema = booking.cinema;

        if (cinema != null)
        {
            cinemaId = cinema.getId();
        }

        // Without a barcode only the redeemed points total is set, and only when positive, e.g.
        // 150 points redeemed gives the ticket_points_format text; with a barcode pointsDetails is
        // built by BookingUtils instead and totalPoints stays empty.
        if (NullSafeStringUtils.isEmpty(booking.barcode))
        {
            if (booking.loyaltyPointsRedeemed > 0)
            {
                totalPoints = stringResources.getString(R.string.ticket_points_format,
                    appSettings.getFormattedPoints(booking.loyaltyPointsRedeemed));
            }
        }
        else
        {
            pointsDetails = BookingUtils.INSTANCE.formatPointsDetails(booking, stringResources, appSettings);
        }

        totalPrice = currencyDisplayFormatting
            .formatCurrency(cinemaId, booking.totalPurchaseValueCents);

        // Zero or negative savings become null, so getDescription skips the savings line.
        if (booking.totalSavingsInCents > 0)
        {
            savings = stringResources.getString(R.string.ticket_selection_total_savings) +
                " " + currencyDisplayFormatting
                .formatCurrency(cinemaId, booking.totalSavingsInCents);
        }
        else
        {
            savings = null;
        }

        int bookingFeeCents = booking.bookingFeeCents;
        // When the fee is zero or less, bookingFee keeps the empty value set by reset, so neither
        // getBookingFee nor getDescription shows a fee.
        if (bookingFeeCents > 0)
        {
            bookingFee = feeService.getFeeMessage(cinemaId, bookingFeeCents);
        }

        // Raised once, after every field is set, so bound views read a consistent set of values.
        notifyChange();
    }
}
