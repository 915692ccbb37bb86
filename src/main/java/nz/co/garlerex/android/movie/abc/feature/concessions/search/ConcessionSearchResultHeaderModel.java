/*
 * Holds the text shown on a sub-header row, built by the search service for each header.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

/**
 * Struct class
 */
public class ConcessionSearchResultHeaderModel {

    public final String mainText;

    public ConcessionSearchResultHeaderModel(String mainText) {

        this.mainText = mainText;
    }

    public String getMainText() {
        return mainText;
    }
}
