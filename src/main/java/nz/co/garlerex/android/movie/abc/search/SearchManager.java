/*
 * Drives a SearchView shown from the action bar's search menu item, keeping its text, hint and
 * enabled state across menu recreation. Text changes from the view are cached, posted to the event
 * bus and raised on queryChangedEvent. Open, close, submit and click events are routed to the
 * current ISearchCallbacks. History and suggestion lists go to the view's suggestion panel.
 * setUpSearch must run first: most methods read searchView without a null check.
 * onCreateOptionsMenu then attaches the menu item, and setListener installs the callbacks.
 */
package nz.co.garlerex.android.movie.abc.search;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchHistorySuggestionService;
import nz.co.garlerex.android.movie.abc.observables.Event;
import nz.co.garlerex.android.movie.abc.predicates.CinemaTextPredicate;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchAdapter;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;
import nz.co.garlerex.android.movie.abc.utils.SystemUIUtils;

import com.google.inject.Inject;
import timber.log.Timber;
import unnamed.NullSafeStringUtils;

public class SearchManager implements ISearchManager, ISearchManagerHost, SearchView.OnQueryTextListener, SearchView.OnOpenCloseListener
{
    /**
     * Maximum suggestions requested from the provider, and only once the query is at least
     * LIMIT_OF_HISTORICAL_ITEM characters long.
     */
    public static final int LIMIT_OF_SUGGESTION_ITEM = 10;
    /**
     * Maximum history entries requested; showHistoricalAndSuggestionItems also uses it as the
     * minimum query length before any suggestions are asked for.
     */
    public static final int LIMIT_OF_HISTORICAL_ITEM = 3;

    /**
     * Shared default installed at construction and by removeAllListeners, so searchCallbacks is
     * never null unless setListener is given null.
     */
    public static final ISearchCallbacks DUMMY_SEARCH_CALLBACK;

    static
    {
        DUMMY_SEARCH_CALLBACK = new DummySearchCallback();
    }

    public final BusInterface bus;
    public final UiFlowSettings uiFlowSettings;
    public final Event<String> queryChangedEvent = new Event<>();

    /**
     * Remembered so onCreateOptionsMenu can reapply visibility to a newly created menu item.
     */
    public boolean searchIconEnabled;

    public MenuItem menuItemSearch; // The item to put the search view on

    public SearchView searchView;

    /**
     * Written by onQueryTextChange and setSearchText; getSearchText reads it only while no view is
     * attached.
     */
    public String searchText; // To keep the state

    public String searchHint;

    public ISearchCallbacks searchCallbacks = DUMMY_SEARCH_CALLBACK;

    @Inject
    public SearchManager(final UiFlowSettings uiFlowSettings, final BusInterface bus)
    {
        this.uiFlowSettings = uiFlowSettings;
        this.bus = bus;
    }

    private void clearSearchItems()
    {
        Timber.d("clearSearchItems");
        searchView.clearSearchItems();
    }

    /**
     * Closes and empties the result list only when open. isSearchOpen reads searchView, so
     * setUpSearch must have run.
     */
    private void close(boolean animate)
    {
        if (isSearchOpen())
        {
            searchView.close(animate);
            clearSearchItems();
        }
    }

    /**
     * The flag is stored before the null check so it survives until the menu item exists.
     * Disabling also empties the text, so a hidden icon leaves no query or open view behind.
     */
    private void enableDisableMenuItem(boolean isEnabled)
    {
        searchIconEnabled = isEnabled;

        if (menuItemSearch != null)
        {
            menuItemSearch.setVisible(searchIconEnabled);
            menuItemSearch.setEnabled(searchIconEnabled);
        }

        if (!searchIconEnabled)
        {
            setSearchText("");
            if (searchView != null)
            {
                // To ensure the search view is collapsed when search icon is not visible
                searchView.close(true);
            }
        }
    }

    private void hideShadow()
    {
        searchView.setShadow(false);
    }

    /**
     * Passes menuItemSearch, which stays null until onCreateOptionsMenu has run.
     */
    private void open(boolean animate)
    {
        if (!isSearchOpen())
        {
            searchView.open(animate, menuItemSearch);
        }
    }

