/*
 * Shows the film sort orders as a single-choice ListView under a header, with the row for the
 * current order checked. The labels, the list of orders and the current order all come from the
 * injected MovieFilterPresenter. A tap on a different order goes to the presenter's setSortOrder,
 * and a tap on the current order does nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import javax.inject.Inject;

public class MovieFilterFragment extends Fragment implements MovieFilterView, AdapterView.OnItemClickListener
{
    @Inject
    public MovieFilterPresenter mSortFilmsPresenter;

    /**
     * Lets the presenter turn string resource ids into text without holding a Context.
     */
    @Override
    public String getStringResource(final int id)
    {
        return getString(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must come before any row is drawn, since getView asks the presenter for labels that it
        // resolves through this view.
        mSortFilmsPresenter.setView(this);

        final ListView list = (ListView) inflater.inflate(R.layout.fragment_filter_list_body, container, false);

        // Creates a new ArrayAdapter using sort strings and applies this ArrayAdapter to the ListView.

        final View headerView = inflater.inflate(R.layout.fragment_filter_list_header, list, false);
        ((TextView) headerView.findViewById(R.id.fragment_filter_list_header_text)).setText(R.string.filter_sorting_header);

        // Added before setAdapter, so the ListView wraps the adapter and every sort order sits one
        // list position lower than its adapter position.
        list.addHeaderView(headerView, null, false);

        final ArrayAdapter<FilmSortOrder> listViewAdapter = new ArrayAdapter<FilmSortOrder>(
            getActivity(),
            R.layout.listitem_sort_films_filter_option,
            R.id.listitem_sort_films_option_text,
            mSortFilmsPresenter.getSupportedFilmSortTypes())
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // Reuses a recycled row when one is given; only the text and checked state differ
                // per row.
                if (convertView == null)
                {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_sort_films_filter_option, parent, false);
                }

                final CheckedTextView listItem = (CheckedTextView) convertView.findViewById(R.id.listitem_sort_films_option_text);
                final FilmSortOrder sortOrder = getItem(position);

                // Sets the display text for the sort order and offsets the checked position by one to deal with the header.
                listItem.setText(mSortFilmsPresenter.determineDisplayTextForSortType(sortOrder));

                // The check is set while drawing, so the row for the presenter's current order is
                // checked. For example, the second order in the array is checked at list position
                // 2.
                FilmSortOrder currentSortOrder = mSortFilmsPresenter.getSortOrder();
                if (currentSortOrder == sortOrder)
                {
                    ((ListView) parent).setItemChecked(position + 1, true);
                }

                return convertView;
            }
        };

        // Single choice lets the ListView keep one checked row and move the check to whichever row
        // is tapped.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        list.setAdapter(listViewAdapter);

        // Updates ListView values when the user clicks them
        list.setOnItemClickListener(this);

        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The cast holds because a header was added; the wrapper's getItem maps list positions
        // past the header, where position 0 is the header itself.
        final ListAdapter adapter = ((HeaderViewListAdapter)parent.getAdapter());
        final FilmSortOrder clicked = (FilmSortOrder) adapter.getItem(position);
        // Tapping the order that is already current leaves the setting as it is.
        if (mSortFilmsPresenter.getSortOrder() != clicked)
        {
            mSortFilmsPresenter.setSortOrder(clicked);
        }
    }
}
