/*
 * Fragment showing a searchable, sectioned cinema list inside its own toolbar, backed by a view
 * model found or injected for this fragment. Search text is pushed to the view model on every
 * change and saved across state loss. A Clear menu action, which calls clearSelection, is shown
 * only while the view model reports selected cinemas. onCreate creates the adapter and enables the
 * menu. onCreateView binds the layout. onViewCreated wires the list, restores the query and
 * installs the toolbar. onStart subscribes and starts the view model, and onStop stops it.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.CinemaPickerListAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.StickySectionsDecoration
import nz.co.garlerex.android.movie.abc.databinding.FragmentCinemaPickerBinding
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.SubscriberFragment
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.Observable
import androidx.core.content.ContextCompat

class CinemaPickerFragment : SubscriberFragment() {

    /**
     * Lazy, so the view model is looked up on first use, in onCreateView or a later callback, not
     * at construction.
     */
    private val viewModel by lazy { ViewModelUtils.findOrInjectViewModel(this, ICinemaPickerViewModel::class.java) }
    private var adapter: CinemaPickerListAdapter? = null
    private lateinit var binding: FragmentCinemaPickerBinding
    private var searchView: SearchView? = null
    /**
     * Holds the latest query text so it can be saved and put back into the search view when the
     * menu is built.
     */
    private var searchQuery: String? = null
    /**
     * Cached because the menu is rebuilt later; onPrepareOptionsMenu reads this value.
     */
    private var clearOptionVisible = false

    /**
     * Reads the current selection flag whenever the observable changes and updates the Clear
     * action to match.
     */
    private val anyCinemasSelectedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            changeVisibilityForClear(viewModel.anyCinemasSelected.get())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = CinemaPickerListAdapter()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cinema_picker, menu)

        val searchItem = menu.findItem(R.id.action_search)
        // Stored in a field so wireSearchView can reach it; the menu layout must give
        // action_search a SearchView action view.
        searchView = searchItem.actionView as SearchView
        wireSearchView()

	    val clearItem = menu.findItem(R.id.action_clear)
	    clearItem.actionView.setOnClickListener {
		    viewModel.clearSelection()
	    }
    }

    private fun wireSearchView() {
        // Only called right after searchView is assigned, so the non-null assertion holds.
        val searchView = this.searchView!!
        searchView.queryHint = getString(R.string.hint_search_cinemas)

        val query = searchQuery
        // TextUtils.isEmpty is true for both null and "", so a query is restored only if there was
        // real text; it is set without submitting, and the view is expanded.
        if (!TextUtils.isEmpty(query)) {
            searchView.setQuery(query, false)
            searchView.isIconified = false
        }

        // Removes the default width cap so the expanded search field can use the whole toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.updateSearchQuery(newText)
                searchQuery = newText
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering already happened on each text change.
                return false
            }
        })
    }

    private fun wireToolbar() {
        // Hook up the toolbar
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCinemaPickerBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow behaves like the back button.
                activity!!.onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val clearItem = menu.findItem(R.id.action_clear)
        // Re-run after each invalidation, so this applies whatever changeVisibilityForClear last
        // stored.
        clearItem.isVisible = clearOptionVisible
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the last typed query, which onViewCreated reads back.
        outState.putString(STATE_SEARCH_QUERY, searchQuery)
    }

    fun changeVisibilityForClear(clearOptionVisible: Boolean) {
        this.clearOptionVisible = clearOptionVisible
        // With no activity attached, the flag is still stored and takes effect the next time the
        // menu is prepared.
        activity?.let { ActivityCompat.invalidateOptionsMenu(it) }
    }

    override fun onStart() {
        super.onStart()
        // Subscribing before start means a selection change raised while the view model starts
        // still updates the Clear action.
        subscribeTo(viewModel.anyCinemasSelected, anyCinemasSelectedCallback)
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hook up the sticky header decoration
        val context = context!!
        val drawable = ContextCompat.getDrawable(context, R.drawable.bottom_shadow)?.mutate()
        // Drawable alpha runs from 0 to 255, so 123 leaves the section shadow a little under half
        // opaque.
        drawable?.alpha = 123
        val decoration = StickySectionsDecoration.Builder(adapter)
            .setStickySectionShadowDrawable(drawable)
            .build()

        // Hook up the RV
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CinemaPickerFragment.context)
            // Tells the RecyclerView that adapter content changes do not alter its own size.
            setHasFixedSize(true)
            addItemDecoration(decoration)
	        adapter = this@CinemaPickerFragment.adapter
        }

        // Restore state
        if (savedInstanceState != null) {
            // Restored before the menu reads searchQuery in wireSearchView.
            searchQuery = savedInstanceState.getString(STATE_SEARCH_QUERY)
        }

        wireToolbar()
    }

    companion object {
        private const val TAG_VIEW_MODEL = "CINEMA_PICKER_VIEW_MODEL"
        private var STATE_SEARCH_QUERY = "state-search-query"
    }
}
