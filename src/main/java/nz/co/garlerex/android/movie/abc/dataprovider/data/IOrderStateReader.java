/*
 * Read-only view of the order being built: the flow type, the selected cinema, film, date and
 * session ids, the chosen seats, tickets and concessions, customer and loyalty figures, and the
 * delivery and fee values. Confirmed seats come back as a Guava ImmutableList, so callers cannot
 * change them through this view.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import com.google.common.collect.ImmutableList;
import org.joda.time.DateTime;

public interface IOrderStateReader {
    StateMachineFlowType getStateMachineFlowType();

    String getSelectedCinemaId();

    String getCustomerZipCode();

    Customer getCustomerDetails();

    float getLoyaltyPointsSpent();

    double getTotalPointsCost();

    int getConcessionDeliveryMode();

    /**
     * Returns a boxed Long, unlike the primitive numeric getters in this interface.
     */
    Long getBookingFeeCents();

    DateTime getSelectedDate();

    String getSelectedFilmId();

    String getUserSessionId();

    String getTicketingSessionId();

    String getIndexingSessionId();

    String getLinkedBookingId();

    SelectedConcessions getSelectedConcessions();

    SelectedSeats getSelectedSeats();

    SelectedTickets getSelectedTickets();

    ImmutableList<Seat> getConfirmedSeats();

    String getTag();

    boolean isOrderDeliverable();

    String getOrderComment();

    BookingTagInfo getFriendBookingInfo();

    boolean isFoodAndDrinkFlow();

    boolean isFoodAndDrinkFromExistingBooking();
}
