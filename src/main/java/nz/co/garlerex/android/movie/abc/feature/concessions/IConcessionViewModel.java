/*
 * Data-binding contract for one concession entry. It offers observable text and flags that bound
 * views refresh from when they change, plus an edit action.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import androidx.databinding.ObservableBoolean;

import androidx.databinding.ObservableField;

public interface IConcessionViewModel {
    ObservableField<String> getLoyaltyPoints();

    ObservableField<String> getTitle();

    ObservableField<String> getPrice();

    ObservableField<String> getDetails();

    ObservableBoolean getEditable();

    ObservableBoolean getShowDetails();

    void edit();
}
