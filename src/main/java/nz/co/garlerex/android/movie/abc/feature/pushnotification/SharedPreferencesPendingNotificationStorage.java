/*
 * Stores pending notifications in SharedPreferences through the generic
 * SharedPreferencesStorageBase, using a fixed key and file name. Items are added one at a time,
 * and they must have a messageId. Removal by id works by filtering the whole stored set and
 * rewriting the storage when something was dropped.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.db.loyalty.SharedPreferencesStorageBase;

import com.google.common.collect.Collections2;
import com.google.common.base.Predicate;
import javax.inject.Inject;

public class SharedPreferencesPendingNotificationStorage extends SharedPreferencesStorageBase<PendingNotification>
        implements PendingNotificationStorage {

    @Inject
    public SharedPreferencesPendingNotificationStorage(Context context) {
        super(context);
    }

    @Override
    public boolean addItem(final PendingNotification pendingNotification) {
        boolean added = false;
        // Null notifications and notifications with a null messageId are rejected and return
        // false. This keeps every item added through here safe for the equals call in remove.
        if (pendingNotification != null && pendingNotification.messageId != null) {
            final List<PendingNotification> pendingNotifications = new ArrayList<>();
            pendingNotifications.add(pendingNotification);
            addItems(pendingNotifications);
            added = true;
        }
        return added;
    }

    @Override
    public boolean remove(final String loyaltyMessageId) {
        boolean didRemove = false;
        final Set<PendingNotification> current = getAll();
        // With nothing stored, there is nothing to remove and the method returns false.
        if (current == null) {
            return didRemove;
        }
        final Collection<PendingNotification> remaining = Collections2.filter(current, new Predicate<PendingNotification>() {
            @Override
            public boolean apply(PendingNotification pendingNotification) {
                // Keeps the items whose id differs. Every item with the matching id is dropped,
                // not just the first.
                return !pendingNotification.messageId.equals(loyaltyMessageId);
            }
        });
        // For example, three stored items with one match leave two, so the sizes differ and the
        // storage is rewritten with those two. If nothing matches, the storage is left untouched.
        if (remaining.size() != current.size()) {
            didRemove = true;
            // If the sizes differ an item was removed.
            // Overwrite the previous storage with the new set.
            removeAll();
            addItems(new ArrayList<PendingNotification>(remaining));
        }
        return didRemove;
    }

    @Override
    public String storageKey() {
        // This key and the file name below together locate the stored set, so changing either
        // makes existing entries unreadable.
        return "PendingNotificationStorageKey";
    }

    @Override
    public String storageFileName() {
        return "nz.co.garlerex.android.movie.abc.db.loyalty.pendingnotificationstorage";
    }

    @Override
    public Class modelClass() {
        return PendingNotification.class;
    }
}
