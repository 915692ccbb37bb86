/*
 * Builds plain-text messages that list concession items: a header line, then each selection's
 * concession description, then a footer. Two wrappers supply fixed header and footer wording, one
 * for delivery-only items and one for pickup-only items.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;

import unnamed.StringBuilders;

public class ConcessionDeliveryModeHelper {
    public static String createItemsMessage(String headerMessage, ArrayList<Selection> selection,
                                             String footerMessage){
        String message = StringBuilders.concat(headerMessage, "\n");
        for (Selection s : selection) {
            // Each description gets its own trailing newline, so for items A and B the text is the
            // header, A and B on separate lines before the footer is joined; an empty list yields
            // only the header and the footer.
            message = StringBuilders.builder(message)
                    .append(s.getConcession().getDescription())
                    .append("\n")
                    .toString();
        }
        message = StringBuilders.join(message,
                "\n",
                footerMessage);
        return message;
    }

    public static String createDeliveryOnlyItemsMessage(ArrayList<Selection> deliveryOnlyItems) {
        return createItemsMessage("These items are delivery only:",
                deliveryOnlyItems,
                "Your other items can be picked up at the counter.");
        }


    public static String createPickupOnlyItemsMessage(ArrayList<Selection> pickUpOnlyItems) {
            return createItemsMessage("These items are pickup only:",
                    pickUpOnlyItems,
                    "Your other items can be delivered to your seat.");
    }
}
