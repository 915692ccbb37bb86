/*
 * A singleton that maps a search type to a storage backed by SharedPreferences. Each type gets its
 * own preferences name and key; only Concession is mapped, and other types return null.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.inject.Singleton;

import unnamed.SearchType;

@Singleton
public class HistoricalSearchStorageFactory implements IHistoricalSearchStorageFactory {

    /**
     * The preferences name to open, and the key under which the JSON list is saved inside it.
     */
    public final static String CONCESSION_HISTORICAL_SEARCH_STORAGE_FILE = "nz.co.garlerex.android.movie.abc.search.historical.concession";
    public final static String CONCESSION_HISTORICAL_SEARCH_STORAGE_KEY = "concession_historical_search_storage_key";

    @Override
    public IHistoricalSearchStorage createHistoricalSearchStorage(SearchType searchType) {
        switch (searchType) {
            case Concession:
                return new HistoricalSearchStorageSharedPreferences(CONCESSION_HISTORICAL_SEARCH_STORAGE_FILE,
                        CONCESSION_HISTORICAL_SEARCH_STORAGE_KEY);
            default:
                return null;
        }
    }
}
