package unnamed;

/**
 * The category a session ticket type falls in (SessionTicketType.getTicketCategory).
 */
public enum TicketCategory {
    STANDARD,
    LOYALTY,
    VOUCHER,
    THIRD_PARTY_MEMBER_TICKETS
}
