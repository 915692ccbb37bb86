/*
 * Presents the values of an ImmutableMapImpl as an immutable collection; forEach, iterator,
 * spliterator and readOnlyIterator all go through asList().
 */
package unnamed;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;

/** {@link ImmutableCollection} view of the values of an {@link ImmutableMapImpl}; iteration delegates to {@link #asList()}. */
public class MapValuesView extends ImmutableCollection {
    /**
     * The map whose values this view exposes; map() returns it.
     */
    public final ImmutableMapImpl outer;

    public MapValuesView(ImmutableMapImpl outer) {
        this.outer = outer;
    }

    @Override
    public SeatList createAsList() {
        // The list view wraps this collection, not the map directly.
        return new MapValuesAsList(this);
    }

    @Override
    public void forEach(Consumer consumer) {
        asList().forEach(consumer);
    }

    @Override
    public Iterator iterator() {
        // Plain iteration reuses the list's read-only iterator.
        return readOnlyIterator();
    }

    @Override
    public Spliterator spliterator() {
        return asList().spliterator();
    }

    @Override
    public ImmutableMap map() {
        return outer;
    }

    @Override
    public ReadOnlyIterator readOnlyIterator() {
        return asList().readOnlyIterator();
    }
}
