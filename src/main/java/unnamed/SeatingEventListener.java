package unnamed;

/**
 * Told of what happens while the user picks seats that the seat plan cannot show by itself, such
 * as a sofa that the chosen number of seats cannot fill.
 */
public interface SeatingEventListener {
    void onSeatingEvent(SeatingEvent event);
}
