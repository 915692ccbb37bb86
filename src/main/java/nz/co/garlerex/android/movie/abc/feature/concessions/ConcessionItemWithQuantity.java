/*
 * Pairs a concession with a quantity and an optional parent id. Items sort alphabetically by
 * description, ignoring case.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import nz.co.garlerex.android.framework.model.Concession;

public class ConcessionItemWithQuantity implements Comparable<ConcessionItemWithQuantity>{
    
    public final Concession concessionItem;
    public String parentId;
    public int quantity;

    /**
     * The quantity is unboxed, so passing a null Integer throws NullPointerException.
     */
    public ConcessionItemWithQuantity(final Concession concessionItem, final Integer quantity, final String parentId) {
        this.concessionItem = concessionItem;
        this.quantity = quantity;
        this.parentId = parentId;
    }
    /**
     * parentId stays null here.
     */
    public ConcessionItemWithQuantity(final Concession concessionItem, final Integer quantity) {
        this.concessionItem = concessionItem;
        this.quantity = quantity;
    }

    @Override
    public int compareTo(final ConcessionItemWithQuantity other) {
        // Both descriptions are lowercased first. For example, "banana" vs "Apple" compares
        // "banana" with "apple", so Apple sorts first.
        return concessionItem.getDescription().toLowerCase().compareTo(other.concessionItem.getDescription().toLowerCase());
    }
}
