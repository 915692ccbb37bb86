/*
 * Response subtype holding four arrays of loyalty member items: concessions, advance bookings,
 * discounts and ticket types.
 */
package nz.co.garlerex.android.framework.service.responses;

import unnamed.LoyaltyMemberItem;

public class GetMemberItemListResponse extends Response
{
    public LoyaltyMemberItem[] ConcessionList;
    public LoyaltyMemberItem[] AdvanceBookingList;
    public LoyaltyMemberItem[] DiscountList;
    public LoyaltyMemberItem[] TicketTypeList;

    public GetMemberItemListResponse(){}
}
