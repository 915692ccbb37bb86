/*
 * Shows concession search results in a list and connects the shared search bar to them. While the
 * fragment is resumed, it is registered on the event bus and as the searchManager listener, and
 * onPause undoes both. Submitting text or tapping a dropdown item sets the search text, hides the
 * dropdown, stores the term in search history, and reloads results. loadSearchResults puts the
 * service's results into viewModel.searchResultRows, which the adapter observes in order to
 * redraw. Text changes and taps on the edit text reopen the history and suggestion dropdown.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.IConcessionSearchScreens;
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchModel;
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchService;
import nz.co.garlerex.android.movie.abc.search.ISearchCallbacks;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFragment;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import javax.inject.Inject;
import timber.log.Timber;
import javax.inject.Named;
import com.squareup.otto.Subscribe;

public class ConcessionSearchFragment extends VistaFragment implements ISearchCallbacks {

    @Inject
    public ConcessionsSearchViewModel viewModel;

    @Inject
    public IConcessionSearchService concessionSearchService;

    @Inject
    public BusInterface bus;

    @Inject
    public IHistoricalSearchService historicalSearchService;

    @Inject
    public ISearchManager searchManager;

    @Named("concession_search_suggestion")
    @Inject
    public ISearchSuggestionService searchSuggestionService;

    /**
     * This is the service handed to searchManager when the history and suggestion dropdown is
     * shown.
     */
    @Inject
    public ISearchHistorySuggestionService concessionSearchHistorySuggestionService;

    @Inject
    public IAnalyticsService analyticsService;

    @Inject
    public IConcessionsService concessionsService;

    public void setConcessionSearchScreens(IConcessionSearchScreens concessionSearchScreens) {
        this.concessionSearchScreens = concessionSearchScreens;
    }

    /**
     * Must be set through setConcessionSearchScreens before the search is closed, since
     * onSearchClosed dereferences it.
     */
    public IConcessionSearchScreens concessionSearchScreens;

    /**
     * Created in onCreateView; onActivityResult dereferences it, so it must exist before a popup
     * result arrives.
     */
    public ConcessionSearchResultAdapter concessionSearchResultAdapter;

    public ConcessionSearchFragment() {
        super();

        // Injecting in the constructor makes viewModel available by the time onCreateView hands it
        // to the adapter.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void onSearchClosed() {
        concessionSearchScreens.showConcessionGrid();
    }

    @Override
    public void onSearchItemClick(SearchItem searchItem) {

        // The item text is converted to a String before it is logged and stored.
        final String searchItemText = searchItem.getText().toString();
        Timber.d("onSearchItemClick --> searchItemText: %s", searchItemText);

        // Setting the text and hiding the dropdown before loading keeps the dropdown from covering
        // the results.
        searchManager.setSearchText(searchItemText);
        searchManager.hideHistoricalAndSuggestionItems();

        HistoricalSearchModel historicalSearchModel = HistoricalSearchModel.buildConcession(searchItemText);
        historicalSearchService.addHistoricalSearch(historicalSearchModel);

        // The chosen text is not passed as an argument; results come from whatever the service's
        // promise yields.
        loadSearchResults();
    }


    @Override
    public void onUserSearchSubmitted(String userSearch) {

        Timber.d("onUserSearchSubmitted --> userSearch: %s", userSearch);

        searchManager.setSearchText(userSearch);
        searchManager.hideHistoricalAndSuggestionItems();

        HistoricalSearchModel historicalSearchModel = HistoricalSearchModel.buildConcession(userSearch);
        historicalSearchService.addHistoricalSearch(historicalSearchModel);

        loadSearchResults();
    }

    @Override
    public void onSearchOpen() {
    }

    /**
     * Lifecycle Methods
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_concession_search, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        ViewGroup emptyContainer = (ViewGroup) view.findViewById(R.id.list_empty_container);
        // The adapter subscribes to viewModel.searchResultRows in its constructor, so later loads
        // redraw it without further calls from this fragment.
        concessionSearchResultAdapter = new ConcessionSearchResultAdapter(getActivity(), this, emptyContainer, viewModel);
        recyclerView.setAdapter(concessionSearchResultAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause means SearchTextChangedEvent is handled
        // only while the fragment is resumed.
        bus.register(this);

        // Results reload on every resume, including the return from the concession popup.
        loadSearchResults();

        searchManager.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        bus.unregister(this);

        // This removes every listener on searchManager, not only this fragment.
        searchManager.removeAllListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // CONCESSION_ITEM_SELECTION_REQUEST_CODE is the request code used when opening the
        // concession popup for adding
        if (requestCode == MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE) {

            // It must match the request code used in the adapter's onRowTapped. On return, the
            // search view is reopened and the rows are redrawn.
            searchManager.openAnimating();

            // Rebinding makes each row rebuild its model through the search service, so changes
            // made in the popup show up.
            concessionSearchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implementation
     */
    private void loadSearchResults() {

        // Analytics are tracked on every load, whether or not the promise later succeeds.
        Promise<List<ConcessionSearchResult>, VolleyError, TaskSuccessState> promise = concessionSearchService.getConcessionSearchResultsPromise();
        VistaAnalytics_ViewModelExtensionsKt.trackConcessionSearch(this);

        promise.done(new DoneCallback<List<ConcessionSearchResult>>() {

            @Override
            public void onDone(List<ConcessionSearchResult> concessionSearchResults) {

                Timber.d("loadSearchResults --> onDone");

                // Replacing the rows fires the adapter's list callback, which rebuilds the headers
                // and redraws the list.
                viewModel.searchResultRows.setAll(concessionSearchResults);
            }
        }).fail(new FailCallback<VolleyError>() {

            @Override
            public void onFail(VolleyError result) {

                // A failure is logged, and the rows from the previous search are cleared.
                Timber.d("loadSearchResults --> onFail");
                // An empty list makes the adapter show its empty message.
                viewModel.searchResultRows.setAll(new ArrayList<ConcessionSearchResult>());
            }
        });
    }

    /**
     * Delivered only while the fragment is registered on the bus, between onResume and onPause.
     */
    @Subscribe
    public void onSearchTextChangedEvent(SearchTextChangedEvent event) {

        showHistoricalAndSuggestionItems();
    }

    @Override
    public void onEditTextClick() {

        showHistoricalAndSuggestionItems();
    }

    /**
     * The concession history-suggestion service builds the dropdown items; the history service is
     * passed alongside it.
     */
    private void showHistoricalAndSuggestionItems() {
        searchManager.showHistoricalAndSuggestionItems(concessionSearchHistorySuggestionService, historicalSearchService);
    }
}
