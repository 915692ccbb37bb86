/*
 * Wraps a data-bound header row for picker lists, taking its title either as a string resource or
 * as plain text.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPickerHeaderBinding;

import androidx.databinding.DataBindingUtil;

public class PickerHeaderViewHolder extends RecyclerView.ViewHolder {

    public ListItemPickerHeaderBinding binding;

    public PickerHeaderViewHolder(View itemView) {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);
    }

    public static PickerHeaderViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_picker_header, parent, false);
        return new PickerHeaderViewHolder(itemView);
    }

    /**
     * Resolves the resource through the row's own resources, then goes through the string overload
     * so both paths share one binding step.
     */
    public void bind(@StringRes int titleResId) {
        final String title = itemView.getResources().getString(titleResId);
        bind(title);
    }

    public void bind(String title) {
        binding.setTitle(title);
        // Pushes the title into the views immediately rather than waiting for the next frame.
        binding.executePendingBindings();
    }
}
