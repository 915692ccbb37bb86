/*
 * Pairs a concession item and its quantity with the title of the tab it belongs to. The adapter
 * groups results under one sub-header per distinct tabTitle.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;

/**
 * Struct class
 */
public class ConcessionSearchResult {

    //This is the tab that the concession is associated with
    public final String tabTitle;
    /**
     * Used when binding a row to build its display model.
     */
    public final ConcessionItemWithQuantity concessionItemWithQuantity;

    public ConcessionSearchResult(String tabTitle, ConcessionItemWithQuantity concessionItemWithQuantity) {

        this.tabTitle = tabTitle;
        this.concessionItemWithQuantity = concessionItemWithQuantity;
    }

    public ConcessionItemWithQuantity getConcessionItemWithQuantity() {
        return concessionItemWithQuantity;
    }

    public String getTabTitle() {
        return tabTitle;
    }
}
