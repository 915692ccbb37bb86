/*
 * Feeds a horizontal list of day cells from the availableDays list of a CalendarViewModel, binding
 * each CalendarDayModel into a CalendarDayItemBinding layout. The view model must be set through
 * setViewModel before the RecyclerView asks for the item count or ids, because both read it
 * directly. Tapping an enabled cell writes that day's current position into selectedIndex, and
 * listeners on that value take it from there.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.CalendarDayItemBinding;

import androidx.databinding.DataBindingUtil;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    public CalendarViewModel calendarViewModel;

    public CalendarAdapter(LayoutInflater inflater) {
        // Stable ids let the RecyclerView keep cells matched to days across list changes;
        // getItemId takes them from each day's timestamp.
        setHasStableIds(true);
        this.inflater = inflater;
    }

    @Override
    public int getItemCount() {
        return calendarViewModel.availableDays.size();
    }

    @Override
    public long getItemId(int position) {
        return calendarViewModel.availableDays.get(position).getDateTime().getMillis();
    }

    public void setViewModel(CalendarViewModel calendarViewModel) {
        this.calendarViewModel = calendarViewModel;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CalendarDayModel item = calendarViewModel.availableDays.get(i);
        ((CalendarDayItemBinding) viewHolder.getBinding()).setDay(item);
        viewHolder.bind(item);
    }

    @Override
    public CalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = CalendarDayItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final CalendarDayModel item) {
            // Holders are reused, so the listener left by a previously bound day is cleared first;
            // otherwise a disabled day could keep a stale click handler.
            itemView.setOnClickListener(null);
            if (item.isEnabled()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at click time rather than captured at bind
                        // time, so it stays right after days are inserted or removed.
                        final int position = calendarViewModel.availableDays.indexOf(item);
                        calendarViewModel.selectedIndex.set(position);
                    }
                });
            }
        }

        public ViewDataBinding getBinding() {
            return DataBindingUtil.getBinding(itemView);
        }
    }
}
