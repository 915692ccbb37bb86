/*
 * Maps each ObservableList callback to the matching adapter notify call, passing positions and
 * counts through unchanged.
 */
package nz.co.garlerex.android.movie.abc.observables;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ObservableList;

/**
 * Forwards list change callbacks to a {@link RecyclerView.Adapter} when watching an observable list.
 */
@Deprecated
public class ListChangerForRecyclerViewAdapter<T>
        extends ObservableList.OnListChangedCallback<ObservableList<T>>
{
    public final RecyclerView.Adapter adapter;

    public ListChangerForRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(ObservableList<T> sender) { adapter.notifyDataSetChanged(); }

    @Override
    public void onItemRangeChanged(
            ObservableList<T> sender, int positionStart, int itemCount
    )
    {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(
            ObservableList<T> sender, int positionStart, int itemCount
    )
    {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * A range move is reported as a full refresh, because the adapter's notifyItemMoved covers
     * only one item. onChanged above also refreshes everything.
     */
    @Override
    public void onItemRangeMoved(
            ObservableList<T> sender, int fromPosition, int toPosition, int itemCount
    ) { adapter.notifyDataSetChanged(); }

    @Override
    public void onItemRangeRemoved(
            ObservableList<T> sender, int positionStart, int itemCount
    )
    {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
