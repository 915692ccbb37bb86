/*
 * Header entry for a sectioned list: equality and hashing go by header text alone, while ordering
 * goes by sortOrder first and text second.
 */
package nz.co.garlerex.android.movie.abc.models;

import unnamed.NullSafeStringUtils;

public class ListSubHeader implements Comparable<ListSubHeader> {
    public String headerText;
    public int sortOrder;

    public ListSubHeader(final String headerText, final int sortOrder) {
        this.headerText = headerText;
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof ListSubHeader)) {
            return false;
        }

        final ListSubHeader listSubHeader = (ListSubHeader) obj;

        // Null and empty text count as equal here, and hashCode maps null to the empty string, so
        // such headers also hash alike; sortOrder plays no part in equality.
        if (NullSafeStringUtils.isEmpty(headerText)) {
            return NullSafeStringUtils.isEmpty(listSubHeader.headerText);
        } else {
            if (NullSafeStringUtils.isEmpty(listSubHeader.headerText)) {
                return false;
            }

            return headerText.equals(listSubHeader.headerText);
        }
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int hashCode() {
        String hashCode = headerText == null ? "" : headerText;

        return hashCode.hashCode();
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public int compareTo(ListSubHeader other) {
        // Orders by the sortOrder difference, e.g. 1 against 3 gives -2, and falls back to text
        // order only on a tie, which needs non-null headerText on both sides.
        if (sortOrder == other.sortOrder) {
            return headerText.compareTo(other.headerText);
        } else {
            return (sortOrder - other.sortOrder);
        }
    }
}
