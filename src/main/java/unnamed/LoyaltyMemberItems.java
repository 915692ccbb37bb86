package unnamed;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoyaltyMemberItem.ItemType;

/**
 * The rewards a loyalty member can redeem, in the four lists the loyalty service gives them in.
 */
public class LoyaltyMemberItems {
    public LoyaltyMemberItem[] ConcessionList;
    public LoyaltyMemberItem[] AdvanceBookingList;
    public LoyaltyMemberItem[] DiscountList;
    public LoyaltyMemberItem[] TicketTypeList;

    /**
     * Every reward of the four lists, concessions first, each typed by the list it came in; a list
     * the service left out adds none.
     */
    public List<LoyaltyMemberItem> getLoyaltyRewards() {
        List<LoyaltyMemberItem> rewards = new ArrayList<>();
        LoyaltyMemberItem[][] lists = {ConcessionList, TicketTypeList, DiscountList, AdvanceBookingList};
        ItemType[] types = {ItemType.CONCESSION, ItemType.TICKET_TYPE, ItemType.DISCOUNT, ItemType.ADVANCE_BOOKING};
        for (int i = 0; i < lists.length; i++) {
            for (LoyaltyMemberItem item : lists[i] == null ? new LoyaltyMemberItem[0] : lists[i]) {
                item.ItemType = types[i];
                rewards.add(item);
            }
        }
        return rewards;
    }
}
