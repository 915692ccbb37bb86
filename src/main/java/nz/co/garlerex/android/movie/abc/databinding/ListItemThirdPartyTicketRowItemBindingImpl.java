/*
 * Binds a third-party ticket selection row to an IThirdPartyTicketSelectionRowViewModel. The row
 * has an add button, a ticket view that is shown only when tickets have been added, and an
 * included selection detail layout. State flows through the mDirtyFlags bitmask: setters and
 * observable callbacks OR bits into it under a lock, and executeBindings takes and clears them,
 * then updates only the views whose mask overlaps. The view model's addedTickets list and
 * maxReached boolean are watched through updateRegistration, so their changes come back through
 * onFieldChange. Taps on the add button reach _internalCallbackOnClick, which calls onAdd on
 * whichever view model is current at that moment.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LifecycleOwner;

public class ListItemThirdPartyTicketRowItemBindingImpl extends ListItemThirdPartyTicketRowItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has six slots: root 0, the inner ConstraintLayout 1, the add button
        // 2, the ticket view 3, the included detail binding 4 and the divider 5; the include sits
        // inside slot 1 and its binding fills slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"selection_detail"},
            new int[] {4},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.selection_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found only by id into slot 5, and no binding code below touches it.
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.list_row_item_bottom_divider, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback106;

    public ListItemThirdPartyTicketRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemThirdPartyTicketRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[2]
            , (nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) bindings[4]
            , (android.view.View) bindings[5]
            , (nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsView) bindings[3]
            );
        this.addButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.thirdPartyView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x10, so the first executeBindings applies every view, including the click
        // listener that only this bit attaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed because 0x10 lies in every mask that
                // executeBindings tests (0x1d, 0x19, 0x18, 0x1c and 0x10), so it alone forces a
                // full pass; the included layout keeps its own flags and is invalidated
                // separately.
                mDirtyFlags = 0x10L;
        }
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included detail binding tracks its own flags, so pending work there counts as
        // pending for the row.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and nothing is stored.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x18 and 0x1c, so a new view model causes the ticket
            // list, the detail model and maxReached to be read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTicketsModelAddedTickets((nz.co.garlerex.android.movie.abc.observables.ObservableArrayList<nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel>) object, fieldId);
            case 1 :
                return onChangeDetailLayout((nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMaxReached((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTicketsModelAddedTickets(nz.co.garlerex.android.movie.abc.observables.ObservableArrayList<nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel> ViewModelTicketsModelAddedTickets, int fieldId) {
        // Only a field id of 0 marks the list dirty; any other id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailLayout(nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding DetailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxReached(androidx.databinding.ObservableBoolean ViewModelMaxReached, int fieldId) {
        // Same rule for maxReached: only a field id of 0 sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // This is forwarded so the included layout observes with the same owner as the row.
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives while the
            // views are updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMaxReachedTint = 0;
        nz.co.garlerex.android.movie.abc.observables.ObservableArrayList<nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel> ViewModelTicketsModelAddedTickets = null;
        androidx.databinding.ObservableBoolean ViewModelMaxReached = null;
        boolean viewModelMaxReachedGet = false;
        boolean viewModelTicketsModelAddedTicketsNotEmpty = false;
        boolean notViewModelMaxReached = false;
        nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel viewModel = mViewModel;
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel viewModelTicketsModel = null;
        nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel viewModelDetailModel = null;

        // 0x1d is the union of the three value-reading masks below, so a pass with only 0x2 set
        // skips every read.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ticketsModel
                        viewModelTicketsModel = viewModel.getTicketsModel();
                    }


                    if (viewModelTicketsModel != null) {
                        // read ViewModel.ticketsModel.addedTickets
                        ViewModelTicketsModelAddedTickets = viewModelTicketsModel.addedTickets;
                    }
                    // This points local field 0 at the list that is current now, so later list
                    // changes return through onFieldChange and set 0x1.
                    updateRegistration(0, ViewModelTicketsModelAddedTickets);


                    // read !ViewModel.ticketsModel.addedTickets.isEmpty(); a missing list counts as not empty
                    viewModelTicketsModelAddedTicketsNotEmpty = (ViewModelTicketsModelAddedTickets != null) ? (!ViewModelTicketsModelAddedTickets.isEmpty()) : (true);
            }
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.detailModel
                        viewModelDetailModel = viewModel.getDetailModel();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.maxReached
                        ViewModelMaxReached = viewModel.getMaxReached();
                    }
                    // This points local field 2 at the current maxReached, so its changes set 0x4.
                    updateRegistration(2, ViewModelMaxReached);


                    if (ViewModelMaxReached != null) {
                        // read ViewModel.maxReached.get()
                        viewModelMaxReachedGet = ViewModelMaxReached.get();
                    }
                // Bits 0x40 and 0x20 only record which branch of maxReached was taken, in the
                // local copy of the flags; nothing below tests them.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelMaxReachedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ViewModel.maxReached.get() ? R.attr.textSecondaryColor : R.attr.colorAccent
                    viewModelMaxReachedTint = ((viewModelMaxReachedGet) ? (nz.co.garlerex.android.movie.abc.R.attr.textSecondaryColor) : (nz.co.garlerex.android.movie.abc.R.attr.colorAccent));
                    // read !ViewModel.maxReached.get()
                    notViewModelMaxReached = !viewModelMaxReachedGet;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached once because mCallback106 is final and reads mViewModel at
            // tap time, so swapping the view model needs no new listener.
            this.addButton.setOnClickListener(mCallback106);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.addButton, notViewModelMaxReached);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setTint(this.addButton, viewModelMaxReachedTint);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // viewModelDetailModel stays null when the view model is null, so the detail layout
            // then receives null.
            this.detailLayout.setViewModel(viewModelDetailModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // An empty list passes false, while a non-empty list or a missing one passes true.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.thirdPartyView, viewModelTicketsModelAddedTicketsNotEmpty);
        }
        // This runs the included layout's pending bindings after the row's own, so a detail model
        // set just above takes effect in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(detailLayout);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap made while no view model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onAdd();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
