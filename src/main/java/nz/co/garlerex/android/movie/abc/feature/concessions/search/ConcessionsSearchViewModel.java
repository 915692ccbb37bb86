package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList;

/**
 * The concession search screen's results, which its list follows.
 */
public class ConcessionsSearchViewModel {
    public final ObservableArrayList<ConcessionSearchResult> searchResultRows = new ObservableArrayList<>();
}
