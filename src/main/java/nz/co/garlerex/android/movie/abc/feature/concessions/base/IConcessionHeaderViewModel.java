package nz.co.garlerex.android.movie.abc.feature.concessions.base;

/**
 * The header of a concession: title, description, divider, and the quantity picked from a list of
 * options.
 */
public interface IConcessionHeaderViewModel {
    String getTitle();

    String getDescription();

    boolean getDividerVisible();

    String[] getQuantityOptions();

    String getQuantity();

    void setQuantity(String quantity);
}
