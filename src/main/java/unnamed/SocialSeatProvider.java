package unnamed;

/**
 * Says whether a friend's booking holds the seat, so the map can show it in the friend colour.
 */
public interface SocialSeatProvider {
    boolean isSeatOcupiedByFriend(String rowLabel, String seatLabel);
}
