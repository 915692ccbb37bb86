/*
 * Summarizes tickets for display as per-description counts, per-description prices or a total
 * price. Tickets that share a description are merged in a HashMap, and the descriptions are sorted
 * so the output order never depends on map order. Counts are worded through string resources, and
 * cent amounts go through CurrencyDisplayFormatting for the given cinema. A null ticket list gives
 * empty output, except that the totals format zero. The deprecated Context overloads repeat the
 * count logic with Context strings.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Ticket;

public class TicketDisplayFormatting {

    public static List<String> getListForDisplay(StringResources stringResources, List<Ticket> tickets) {
        List<String> ticketsList = new ArrayList<String>();
        if (tickets != null) {
            Map<String, Integer> ticketsMap = new HashMap<String, Integer>();
            for (Ticket ticket : tickets) {

                // Counts add up per description, e.g. Adult tickets with counts 2 and 1 give one
                // Adult entry of 3.
                if (ticketsMap.containsKey(ticket.description))
                    ticketsMap.put(ticket.description, ticketsMap.get(ticket.description) + ticket.ticketCount);
                else
                    ticketsMap.put(ticket.description, ticket.ticketCount);
            }
            List<String> descriptions = new ArrayList<String>(ticketsMap.keySet());
            // Sorting uses String natural order, which is case-sensitive by character code.
            Collections.sort(descriptions);

            for (int descIndex = 0; descIndex < descriptions.size(); descIndex++) {

                String description = descriptions.get(descIndex);
                // The count format gets the summed count first and the description second.
                ticketsList.add(stringResources.getString(R.string.booking_ticket_count, ticketsMap.get(description), description));

            }
        }
        return ticketsList;
    }

    public static String  getTicketListForDisplay(StringResources stringResources, List<Ticket> tickets, String separator) {
        List<String> list = getListForDisplay(stringResources, tickets);

        // TextUtils.join puts the separator only between entries, so an empty list yields an empty
        // string.
        return TextUtils.join(separator, list);
    }

    public static String  getTicketListForDisplay(StringResources stringResources, List<Ticket> tickets) {
        // Uses the booking ticket separator resource when the caller gives none.
        String defaultTicketSeparator = stringResources.getString(R.string.booking_ticket_separator);
        return getTicketListForDisplay(stringResources, tickets, defaultTicketSeparator);
    }

    public static String getTicketPriceListForDisplay(List<Ticket> tickets, CurrencyDisplayFormatting currencyFormatting, String cinemaId, String separator) {
        StringBuilder builder = new StringBuilder();
        // A null list skips the loop and returns an empty string.
        if (tickets != null) {
            Map<String, Integer> ticketsMap = new HashMap<String, Integer>();
            for (Ticket ticket : tickets) {
                if (ticketsMap.containsKey(ticket.description)) {
                    Integer currentTicketTotal = ticketsMap.get(ticket.description);
                    // Final prices in cents are summed per description. Only the amounts are
                    // written, one per sorted description, without the description text.
                    ticketsMap.put(ticket.description, currentTicketTotal + ticket.calculateFinalPriceInCents());
                } else {
                    ticketsMap.put(ticket.description, ticket.calculateFinalPriceInCents());
                }
            }
            List<String> descriptions = new ArrayList<String>(ticketsMap.keySet());
            Collections.sort(descriptions);

            for (int i = 0; i < descriptions.size(); i++) {
                String description = descriptions.get(i);
                currencyFormatting.formatCurrency(cinemaId, ticketsMap.get(description));
                builder.append(currencyFormatting.formatCurrency(cinemaId, ticketsMap.get(description)));
                // No separator after the last amount.
                if (i != descriptions.size() - 1) {
                    builder.append(separator);
                }
            }
        }
        return builder.toString();
    }

    public static String getTotalTicketPrice(List<Ticket> tickets, CurrencyDisplayFormatting currencyFormatting, String cinemaId) {
        // Prices are summed as int cents, then formatted through the int overload, which widens
        // them to long.
        int total = 0;
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                total += ticket.calculateFinalPriceInCents();
            }
        }
        return currencyFormatting.formatCurrency(cinemaId, total);
    }

    public static String getTotalTicketPriceWithBookingOrServiceFee(List<Ticket> tickets, CurrencyDisplayFormatting currencyFormatting, String cinemaId, long bookingOrServiceFee) {
        int total = 0;
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                total += ticket.calculateFinalPriceInCents();
            }
        }
        // The int total is promoted to long when the fee is added, so the long overload runs. The
        // fee is added as cents, the same unit as ticket prices.
        return currencyFormatting.formatCurrency(cinemaId, total + bookingOrServiceFee);
    }

   //region deprecated

   /**
     * @deprecated
     * @see nz.co.garlerex.android.movie.abc.feature.application.StringResources
     */

   @Deprecated
    public static String getTicketListForDisplay(final Context context, List<Ticket> tickets) {
        String defaultTicketSeparator = context.getString(R.string.booking_ticket_separator);
        // Falls back to the Context's booking ticket separator resource.
        return getTicketListForDisplay(context, tickets, defaultTicketSeparator);
    }

    /**
     * @deprecated
     * @see nz.co.garlerex.android.movie.abc.feature.application.StringResources
     */
    @Deprecated
    public static String getTicketListForDisplay(final Context context, List<Ticket> tickets, String separator) {

        // Fails at once on a null Context, even when tickets is null.
        if (context == null) {
            throw new NullPointerException();
        }

        StringBuilder sb = new StringBuilder();

        if (tickets != null) {
            Map<String, Integer> ticketsMap = new HashMap<String, Integer>();

            for (Ticket ticket : tickets) {

                // Same per-description count merging as getListForDisplay.
                if (ticketsMap.containsKey(ticket.description))
                    ticketsMap.put(ticket.description, ticketsMap.get(ticket.description) + ticket.ticketCount);
                else
                    ticketsMap.put(ticket.description, ticket.ticketCount);
            }

            List<String> descriptions = new ArrayList<String>(ticketsMap.keySet());
            Collections.sort(descriptions);

            for (int descIndex = 0; descIndex < descriptions.size(); descIndex++) {

                String description = descriptions.get(descIndex);
                sb.append(context.getString(R.string.booking_ticket_count, ticketsMap.get(description), description));

                // Appends the separator between entries only, matching the joined output of the
                // StringResources version.
                if (descIndex != descriptions.size() - 1) {
                    sb.append(separator);
                }
            }
        }
        return sb.toString();
    }

    //endregion

}
