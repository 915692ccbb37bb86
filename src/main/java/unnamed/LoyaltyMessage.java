package unnamed;

import org.joda.time.DateTime;

/**
 * A message the loyalty service sent to a member. A message without a read date is unread. Its
 * action, with the action's argument, says where opening it leads (a film, a web page, a
 * recognition, a booking); ResponseDataType says what kind of reply it asks for, if any.
 */
public class LoyaltyMessage {
    public String MessageId;
    public int RecognitionId;
    public String MessageSubject;
    public String MessageText;
    public DateTime MessageCreationDate;
    public DateTime MessageReadDate;
    public String MessageAction;
    public String MessageActionArg;
    public String ResponseDataType;
    /** The choices a list reply offers. */
    public String[] ResponseOptionList;
}