    private void setShadow(final boolean isShown)
    {
        searchView.setShadow(isShown);
    }

    private void showShadow()
    {
        searchView.setShadow(true);
    }

    @Override
    public void closeAnimating()
    {
        Timber.d("closeAnimating");
        close(true);
    }

    @Override
    public void closeImmediately()
    {
        Timber.d("closeImmediately");
        close(false);
    }

    @Override
    public void disableSearchMenuItem()
    {
        Timber.d("disableSearchMenuItem");
        enableDisableMenuItem(false);
    }

    @Override
    public void enableSearchMenuItem()
    {
        Timber.d("enableSearchMenuItem");
        enableDisableMenuItem(true);
    }

    @Override
    public Event<String> getQueryChangedEvent()
    {
        return queryChangedEvent;
    }

    @Override
    public String getSearchText()
    {
        Timber.d("getSearchText");
        // Prefers the live view query, then the cached text, then an empty string, trimming each.
        // For example, "  pop " gives "pop".
        if (searchView != null)
        {
            return searchView.getQuery().toString().trim();
        }
        else if (searchText != null)
        {
            return searchText.trim();
        }
        return "";
    }

    @Override
    @SuppressLint("DefaultLocale")
    public List<String> getSearchWords()
    {
        Timber.d("getSearchWords");
        final String searchText = getSearchText();
        return CinemaTextPredicate.splitIntoWords(searchText);
    }

    @Override
    public void hideHistoricalAndSuggestionItems()
    {
        Timber.d("hideHistoricalAndSuggestionItems");
        // Does nothing before setUpSearch. The shadow is hidden with the panel so it never shows
        // without a list.
        if (searchView != null)
        {
            searchView.hideSuggestions();
            hideShadow();
        }
    }

    @Override
    public boolean isSearchOpen()
    {
        Timber.d("isSearchOpen");
        return searchView.isSearchOpen();
    }

