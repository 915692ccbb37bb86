/*
 * Horizontal strip of days that connects a CalendarViewModel to a RecyclerView and keeps the
 * selected day in view. The constructors build the layout, layout manager and adapter, but nothing
 * is shown until setViewModel attaches the adapter and hooks up selection and list changes. Each
 * selection change redraws the old and new cells and scrolls the new one toward the middle.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import nz.co.garlerex.android.movie.abc.databinding.CalendarViewBinding;
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent;
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter;

public class CalendarView extends LinearLayout {
    public CalendarViewBinding binding;
    public CalendarViewModel calendarViewModel;
    public CalendarAdapter adapter;
    public LinearLayoutManager layoutManager;

    public CalendarView(Context context) {
        super(context);
        initView();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        
        // Inflates into this LinearLayout and attaches at once, so the bound views become children
        // of this view.
        binding = CalendarViewBinding.inflate(inflater, this, true);
        
        layoutManager = new LinearLayoutManager(getContext(),
                                                LinearLayoutManager.HORIZONTAL, false);
        binding.calendarRecyclerView.setLayoutManager(layoutManager);

        // The adapter is attached to the RecyclerView only in setViewModel, once there is a view
        // model for it to read.
        adapter = new CalendarAdapter(inflater);
    }

    public void scrollToSelectedPosition() {
        binding.calendarRecyclerView.scrollToPosition(calendarViewModel.selectedIndex.get());
    }

    public void scrollToViewCenter() {
        View currentView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        if (currentView != null) {
            // Centres the selected item using the first visible item's width as its size: with a
            // 1080-pixel view and 200-pixel items the offset is 540 - 100 = 440. If nothing is
            // laid out yet, no scroll happens.
            int viewWidth = currentView.getWidth() / 2;
            int center = getWidth() / 2;
            layoutManager.scrollToPositionWithOffset(calendarViewModel.selectedIndex.get(), center - viewWidth);
        }
    }

    public void setViewModel(final CalendarViewModel calendarViewModel) {
        this.calendarViewModel = calendarViewModel;
        calendarViewModel.selectedIndex.changeEvent.addListener(new ChangeEvent.Listener<Integer>() {
            @Override
            public void onChanged(Integer oldIndex, Integer newIndex) {
                // Either index can be -1 or lie past the list end, so only positions inside
                // availableDays are redrawn.
                if (oldIndex >= 0 && oldIndex < calendarViewModel.availableDays.size()) {
                    adapter.notifyItemChanged(oldIndex);
                }
                if (newIndex >= 0 && newIndex < calendarViewModel.availableDays.size()) {
                    adapter.notifyItemChanged(newIndex);
                }
                scrollToSelectedPosition();
                scrollToViewCenter();
            }
        });
        calendarViewModel.availableDays.addOnListChangedCallback(new ListChangerForRecyclerViewAdapter<CalendarDayModel>(adapter));
        
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: it removes itself and then scrolls after the first layout, when view
                // and item widths are known and centring can work.
                CalendarView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToSelectedPosition();
                scrollToViewCenter();
            }
        });

        binding.setViewModel(calendarViewModel);
        binding.calendarRecyclerView.setAdapter(adapter);

        adapter.setViewModel(calendarViewModel);
        
        scrollToSelectedPosition();
    }
}
