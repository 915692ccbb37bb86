/*
 * Answers whether an order includes concession items for pick-up, from one of two sources. The
 * first overload scans a saved Booking's concessions for a delivery option of 2. The second scans
 * the current concession selections from an IOrderStateReader, checking each item's available
 * delivery mode and, for mode 3, the delivery mode chosen for the order. Both return false when
 * there is nothing to scan.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

public class ConcessionItemDeliveryModeHelper
{
    /**
     * A null booking, a null concession list or an empty list all give false; the first concession
     * with deliveryOption 2 ends the scan with true.
     */
    public static boolean includeItemsForPickUp(final Booking booking)
    {
        if (booking == null)
        {
            return false;
        }

        if (booking.concessions != null && !booking.concessions.isEmpty())
        {
            // look for an item to be picked up
            List<BookingConcession> concessions = booking.concessions;
            if (concessions != null)
            {
                for (BookingConcession selection : concessions)
                {
                    if (selection.deliveryOption == 2)
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Differs from the Booking overload in its capital letter and in checking each item's
     * available mode, not a stored per-item choice; orderStateReader itself must be non-null.
     */
    public static boolean includeItemsForPickup(final IOrderStateReader orderStateReader)
    {
        // No selected concessions means no pick-up items.
        final SelectedConcessions selectedConcessions = orderStateReader.getSelectedConcessions();
        if (selectedConcessions == null)
        {
            return false;
        }

        for (Selection selection : selectedConcessions.getSelections())
        {
            int availableDeliveryOption = selection.getConcession()
                    .getAvailableDeliveryMode();
            // 2: always counts; 3: counts only when the chosen delivery mode is 2
            switch (availableDeliveryOption)
            {
                case 2:
                    return true;

                case 3:
                    // Read once for each selection whose available mode is 3; the value does not
                    // depend on the selection.
                    int deliveryOption = orderStateReader.getConcessionDeliveryMode();
                    switch (deliveryOption)
                    {
                        // This break only leaves the inner switch; control then falls out of the
                        // outer switch and the loop moves on to the next selection, as it also
                        // does for the empty default and any other available mode.
                        case 1:
                            break;

                        case 2:
                            return true;

                        default:
                    }
            }
        }

        return false;
    }
}
