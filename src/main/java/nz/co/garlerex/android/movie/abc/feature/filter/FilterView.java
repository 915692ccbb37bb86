package nz.co.garlerex.android.movie.abc.feature.filter;

import android.app.Activity;

import java.util.List;

/**
 * The filter screen, as its presenter drives it: loading, errors, and its pages.
 */
public interface FilterView {
    void showLoadingScreen();

    void hideLoadingScreen();

    void showLoadingError(int messageId);

    void showSelectACinemaError();

    void populateFilterView(List<FilterPage> allFilterPages, FilterPage initialFilterPage);

    Activity getActivity();
}
