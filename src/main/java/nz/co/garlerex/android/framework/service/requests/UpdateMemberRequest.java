package nz.co.garlerex.android.framework.service.requests;

/**
 * Changes the member's details; the preferences are changed too only when UpdatePreferences is set.
 */
public class UpdateMemberRequest extends LoyaltyRequest {
    public boolean UpdatePreferences;

    public UpdateMemberRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
}
