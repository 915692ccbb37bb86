/*
 * Computes business-day and business-week boundaries from settings that give the day's start as
 * minutes after midnight and the week's first day as a day name. startOfBusinessDay finds the
 * latest day boundary at or before a moment. sameBusinessDay checks a 24-hour window starting
 * there. startOfBusinessWeek moves that boundary back to the configured weekday.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Arrays;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings;

import org.joda.time.DateTime;
import com.google.inject.Inject;

public class BusinessCalendar implements IBusinessCalendar {

    public final BusinessSettings businessSettings;

    @Inject
    public BusinessCalendar(BusinessSettings _businessSettings) {
        businessSettings = _businessSettings;
    }

    // Parses an English day name (full or three-letter) into its day-of-week number, Monday being 1
    public static int parseDayStringToInt(String day) {
        String[] fullDaysOfWeek = new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        String[] truncatedDaysOfWeek = new String[]{"mon", "tue", "wed", "thu", "fri", "sat", "sun"};

        // Lowercasing makes matching case-insensitive, so "FRI" and "Friday" both give 5.
        day = day.toLowerCase();
        int indexOfFullDay = Arrays.asList(fullDaysOfWeek).indexOf(day);
        int indexOfTruncatedDay = Arrays.asList(truncatedDaysOfWeek).indexOf(day);
        if ((indexOfFullDay == -1) && (indexOfTruncatedDay == -1)) {
            return 1; // Monday by default
        }
        if (indexOfFullDay != -1) {
            return indexOfFullDay + 1;
        }
        return indexOfTruncatedDay + 1;
    }

    @Override
    public DateTime asBusinessDay(DateTime _dt) {
        // Unlike startOfBusinessDay, this never moves to the previous day; it only puts the start
        // time on the given calendar date.
        DateTime ret = _dt
                .withTimeAtStartOfDay()
                .plusMinutes(businessSettings.getStartTimeOfDay());

        return ret;
    }

    @Override
    public boolean sameBusinessDay(DateTime a, DateTime b) {
        DateTime start = startOfBusinessDay(a);
        DateTime end = start.plusDays(1);
        // The window is half-open: b equal to the start counts, but b exactly one day later does
        // not.
        return !b.isBefore(start) && b.isBefore(end);
    }

    @Override
    public DateTime startOfBusinessDay(DateTime _dt) {
        int hour = businessSettings.getStartTimeOfDay() / 60;
        int minute = businessSettings.getStartTimeOfDay() % 60;

        DateTime ret = _dt
                .withTimeAtStartOfDay()
                .withHourOfDay(hour)
                .withMinuteOfHour(minute);

        // If the moment falls before today's start, the business day began yesterday: with a 06:00
        // start, Tuesday 03:00 yields Monday 06:00.
        if (_dt.isBefore(ret)) {
            ret = ret.minusDays(1);
        }

        return ret;
    }

    @Override
    public DateTime startOfBusinessWeek(DateTime _dt) {
        int weekStartDay = parseDayStringToInt(businessSettings.getStartDayOfWeek());

        DateTime ret = startOfBusinessDay(_dt);

        // withDayOfWeek stays inside the Monday-based week, so a start day later than the current
        // one would land in the future. For a Thursday start and a Tuesday business day it goes
        // back one week to the previous Thursday, keeping the business start time.
        if (weekStartDay > ret.getDayOfWeek()) {
            ret = ret.withDayOfWeek(weekStartDay).minusWeeks(1);
        } else {
            ret = ret.withDayOfWeek(weekStartDay);
        }

        return ret;
    }

}
