/*
 * Computes the upper bound for one ticket type's quantity picker, limited by the order-wide
 * maximum (vouchers excluded) and by the type's per-order quantity.
 */
package nz.co.garlerex.android.movie.abc.utils;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

public class TicketUtils {
  public static int getMaxTicketSelections(
          TicketingSettings ticketingSettings,
          OrderState orderState,
          SelectedTickets.TicketTracker modifiedTracker) {
    int maxTickets = ticketingSettings.getMaxTicketsAllowed();
    int totalPerOrder = orderState.getSelectedTickets().getValue().getTotalCountExcludingVouchers();
    int leftTickets = maxTickets - totalPerOrder;
    // With none of this type chosen, the bound is min(per-order quantity, remaining): max 10 with
    // 6 chosen and a type limit of 3 gives 3.
    if (modifiedTracker.getTicketCount() == 0) {
      if (leftTickets == 0) {
        return 0;
      }

      return modifiedTracker.getType().QuantityAvailablePerOrder
          <= leftTickets ? modifiedTracker.getType().QuantityAvailablePerOrder : leftTickets;
    }

    // With count 2 and 4 remaining, a type limit of 8 gives 6 (current plus remaining), and a
    // limit of 5 falls through to return 5.
    if (modifiedTracker.getTicketCount() + leftTickets
        <= modifiedTracker.getType().QuantityAvailablePerOrder) {
      return modifiedTracker.getTicketCount() + leftTickets;
    } else if (modifiedTracker.getType().QuantityAvailablePerOrder
            - modifiedTracker.getTicketCount() >= leftTickets) {
      return leftTickets <= modifiedTracker.getTicketCount() ? modifiedTracker.getTicketCount() : leftTickets;
    } else {
      return modifiedTracker.getType().QuantityAvailablePerOrder;
    }
  }
}
