/*
 * Supplies the concession search with its result rows and builds the row models: one for each item
 * with its quantity, and one for each group header.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import com.android.volley.VolleyError;
import java.util.List;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import org.jdeferred.Promise;

/**
 * Searches the concessions of the current cinema.
 */
public interface IConcessionSearchService {
    /**
     * The jdeferred promise resolves with the results, fails with the Volley error, and reports
     * progress as TaskSuccessState.
     */
    Promise<List<ConcessionSearchResult>, VolleyError, TaskSuccessState> getConcessionSearchResultsPromise();

    ConcessionSearchResultModel buildConcessionSearchResultModel(ConcessionItemWithQuantity concessionItemWithQuantity);

    ConcessionSearchResultHeaderModel buildConcessionSearchResultHeaderModel(String title);
}
