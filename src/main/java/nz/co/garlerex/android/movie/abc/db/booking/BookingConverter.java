/*
 * Moves bookings left by earlier releases in a private SharedPreferences file into the app's
 * Booking model. convertSmudgeBookings opens that file and first rewrites any "|"-separated,
 * "~"-delimited 4.2 records as JSON under the 4.3 key, clearing the 4.2 key. It then reads the 4.3
 * JSON into persistent Booking objects with placeholder cinema, film and session built from the
 * legacy text. deleteSmudgeBookings later blanks the 4.3 key. Both it and the private helpers read
 * the preferences field that convertSmudgeBookings sets.
 */
package nz.co.garlerex.android.movie.abc.db.booking;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.framework.model.BookingModel;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingSource;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.StringBuilders;
import org.joda.time.DateTime;
import javax.inject.Inject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import org.joda.time.DateTimeZone;
import unnamed.NullSafeStringUtils;

public class BookingConverter {

    // region 4.2 booking storage constants
    public static final String PREF_ALL_BOOKINGS_4_2 = "all bookings preference";
    // endregion

    // region 4.3 booking storage constants
    public static final String PREF_ALL_BOOKINGS_4_3 = "all bookings preference 4.3";
    // endregion
    public static final String SURROGATE_ID_PREFIX = "surrogate:";

    // region fields
    public SharedPreferences mSmudgePreferences;
    /**
     * Set from the injected context; used only to build the preference file name and open that
     * file.
     */
    public Context mContext;
    public BookingsRepository mBookingRepository;
    // endregion

    // region constructor
    @Inject
    public BookingConverter(Context context, BookingsRepository bookingsRepository) {
        // Keeps the long-lived application context instead of whatever context the injector passed
        // in.
        mContext = context.getApplicationContext();
        mBookingRepository = bookingsRepository;
    }
    // endregion

    private List<Booking> convert_4_3_Bookings(boolean suppressDups) {
        // Each legacy record yields one Booking holding exactly one Session, whose cinema, film
        // and session ids are surrogates. The returned list is not stored here.
        List<Booking> persistentBookings = new ArrayList<Booking>();

        ArrayList<BookingModel> frameworkBookings = load_4_3_Bookings();
        for (BookingModel bookingModel : frameworkBookings) {
            // With suppressDups set, a record whose vistaBookingId the repository already knows is
            // skipped, so repeated runs do not add it twice.
            if (suppressDups && mBookingRepository.getLocalBooking(bookingModel.vistaBookingId) != null) {
                continue;
            }

            // Re-create the showtime in the default time zone
            DateTime showtime = bookingModel.dateTime;
            // The instant stays the same; only the zone changes, which also sets the zone used
            // when the session id is formatted below.
            bookingModel.dateTime = new DateTime(showtime.getMillis(), DateTimeZone.getDefault());

            Booking persistentBooking = new Booking();
            persistentBooking.barcode = bookingModel.barcode;
            persistentBooking.vistaBookingId = bookingModel.vistaBookingId;
            persistentBooking.vistaBookingNumber = bookingModel.vistaBookingNumber;
            // The legacy model's transaction number, purchase total and loyalty figures are not
            // copied; fixed 0 and -1 values are stored instead.
            persistentBooking.vistaTransNumber = 0;
            persistentBooking.creationTime = new DateTime();
            persistentBooking.totalPurchaseValueCents = -1;
            persistentBooking.bookingSource = BookingSource.Converted_4_3_Booking.getValue();
            persistentBooking.loyaltyPointsBalance = -1.0;
            persistentBooking.loyaltyPointsEarned = -1.0;
            persistentBooking.loyaltyPointsRedeemed = -1.0;

            persistentBooking.sessions = new ArrayList<Session>();

            Cinema cinema = new Cinema();
            // For example, cinema name "Queen St" gives id "surrogate:Queen St", so bookings with
            // the same cinema name share one cinema id.
            cinema.setId(StringBuilders.create(SURROGATE_ID_PREFIX).append(bookingModel.cinemaName).toString()); // surrogate ID made up from the information that's present
            cinema.setName(bookingModel.cinemaName);
            cinema.setParkingInfo(bookingModel.parkingInfo);

            Film film = new Film();
            film.setId(StringBuilders.create(SURROGATE_ID_PREFIX).append(bookingModel.movieTitle).toString());
            film.setTitle(bookingModel.movieTitle);

            Session session = new Session();
            // The id is "surrogate:" plus the showtime to the minute in the yyyy-MM-dd HH:mm
            // pattern. Two bookings at the same minute get the same session id whatever their
            // cinema or film.
            session.setID(StringBuilders.create(SURROGATE_ID_PREFIX).append(bookingModel.dateTime.toString("yyyy-MM-dd HH:mm")).toString());
            session.setSessionId(session.getID());
            session.setCinema(cinema);
            session.setFilm(film);
            session.setShowtime(bookingModel.dateTime);
            session.setTickets(new ArrayList<>());
            session.setSeats(new ArrayList<Seat>());

            persistentBooking.sessions.add(session);

            // Null or empty seat text leaves the seat list empty. Otherwise each comma piece
            // becomes a Seat without trimming, so "A1, A2" yields "A1" and " A2".
            if (!NullSafeStringUtils.isEmpty(bookingModel.seatInfo)) {
                String[] seats = bookingModel.seatInfo.split(",");
                for (String currentSeat : seats) {
                    session.getSeats().add(new Seat(currentSeat));
                }
            }

            persistentBookings.add(persistentBooking);
        }

        return persistentBookings;
    }

