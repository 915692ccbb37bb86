/*
 * Supplies the current instant as a DateTime in the default time zone.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import org.joda.time.DateTime;

public class Clock implements IClock {
    @Override
    public DateTime getNow() {
        return new DateTime();
    }
}
