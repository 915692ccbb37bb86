/*
 * Write-side contract for the current order's selected date, tickets and session, plus its
 * delivery mode and booking fee; the session choice can also be reset.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

import org.joda.time.DateTime;

public interface IOrderStateWriter {

    void setSelectedDate(DateTime selectedDate);

    void setSelectedTicket(SelectedTickets selectedTickets);

    void setSelectedSession(SessionModel selectedSession);

    void resetSelectedSession();

    void setConcessionDeliveryMode(Integer concessionDeliveryMode);

    void setBookingFeeCents(Integer bookingFeeCents);
}
