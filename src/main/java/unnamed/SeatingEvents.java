package unnamed;

/**
 * Told when the user taps a seat on the seat map.
 */
public interface SeatingEvents {
    void onSeatTap(SeatOverlay seat);
}
