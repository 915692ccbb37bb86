/*
 * Builds the list of days the calendar shows and tracks which one is selected, publishing the
 * selected date as an Optional on an RxJava BehaviorSubject. Callers fill the list with
 * loadDateRange or loadDates, then move the selection with setSelectedDate or setSelectedDayIndex.
 * Each change to selectedIndex updates the days' isSelected flags and pushes the new date. Dates
 * are matched through IBusinessCalendar, so they compare by business day rather than by exact
 * instant.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent;
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList;
import nz.co.garlerex.android.movie.abc.observables.ObservableInt;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import io.reactivex.subjects.BehaviorSubject;
import org.joda.time.DateTime;
import com.google.common.base.Predicate;
import io.reactivex.Observable;

public class CalendarViewModel {
    public final ObservableArrayList<CalendarDayModel> availableDays;
    public final ObservableInt selectedIndex;
    /**
     * Exclusive end of the last loaded range, kept so the day after the last list entry can still
     * be reported.
     */
    public DateTime endOfDateRange;
    public final IBusinessCalendar businessCalendar;
    public DateTime todayDate;
    public final String todayLabel;
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so late observers see the
     * current selection at once.
     */
    public final BehaviorSubject<Optional<DateTime>> selectedDateSubject;
    public final Observable<Optional<DateTime>> selectedDate;

    public CalendarViewModel(IBusinessCalendar businessCalendar, String todayLabel) {
        availableDays = new ObservableArrayList<>();
        // -1 means no day is selected.
        selectedIndex = new ObservableInt(-1);
        endOfDateRange = null;
        todayDate = new DateTime();

        selectedDateSubject = BehaviorSubject.create();
        selectedDate = selectedDateSubject;

        this.businessCalendar = businessCalendar;
        this.todayLabel = todayLabel;

        selectedIndex.changeEvent.addListener(new ChangeEvent.Listener<Integer>() {
            @Override
            public void onChanged(Integer oldIndex, Integer newIndex) {
                CalendarDayModel oldDay = getDay(oldIndex);
                if (null != oldDay) {
                    oldDay.setSelected(false);
                }
                CalendarDayModel newDay = getDay(newIndex);
                if (null != newDay) {
                    newDay.setSelected(true);
                }
                // An index outside the list, such as -1, publishes an empty Optional.
                DateTime date = null != newDay ? newDay.getDateTime() : null;
                selectedDateSubject.onNext(OptionalKt.asOptional(date));
            }
        });
    }

    private DateTime getDateAtIndex(int index) {
        CalendarDayModel day = getDay(index);
        return null != day ? day.getDateTime() : null;
    }

    private CalendarDayModel getDay(int index) {
        return index >= 0 && index < availableDays.size() ? availableDays.get(index) : null;
    }

    /**
     * Returns the start of the day after the selected one. With five days, index 2 gives the day
     * at index 3, index 4 falls back to endOfDateRange, and index -1 makes the sum 0 and returns
     * null.
     */
    public DateTime getEndOfSelectedDate() {
        int indexOfDayToRight = selectedIndex.get() + 1;
        if (indexOfDayToRight <= 0) {
            return null;
        } else if (indexOfDayToRight < availableDays.size()) {
            return getDateAtIndex(indexOfDayToRight);
        } else {
            return endOfDateRange;
        }
    }

    public DateTime getSelectedDate() {
        return getDateAtIndex(selectedIndex.get());
    }

    public boolean isDayInList(DateTime dateToCheck) {
        if (null == dateToCheck) return false;
        for (int i = 0; i < availableDays.size(); i++) {
            CalendarDayModel day = availableDays.get(i);
            // Disabled days are skipped, so a date that is shown but not selectable counts as
            // absent.
            if (day.isEnabled() && businessCalendar.sameBusinessDay(dateToCheck, day.getDateTime())) {
                return true;
            }
        }
        return false;
    }

    public boolean isToday(DateTime dateToCheck) {
        if (null == dateToCheck) return false;
        return businessCalendar.sameBusinessDay(todayDate, dateToCheck);
    }

    /**
     * Creates one day per step from startOfRange up to but not including endOfRange, so Monday to
     * Thursday gives Monday, Tuesday and Wednesday. A day is flagged selected when its position
     * equals the current selectedIndex, and the whole list is replaced in one setAll call.
     */
    public void loadDateRange(DateTime startOfRange, DateTime endOfRange,
                              Predicate<DateTime> isEnabledPredicate) {
        int i = 0;
        List<CalendarDayModel> daysToAdd = new ArrayList<>();

        DateTime dt = startOfRange;
        while (dt.isBefore(endOfRange)) {
            // Today's cell shows todayLabel instead of the weekday name when a label was given.
            String dayOfWeekStr = (null != todayLabel && isToday(dt)) ? todayLabel :
                    dt.dayOfWeek().getAsShortText();
            daysToAdd.add(new CalendarDayModel(dt,
                    dayOfWeekStr.toUpperCase(),
                    dt.dayOfMonth().getAsString(),
                    dt.monthOfYear().getAsShortText().toUpperCase(),
                    isEnabledPredicate.apply(dt),
                    selectedIndex.get() == i
            ));

            dt = dt.plusDays(1);
            i++;
        }

        availableDays.setAll(daysToAdd);
        endOfDateRange = endOfRange; // store it to know which date comes after last date in array
    }

    public void loadDates(Iterable<DateTime> datesToAdd) {
        final Set<DateTime> daySet = new HashSet<>();
        DateTime firstDateTime = null;
        DateTime lastDateTime = null;

        // store all keys of dates we want in a temp set
        for (DateTime dateToAdd : datesToAdd) {
            // Each date is reduced to the start of its business day, so several times on one day
            // collapse into one entry.
            DateTime day = businessCalendar.startOfBusinessDay(dateToAdd);
            if (daySet.contains(day)) continue;
            daySet.add(day);

            if (null == day) continue;
            if (null == firstDateTime || day.compareTo(firstDateTime) < 0) {
                firstDateTime = day;
            }
            if (null == lastDateTime || day.compareTo(lastDateTime) > 0) {
                lastDateTime = day;
            }
        }

        Predicate<DateTime> containedInDaySet = new Predicate<DateTime>() {
            @Override
            public boolean apply(DateTime day) {
                return daySet.contains(day);
            }
        };

        if (!daySet.isEmpty()) {
            // Loads every day from the earliest to the latest, adding one day because the range
            // end is exclusive; days not in the set are disabled. Monday and Wednesday give
            // Monday, a disabled Tuesday, and Wednesday.
            loadDateRange(firstDateTime, lastDateTime.plusDays(1),
                    containedInDaySet);
        } else {
            // With no dates the list is emptied, while endOfDateRange and selectedIndex keep their
            // old values.
            availableDays.clear();
        }
    }

    public void setSelectedDate(DateTime selectedDate) {
        // A null date selects the first position, and a date that matches no day sets -1.
        if (selectedDate == null) {
            selectedIndex.set(0);
            return;
        }

        for (int i = 0; i < availableDays.size(); i++) {
            CalendarDayModel day = availableDays.get(i);
            if (businessCalendar.sameBusinessDay(selectedDate, day.getDateTime())) {
                selectedIndex.set(i);
                return;
            }
        }
        selectedIndex.set(-1);
    }

    public int getSelectedDayIndex() {
        return selectedIndex.get();
    }

    public void setSelectedDayIndex(int index) {
        int previousIndex = selectedIndex.get();
        selectedIndex.set(index);
        if (index == previousIndex) {
            // selectedIndex.changeEvent won't get triggered if index is the same as previousIndex
            selectedIndex.changeEvent.notify(previousIndex, index);
        }
    }
}
