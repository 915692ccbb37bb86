package unnamed;

/**
 * The member card a booking search is made with. The search is sent without one.
 */
public class CardInfo {
}
