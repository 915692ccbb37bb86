package unnamed;

/**
 * A price group of ticket types.
 */
public class TicketGroup {
    public String GroupId;

    public String getGroupId() {
        return GroupId;
    }
}
