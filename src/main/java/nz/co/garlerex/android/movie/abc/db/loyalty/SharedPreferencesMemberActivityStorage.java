/*
 * Stores loyalty member activities, a purchase counter and two feedback flags in one private
 * SharedPreferences file. Activities go through the base class as JSON strings in a string set
 * under MemberActivityStorageKey, while the counter and flags use their own keys. Reads drop
 * activities older than EXPIRY_DAY days from the returned set only, not from storage.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import javax.inject.Inject;
import unnamed.MemberActivityItem;

public class SharedPreferencesMemberActivityStorage extends SharedPreferencesStorageBase<MemberActivityItem> implements
        MemberActivityStorage {

    public static final String COUNT_KEY = "purchaseCount";
    public static final String SHOULD_SHOW_REMINDER_FOR_FEEDBACK_KEY = "shouldShowReminderForFeedback";
    public static final String SHOULD_ASK_FOR_FEEDBACK_KEY = "shouldAskForFeedback";
    public static final int EXPIRY_DAY = 30;

    /**
     * Null until first read; afterwards getPurchaseCount returns it without reading preferences
     * again.
     */
    public Integer currentCount;

    @Inject
    public SharedPreferencesMemberActivityStorage(Context context) {
        super(context);
    }

    @Override
    public void addActivities(Set<MemberActivityItem> activities) {
        // Merges rather than replaces: the base rereads the stored items, adds these and rewrites
        // the whole set.
        addItems(new ArrayList<>(activities));
    }

    @Override
    public int getPurchaseCount() {
        if (currentCount == null) {
            currentCount = getPrefs().getInt(COUNT_KEY, 0);
        }
        return currentCount;
    }

    @Override
    public void incrementPurchaseCount() {
        // With 4 stored and nothing cached, this loads 4 and saves 5; apply writes asynchronously,
        // but the field changes at once.
        currentCount = getPurchaseCount() + 1;
        getPrefs().edit().putInt(COUNT_KEY, currentCount).apply();
    }

    @Override
    public Class modelClass() {
        return MemberActivityItem.class;
    }

    @Override
    public void removeAllActivities() {
        // Leaves the purchase count and both feedback flags in place.
        removeAll();
    }

    @Override
    public void setShouldAskForFeedback(boolean shouldAskForFeedback) {
        getPrefs().edit().putBoolean(SHOULD_ASK_FOR_FEEDBACK_KEY, shouldAskForFeedback).apply();
    }

    @Override
    public void setShouldShowReminder(boolean shouldShow) {
        getPrefs().edit().putBoolean(SHOULD_SHOW_REMINDER_FOR_FEEDBACK_KEY, shouldShow).apply();
    }

    @Override
    public boolean shouldAskForFeedback() {
        // Defaults to true until setShouldAskForFeedback stores a value; shouldShowReminder does
        // the same with its own key.
        return getPrefs().getBoolean(SHOULD_ASK_FOR_FEEDBACK_KEY, true);
    }

    @Override
    public boolean shouldShowReminder() {
        return getPrefs().getBoolean(SHOULD_SHOW_REMINDER_FOR_FEEDBACK_KEY, true);
    }

    @Override
    public String storageFileName() {
        return "nz.co.garlerex.android.movie.abc.db.loyalty.activity";
    }

    @Override
    public String storageKey() {
        return "MemberActivityStorageKey";
    }

    @Override
    public HashSet<MemberActivityItem> getMemberActivities() {

        Set<MemberActivityItem> memberActivities = getAll();

        // Null when nothing or an empty set is stored, or when parsing failed and the base deleted
        // the set.
        if (memberActivities == null) {
            return null;
        }

        // Remove any expired ones
        final DateTime expiryDate = new DateTime().minusDays(EXPIRY_DAY);
        Predicate<MemberActivityItem> filter = new Predicate<MemberActivityItem>() {
            @Override
            public boolean apply(MemberActivityItem pa) {
                // Strictly after: with EXPIRY_DAY 30, a 29-day-old item is kept and a 31-day-old
                // one is dropped.
                return pa.ActivityTimeLocal.isAfter(expiryDate.toInstant());
            }
        };

        return new HashSet<>(Collections2.filter(memberActivities, filter));
    }
}
