/*
 * Wraps a data-bound section divider row that shows a title string. create inflates the layout
 * without attaching it, because the RecyclerView adds the row itself.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListSectionDividerBinding;

import androidx.databinding.DataBindingUtil;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    public ListSectionDividerBinding binding;

    public SectionViewHolder(View itemView) {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);
    }

    public static SectionViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_section_divider, parent, false);
        final SectionViewHolder sectionViewHolder = new SectionViewHolder(itemView);
        return sectionViewHolder;
    }

    public void bind(String title) {
        binding.setTitle(title);
        // Applies the title at once so the divider is correct before RecyclerView measures and
        // draws it.
        binding.executePendingBindings();
    }
}
