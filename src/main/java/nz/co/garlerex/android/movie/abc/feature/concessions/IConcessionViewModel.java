package nz.co.garlerex.android.movie.abc.feature.concessions;

import androidx.databinding.ObservableBoolean;

import unnamed.ObservableValue;

/**
 * These are observable fields the row's view binds to. edit() is the only action.
 */
public interface IConcessionViewModel {
    ObservableValue<String> getLoyaltyPoints();

    ObservableValue<String> getTitle();

    ObservableValue<String> getPrice();

    ObservableValue<String> getDetails();

    ObservableBoolean getEditable();

    ObservableBoolean getShowDetails();

    void edit();
}
