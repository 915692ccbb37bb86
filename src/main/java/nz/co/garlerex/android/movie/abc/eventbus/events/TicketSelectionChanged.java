/*
 * Event holding ticket counts before and after a change; going from 2 tickets to 3 gives oldCount
 * 2 and newCount 3. The fields are public and mutable.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

public class TicketSelectionChanged {

    public int oldCount;

    public int newCount;

    public TicketSelectionChanged(int oldCount, int newCount) {
        this.oldCount = oldCount;
        this.newCount = newCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getOldCount() {
        return oldCount;
    }
}
