/*
 * Caches concessions per cinema in two maps: the tab list as received, and a flat item-id index
 * that setConcessionTabsForCinema builds from those tabs. While building, it links each alternate
 * item back to its parent item or package child, and it has each item build its search-suggestion
 * index. Lookups throw NoDataAvailableException when a cinema has no entry; Lombok lets some of
 * them throw it without declaring it.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import unnamed.ConcessionItem;
import unnamed.AlternateItem;
import unnamed.ConcessionPackageChildItem;
import unnamed.ConcessionTab;
import nz.co.garlerex.android.framework.model.Concession;

public class ConcessionData {

    public final Map<String, List<ConcessionTab>> mCinemaIdMap = new HashMap<>();

    public final Map<String, Map<String, Concession>> mConcessionItemByCinemaIdMap = new HashMap<>();

    public void clear() {
        mCinemaIdMap.clear();
        mConcessionItemByCinemaIdMap.clear();
    }

    /**
     * Throws only when the cinema is unknown; an unknown item id in a known cinema returns null.
     */
    public Concession getConcessionItemById(String cinemaId, String concessionItemId)
            throws NoDataAvailableException {
        if (mConcessionItemByCinemaIdMap.get(cinemaId) == null) {
            throw new NoDataAvailableException();
        }
        return mConcessionItemByCinemaIdMap.get(cinemaId).get(concessionItemId);
    }

    /**
     * The checked NoDataAvailableException is declared, so the Java search service catches it;
     * Kotlin callers are not made to.
     */
    @SneakyThrows
    public List<Concession> getConcessionItemsForCinema(String cinemaId) throws NoDataAvailableException {
        if (mConcessionItemByCinemaIdMap.get(cinemaId) == null) {
            throw new NoDataAvailableException();
        }
        // Returns a fresh copy of the values, so callers cannot change the cache; order is
        // hash-map order, not tab order.
        return new ArrayList<>(mConcessionItemByCinemaIdMap.get(cinemaId).values());
    }

    @SneakyThrows
    public List<ConcessionTab> getConcessionTabsForCinema(final String cinemaId) {
        // Because containsKey is used, a cinema stored with a null tab list returns null instead
        // of throwing.
        if (!mCinemaIdMap.containsKey(cinemaId)) {
            throw new NoDataAvailableException();
        }
        return mCinemaIdMap.get(cinemaId);
    }

    public boolean hasConcessionDataForCinema(String cinemaId) {
        Map<String, Concession> idMap = mConcessionItemByCinemaIdMap.get(cinemaId);
        // A cinema whose tabs held no items counts as having no data.
        return idMap != null && !idMap.keySet().isEmpty();
    }

    public void setConcessionTabsForCinema(String cinemaId, List<ConcessionTab> concessionTabs) {
        // concessionTabs must be non-null; the tab list is stored before the index is built.
        mCinemaIdMap.put(cinemaId, concessionTabs);
        Map<String, Concession> concessionItemMap = new HashMap<>();
        for (final ConcessionTab concessionTab : concessionTabs) {
            // skip tabs without concession items
            if (concessionTab.ConcessionItems == null) {
                continue;
            }
            for (final ConcessionItem saleItem : concessionTab.ConcessionItems) {
                // The first occurrence of an id wins. An item listed in tabs 1 and 3 is indexed
                // from tab 1, though the copy in tab 3 still gets its links and index built.
                if (!concessionItemMap.containsKey(saleItem.Id)) {
                    concessionItemMap.put(saleItem.Id, saleItem);
                }
                if (saleItem.AlternateItems != null) {
                    for (AlternateItem alternateItem : saleItem.AlternateItems) {
                        alternateItem.ParentSaleItem = saleItem;
                    }
                }
                if (saleItem.PackageChildItems != null) {
                    for (ConcessionPackageChildItem packageChildItem : saleItem.PackageChildItems) {
                        if (packageChildItem.AlternateItems != null) {
                            for (AlternateItem alternateItem : packageChildItem.AlternateItems) {
                                alternateItem.ParentPackageChildItem = packageChildItem;
                            }
                        }
                    }
                }
                saleItem.buildSearchSuggestionIndex();
            }
        }
        // Replaces the cinema's whole index, dropping items from any earlier call.
        mConcessionItemByCinemaIdMap.put(cinemaId, concessionItemMap);
    }

}
