/*
 * Holds a member card string, a total price string and an order ticket as immutable values. The
 * ticket list rows read it through its getters. It does not override equals or hashCode, so
 * identity applies.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import unnamed.OrderTicket;

public class ThirdPartyTicketModel {
    public final String cardMember;
    public final String priceTotal;
    public final OrderTicket ticket;

    public ThirdPartyTicketModel(String cardMember, String priceTotal, OrderTicket ticket) {
        this.cardMember = cardMember;
        this.priceTotal = priceTotal;
        this.ticket = ticket;
    }

    public String getCardMember() {
        return cardMember;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public OrderTicket getTicket() {
        return ticket;
    }
}
