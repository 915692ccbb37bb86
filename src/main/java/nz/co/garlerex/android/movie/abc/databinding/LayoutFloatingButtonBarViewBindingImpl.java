/*
 * Binds a floating button bar layout, a card at the root with a linear layout inside, to a view
 * model that exposes an observable visibility flag and an observable list of button models.
 * Setting the view model, changing the flag or changing the list sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later reads and clears those bits under the lock and writes
 * only the views whose inputs changed. The list's size picks both the item layout handed to
 * setEntries and the width of both views. The previous list and layout are kept so that setEntries
 * receives the old and new values together.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;

public class LayoutFloatingButtonBarViewBindingImpl extends LayoutFloatingButtonBarViewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.LinearLayout mboundView1;
    // old variables for observables
    public androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel> mOldViewModelButtons;
    /**
     * Item layout id passed to setEntries on the last pass; it is kept next to
     * mOldViewModelButtons so the next call sees what was bound before.
     */
    public int mOldViewModelButtonsSizeInt1AndroidLayoutLayoutFloatingButtonBarSingleActionAndroidLayoutLayoutFloatingButtonBarTwoLinesAction;

    public LayoutFloatingButtonBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects this layout's two views into a two-slot array: slot 0 is the card and slot 1
        // the linear layout. No includes or id-only views are declared, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LayoutFloatingButtonBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 watches the visible flag and slot 1 the
        // buttons list, matching the ids switched on in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The view is now held in a field, so its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes all views, even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit and is in both the 0xd and 0xe masks, so every
                // view is rebound. Assigning rather than OR-ing replaces the all-ones start value
                // from the field initializer.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; the read is locked because setters and
            // observable callbacks also write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel ViewModel) {
        // The view model is stored before its dirty bit is set, so the rebind that follows reads
        // the new value. Its observables are registered later in executeBindings, not here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model; it is in both the 0xd and 0xe masks, so both the
            // visibility and the button list are re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the visible flag, 1 for the
        // buttons list. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelButtons((androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which only the 0xd mask reads; other ids return false and
        // trigger nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelButtons(androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel> ViewModelButtons, int fieldId) {
        // Same pattern for the list: fieldId 0 sets 0x2, which only the 0xe mask reads, so a list
        // change never re-reads visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A change that arrives while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibleGet = false;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel> viewModelButtons = null;
        int viewModelButtonsSize = 0;
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        boolean viewModelButtonsSizeInt1 = false;
        int viewModelButtonsSizeInt1AndroidLayoutLayoutFloatingButtonBarSingleActionAndroidLayoutLayoutFloatingButtonBarTwoLinesAction = 0;
        int viewModelButtonsLayoutWidth = 0;

        // 0xf means any of the four bits. 0xd covers visibility (0x1, 0x4, 0x8) and 0xe covers the
        // list (0x2, 0x4, 0x8).
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                // Points slot 0's listener at the current flag, or drops it when the view model or
                // flag is null, so an old view model's flag stops reaching this binding.
                updateRegistration(0, viewModelVisible);


                // With no view model or no flag the value stays false, and false is what
                // bindVisibility receives.
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttons
                        viewModelButtons = viewModel.getButtons();
                    }
                // Same as slot 0 but for the list; later changes to the list arrive through
                // onChangeViewModelButtons.
                updateRegistration(1, viewModelButtons);


                // A null view model or null list leaves the size at 0, which takes the same branch
                // as any size other than 1.
                if (viewModelButtons != null) {
                    // read viewModel.buttons.size()
                    viewModelButtonsSize = viewModelButtons.size();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    // Worked cases: size 1 gives the single-action layout and WRAP_CONTENT; a size
                    // of 0, 2 or more gives the two-lines layout and MATCH_PARENT.
                    if(viewModelButtonsSize == 1) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.buttons.size() == 1
                    viewModelButtonsSizeInt1 = (viewModelButtonsSize) == (1);


                    // read viewModel.buttons.size() == 1 ? @layout/layout_floating_button_bar_single_action : @layout/layout_floating_button_bar_two_lines_action
                    viewModelButtonsSizeInt1AndroidLayoutLayoutFloatingButtonBarSingleActionAndroidLayoutLayoutFloatingButtonBarTwoLinesAction = ((viewModelButtonsSizeInt1) ? (R.layout.layout_floating_button_bar_single_action) : (R.layout.layout_floating_button_bar_two_lines_action));


                    // read (viewModel.buttons.size() == 1) ? (WRAP_CONTENT) : (MATCH_PARENT)
                    viewModelButtonsLayoutWidth = ((viewModelButtonsSizeInt1) ? (android.view.ViewGroup.LayoutParams.WRAP_CONTENT) : (android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The same width goes to both the card and the inner layout before the entries are
        // rebuilt. setEntries gets the previous list and layout alongside the new ones.
        if ((dirtyFlags & 0xeL) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setLayoutWidth(this.mboundView0, viewModelButtonsLayoutWidth);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setLayoutWidth(this.mboundView1, viewModelButtonsLayoutWidth);
            nz.co.garlerex.android.movie.abc.binding.ListBindingAdapters.setEntries(this.mboundView1, mOldViewModelButtons, mOldViewModelButtonsSizeInt1AndroidLayoutLayoutFloatingButtonBarSingleActionAndroidLayoutLayoutFloatingButtonBarTwoLinesAction, viewModelButtons, viewModelButtonsSizeInt1AndroidLayoutLayoutFloatingButtonBarSingleActionAndroidLayoutLayoutFloatingButtonBarTwoLinesAction);
        }
        // Visibility is written only when 0x1, 0x4 or 0x8 is set, so a list change alone never
        // touches it.
        if ((dirtyFlags & 0xdL) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView0, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Saved only after setEntries has run, so the next pass hands this pass's values
                // over as the old ones. Saving them earlier would make old and new identical.
                mOldViewModelButtons = viewModelButtons;
                mOldViewModelButtonsSizeInt1AndroidLayoutLayoutFloatingButtonBarSingleActionAndroidLayoutLayoutFloatingButtonBarTwoLinesAction = viewModelButtonsSizeInt1AndroidLayoutLayoutFloatingButtonBarSingleActionAndroidLayoutLayoutFloatingButtonBarTwoLinesAction;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
