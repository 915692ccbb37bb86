/*
 * Data holder for one push notification, passed between the in-app snackbar, the pending storage
 * and the system notification builder, with value equality over all eight fields.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

public class PendingNotification {
    /**
     * Used as the Android notification id when posted, so it decides which system notifications
     * replace each other.
     */
    public int pushId;
    public String notificationId;
    public String messageId;
    public String body;
    /**
     * Matched case-insensitively against PushConst.ActionName; actionArg holds the id or URL that
     * the action needs.
     */
    public String action;
    public String actionArg;
    public String notificationType;
    public int priority;

    /**
     * Compares both ints and all six strings, treating two nulls as equal and null against
     * non-null as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PendingNotification.class != o.getClass()) return false;

        PendingNotification that = (PendingNotification) o;

        if (pushId != that.pushId) return false;
        if (priority != that.priority) return false;
        if (notificationId != null ? !notificationId.equals(that.notificationId) : that.notificationId != null)
            return false;
        if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null)
            return false;
        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        if (action != null ? !action.equals(that.action) : that.action != null)
            return false;
        if (actionArg != null ? !actionArg.equals(that.actionArg) : that.actionArg != null)
            return false;
        return notificationType != null ? notificationType.equals(that.notificationType) :
                that.notificationType == null;

    }

    /**
     * Combines the same eight fields as equals with the usual 31 multiplier, so equal
     * notifications hash alike and set lookups find them; two items differing only in body
     * generally hash differently.
     */
    @Override
    public int hashCode() {
        int result = pushId;
        result = 31 * result + (notificationId != null ? notificationId.hashCode() : 0);
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (actionArg != null ? actionArg.hashCode() : 0);
        result = 31 * result + (notificationType != null ? notificationType.hashCode() : 0);
        result = 31 * result + priority;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PendingNotification{");
        sb.append("pushId=").append(pushId);
        sb.append(", notificationId='").append(notificationId).append('\'');
        sb.append(", messageId='").append(messageId).append('\'');
        sb.append(", body='").append(body).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", actionArg='").append(actionArg).append('\'');
        sb.append(", priority=").append(priority);
        sb.append('}');
        return sb.toString();
    }
}
