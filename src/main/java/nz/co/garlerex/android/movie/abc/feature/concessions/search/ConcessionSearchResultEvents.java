/*
 * Callback for a tapped concession row; ConcessionSearchResultAdapter implements it and passes
 * itself to each row view.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import nz.co.garlerex.android.framework.model.Concession;

public interface ConcessionSearchResultEvents {

    void onRowTapped(Concession concession);
}
