package unnamed;

/**
 * The summary the loyalty service gives with a member's transaction history. The app reads none
 * of it yet.
 */
public class MemberTransactionDetails {
}
