/*
 * Feeds the cinema-picker RecyclerView. Position 0 is a fixed picker header, and every later
 * position maps to filtered item position minus one. Checked cinema ids live in one set shared by
 * all rows, so a cinema listed in several sections shows the same checked state in each. Each
 * toggle is pushed to an optional IListener. When headersVisible is on, sticky section titles come
 * from each item's favourite flag or site group.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.base.FilterableListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.PickerHeaderViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.SectionViewHolder;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerItemModel;
import nz.co.garlerex.android.movie.abc.models.Cinema;

public class CinemaPickerListAdapter extends FilterableListAdapter<CinemaPickerItemModel, RecyclerView.ViewHolder>
        implements ISectionedListAdapter<SectionViewHolder>,
        CinemaPickerItemViewHolder.Listener {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Ids of checked cinemas. A cinema counts once here even if it appears in more than one
     * section.
     */
    public final Set<String> checkedItemIds = new HashSet<>();

    public boolean headersVisible;
    public String favouritesHeaderText;
    public String othersHeaderText;

    public IListener cinemaCheckedListener;

    @Inject
    public StringResources stringResources;

    public CinemaPickerListAdapter() {
        Injection.getInjector().injectMembers(this);

        // Stable ids require getItemId to give each row a fixed id across data changes.
        this.setHasStableIds(true);
    }

    /* ############## Adapter ############## */

    @Override
    public Class<CinemaPickerItemModel> getType() {
        return CinemaPickerItemModel.class;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0
                ? TYPE_HEADER
                : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds the header row only when there is at least one item, so an empty list shows
        // nothing, not a lone header. For example, 3 items give a count of 4.
        int count = super.getItemCount();

        if (count > 0) {
            count++;
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return 0L;
        }

        CinemaPickerItemModel item = getItem(position);
        String cinemaId = item.getCinema().getId();
        // The group part keeps two rows for the same cinema apart. A favourite uses "0", an item
        // with no site group uses favouritesHeaderText, and the rest use the site group id. For
        // example, a favourite cinema "12" becomes "12_0".
        String groupId = item.isFavourite()
                ? "0"
                : item.getSiteGroup() == null
                ? favouritesHeaderText
                : item.getSiteGroup().getId();
        String itemId = cinemaId + "_" + groupId;

        // The final row id is the hashCode of the combined string.
        return itemId.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case TYPE_HEADER:
                return PickerHeaderViewHolder.create(viewGroup);
            case TYPE_ITEM:
                return CinemaPickerItemViewHolder.create(viewGroup, this);
            default:
                // Only the two types from getItemViewType are expected.
                throw new IllegalArgumentException("Unknown view type: " + type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CinemaPickerItemViewHolder) {
            // The checked state comes from the shared set, not from the item, so it survives
            // rebinding and filtering.
            Cinema cinema = getItem(position).getCinema();

            ((CinemaPickerItemViewHolder) viewHolder).bind(cinema, checkedItemIds.contains(cinema.getId()));
        } else if (viewHolder instanceof PickerHeaderViewHolder) {
            ((PickerHeaderViewHolder) viewHolder).bind(R.string.filter_select_your_cinemas);
        }
    }

    /* ############## ISectionedListAdapter ############## */

    @Override
    public long getSectionId(int position) {
        String title = getSectionTitle(position);
        // Header row 0, hidden headers and an empty title all yield NO_ID. Otherwise rows with the
        // same title share an id, and so share a section.
        return TextUtils.isEmpty(title)
                ? RecyclerView.NO_ID
                : Math.abs(title.hashCode());
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup viewGroup) {
        return SectionViewHolder.create(viewGroup);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder viewHolder, int position) {
        String title = getSectionTitle(position);

        viewHolder.bind(title);
    }

    /* ############## Getters/Setters ############## */

    /**
     * Get the text that would be displayed for the currently sticky section title
     *
     * @param position the current left-most visible element position
     * @return the text of the matching section for the adapter position
     */
    private String getSectionTitle(int position) {
        if (position == 0 || !headersVisible) {
            return null;
        }

        CinemaPickerItemModel item = getItem(position);

        // The favourite check runs first, so a favourite that also has a site group is titled
        // under favourites.
        if (item.isFavourite()) {
            return favouritesHeaderText;
        } else if (item.getSiteGroup() == null) {
            return othersHeaderText;
        }

        return item.getSiteGroup().getName();
    }

    public IListener getCinemaCheckedListener() {
        return cinemaCheckedListener;
    }
    public List<String> getCheckedItemIds() {
        // Returns a copy, so callers cannot change the adapter's set.
        return new ArrayList<>(checkedItemIds);
    }

    @Override
    public CinemaPickerItemModel getItem(int position) {
        // Undoes the header offset: adapter position 1 is filtered item 0, and position 0 has no
        // item.
        return position == 0
                ? null
                : super.getItem(position - 1);
    }

    public void setCheckedItemIds(List<String> cinemaIds) {
        // Replaces, rather than merges, the checked set, then rebinds every row to show it.
        this.checkedItemIds.clear();
        this.checkedItemIds.addAll(cinemaIds);
        this.notifyDataSetChanged();
    }

    /* ############## CinemaPickerItemViewHolder.Listener ############## */

    @Override
    public void onCinemaCheckedChanged(RecyclerView.ViewHolder holder, Cinema cinema, boolean checked) {
        final String id = cinema.getId();
        if (checked) {
            checkedItemIds.add(id);
        } else {
            checkedItemIds.remove(id);
        }

        // Walks the filtered items, which are what the rows show, so i maps to row i + 1.
        List<CinemaPickerItemModel> items = getFilteredItems();

        // Refresh every other row that shows the same cinema
        for (int i = 0; i < items.size(); i++) {
            if (cinema.getId().equals(items.get(i).getCinema().getId())) {
                // 1+ for the 0-index of our list having a header
                int notifyPosition = i + 1;

                // The toggled row already shows its new state, so only the other copies of that
                // cinema are rebound.
                if (notifyPosition != holder.getAdapterPosition()) {
                    notifyItemChanged(notifyPosition);
                }
            }
        }

        if (cinemaCheckedListener != null) {
            // The listener gets the adapter's live set, not a copy.
            cinemaCheckedListener.onCinemaCheckedChanged(checkedItemIds);
        }
    }

    public void setCinemaCheckedListener(IListener listener) {
        this.cinemaCheckedListener = listener;
    }
    public void setFavouritesHeaderText(String text) {
        this.favouritesHeaderText = text;
    }
    public void setHeadersVisible(boolean visible) {
        this.headersVisible = visible;
    }
    public void setOthersHeaderText(String text) {
        this.othersHeaderText = text;
    }

    /* ############## IListener ############## */

    public interface IListener {
        void onCinemaCheckedChanged(Set<String> checkedCinemaIds);
    }
}
