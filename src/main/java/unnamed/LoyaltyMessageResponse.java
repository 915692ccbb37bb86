package unnamed;

/**
 * A member's reply to a loyalty message. Empty MessageData deletes an earlier reply.
 */
public class LoyaltyMessageResponse {
    public int MessageId;
    public int RecognitionId;
    public String MessageData;
}
