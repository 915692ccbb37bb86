/*
 * Renders the view model's addedTickets list as rows and passes each row's remove tap back to the
 * view model. setViewModel must run before the adapter is attached, because the item count and
 * binding both read viewModel. It registers a list-change callback, so additions and removals in
 * addedTickets update the rows without manual notify calls.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBinding;
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter;

import androidx.databinding.DataBindingUtil;

public class ThirdPartyTicketsAdapter extends RecyclerView.Adapter<ThirdPartyTicketsAdapter.ViewHolder> implements IOnTicketRemoveTap {

    public final LayoutInflater inflater;
    public ThirdPartyTicketsViewModel viewModel;

    public ThirdPartyTicketsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getItemCount() {
        return viewModel.addedTickets.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the model's hashCode, which ThirdPartyTicketModel does not override,
        // so it is identity-based. RecyclerView uses these ids only when stable ids are turned on.
        return viewModel.addedTickets.get(position).hashCode();
    }

    @Override
    public void remove(ThirdPartyTicketModel thirdPartyTicketModel) {
        // The remove goes straight to the view model. The row then disappears through the
        // list-change callback registered in setViewModel.
        viewModel.removeTicket(thirdPartyTicketModel);
    }

    public void setViewModel(ThirdPartyTicketsViewModel viewModel) {
        this.viewModel = viewModel;
        this.viewModel.addedTickets.addOnListChangedCallback(new ListChangerForRecyclerViewAdapter<>(this));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThirdPartyTicketModel model = viewModel.addedTickets.get(position);
        ListTicketThirdPartyItemBinding binding = (ListTicketThirdPartyItemBinding) holder.getBinding();
        binding.setModel(model);
        // The adapter itself handles the row's remove tap.
        binding.setOnTicketRemoveTap(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListTicketThirdPartyItemBinding binding = ListTicketThirdPartyItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            // This returns the general binding type, so onBindViewHolder casts it to the row's
            // concrete binding.
            return DataBindingUtil.getBinding(this.itemView);
        }
    }
}
