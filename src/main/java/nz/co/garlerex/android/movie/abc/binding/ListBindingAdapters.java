/*
 * setEntries moves a view group from one observable list and layout to another: it detaches the
 * listener from the old list, rebuilds every child from the new one, then attaches a listener kept
 * in the group's tags under the layout id. That listener edits the children in place, so child i
 * must always stand for list entry i.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import nz.co.garlerex.android.movie.abc.BR;

/**
 * Fills a view group with one bound child per entry of an observable list (the entry is the
 * child's viewModel), and keeps the children in step with the list's changes.
 */
public class ListBindingAdapters {

    @SuppressWarnings("unchecked")
    public static void setEntries(ViewGroup viewGroup, ObservableList oldEntries, int oldLayoutId,
                                  ObservableList newEntries, int newLayoutId) {
        // With the same list and layout the children already match, so nothing is rebuilt.
        if (oldEntries == newEntries && oldLayoutId == newLayoutId) {
            return;
        }
        if (oldEntries != null && oldLayoutId != 0) {
            // Layout ids serve as tag keys, which View.setTag requires to be resource ids.
            EntryChangeListener oldListener = (EntryChangeListener) viewGroup.getTag(oldLayoutId);
            if (oldListener != null) {
                oldEntries.removeOnListChangedCallback(oldListener);
            }
        }
        // Runs even for a null list or layout id 0, leaving the group empty.
        resetViews(viewGroup, newLayoutId, newEntries);
        if (newEntries != null && newLayoutId != 0) {
            EntryChangeListener listener = (EntryChangeListener) viewGroup.getTag(newLayoutId);
            // Reused from the tag, so a group keeps one listener per layout id.
            if (listener == null) {
                listener = new EntryChangeListener(viewGroup, newLayoutId);
                viewGroup.setTag(newLayoutId, listener);
            }
            newEntries.addOnListChangedCallback(listener);
        }
    }

    private static ViewDataBinding bindLayout(LayoutInflater inflater, ViewGroup parent, int layoutId, Object entry) {
        // Inflated without attaching, so the caller chooses the index it is added at.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        binding.setVariable(BR.viewModel, entry);
        return binding;
    }

    private static void resetViews(ViewGroup parent, int layoutId, List<?> entries) {
        parent.removeAllViews();
        if (layoutId == 0 || entries == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (Object entry : entries) {
            parent.addView(bindLayout(inflater, parent, layoutId, entry).getRoot());
        }
    }

    /**
     * Adds, removes, moves and rebinds the children as the list changes.
     */
    public static class EntryChangeListener extends ObservableList.OnListChangedCallback<ObservableList> {

        public final ViewGroup target;
        public final int layoutId;

        public EntryChangeListener(ViewGroup target, int layoutId) {
            this.target = target;
            this.layoutId = layoutId;
        }

        @Override
        public void onChanged(ObservableList sender) {
            resetViews(target, layoutId, sender);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            LayoutInflater inflater = LayoutInflater.from(target.getContext());
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                // Child i is taken to be list entry i; a child with a binding only gets the new
                // viewModel.
                ViewDataBinding binding = DataBindingUtil.getBinding(target.getChildAt(i));
                if (binding != null) {
                    binding.setVariable(BR.viewModel, sender.get(i));
                } else {
                    // A child with no binding is replaced by a freshly bound one at the same
                    // index.
                    target.removeViewAt(i);
                    target.addView(bindLayout(inflater, target, layoutId, sender.get(i)).getRoot(), i);
                }
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            LayoutInflater inflater = LayoutInflater.from(target.getContext());
            // Inserting backwards at positionStart keeps the order: start 2, count 3 adds entry 4,
            // then 3, then 2, each at index 2, ending 2, 3, 4.
            for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
                target.addView(bindLayout(inflater, target, layoutId, sender.get(i)).getRoot(), positionStart);
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            // A move is handled by rebuilding every child rather than moving views.
            resetViews(target, layoutId, sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            // Removes the same range of children, relying on children matching list indices.
            target.removeViews(positionStart, itemCount);
        }
    }
}
