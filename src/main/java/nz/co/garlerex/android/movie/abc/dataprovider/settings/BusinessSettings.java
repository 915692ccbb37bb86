/*
 * Read-only settings for the day and time the business week starts.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface BusinessSettings {
    String getStartDayOfWeek();

    int getStartTimeOfDay();
}
