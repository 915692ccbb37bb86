package nz.co.garlerex.android.framework.service.requests;

/**
 * Asks whether a new member's user name, email or card number is already in use.
 */
public class VerifyNewMembershipDetailsRequest {
    public String UserName;
    public String Email;
    public String CardNumber;
    public String ClubId;
    public String SalesChannel;
}
