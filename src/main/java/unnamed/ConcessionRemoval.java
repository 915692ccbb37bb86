package unnamed;

/**
 * One concession line to take off the order, as the remove-concessions request lists it. No
 * request is sent with any yet.
 */
public class ConcessionRemoval {
}
