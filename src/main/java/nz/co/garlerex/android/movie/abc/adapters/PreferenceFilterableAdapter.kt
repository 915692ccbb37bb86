/*
 * Wraps a ListAdapter of preferences and filters it by a search query, showing only matching
 * positions while every other call goes to the wrapped adapter. onQueryTextChange rebuilds
 * filteredItems as a list of wrapped-adapter positions. Whenever a query is set, getRealPosition
 * translates each displayed position through that list, and clicks are translated the same way
 * before they reach wrappedListener. Observers are registered on the wrapped adapter when it is a
 * BaseAdapter, so notifying that adapter reaches the list that watches this one.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.database.DataSetObserver
import android.preference.Preference
import android.preference.PreferenceGroup
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListAdapter

import androidx.appcompat.widget.SearchView

import java.util.Locale

class PreferenceFilterableAdapter(val wrappedAdapter: ListAdapter, 
                                  val wrappedListener: AdapterView.OnItemClickListener?) :
        BaseAdapter(), ListAdapter, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

    /**
     * The query is stored lowercased. A null or empty query means no filtering, and positions then
     * pass through unchanged.
     */
    var query: String? = null
    /**
     * Holds wrapped positions in ascending order and is used only while the query is non-empty.
     */
    val filteredItems: MutableList<Int> = ArrayList()
    
    private fun getRealPosition(position: Int): Int {
        // For example, with query "wi" and matches at wrapped positions 2 and 5, displayed
        // position 1 maps to wrapped position 5.
        return if (query.isNullOrEmpty()) position else filteredItems[position]
    }

    override fun areAllItemsEnabled(): Boolean {
        return wrappedAdapter.areAllItemsEnabled()
    }

    override fun getCount(): Int {
        return if (query.isNullOrEmpty()) wrappedAdapter.count else filteredItems.size
    }

    override fun getItem(position: Int): Any {
        return wrappedAdapter.getItem(getRealPosition(position))
    }

    override fun getItemId(position: Int): Long {
        return wrappedAdapter.getItemId(getRealPosition(position))
    }

    override fun getItemViewType(position: Int): Int {
        return wrappedAdapter.getItemViewType(getRealPosition(position))
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return wrappedAdapter.getView(getRealPosition(position), convertView, parent)
    }

    override fun getViewTypeCount(): Int {
        return wrappedAdapter.viewTypeCount
    }

    override fun hasStableIds(): Boolean {
        return wrappedAdapter.hasStableIds()
    }
    
    override fun isEmpty(): Boolean {
        return if (query.isNullOrEmpty()) wrappedAdapter.isEmpty else filteredItems.isEmpty()
    }

    override fun isEnabled(position: Int): Boolean {
        return wrappedAdapter.isEnabled(getRealPosition(position))
    }
    
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is translated here, while getItemId translates it again internally, so both
        // refer to the same wrapped row.
        wrappedListener?.onItemClick(parent, view, getRealPosition(position), getItemId(position))
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Lowercasing both the query and each title with Locale.ENGLISH makes the match
        // case-insensitive and keeps it independent of the device locale.
        query = newText?.lowercase(Locale.ENGLISH)
        filteredItems.clear()
        
        if (!query.isNullOrEmpty()) {
            for (i in 0 until wrappedAdapter.count) {
                val item = wrappedAdapter.getItem(i)
                // Groups such as categories are skipped, so their headers never match and only
                // plain Preference titles are searched.
                if (item !is PreferenceGroup && item is Preference) {
                    val title = item.title?.toString()?.lowercase(Locale.ENGLISH)
                    // This is a substring match, and a preference with no title never matches.
                    if (title?.contains(query!!) == true) {
                        filteredItems.add(i)
                    }
                }
            }
        }
        // Notifying the wrapped BaseAdapter reaches the list's observers because
        // registerDataSetObserver handed them to it. Otherwise this adapter notifies its own
        // observers.
        when(wrappedAdapter){
            is BaseAdapter -> wrappedAdapter.notifyDataSetChanged()
            else -> notifyDataSetChanged()
        }
        return true;
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets the SearchView carry out its default submit action.
        return false
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        when(wrappedAdapter){
            is BaseAdapter -> wrappedAdapter.registerDataSetObserver(observer)
            else -> super.registerDataSetObserver(observer)
        }
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        when(wrappedAdapter){
            is BaseAdapter -> wrappedAdapter.unregisterDataSetObserver(observer)
            else -> super.unregisterDataSetObserver(observer)
        }
    }
}
