package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import unnamed.Concession;

public interface ConcessionSearchResultEvents {

    /**
     * Called when a result row is tapped, with that row's concession.
     */
    void onRowTapped(Concession concession);
}
