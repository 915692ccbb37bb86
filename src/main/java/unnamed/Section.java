package unnamed;

import java.util.List;

/**
 * One section of a sectioned list: its header (null for items without one) and its items.
 */
public class Section<H, T> {
    public final H header;
    public final List<T> items;

    public Section(H header, List<T> items) {
        this.header = header;
        this.items = items;
    }

    public H getHeader() {
        return header;
    }

    public List<T> getItems() {
        return items;
    }
}
