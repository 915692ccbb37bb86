package unnamed;

/**
 * Whether a booked concession has been collected. Undetermined until the booking service says.
 */
public enum CollectedStatus {
    Undetermined
}
