/*
 * A task notification that also carries a list of member activity items. The task state goes to
 * the TaskNotification base, and the items are attached afterwards through setItems and read back
 * with getItems.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

import unnamed.MemberActivityItem;

public class AddMemberActivityNotification extends TaskNotification{

    public List<MemberActivityItem> mItems;

    public AddMemberActivityNotification(TaskState state) {
        super(state);
    }

    public List<MemberActivityItem> getItems() {
        return mItems;
    }

    public void setItems(List<MemberActivityItem> items) {
        this.mItems = items;
    }
}
