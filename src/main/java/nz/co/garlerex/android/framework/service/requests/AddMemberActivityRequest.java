/*
 * Request body carrying member activity items, with the client class and id passed up to
 * ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.MemberActivityItem;

public class AddMemberActivityRequest extends ClientRequest {

    /**
     * Required
     */
    public MemberActivityItem[] Items;

    public AddMemberActivityRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
   
}