    /**
     * Returns whatever convertSmudgeBookings last stored; the field is null before that call.
     */
    private SharedPreferences getSmudgePreferences() {
        return mSmudgePreferences;
    }

    /**
     * Each failure path gives an empty list rather than an error: a missing or empty key, JSON
     * that Gson rejects, or a null parse result. The array is copied into an ArrayList because
     * Arrays.asList alone is fixed-size.
     */
    private ArrayList<BookingModel> load_4_3_Bookings() {
        SharedPreferences preferences = mSmudgePreferences;
        String storedBookings = preferences.getString(PREF_ALL_BOOKINGS_4_3, "");

        if (NullSafeStringUtils.isEmpty(storedBookings)) {
            return new ArrayList<BookingModel>();
        }

        BookingModel[] frameworkBookings;

        try {
            frameworkBookings = Json.parse(storedBookings, BookingModel[].class);
        } catch (JsonSyntaxException ex) {
            return new ArrayList<BookingModel>();
        }

        if (frameworkBookings == null) {
            return new ArrayList<BookingModel>();
        }

        return new ArrayList<BookingModel>(Arrays.asList(frameworkBookings));
    }

    private ArrayList<SmudgeBookingModel> oldBookingStringToOldBookingArray(String oldBookingString) {
        // split takes a regex, so the pipe is escaped to split on the literal character.
        String[] bookingStrings = oldBookingString.split("\\|");

        ArrayList<SmudgeBookingModel> oldSmudgeBookingModelList = new ArrayList<SmudgeBookingModel>();

        for (String str : bookingStrings) {
            // Splitting an empty string yields one empty piece; this check on the whole input
            // stops that piece from being parsed, so empty input gives an empty list.
            if (oldBookingString.equals("")) {
                break;
            }
            SmudgeBookingModel lastOldBooking = new SmudgeBookingModel(str);
            oldSmudgeBookingModelList.add(lastOldBooking);
        }

        return oldSmudgeBookingModelList;
    }

