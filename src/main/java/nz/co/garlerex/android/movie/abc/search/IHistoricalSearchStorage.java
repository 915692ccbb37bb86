package nz.co.garlerex.android.movie.abc.search;

/**
 * Keeps the searches made of one kind.
 */
public interface IHistoricalSearchStorage {

    HistoricalSearchModel[] retrieve();

    void store(HistoricalSearchModel[] historicalSearches);
}
