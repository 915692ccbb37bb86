package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

/**
 * One booking shown as a row: what the row displays, and who hears a tap on it.
 */
public interface BookingItemContract {

    interface ViewModel {
        void setCallback(Callback callback);

        void bind(Booking booking);

        String getImageUrl();

        String getFallbackImageUrl();

        String getTitle();

        String getCensorRating();

        CdnUrl getCensorRatingCdnUrl();

        String getCinemaName();

        String getDateAndTime();

        String getPrice();

        String getLoyaltyPoints();

        String getQuantity();

        void bookingClicked();
    }

    interface Callback {
        void onBookingClicked(Booking booking);
    }
}
