package unnamed;

import org.joda.time.DateTime;

import java.util.Objects;

/**
 * One thing a member did with a push notification or loyalty message (opened it, followed its
 * action), as the loyalty service's member activity list records it. Two items with the same
 * values are the same activity.
 */
public class MemberActivityItem {
    public String MembershipId;
    public DateTime ActivityTimeUtc;
    public DateTime ActivityTimeLocal;
    public Integer NotificationId;
    public int MessageId;
    public String Status;
    public String Text;
    public String Action;
    public String ActionArg;
    public String Source;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MemberActivityItem that = (MemberActivityItem) o;
        return MessageId == that.MessageId
                && Objects.equals(MembershipId, that.MembershipId)
                && Objects.equals(ActivityTimeUtc, that.ActivityTimeUtc)
                && Objects.equals(ActivityTimeLocal, that.ActivityTimeLocal)
                && Objects.equals(NotificationId, that.NotificationId)
                && Objects.equals(Status, that.Status)
                && Objects.equals(Text, that.Text)
                && Objects.equals(Action, that.Action)
                && Objects.equals(ActionArg, that.ActionArg)
                && Objects.equals(Source, that.Source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(MembershipId, ActivityTimeUtc, ActivityTimeLocal, NotificationId, MessageId, Status,
                Text, Action, ActionArg, Source);
    }
}
