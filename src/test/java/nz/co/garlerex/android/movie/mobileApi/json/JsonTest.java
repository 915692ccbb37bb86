/*
 * Checks that Json turns server date strings into Joda DateTime values that serialize back
 * unchanged, offset included, and that a local time which does not exist in the default zone moves
 * forward. Tests change the default zone, so it is saved here and restored after each test.
 */
package nz.co.garlerex.android.movie.mobileApi.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;

public class JsonTest {

    /**
     * Captured when the instance is created, before a test changes it, so restoreDefaultZone can
     * put it back.
     */
    private final DateTimeZone defaultZone = DateTimeZone.getDefault();

    @After
    public void restoreDefaultZone() {
        DateTimeZone.setDefault(defaultZone);
    }

    @Test
    public void serverDatesBecomeTheModelsDateTypeAndGoBackUnchanged() {
        DateTime showtime = Json.parse("\"2026-12-20T19:30:00+13:00\"", DateTime.class);

        // 19:30 at +13:00 is the same instant as 06:30 UTC.
        assertTrue(showtime.isEqual(new DateTime(2026, 12, 20, 6, 30, DateTimeZone.UTC)));
        String sent = Json.serialize(showtime);
        // The original +13:00 offset survives the round trip.
        assertEquals("\"2026-12-20T19:30:00+13:00\"", sent);
        assertTrue(showtime.isEqual(Json.parse(sent, DateTime.class)));
    }

    @Test
    public void aLocalTimeInTheDaylightSavingGapMovesForwardByTheShift() {
        DateTimeZone.setDefault(DateTimeZone.forID("Pacific/Auckland"));

        // Clocks go from 02:00 to 03:00 on 27 September 2026 in Auckland.
        DateTime inGap = Json.parse("\"2026-09-27T02:30:00\"", DateTime.class);

        // 02:30 does not exist that night, so it moves forward by the one-hour shift to 03:30.
        assertEquals(3, inGap.getHourOfDay());
        assertEquals(30, inGap.getMinuteOfHour());
    }
}
