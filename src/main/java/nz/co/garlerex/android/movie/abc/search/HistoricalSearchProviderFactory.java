/*
 * Builds the history provider for a search type, pairing the storage for that type with its size
 * limits. Only Concession is supported; any other type yields null.
 */
package nz.co.garlerex.android.movie.abc.search;

import javax.inject.Inject;
import unnamed.SearchType;

public class HistoricalSearchProviderFactory implements IHistoricalSearchProviderFactory {

    /**
     * Concession history keeps up to 100 entries and shows the 5 newest as recent.
     */
    public final static int CONCESSION_HISTORICAL_SEARCHES_MAXIMUM_SIZE = 100;
    public final static int CONCESSION_RECENT_HISTORICAL_SEARCHES_MAXIMUM_SIZE = 5;

    public final IHistoricalSearchStorageFactory storageFactory;

    @Inject
    public HistoricalSearchProviderFactory(IHistoricalSearchStorageFactory storageFactory) {
        this.storageFactory = storageFactory;
    }

    @Override
    public IHistoricalSearchProvider createHistoricalSearchProvider(SearchType searchType) {
        switch (searchType) {
            case Concession:
                return new HistoricalSearchProvider(storageFactory.createHistoricalSearchStorage(searchType),
                        CONCESSION_HISTORICAL_SEARCHES_MAXIMUM_SIZE, CONCESSION_RECENT_HISTORICAL_SEARCHES_MAXIMUM_SIZE);
            default:
                // Callers receive null, not a provider, for unsupported types.
                return null;
        }
    }
}
