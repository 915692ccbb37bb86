/*
 * Adds the loyalty member to Response's result code and error text.
 */
package nz.co.garlerex.android.framework.service.responses;

import unnamed.LoyaltyMember;

public class GetMemberResponse extends Response
{
    public LoyaltyMember Member;
}