    @Override
    public void onClose()
    {
        Timber.d("onClose");
        // Only report the close when no search text remains
        if (getSearchText().isEmpty())
        {
            searchCallbacks.onSearchClosed();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu)
    {
        Timber.d("onCreateOptionsMenu");
        // Looked up before enableDisableMenuItem below so the remembered visibility is applied to
        // this menu's item.
        menuItemSearch = menu.findItem(R.id.search);
        setSearchText(searchText);
        if (searchHint != null)
        {
            searchView.setHint(searchHint);
        }

        // A retained non-empty query reopens the view without animation, restoring the earlier
        // search state.
        if (!NullSafeStringUtils.isEmpty(searchText))
        {
            searchView.open(false);
        }
        // Reapplies the remembered flag; a false flag also clears the text and closes the view.
        enableDisableMenuItem(searchIconEnabled);
        // Registered only after the text, hint and open state have been applied.
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onOpen()
    {
        Timber.d("onOpen");
        searchCallbacks.onSearchOpen();
    }

    @Override
    public boolean onQueryTextChange(final String newSearchText)
    {
        Timber.d("onQueryTextChange --> newSearchText: %s", newSearchText);
        // Caches the raw, untrimmed text, then notifies the bus and queryChangedEvent subscribers,
        // in that order.
        searchText = newSearchText;
        bus.post(new SearchTextChangedEvent(searchText));
        queryChangedEvent.raise(searchText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(final String query)
    {
        Timber.d("onQueryTextSubmit --> query: %s", query);
        // The query reaches the callbacks untrimmed, unlike the value getSearchText returns.
        searchView.hideKeyboard();
        searchCallbacks.onUserSearchSubmitted(query);
        return true;
    }

    @Override
    public void openAnimating()
    {
        Timber.d("openAnimating");
        open(true);
    }

    @Override
    public void openImmediately()
    {
        Timber.d("openImmediately");
        open(false);
    }

    @Override
    public void removeAllListeners()
    {
        Timber.d("removeAllListeners");
        // Only the callbacks and the item-click listener are reset. The edit-text click listener
        // stays attached but reaches the default callbacks through the field.
        searchCallbacks = DUMMY_SEARCH_CALLBACK;
        searchView.clearOnSearchItemClickListener();
    }

    @Override
    public void setListener(final ISearchCallbacks searchCallbacks)
    {
        Timber.d("setListener");
        this.searchCallbacks = searchCallbacks;
        searchView.setOnEditTextClickListener(new SearchView.OnEditTextClickListener()
        {
            @Override
            public void onEditTextClick()
            {
                // Reads the field at click time, so it follows later replacements such as
                // removeAllListeners.
                SearchManager.this.searchCallbacks.onEditTextClick();
            }
        });
        searchView.setOnSearchItemClickListener(new SearchAdapter.OnSearchItemClickListener()
        {
            @Override
            public void onHistoricalOrSuggestionItemClick(final SearchItem searchItem)
            {
                searchView.hideKeyboard();
                // This searchCallbacks is the captured parameter, which shadows the field, so item
                // clicks go to the callbacks given to this call.
                searchCallbacks.onSearchItemClick(searchItem);
            }
        });
    }

    @Override
    public void setSearchItemsAndShow(final List<SearchItem> searchItems)
    {
        // Does nothing before setUpSearch. The panel is shown even for an empty list, but the
        // shadow only appears when there is at least one item.
        if (searchView != null)
        {
            searchView.setSearchSuggestionsAndHistory(searchItems);
            searchView.showSuggestions();
            if (!searchItems.isEmpty())
            {
                showShadow();
            }
        }
    }

    @Override
    public void setSearchState(final String searchText, final String searchHint)
    {
        Timber.d("setSearchState --> searchText(%s) - hint(%s)", searchText, searchHint);
        setSearchText(searchText);
        // Cached so onCreateOptionsMenu can apply it again.
        this.searchHint = searchHint;
        if (searchView != null)
        {
            searchView.setHint(searchHint);
        }
    }

    @Override
    public void setSearchText(final String newSearchText)
    {
        Timber.d("setSearchText --> searchText: %s", newSearchText);
        // newSearchText must be non-null since equals is called on it. An unchanged value skips
        // the view update.
        if (!newSearchText.equals(this.searchText))
        {
            if (searchView != null)
            {
                searchView.setQueryWithoutSubmitting(newSearchText);
            }
            this.searchText = newSearchText;
        }
    }

    @Override
    public void setUpSearch(final SearchView searchView)
    {
        Timber.d("setUpSearch");
        this.searchView = searchView;

        searchText = ""; // "searchText" maintains state of it's text, "" is a sensible default
        final Theme theme = uiFlowSettings.getTheme();
        // Only Theme.LIGHT maps to the light view theme; every other theme value gets the dark
        // one.
        searchView.setTheme(theme == Theme.LIGHT ? SearchView.THEME_LIGHT : SearchView.THEME_DARK);
        searchView.setVersion(SearchView.VERSION_MENU_ITEM);
        searchView.setVersionMargins(SearchView.VERSION_MARGINS_MENU_ITEM);
        searchView.setVoice(false);
        // Starts without a shadow; setSearchItemsAndShow turns it on once items exist.
        hideShadow();
        searchView.setShouldClearOnOpen(false);
        searchView.setShouldHideOnKeyboardClose(false);
        searchView.setEnabled(true);
        searchView.setClickable(true);

        // Push the search view below the status bar
        Bindings.setMarginTop(searchView, SystemUIUtils.getStatusBarHeight(searchView.getContext()));

        // Registers this manager so the view's open and close reach onOpen and onClose.
        searchView.setOnOpenCloseListener(this);
    }

    @Override
    public void showHistoricalAndSuggestionItems(final ISearchHistorySuggestionService provider, final IHistoricalSearchService historicalManager)
    {
        Timber.d("showHistoricalAndSuggestionItems");

        final String query = getSearchText();
        // For example, the query "ab" asks for 3 history entries and 0 suggestions, while "abc"
        // asks for 3 history entries and 10 suggestions.
        final List<SearchItem> searchItems = provider.getHistoryAndSuggestion(query, LIMIT_OF_HISTORICAL_ITEM, query.length() >= LIMIT_OF_HISTORICAL_ITEM
                ? LIMIT_OF_SUGGESTION_ITEM
                : 0);

        setSearchItemsAndShow(searchItems);
    }
}
