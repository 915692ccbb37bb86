/*
 * Binds an INowShowingFilmListViewModel to the now showing film list screen in both directions.
 * Six observed slots cover the nested film list binding and five view model observables; each
 * reported change sets one dirty bit, and executeBindings re-reads and re-registers only the
 * observables whose bits are set before pushing values into the calendar, labels, cinema buttons
 * and sliding panel. Clicks and date selection return through callback objects numbered 1 to 4 and
 * are forwarded to the view model, while slidingPanelViewexpandedAttrChanged writes the panel's
 * expanded state back into calendarOpened. Every dirty bit update locks on this.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.SlidingTopLayoutBindings;

import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentNowShowingFilmListBindingImpl extends FragmentNowShowingFilmListBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnDateSelectedListener.Listener, nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the film list include sits inside the sliding panel at slot 5 and its
        // binding fills slot 7, inflated from fragment_film_list.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(5, 
            new String[] {"fragment_film_list"},
            new int[] {7},
            new int[] {R.layout.fragment_film_list});
        sViewsWithIds = new SparseIntArray();
        // picked_cinemas_layout carries no binding expression, so it is found by id and put at
        // slot 8.
        sViewsWithIds.put(R.id.picked_cinemas_layout, 8);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    /**
     * Receives the selectedDateLabel text in executeBindings.
     */
    public final android.widget.TextView mboundView2;
    // listeners
    public final OnDateSelectedListener mCallback64;
    /**
     * Each callback carries a source id: 1 calendar button, 2 picked cinemas label, 3 cinema
     * picker button, 4 calendar date listener; the callback methods below act on these ids.
     */
    public final android.view.View.OnClickListener mCallback62;
    public final android.view.View.OnClickListener mCallback63;
    public final android.view.View.OnClickListener mCallback61;
    // Inverse Binding Event Handlers
    public InverseBindingListener slidingPanelViewexpandedAttrChanged = new InverseBindingListener() {
        // Fired when the sliding panel reports an expanded change; it copies the view's state into
        // viewModel.calendarOpened and drops the change when the view model or calendarOpened is
        // null. A real change then sets bit 0x10 and the next pass pushes the same value back
        // through setExpanded; ObservableBoolean.set skips notification when the value is
        // unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.calendarOpened.expanded
            //         is viewModel.calendarOpened.set((boolean) callbackArg_0)
            boolean callbackArg_0 = SlidingTopLayoutBindings.getExpanded(slidingPanelView);
            // viewModel
            nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.calendarOpened
            androidx.databinding.ObservableBoolean viewModelCalendarOpened = null;
            // viewModel.calendarOpened != null
            boolean viewModelCalendarOpenedJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCalendarOpened = viewModel.getCalendarOpened();

                viewModelCalendarOpenedJavaLangObjectNull = (viewModelCalendarOpened) != (null);
                if (viewModelCalendarOpenedJavaLangObjectNull) {




                    viewModelCalendarOpened.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentNowShowingFilmListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentNowShowingFilmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots: 0 film list binding, 1 selectedDateLabel, 2 selectedDate, 3
        // selectedCinemasLabel, 4 calendarOpened, 5 hasSelectedCinemas, the same numbers used by
        // updateRegistration and onFieldChange. The view arguments come from slots 1, 6, 4, 7, 3,
        // 8 and 5 of the mapped array.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[1]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (nz.co.garlerex.android.movie.abc.ui.views.SlidingTopLayout) bindings[5]
            );
        this.calendarButton.setTag(null);
        this.calendarView.setTag(null);
        this.cinemaPickerButton.setTag(null);
        // The root and the date label have no field in the base class, so they are held here.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView2.setTag(null);
        this.pickedCinemasLabel.setTag(null);
        this.slidingPanelView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new nz.co.garlerex.android.movie.abc.generated.callback.OnDateSelectedListener(this, 4);
        // Listeners are built once and attached to views only in the full pass guarded by bit
        // 0x80.
        mCallback62 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        mCallback63 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 3);
        mCallback61 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Leaves bit 0x80 set so the first pass attaches listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 alone is enough for a full refresh: every branch mask in executeBindings
            // contains it.
            mDirtyFlags = 0x80L;
        }
        // Forwarded so the nested film list also rebinds everything.
        containerFilmList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending nested binding counts as pending here.
        if (containerFilmList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the id for viewModel, the same id notifyPropertyChanged reports; any other id is
        // left alone and false is returned.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every view model mask (0xc2, 0xc4, 0xc8, 0xd0, 0xe0, 0xc0), so a
            // new or null view model causes every observable to be re-read and re-registered,
            // which also moves the listeners off the old ones.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property 30 changed before the rebind is scheduled.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the film list observes with the same owner.
        containerFilmList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; each handler turns fieldId 0, a
        // change of the whole observable, into one dirty bit and returns true so a rebind follows,
        // while other field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerFilmList((nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedDateLabel((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedDate((ObservableField<com.prolificinteractive.materialcalendarview.CalendarDay>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedCinemasLabel((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCalendarOpened((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelHasSelectedCinemas((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerFilmList(nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding ContainerFilmList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings includes 0x1, so a film list change alone only
                    // reruns that binding through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDateLabel(ObservableField<java.lang.String> ViewModelSelectedDateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 reaches the 0xc2 branch and the date label text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDate(ObservableField<com.prolificinteractive.materialcalendarview.CalendarDay> ViewModelSelectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 reaches the 0xc4 branch and the calendar's selected day.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCinemasLabel(ObservableField<java.lang.String> ViewModelSelectedCinemasLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 reaches the 0xc8 branch: label text and visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarOpened(androidx.databinding.ObservableBoolean ViewModelCalendarOpened, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 reaches the 0xd0 branch and the panel's expanded state.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSelectedCinemas(androidx.databinding.ObservableBoolean ViewModelHasSelectedCinemas, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 reaches the 0xe0 branch: tint and activated state of both cinema
                    // controls.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; bits set while this pass runs stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is null,
        // for example colorInt 0 and false for activated and expanded.
        java.lang.String viewModelSelectedDateLabelGet = null;
        boolean viewModelHasSelectedCinemasGet = false;
        com.prolificinteractive.materialcalendarview.CalendarDay viewModelSelectedDateGet = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelSelectedDateLabel = null;
        boolean viewModelCalendarOpenedGet = false;
        java.lang.String viewModelSelectedCinemasLabelGet = null;
        ObservableField<java.lang.String> viewModelSelectedCinemasLabel = null;
        int colorInt = 0;
        boolean viewModelSelectedCinemasLabelJavaLangObjectNull = false;
        ObservableField<com.prolificinteractive.materialcalendarview.CalendarDay> viewModelSelectedDate = null;
        com.prolificinteractive.materialcalendarview.CalendarDay maximumDate = null;
        boolean viewModelHasSelectedCinemasJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean viewModelHasSelectedCinemas = null;
        androidx.databinding.ObservableBoolean viewModelCalendarOpened = null;
        com.prolificinteractive.materialcalendarview.CalendarDay minimumDate = null;

        // 0xfe covers bits 1 through 7; with only bit 0 set the whole read block is skipped.
        if ((dirtyFlags & 0xfeL) != 0) {


                // 0xc2 joins this observable's bit with the view model bit 0x40 and full bit 0x80;
                // each block below follows the same pattern with its own bit.
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedDateLabel
                            viewModelSelectedDateLabel = viewModel.getSelectedDateLabel();
                        }
                    // Registering even a null value clears slot 1 of any earlier observable, and
                    // later changes to the new one set bit 0x2.
                    updateRegistration(1, viewModelSelectedDateLabel);


                    if (viewModelSelectedDateLabel != null) {
                        // read viewModel.selectedDateLabel.get()
                        viewModelSelectedDateLabelGet = viewModelSelectedDateLabel.get();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedDate
                            viewModelSelectedDate = viewModel.getSelectedDate();
                        }
                    updateRegistration(2, viewModelSelectedDate);


                    if (viewModelSelectedDate != null) {
                        // read viewModel.selectedDate.get()
                        viewModelSelectedDateGet = viewModelSelectedDate.get();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedCinemasLabel
                            viewModelSelectedCinemasLabel = viewModel.getSelectedCinemasLabel();
                        }
                    updateRegistration(3, viewModelSelectedCinemasLabel);


                    // A null or empty label gives false for the visibility flag computed below;
                    // any other text gives true.
                    if (viewModelSelectedCinemasLabel != null) {
                        // read viewModel.selectedCinemasLabel.get()
                        viewModelSelectedCinemasLabelGet = viewModelSelectedCinemasLabel.get();
                    }


                    // read !TextUtils.isEmpty(viewModel.selectedCinemasLabel.get())
                    viewModelSelectedCinemasLabelJavaLangObjectNull = !android.text.TextUtils.isEmpty(viewModelSelectedCinemasLabelGet);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.calendarOpened
                            viewModelCalendarOpened = viewModel.getCalendarOpened();
                        }
                    updateRegistration(4, viewModelCalendarOpened);


                    if (viewModelCalendarOpened != null) {
                        // read viewModel.calendarOpened.get()
                        viewModelCalendarOpenedGet = viewModelCalendarOpened.get();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hasSelectedCinemas
                            viewModelHasSelectedCinemas = viewModel.getHasSelectedCinemas();
                        }
                    updateRegistration(5, viewModelHasSelectedCinemas);


                    if (viewModelHasSelectedCinemas != null) {
                        // read viewModel.hasSelectedCinemas.get()
                        viewModelHasSelectedCinemasGet = viewModelHasSelectedCinemas.get();
                    }


                    // read !viewModel.hasSelectedCinemas.get()
                    viewModelHasSelectedCinemasJavaLangObjectNull = !viewModelHasSelectedCinemasGet;
                    // Records which arm of the tint choice applies: 0x200 when hasSelectedCinemas
                    // is false or null, 0x100 when true, so the accent colour is read only if it
                    // will be used.
                    if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModelHasSelectedCinemasJavaLangObjectNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                // Minimum and maximum dates come from plain getters, not observables, so they are
                // re-read only when the view model or full bit is set.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getMaximumDate()
                            maximumDate = viewModel.getMaximumDate();
                            // read viewModel.getMinimumDate()
                            minimumDate = viewModel.getMinimumDate();
                        }
                }
        }
        // Entered only when the tint choice above picked 0x200 in this pass.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSecondaryAccentColor()
                    colorInt = viewModel.getSecondaryAccentColor();
                }
        }
        // Example: hasSelectedCinemas false with accent c gives colorInt c; true skips the accent
        // read and gives 0, a fully transparent tint.
        if ((dirtyFlags & 0xe0L) != 0) {

                // read !viewModel.hasSelectedCinemas.get() ? viewModel.getSecondaryAccentColor() : 0
                colorInt = ((viewModelHasSelectedCinemasJavaLangObjectNull) ? (colorInt) : (0));
        }

        // Listeners and fixed calendar settings are applied only on the full pass, once per
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.calendarButton.setOnClickListener(mCallback61);
            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.adaptCalendarSize(this.calendarView, true);
            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.setListeners(this.calendarView, mCallback64, null);
            this.cinemaPickerButton.setOnClickListener(mCallback63);
            this.pickedCinemasLabel.setOnClickListener(mCallback62);
            // Passing the inverse listener lets expanded changes made on the view flow back into
            // calendarOpened.
            SlidingTopLayoutBindings.setExpandedChangedListener(this.slidingPanelView, null, slidingPanelViewexpandedAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.selectedDay(this.calendarView, viewModelSelectedDateGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.MaterialCalendarViewBindings.dateRange(this.calendarView, minimumDate, maximumDate);
            // The film list shares this view model and gets it again whenever the view model bit
            // is set.
            this.containerFilmList.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Both cinema controls take the same tint and activated state in the same step.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setBackgroundTintCompat(this.cinemaPickerButton, ColorStateList.valueOf(colorInt));
            this.cinemaPickerButton.setActivated(viewModelHasSelectedCinemasGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setBackgroundTintCompat(this.pickedCinemasLabel, ColorStateList.valueOf(colorInt));
            this.pickedCinemasLabel.setActivated(viewModelHasSelectedCinemasGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelSelectedDateLabelGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.pickedCinemasLabel, viewModelSelectedCinemasLabelGet);
            // Uses the flag computed from the same text, so the label's visibility follows its
            // content.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.pickedCinemasLabel, viewModelSelectedCinemasLabelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The inverse listener carries changes the other way; the two directions meet at
            // calendarOpened.
            SlidingTopLayoutBindings.setExpanded(this.slidingPanelView, viewModelCalendarOpenedGet);
        }
        // Runs last so the nested pass sees the view model handed over above.
        executeBindingsOn(containerFilmList);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnDateSelected(int sourceId , com.prolificinteractive.materialcalendarview.MaterialCalendarView callbackArg_0, com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;



        // Only the date goes to the view model; the view and selected flag are not passed, and a
        // null view model drops the event.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.datePicked(date);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 calls pickDate, while ids 2 and 3 both call pickCinemas, so the picked cinemas
        // label and the picker button act alike; every case does nothing when the view model is
        // null.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickDate();
                }
                break;
            }
            case 2: {
                // viewModel
                nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickCinemas();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pickCinemas();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerFilmList
        flag 1 (0x2L): viewModel.selectedDateLabel
        flag 2 (0x4L): viewModel.selectedDate
        flag 3 (0x8L): viewModel.selectedCinemasLabel
        flag 4 (0x10L): viewModel.calendarOpened
        flag 5 (0x20L): viewModel.hasSelectedCinemas
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): !viewModel.hasSelectedCinemas.get() ? viewModel.getSecondaryAccentColor() : 0 == false
        flag 9 (0x200L): !viewModel.hasSelectedCinemas.get() ? viewModel.getSecondaryAccentColor() : 0 == true
    flag mapping end*/
}