    /**
     * Does nothing when the 4.2 key is missing or empty. Otherwise every 4.2 record is parsed,
     * converted and written as a JSON array under the 4.3 key, replacing any earlier value there.
     * The 4.2 key is blanked in the same commit, so a later run finds nothing to port.
     */
    private void port_4_2_BookingsTo_4_3_Bookings() {
        SharedPreferences prefs = getSmudgePreferences();

        // check for 4.2 bookings and convert those now
        String oldBookings_4_2 = prefs.getString(PREF_ALL_BOOKINGS_4_2, "");

        // if bookings from 4.2 present, convert them
        if (!NullSafeStringUtils.isEmpty(oldBookings_4_2)) {
            ArrayList<SmudgeBookingModel> smudgeBookings = oldBookingStringToOldBookingArray(oldBookings_4_2);

            List<BookingModel> convertedBookings = new ArrayList<BookingModel>();

            for (SmudgeBookingModel bookingModel : smudgeBookings) {
                BookingModel converted = SmudgeBookingModel.buildNewBookingModelFromSmudgeBookingModel(bookingModel);
                convertedBookings.add(converted);
            }

            String newBookingsJson = Json.serialize(convertedBookings);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_ALL_BOOKINGS_4_3, newBookingsJson);
            editor.putString(PREF_ALL_BOOKINGS_4_2, "");
            // commit writes synchronously, so both keys are updated together before the 4.3
            // bookings are read.
            editor.commit();
        }
    }

    /**
     * Returns fresh Booking objects and leaves storing them to the caller; surpressDupes is passed
     * straight to the 4.3 conversion.
     */
    public List<Booking> convertSmudgeBookings(boolean surpressDupes) {
        String packageName = mContext.getPackageName();
        String preferencesManager = StringBuilders.create("vista").append(packageName).toString();
        // The file name is "vista" followed by the package name, opened with MODE_PRIVATE.
        // This sets the field that the other methods read, so this call must come before them.
        mSmudgePreferences = mContext.getSharedPreferences(preferencesManager, Context.MODE_PRIVATE);

        // Porting must come first so that 4.2 records are already under the 4.3 key when the
        // conversion reads it.
        port_4_2_BookingsTo_4_3_Bookings();

        // check for 4.3 bookings and then convert those
        List<Booking> convertedBookings = convert_4_3_Bookings(surpressDupes);

        return convertedBookings;
    }

    /**
     * Only the 4.3 key is blanked; the 4.2 key was already emptied during porting.
     */
    public void deleteSmudgeBookings() {
        // Clear the array of former bookings
        SharedPreferences prefs = getSmudgePreferences();
        prefs.edit().putString(PREF_ALL_BOOKINGS_4_3, "").commit();
    }

    // region Local Classes

    // Legacy 4.2 booking, stored as a "~"-separated string
    private static class SmudgeBookingModel {
        public String date;
        public String line1;
        public String line2;
        public double balance;
        public String barcode;
        public String vistaBookingId;
        public int vistaBookingNumber;
        public String line3;
        public String parkingInfo;

        /**
         * The string must have at least eight "~" fields, else indexing throws, and field 6 must
         * parse as an int. balance is not in the string, so it is set to -1.
         */
        public SmudgeBookingModel(String bookingString) {
            balance = -1;
            String[] substrings = bookingString.split("~");
            line1 = substrings[0];
            line2 = substrings[1];
            line3 = substrings[2];
            parkingInfo = substrings[3];
            barcode = substrings[4];
            vistaBookingId = substrings[5];
            vistaBookingNumber = Integer.parseInt(substrings[6]);
            date = substrings[7];
        }

        /**
         * The title is the last comma piece of line2, trimmed. For example, "2 Adult, Big Film"
         * gives "Big Film", while a line2 of only commas splits to no pieces and leaves the title
         * unset. The date field must hold five space-separated integers (year, month, day, hour,
         * minute), read as a DateTime in the default zone.
         */
        public static BookingModel buildNewBookingModelFromSmudgeBookingModel(SmudgeBookingModel oldBooking) {
            BookingModel booking = new BookingModel();
            booking.cinemaName = oldBooking.line1;
            String[] substrings = oldBooking.line2.split(",");
            if (substrings.length > 0) {
                booking.movieTitle = substrings[substrings.length-1].trim();
            }
            booking.ticketInfo = oldBooking.line2;
            booking.seatInfo = oldBooking.line3;
            booking.barcode = oldBooking.barcode;
            booking.parkingInfo = oldBooking.parkingInfo;
            booking.vistaBookingId = oldBooking.vistaBookingId;
            booking.vistaBookingNumber = String.valueOf(oldBooking.vistaBookingNumber);
            substrings = oldBooking.date.split(" ");
            int year = Integer.parseInt(substrings[0]);
            int month = Integer.parseInt(substrings[1]);
            int day = Integer.parseInt(substrings[2]);
            int hour = Integer.parseInt(substrings[3]);
            int minute = Integer.parseInt(substrings[4]);
            booking.dateTime = new DateTime(year, month, day, hour, minute);
            booking.memberPointsRemaining = oldBooking.balance;
            return booking;
        }
    }

    // endregion
}
