/*
 * Holds one checkable cinema row in a picker list, wired through data binding to an inner view
 * model. The adapter calls bind with a cinema and its checked state. onItemClicked flips the
 * observable flag so the view updates, then reports the holder, cinema and new state to the
 * Listener given at creation.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ListItemCinemaPickerBinding;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

public class CinemaPickerItemViewHolder extends RecyclerView.ViewHolder {

    public final Listener listener;

    public final ViewModel viewModel = new ViewModel();

    public ListItemCinemaPickerBinding binding;

    public CinemaPickerItemViewHolder(View itemView, Listener listener) {
        super(itemView);

        // Binds the inflated row and attaches viewModel. The field initialiser has already built
        // viewModel before this constructor body runs.
        binding = DataBindingUtil.bind(itemView);
        binding.setViewModel(viewModel);
        this.listener = listener;
    }

    public static CinemaPickerItemViewHolder create(ViewGroup parent, Listener listener) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_cinema_picker, parent, false);
        return new CinemaPickerItemViewHolder(itemView, listener);
    }

    public void bind(Cinema cinema, boolean isChecked ) {
        viewModel.setCinema(cinema, isChecked);
        // Applies the new values to the views now rather than on the next frame, so the row shows
        // this cinema before it is drawn.
        binding.executePendingBindings();
    }

    public interface Listener {
        void onCinemaCheckedChanged(RecyclerView.ViewHolder holder, Cinema cinema, boolean isChecked);
    }

    /**
     * Non-static so it can reach the outer holder's listener and pass the holder itself in the
     * callback.
     */
    public class ViewModel {
        public ObservableField<String> title = new ObservableField<>();
        public ObservableBoolean checked = new ObservableBoolean();

        public Cinema cinema;

        private void setCinema(Cinema cinema, boolean isChecked) {
            this.cinema = cinema;
            this.checked.set(isChecked);

            title.set(this.cinema.getName());
        }

        public void onItemClicked() {
            final boolean newValue = !checked.get();
            checked.set(newValue);

            listener.onCinemaCheckedChanged(CinemaPickerItemViewHolder.this, cinema,
                newValue);
        }
    }
}
