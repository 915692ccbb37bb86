/*
 * RecyclerView adapter listing history and suggestion rows under the search view. setData swaps
 * the list and sends range notifications sized from the old and new counts. onBindViewHolder
 * styles each row from SearchView's static appearance fields and bolds the part of the text that
 * matches the item's search text. Each row's holder forwards taps to the adapter's current
 * item-click listener. Items flagged as the last historic entry show a separator line.
 */
package nz.co.garlerex.android.movie.abc.search.searchview;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;

import com.google.inject.Inject;
import timber.log.Timber;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ResultViewHolder>
{
    public final static int VIEW_TYPE_NORMAL = 0;
    /**
     * Shared default so onSearchItemClickListener is never null unless a caller sets null.
     */
    public final static OnSearchItemClickListener DUMMY_ON_SEARCH_ITEM_CLICK_LISTENER;

    static
    {
        DUMMY_ON_SEARCH_ITEM_CLICK_LISTENER = new DummyOnSearchItemClickListener();
    }

    @Inject
    public ISearchManager searchManager;

    public OnSearchItemClickListener onSearchItemClickListener = DUMMY_ON_SEARCH_ITEM_CLICK_LISTENER;
    public List<SearchItem> items;
    /**
     * Overwritten on every bind with that item's search text, so it only holds the last bound
     * value.
     */
    public String key = "";

    public SearchAdapter()
    {
        items = new ArrayList<>();
        // Fills the @Inject field from the global injector, since the adapter is created with new.
        Injection.getInjector().injectMembers(this);
    }

    private boolean isLastHistoric(final SearchItem item)
    {
        return item.getType() == SearchItem.Type.HISTORIC && item.isLast();
    }

    public void clear()
    {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setData(final List<SearchItem> items)
    {
        // Reached only if items was set to null, since the constructor assigns an empty list.
        if (this.items == null)
        {
            this.items = items;
            // No animation on initialization
            notifyDataSetChanged();
        }
        else
        {
            final int oldCount = this.items.size();
            final int newCount = items.size();

            this.items = items;

            // Example: 5 to 2 items changes rows 0–1 and removes 3 from position 2. 2 to 5 changes
            // rows 0–1 and inserts 3 at position 2. 0 to 0 reaches the last branch with
            // zero-length ranges.
            if (oldCount == newCount && newCount != 0)
            {
                notifyItemRangeChanged(0, oldCount);
            }
            else if (oldCount > newCount)
            {
                if (newCount == 0)
                {
                    notifyItemRangeRemoved(0, oldCount);
                }
                else
                {
                    notifyItemRangeChanged(0, newCount);
                    notifyItemRangeRemoved(newCount, oldCount - newCount);
                }
            }
            else
            {
                notifyItemRangeChanged(0, oldCount);
                notifyItemRangeInserted(oldCount, newCount - oldCount);
            }
        }
    }

    public void setOnSearchItemClickListener(final OnSearchItemClickListener onSearchItemClickListener)
    {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder holder, final int position)
    {
        final SearchItem item = items.get(position);
        holder.bind(item);
        // Row appearance comes from SearchView's static fields, so every row uses whatever values
        // were set last.
        holder.iconLeft.setImageResource(item.getIcon());
        holder.iconLeft.setColorFilter(SearchView.mIconColor, PorterDuff.Mode.SRC_IN);
        holder.text.setTypeface(Typeface.create(SearchView.mTextFont, SearchView.mTextStyle));
        holder.text.setTextColor(SearchView.mTextColor);
        holder.lineSeparator.setVisibility(isLastHistoric(item) ? View.VISIBLE : View.GONE);

        final String itemText = item.getText().toString();
        final String itemTextLowerCase = itemText.toLowerCase(Locale.getDefault());

        // Gets key that should be bolded
        this.key = item.getSearchText();

        // Matching runs on the lowercased copy. An empty key is excluded because it would match at
        // index 0 with no length. Example: "Large Popcorn" with key "pop" finds index 6, so
        // characters 6 to 9, "Pop", turn bold.
        if (itemTextLowerCase.contains(this.key) && !this.key.isEmpty())
        {
            final SpannableString spanString = new SpannableString(itemText);
            final StyleSpan bsSpan = new StyleSpan(Typeface.BOLD);

            // Find the index of the string we wanna bold.
            final int start = itemTextLowerCase.indexOf(this.key);
            final int end = itemTextLowerCase.indexOf(this.key) + this.key.length();

            spanString.setSpan(bsSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.text.setText(spanString, TextView.BufferType.SPANNABLE);
        }
        else
        {
            holder.text.setText(item.getText());
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.search_item, parent, false);
        return new ResultViewHolder(v);
    }

    @Override
    public int getItemViewType(final int position)
    {
        // One row layout, so every position reports the same type.
        return VIEW_TYPE_NORMAL;
    }

    public interface OnSearchItemClickListener
    {
        void onHistoricalOrSuggestionItemClick(SearchItem searchItem);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ImageView iconLeft;
        public final TextView text;
        public final View lineSeparator;
        public SearchItem searchItem;

        public ResultViewHolder(final View v)
        {
            super(v);
            iconLeft = v.findViewById(R.id.imageView_item_icon_left);
            text = v.findViewById(R.id.textView_item_text);
            lineSeparator = v.findViewById(R.id.line_separator);
            // The holder handles clicks for its whole row.
            v.setOnClickListener(this);
        }

        public void bind(final SearchItem searchItem)
        {
            this.searchItem = searchItem;
        }

        @Override
        public void onClick(final View v)
        {
            Timber.d("onClick");
            // The adapter's listener is read at click time, so one set after the row was created
            // still gets the tap; searchItem is whatever the last bind stored.
            onSearchItemClickListener.onHistoricalOrSuggestionItemClick(searchItem);
        }
    }
}
