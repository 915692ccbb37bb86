package unnamed;

/**
 * The third-party membership card a ticket is bought with.
 */
public class ThirdPartyMemberScheme {
    public String MemberCard;
}
