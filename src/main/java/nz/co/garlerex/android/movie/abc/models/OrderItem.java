/*
 * Represents one summary line of an order (name, quantity, price in cents) and builds the full
 * list of lines in two ways. One builder reads an OrderState and selected concessions; the other
 * reads a Booking and one of its sessions. Both put ticket lines first and concession lines after,
 * and both sort their sources before adding lines.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.DisplaySelection;

import unnamed.NullSafeStringUtils;

public class OrderItem {
    public final String name;
    public final Integer quantity;
    /**
     * In ticket lines built from an OrderState this is the total for the whole quantity, not a
     * unit price.
     */
    public final long priceInCents;

    public OrderItem(final String name, final Integer quantity, final long priceInCents) {
        this.name = name;
        this.quantity = quantity;
        this.priceInCents = priceInCents;
    }

    @Override
    public String toString() {
        return "OrderItem{" +
                "name='" + name + '\'' +
                ", quantity=" + quantity +
                ", priceInCents='" + priceInCents + '\'' +
                '}';
    }

    public static List<OrderItem> buildOrderItemViewModels(final OrderState orderState, final FeeService feeService, final SelectedConcessions selectedConcessions) {
        final List<OrderItem> orderItemViewModels = new ArrayList<>();
        for (final SelectedTickets.TicketTracker ticketTypeCount : orderState.getSelectedTickets().getValue().getSelectedTickets().values()) {
            // Ticket types with a zero count produce no line.
            if (ticketTypeCount.getTicketCount() == 0) {
                continue;
            }
            final SessionTicketType ticketType = ticketTypeCount.getType();
            // Unit price times count, e.g. 1250 cents for 2 tickets gives 2500; with a
            // fee-inclusive fee service the fee override is added per ticket, so an override of
            // 150 makes it 2800.
            int ticketTypePrice = (int) (ticketType.getUserPriceInCents() * ticketTypeCount.getTicketCount());
            if (feeService != null && feeService.isFeeInclusive()) {
                ticketTypePrice = (int) (feeService.getFeeOverride() * ticketTypeCount.getTicketCount() + ticketTypePrice);
            }

            orderItemViewModels.add(new OrderItem(ticketType.Description, ticketTypeCount.getTicketCount(), ticketTypePrice));
        }

        final List<DisplaySelection> selectionsForDisplay = selectedConcessions.getSelectionsForDisplay();
        // Sorts the returned list in place by DisplaySelection's natural ordering before its lines
        // are added.
        Collections.sort(selectionsForDisplay);

        for (final DisplaySelection displaySelection : selectionsForDisplay) {
            orderItemViewModels.add(new OrderItem(
                    displaySelection.display.getConcession().getDescription(),
                    displaySelection.display.getQuantity(),
                    displaySelection.display.getCostInCents()));
        }

        return orderItemViewModels;
    }

    public static List<OrderItem> buildOrderItemViewModels(final IComparatorFactory aComparatorFactory, final Booking aBooking, final String aSessionId) {
        final List<OrderItem> orderItemViewModels = new ArrayList<>();

        // A null or empty session id skips all ticket lines, leaving only concession lines.
        if (!NullSafeStringUtils.isEmpty(aSessionId)) {
            final List<Ticket> tickets = aBooking.getSession(aSessionId).getTickets();
            // Sorts the list returned by getTickets in place, alphabetically by description.
            Collections.sort(tickets, new Comparator<Ticket>() {
                @Override
                public int compare(final Ticket aTicket, final Ticket aTicket2) {
                    return aTicket.description.compareTo(aTicket2.description);
                }
            });

            for (final Ticket ticket : tickets) {
                final int finalPriceInCents = ticket.calculateFinalPriceInCents();
                orderItemViewModels.add(new OrderItem(ticket.description, ticket.ticketCount, finalPriceInCents));
            }
        }

        if (aBooking.concessions != null) {
            // Sorts the booking's own concessions list in place with the factory's comparator, so
            // the new order stays on aBooking after this call.
            Collections.sort(aBooking.concessions, aComparatorFactory.getBookingConcessionComparator());

            for (final BookingConcession concession : aBooking.concessions) {
                final int cost = concession.getCostInCents();
                orderItemViewModels.add(new OrderItem(concession.description, concession.quantityBooked, cost));
            }
        }

        return orderItemViewModels;
    }
}
