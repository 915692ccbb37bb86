/*
 * Walks a LinkedMultimap's nodes along their successorInMultimap links. It starts just after the
 * header node and stops when the chain leads back to it, so the header acts as the sentinel of a
 * circular list.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MultimapEntryIterator implements Iterator {
    public final LinkedMultimap multimap;
    public LinkedMultimap.MultimapNode lastReturned;
    public LinkedMultimap.MultimapNode nextEntry;

    public MultimapEntryIterator(LinkedMultimap multimap) {
        this.multimap = multimap;
        this.nextEntry = multimap.multimapHeaderEntry.successorInMultimap;
    }

    @Override
    public boolean hasNext() {
        // Reaching the header again means every node has been visited; an empty multimap's header
        // points to itself.
        return this.nextEntry != this.multimap.multimapHeaderEntry;
    }

    @Override
    public Object next() {
        if (this.nextEntry != this.multimap.multimapHeaderEntry) {
            LinkedMultimap.MultimapNode result = this.nextEntry;
            this.lastReturned = result;
            this.nextEntry = result.successorInMultimap;
            return result;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        // remove is allowed once per next(). Clearing lastReturned below makes a second remove
        // fail this check.
        Preconditions2.checkState(this.lastReturned != null, "no calls to next() since the last call to remove()");
        // The entry is removed through the multimap by key and value, while nextEntry already
        // points past the returned node.
        this.multimap.remove(this.lastReturned.getKey(), this.lastReturned.getValue());
        this.lastReturned = null;
    }
}
