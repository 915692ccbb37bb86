/*
 * Backs a list of two-line rows, each with a checkbox. Selected positions are kept in the order
 * they were clicked. When a positive limit is exceeded, the oldest selection is dropped and the
 * list is redrawn. The listener is told after every click.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;

public class MultiItemArrayAdapter extends BaseAdapter {

    public Context mContext;
    public MultiLineItem[] mItems;
    /**
     * Copied from the constructor argument and kept in click order, so the head is the oldest
     * selection.
     */
    public LinkedList<Integer> mSelectedIndices;
    public MultiItemArrayAdapterSelectionListener mListener;
    public int mSelectionLimit;

    public MultiItemArrayAdapter(Context context, MultiLineItem[] items, List<Integer> selectedIndices, int selectionLimit, MultiItemArrayAdapterSelectionListener listener) {

        mContext = context;
        mItems = items;
        mSelectedIndices = new LinkedList<>();
        mSelectedIndices.addAll(selectedIndices);
        mSelectionLimit = selectionLimit;
        mListener = listener;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * With limit 2 and selection [0, 3], clicking row 5 gives [0, 3, 5]; pop drops 0, and the
     * redraw unchecks row 0. A limit of zero or less never caps the selection.
     */
    private void maybeDeselectOldestItem() {
        if (mSelectionLimit > 0 && mSelectedIndices.size() > mSelectionLimit) {
            mSelectedIndices.pop();
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return mItems.length;
    }

    public MultiLineItem getItem(int position) {
        return mItems[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Ids are the positions themselves, which stay fixed because the item array never changes.
     */
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returns the live list, so later clicks change what the caller holds.
     */
    public List<Integer> getSelectedIndices() {
        return mSelectedIndices;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final MultiItemViewHolder holder;

        if (convertView == null) {
            // The context must be an Activity, since it is cast to reach the layout inflater.
            final LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
            convertView = inflater.inflate(R.layout.listitem_selection_multi_choice, parent, false);
            holder = new MultiItemViewHolder();
            holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
            holder.text2 = (TextView) convertView.findViewById(android.R.id.text2);
            holder.checkbox = (CheckBox) convertView.findViewById(android.R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (MultiItemViewHolder) convertView.getTag();
        }

        final MultiLineItem item = getItem(position);
        holder.text1.setText(item.name);
        holder.text2.setText(item.description);
        // Rows are recycled, so the checked state is recomputed from the selection on every bind.
        holder.checkbox.setChecked(mSelectedIndices.contains(position));

        // A new listener is set on every bind so it captures this row's current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkbox.toggle();

                // select or deselect the items
                if (holder.checkbox.isChecked()) {
                    mSelectedIndices.add(position);
                    maybeDeselectOldestItem();
                } else {
                    // The cast makes remove delete by value rather than by index.
                    mSelectedIndices.remove((Integer) position);
                }

                mListener.onSelectionChanged();
            }
        });

        return convertView;
    }

    public interface MultiItemArrayAdapterSelectionListener {
        void onSelectionChanged();
    }

    private static final class MultiItemViewHolder {

        public TextView text1;
        public TextView text2;
        public CheckBox checkbox;
    }

    public static final class MultiLineItem {
        public final String name;
        public final String description;

        public MultiLineItem(String name, String description) {
            this.name = name;
            this.description = description;
        }

        @Override
        public String toString() {
            return "MultiLineItem{" +
                    "name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
