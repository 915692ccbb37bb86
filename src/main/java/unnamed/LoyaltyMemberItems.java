package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rewards a loyalty member can redeem, in the four lists the loyalty service gives them in.
 */
public class LoyaltyMemberItems {
    public LoyaltyMemberItem[] ConcessionList;
    public LoyaltyMemberItem[] AdvanceBookingList;
    public LoyaltyMemberItem[] DiscountList;
    public LoyaltyMemberItem[] TicketTypeList;

    /**
     * Every reward of the four lists, concessions first; a list the service left out adds none.
     */
    public List<LoyaltyMemberItem> getLoyaltyRewards() {
        List<LoyaltyMemberItem> rewards = new ArrayList<>();
        for (LoyaltyMemberItem[] list : new LoyaltyMemberItem[][] {ConcessionList, TicketTypeList, DiscountList, AdvanceBookingList}) {
            if (list != null) {
                rewards.addAll(Arrays.asList(list));
            }
        }
        return rewards;
    }
}
