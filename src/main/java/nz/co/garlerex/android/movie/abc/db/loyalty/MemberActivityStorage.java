/*
 * Declares storage for a set of member activity items, flags for feedback prompts and reminders,
 * and a purchase counter raised one step at a time.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import java.util.Set;

import unnamed.MemberActivityItem;

public interface MemberActivityStorage {
    void addActivities(Set<MemberActivityItem> memberActivityItem);
    Set<MemberActivityItem> getMemberActivities();
    void removeAllActivities();
    boolean shouldAskForFeedback();
    void setShouldAskForFeedback(boolean should);

    boolean shouldShowReminder();
    void setShouldShowReminder(boolean should);
    int getPurchaseCount();
    void incrementPurchaseCount();
}
