/*
 * Runs the one-off move of legacy bookings into the repository. It converts them with duplicates
 * suppressed, stores the result, then clears the legacy store in that order. Any exception along
 * the way goes to the crash reporter instead of propagating.
 */
package nz.co.garlerex.android.movie.abc.db.booking;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.crashreporting.CrashReporter;
import nz.co.garlerex.android.movie.abc.models.Booking;

import javax.inject.Inject;

public class BookingMigrator {

    // region Fields

    public final BookingsRepository mBookingsRepository;
    public final BookingConverter mBookingConverter;
    public final CrashReporter mCrashReporter;

    // endregion

    // region Constructor

    @Inject
    public BookingMigrator(BookingsRepository bookingsRepository,
                           BookingConverter bookingConverter,
                           CrashReporter crashReporter) {
        mBookingsRepository = bookingsRepository;
        mBookingConverter = bookingConverter;
        mCrashReporter = crashReporter;
    }

    // endregion

    // region Public Methods

    public List<Booking> migrateSmudgeBookings() {
        // Stays null when conversion itself throws, so callers get null in that case. If storing
        // or deleting throws, they get the converted list instead.
        List<Booking> converted = null;

        try {
            // pass in true to flag we should not re-add any existing bookings when migrating previous bookings
            converted = mBookingConverter.convertSmudgeBookings(true);
            // Storing comes before deleting, so a failure while storing leaves the legacy data in
            // place for a later attempt.
            mBookingsRepository.storeBookings(converted);
            mBookingConverter.deleteSmudgeBookings();
        } catch (Exception e) {
            mCrashReporter.sendException(e);
        }

        return converted;
    }

    // endregion
}
