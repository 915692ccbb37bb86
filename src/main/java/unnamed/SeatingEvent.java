package unnamed;

/**
 * Something that happened while seats were picked that the seat plan does not show by itself.
 */
public enum SeatingEvent {
    InsufficientToFillSofa
}
