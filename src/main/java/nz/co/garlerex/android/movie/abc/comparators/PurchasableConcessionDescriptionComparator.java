/*
 * Orders concessions by description from A to Z, ignoring case.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.framework.model.Concession;

public class PurchasableConcessionDescriptionComparator implements Comparator<Concession> {

    @Override
    public int compare(Concession lhs, Concession rhs) {
        String lTitle = lhs.getDescription();
        String rTitle = rhs.getDescription();
        // Concessions without a description are ordered last.
        if (lTitle == null && rTitle == null) {
            return 0;
        }
        if (lTitle == null) {
            return 1;
        }
        if (rTitle == null) {
            return -1;
        }

        // Both descriptions are lowercased with the default locale first, so "cola" and "Chips"
        // compare as "cola" and "chips", and chips sorts first.
        return lTitle.toLowerCase().compareTo(rTitle.toLowerCase());
    }
}
