/*
 * Response subtype holding an array of loyalty member messages.
 */
package nz.co.garlerex.android.framework.service.responses;

import unnamed.LoyaltyMessage;

public class GetMemberMessageListResponse extends Response
{
    public LoyaltyMessage[] MessageList;

    public GetMemberMessageListResponse(){}
}
