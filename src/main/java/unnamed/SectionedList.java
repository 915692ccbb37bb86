package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sections of items shown as one list of rows: each section's header (when it has one) followed
 * by its items.
 */
public class SectionedList<H extends Comparable<H>, T> {
    public final List<Section<H, T>> sections = new ArrayList<>();
    public final List<T> items = new ArrayList<>();

    public void addSection(Section<H, T> section) {
        sections.add(section);
    }

    /**
     * Records an item in the order items were added, whatever its section.
     */
    public void addItem(T item) {
        items.add(item);
    }

    public int sectionCount() {
        return sections.size();
    }

    public Section<H, T> getSection(int index) {
        return sections.get(index);
    }

    /**
     * Number of rows: headers and items.
     */
    public int size() {
        int size = 0;
        for (Section<H, T> section : sections) {
            size += (section.getHeader() != null ? 1 : 0) + section.getItems().size();
        }
        return size;
    }

    /**
     * The header or item at the row, or null past the end.
     */
    public Object getItem(int position) {
        for (Section<H, T> section : sections) {
            if (section.getHeader() != null) {
                if (position == 0) {
                    return section.getHeader();
                }
                position--;
            }
            if (position < section.getItems().size()) {
                return section.getItems().get(position);
            }
            position -= section.getItems().size();
        }
        return null;
    }

    /**
     * Orders the sections by their header; the section without a header goes last. Sections with
     * equal headers keep their order.
     */
    public void normalize() {
        Collections.sort(sections, (a, b) -> {
            if (a.getHeader() == null || b.getHeader() == null) {
                return a.getHeader() == null ? (b.getHeader() == null ? 0 : 1) : -1;
            }
            return a.getHeader().compareTo(b.getHeader());
        });
    }
}
