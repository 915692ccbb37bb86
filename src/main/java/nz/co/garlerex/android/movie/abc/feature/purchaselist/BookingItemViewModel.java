/*
 * Turns a Booking into display strings for one purchase-list row. bind stores the booking, fills
 * or clears the cached text and image fields, then calls notifyChange so data binding redraws the
 * row; the getters only return those cached fields. Only ticket bookings are supported. Clicks go
 * to a callback held through a weak reference, so the view model does not keep that callback alive
 * and a click after it is collected is dropped.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import com.google.inject.Inject;

import java.lang.ref.WeakReference;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;

import androidx.databinding.BaseObservable;

public class BookingItemViewModel extends BaseObservable implements BookingItemContract.ViewModel {

    // Dependencies
    public final IDateFormatProvider dateFormatProvider;
    public final CurrencyDisplayFormatting currencyDisplayFormatting;
    public final StringResources stringResources;
    public final LoyaltySettings loyaltySettings;
    public final ICdnUrlFactory cdnUrlFactory;

    // State
    public String imageUrl;
    public String fallBackImageUrl;
    public String title;
    public String censorRating;
    public CdnUrl censorRatingCdnUrl;
    public String cinemaName;
    public String dateAndTime;
    public String price;
    public String loyaltyPoints;
    public String quantity;
    /**
     * Kept after binding so bookingClicked hands the exact bound booking to the callback; it
     * becomes null when bind is given null.
     */
    public Booking booking;
    /**
     * Null until setCallback is called.
     */
    public WeakReference<BookingItemContract.Callback> callbackRef;

    @Inject
    public BookingItemViewModel(IDateFormatProvider dateFormatProvider,
            CurrencyDisplayFormatting currencyDisplayFormatting,
            StringResources stringResources, LoyaltySettings loyaltySettings,
            ICdnUrlFactory cdnUrlFactory) {
        this.dateFormatProvider = dateFormatProvider;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.stringResources = stringResources;
        this.loyaltySettings = loyaltySettings;
        this.cdnUrlFactory = cdnUrlFactory;
    }

    @Override
    public void setCallback(BookingItemContract.Callback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void bind(Booking booking) {
        this.booking = booking;

        // A null booking clears every display field, so no values from an earlier binding remain.
        if (booking != null) {
            // Type 1 is the ticket booking; any other type throws IllegalArgumentException before
            // notifyChange is reached.
            switch (booking.getType()) {
                // ticket booking
                case 1:
                    bindBookingTicket();
                    break;

                default:
                    throw new IllegalArgumentException("Unsupported booking type: " + booking.getType());
            }
        } else {
            reset();
        }

        // A single notifyChange covers every field, because each getter reads a cached field; it
        // runs for both the bound and the cleared case.
        notifyChange();
    }

    private void bindBookingTicket() {
        // Session and film must be non-null here; only cinema is null-checked below.
        Session session = booking.getSession("");
        Film film = session.getFilm();
        Cinema cinema = session.getCinema();
        double loyalty = session.getTicketLoyaltyPoints();

        // Builds two landscape image URLs at the same fixed size; the one built with true is
        // exposed as the fallback image.
        imageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false)
                .setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
                .toString();

        fallBackImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true)
                .setSize(ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_WIDTH, ICdnUrlFactory.LANDSCAPE_FILM_IMAGE_HEIGHT)
                .toString();
        title = film.getTitle();
        censorRating = film.getRating();
        censorRatingCdnUrl = cdnUrlFactory.createUrlForRatingImage(censorRating);
        // Without a cinema the name is null and the price is formatted with a null cinema id.
        cinemaName = cinema == null ? null : cinema.getName();
        dateAndTime = dateFormatProvider.mediumDateAndTime(session.getShowtime());
        price = currencyDisplayFormatting.formatCurrency(cinema == null ? null : cinema.getId(), booking.totalPurchaseValueCents);

        // Points text appears only when the session earns points: 0 or a negative value gives
        // null, while 12.5 is formatted by the loyalty settings and placed into the ticket points
        // string.
        loyaltyPoints = (loyalty > 0)
                ? stringResources.getString(R.string.ticket_points_format, loyaltySettings.getFormattedPoints(loyalty))
                : null;

        quantity = TicketDisplayFormatting.getTicketListForDisplay(stringResources, session.getTickets());
    }

    /**
     * Clears only the display fields; bind has already set booking to null, and the callback is
     * left as it is.
     */
    private void reset() {
        imageUrl = null;
        fallBackImageUrl = null;
        title = null;
        censorRating = null;
        censorRatingCdnUrl = null;
        cinemaName = null;
        dateAndTime = null;
        price = null;
        loyaltyPoints = null;
        quantity = null;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getFallbackImageUrl() {
        return fallBackImageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCensorRating() {
        return censorRating;
    }

    @Override
    public CdnUrl getCensorRatingCdnUrl() {
        return censorRatingCdnUrl;
    }

    @Override
    public String getCinemaName() {
        return cinemaName;
    }

    @Override
    public String getDateAndTime() {
        return dateAndTime;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getLoyaltyPoints() {
        return loyaltyPoints;
    }

    @Override
    public String getQuantity() {
        return quantity;
    }

    @Override
    public void bookingClicked() {
        // The callback may never have been set or may already be collected; either way the click
        // is ignored without error.
        BookingItemContract.Callback callback = callbackRef == null ? null : callbackRef.get();
        if (callback != null) {
            callback.onBookingClicked(booking);
        }
    }
}
