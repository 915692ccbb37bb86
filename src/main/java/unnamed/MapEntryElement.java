/*
 * Presents a map entry whose value is a Collection as a multiset element, its count being that
 * collection's size.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class MapEntryElement extends AbstractMultisetEntry {
    public final Map.Entry entry;

    public MapEntryElement(MapBasedMultiset owner, Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public int getCount() {
        return ((Collection) this.entry.getValue()).size();
    }

    @Override
    public Object getElement() {
        return this.entry.getKey();
    }
}
