/*
 * Fills a calendar with the days on which a film has sessions. loadFromSessions passes the raw
 * showtimes to the base class, and setAvailableDates then switches each existing day on or off. It
 * does this by matching the day's date time against the start of the business day of every
 * session.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarDayModel;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarViewModel;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;

public class SessionsCalendarViewModel extends CalendarViewModel {

    public SessionsCalendarViewModel(IBusinessCalendar businessCalendar, String filmTitle) {

        super(businessCalendar, filmTitle);
    }

    /**
     * Showtimes go in as they are, in the collection's order, with duplicates kept and no
     * business-day rounding.
     */
    public void loadFromSessions(Collection<Session> sessions) {
        List<DateTime> dates = new ArrayList<>();
        for (Session session : sessions) {
            dates.add(session.getShowtime());
        }

        loadDates(dates);
    }

    public void setAvailableDates(Collection<Session> sessions) {
        Set<DateTime> availableDateTimeSet = new HashSet<>();

        for (Session session : sessions){
            // Several sessions on the same business day collapse into one entry, since they share
            // one start instant.
            DateTime default_startDate = businessCalendar.startOfBusinessDay(session.getShowtime());

            if (!availableDateTimeSet.contains(default_startDate)){
                availableDateTimeSet.add(default_startDate);
            }

        }

        // Only days already in availableDays are touched; an empty session collection turns every
        // one of them off.
        for (int i = 0; i < availableDays.size(); i++) {
            CalendarDayModel model = availableDays.get(i);

            // Joda DateTime equality compares the instant and the chronology, so a day model
            // matches only when it holds the same start-of-business-day instant in the same zone.
            boolean availabilityState = availableDateTimeSet.contains(model.getDateTime());

            // A model is changed and written back only when its state differs, so days already
            // correct are left alone.
            if (availabilityState != model.isEnabled()) {
                model.setEnabled(availabilityState);
                availableDays.set(i, model);
            }
        }
    }
}
