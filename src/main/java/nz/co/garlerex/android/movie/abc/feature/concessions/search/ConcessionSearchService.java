/*
 * Answers concession searches for the selected cinema. It fetches the cinema's tabs
 * asynchronously, flattens them into tab items, and keeps each item whose searchable text contains
 * the query. It also builds the row and header models that show those results. The badge count
 * comes from the shared selected-concessions state, and the image size comes from dimension
 * resources.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.content.res.Resources;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionTab;
import javax.inject.Inject;

public class ConcessionSearchService implements IConcessionSearchService {

    public final IOrderStateReader orderState;
    public final ISearchManager searchManager;
    public final IConcessionsService concessionsService;
    public final SelectedConcessions selectedConcessions;
    public final CurrencyDisplayFormatting currencyDisplayFormatting;

    public final ICdnUrlFactory cdnUrlFactory;
    public final IContextProvider contextProvider;
    public final StringResources stringResources;
    public final LoyaltyService loyaltyService;
    public final AppSettings appSettings;

    @Inject
    public ConcessionSearchService(
            final IOrderStateReader orderState,
            final ISearchManager searchManager,
            final IConcessionsService concessionsService,
            final SelectedConcessions selectedConcessions,
            final CurrencyDisplayFormatting currencyDisplayFormatting,
            final ICdnUrlFactory cdnUrlFactory,
            final IContextProvider contextProvider,
            final StringResources stringResources,
            final LoyaltyService loyaltyService,
            final AppSettings appSettings) {

        this.orderState = orderState;
        this.searchManager = searchManager;
        this.concessionsService = concessionsService;
        this.selectedConcessions = selectedConcessions;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.cdnUrlFactory = cdnUrlFactory;
        this.contextProvider = contextProvider;
        this.stringResources = stringResources;
        this.loyaltyService = loyaltyService;
        this.appSettings = appSettings;
    }

    @Override
    public Promise<List<ConcessionSearchResult>, VolleyError, TaskSuccessState>
    getConcessionSearchResultsPromise() {

        // The caller gets this deferred's promise at once; it is resolved or rejected later from
        // the tab callbacks and is never notified of progress.
        final Deferred<List<ConcessionSearchResult>, VolleyError, TaskSuccessState> searchPromise = new DeferredObject<>();

        // The query is read before the request starts, so the results match the text at call time
        // even if it changes while the tabs load.
        final String searchText = searchManager.getSearchText();

        concessionsService.getConcessionTabsForCinema(orderState.getSelectedCinemaId(), true)
            .done(new DoneCallback<List<ConcessionTab>>() {
                @Override
                public void onDone(final List<ConcessionTab> concessionTabs) {
                    final List<ConcessionTabItem> concessionTabItems =
                        concessionsService.buildTabItems(concessionTabs);

                    final List<ConcessionSearchResult> searchResults = new ArrayList<>();

                    // Each tab is scanned on its own, so an item listed under two tabs gives two
                    // results, one with each tab title.
                    for (final ConcessionTabItem tabItem : concessionTabItems) {
                        for (final ConcessionItemWithQuantity itemWithQuantity : tabItem.getItems()) {
                            final Concession concessionItem = itemWithQuantity.concessionItem;

                            if (shouldIncludeItem(searchText, concessionItem.getSearchablePlaces())) {
                                searchResults.add(
                                    new ConcessionSearchResult(tabItem.getTitle(), itemWithQuantity));
                            }
                        }
                    }

                    searchPromise.resolve(searchResults);
                }
            })
            .fail(new FailCallback() {
                @Override
                public void onFail(final Object error) {
                    // Failures that are not VolleyError are wrapped in a new empty VolleyError, so
                    // consumers always receive that type and lose the original cause.
                    searchPromise.reject(error instanceof VolleyError ? (VolleyError) error : new VolleyError());
                }
            });

        return searchPromise.promise();
    }

    /**
     * Case-insensitive substring match over the item's searchable strings. For example, "pop"
     * matches "Large Popcorn". An empty query matches any item with at least one field, and an
     * empty field list never matches.
     */
    private boolean shouldIncludeItem(final String searchText, final List<String> searchableFields) {
        for (final String field : searchableFields) {
            if (field.toLowerCase().contains(searchText.toLowerCase())) {
                return true;
            }
        }

        return false;

    }

    @Override
    public ConcessionSearchResultModel buildConcessionSearchResultModel(final ConcessionItemWithQuantity concessionItemWithQuantity) {
        final Concession concessionItem = concessionItemWithQuantity.concessionItem;
        // The badge count is the quantity already chosen for this item. A count of zero is still
        // passed as "0" but with showQuantity false, so no badge appears.
        final int quantity = selectedConcessions.getBadgeCount(concessionItem);

        final Resources res = contextProvider.getApplicationContext().getResources();

        // The image is requested at the row's own pixel size; the casts drop the fraction from the
        // dimension values.
        final String imageURL =
            cdnUrlFactory.createUrlForConcessionImage(concessionItem)
                .setSize((int) res.getDimension(R.dimen.concession_result_image_width),
                    (int) res.getDimension(R.dimen.concession_result_image_height))
                .toString();

        return new ConcessionSearchResultModel(String.valueOf(quantity),
            quantity > 0,
            imageURL,
            concessionItem,
            stringResources,
            appSettings,
            loyaltyService,
            currencyDisplayFormatting,
            orderState
        );
    }

    @Override
    public ConcessionSearchResultHeaderModel buildConcessionSearchResultHeaderModel(
        final String title) {

        return new ConcessionSearchResultHeaderModel(title);
    }
}
