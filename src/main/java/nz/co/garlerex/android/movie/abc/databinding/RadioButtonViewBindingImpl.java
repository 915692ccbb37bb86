/*
 * Keeps a delivery-mode radio row in step with its view model: the root layout, title, description
 * and radio button are bound from five observable boolean reads, two plain strings and the view
 * model itself. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots those bits, re-reads just the dirty values and pushes
 * them to the views. A single click listener on the root row forwards to the view model's
 * onSelected at click time, so it is attached once and is not touched when the view model changes.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Implements OnClickListener.Listener so the click wrapper built in the constructor can call back
 * into _internalCallbackOnClick with its source id.
 */
public class RadioButtonViewBindingImpl extends RadioButtonViewBinding implements OnClickListener.Listener {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root LinearLayout from bindings slot 0; it receives enabled state, visibility and the click
     * listener.
     */
    public final LinearLayout mboundView0;
    public final View.OnClickListener mCallback107;
    /**
     * Dirty bits: 1 selectable, 2 selected, 4 visible, 8 descriptionVisible, 16 the second
     * isSelected registration, 32 the view model, 64 full refresh. Starts at -1 with every bit
     * set, but the constructor's invalidateAll replaces it with 64.
     */
    public long mDirtyFlags = -1L;

    public RadioButtonViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four view slots are mapped, and the constructor below reads them as 0 root, 1 title, 2
        // description, 3 radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RadioButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldId cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6, (TextView) bindings[2], (RadioButton) bindings[3], (TextView) bindings[1]);
        description.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        radioButton.setTag(null);
        title.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick; it is the only callback here, so the
        // handler does not check it.
        mCallback107 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone is enough: every mask in executeBindings includes 64, so this recomputes
            // every view and also reattaches the click listener, which nothing else does.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        switch (variableId) {
            // Id 30 is the only variable this layout accepts; any other id returns false so the
            // caller knows it was not applied.
            case 30:
                setViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel)variable);
                break;
            default:
                varSet = false;
                break;
        }
        return varSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel ViewModel) {
        // Registers the view model as observable slot 5 so its whole-object change notifications
        // reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        mViewModel = ViewModel;
        synchronized (this) {
            // Bit 32 is in every mask except the listener's, so a new view model refreshes all
            // values but keeps the existing click listener.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration; each handler below marks
        // only its own dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelDescriptionVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsSelected((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectable(ObservableBoolean ViewModelSelectable, int fieldId) {
        // Only field id 0 marks the flag and returns true; any other id leaves the flags untouched
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionVisible(ObservableBoolean ViewModelDescriptionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSelected(ObservableBoolean ViewModelIsSelected, int fieldId) {
        // Slot 4 observes what isSelected() returns, just as slot 1 does, but under its own bit
        // 16, which drives only the title text color while bit 2 drives the radio button.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while this pass runs
        // sets fresh bits and leaves hasPendingBindings true for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMainTitle = null;
        boolean viewModelIsSelectedGet = false;
        java.lang.String viewModelDescription = null;
        boolean viewModelSelected = false;
        float viewModelIsSelectableFloat10_0_22 = 0;
        nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableBoolean ViewModelIsSelectable = null;
        boolean viewModelIsSelectable = false;
        androidx.databinding.ObservableBoolean ViewModelSelected = null;
        androidx.databinding.ObservableBoolean ViewModelVisible = null;
        androidx.databinding.ObservableBoolean ViewModelDescriptionVisible = null;
        int viewModelIsSelectableViewModelIsSelectedAndroidRColorTextPrimaryIntR_attr_textPrimaryAccentColorIntAndroidRColorTextPrimary = 0;
        boolean viewModelVisible = false;
        androidx.databinding.ObservableBoolean ViewModelIsSelected = null;
        boolean viewModelDescriptionVisible = false;

        // 127 covers bits 1 to 64, and each inner mask is 64 plus 32 plus one field bit. Example:
        // isSelectable firing sets 1; 1 & 97 is 1 but 1 & 98, 100, 104, 96 and 112 are all 0, so
        // only enabled state and alpha are recomputed.
        if ((dirtyFlags & 127) != 0) {


            if ((dirtyFlags & 97) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isSelectable
                        ViewModelIsSelectable = ViewModel.isSelectable();
                    }
                    // Re-registers slot 0 on every recompute so a different observable returned by
                    // isSelectable() is followed; with a null view model the value stays false.
                    updateRegistration(0, ViewModelIsSelectable);


                    if (ViewModelIsSelectable != null) {
                        // read ViewModel.isSelectable.get()
                        viewModelIsSelectable = ViewModelIsSelectable.get();
                    }
                if((dirtyFlags & 97) != 0) {
                    if(viewModelIsSelectable) {
                            dirtyFlags |= 1024;
                    }
                    else {
                            dirtyFlags |= 512;
                    }
                }
                    // Unselectable rows fade title and description to 0.22 opacity; selectable
                    // ones stay at 1.0.
                    viewModelIsSelectableFloat10_0_22 = ((viewModelIsSelectable) ? (float) 1.0 : (float) 0.22);
            }
            if ((dirtyFlags & 98) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isSelected
                        ViewModelSelected = ViewModel.isSelected();
                    }
                    updateRegistration(1, ViewModelSelected);


                    if (ViewModelSelected != null) {
                        // read ViewModel.isSelected.get()
                        viewModelSelected = ViewModelSelected.get();
                    }
            }
            if ((dirtyFlags & 100) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.visible
                        ViewModelVisible = ViewModel.getVisible();
                    }
                    updateRegistration(2, ViewModelVisible);


                    if (ViewModelVisible != null) {
                        // read ViewModel.visible.get()
                        viewModelVisible = ViewModelVisible.get();
                    }
            }
            if ((dirtyFlags & 104) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.descriptionVisible
                        ViewModelDescriptionVisible = ViewModel.isDescriptionVisible();
                    }
                    updateRegistration(3, ViewModelDescriptionVisible);


                    if (ViewModelDescriptionVisible != null) {
                        // read ViewModel.descriptionVisible.get()
                        viewModelDescriptionVisible = ViewModelDescriptionVisible.get();
                    }
            }
            // Title and description come from plain getters, not observables, so they refresh only
            // on bits 64 or 32, never from a field change.
            if ((dirtyFlags & 96) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.mainTitle
                        viewModelMainTitle = ViewModel.getMainTitle();
                        // read ViewModel.description
                        viewModelDescription = ViewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 112) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isSelected
                        ViewModelIsSelected = ViewModel.isSelected();
                    }
                    updateRegistration(4, ViewModelIsSelected);


                    if (ViewModelIsSelected != null) {
                        // read ViewModel.isSelected.get()
                        viewModelIsSelectedGet = ViewModelIsSelected.get();
                    }
                if((dirtyFlags & 112) != 0) {
                    if(viewModelIsSelectedGet) {
                            dirtyFlags |= 256;
                    }
                    else {
                            dirtyFlags |= 128;
                    }
                }
                    // Picks an attribute id, not a resolved color: the app's
                    // textPrimaryAccentColor when selected, otherwise the platform
                    // textColorPrimary.
                    viewModelIsSelectableViewModelIsSelectedAndroidRColorTextPrimaryIntR_attr_textPrimaryAccentColorIntAndroidRColorTextPrimary = ((viewModelIsSelectedGet) ? (R.attr.textPrimaryAccentColor) : (android.R.attr.textColorPrimary));
            }
        }
        if ((dirtyFlags & 97) != 0) {

            // Enabled state follows isSelectable on all four views, so with no view model the
            // whole row is disabled.
            this.description.setEnabled(viewModelIsSelectable);
            this.mboundView0.setEnabled(viewModelIsSelectable);
            this.radioButton.setEnabled(viewModelIsSelectable);
            this.title.setEnabled(viewModelIsSelectable);

            // View.setAlpha needs API 11, so older builds still get the enabled change but skip
            // the fade.
            if (getBuildSdkInt() >= 11) {

                this.description.setAlpha(viewModelIsSelectableFloat10_0_22);
                this.title.setAlpha(viewModelIsSelectableFloat10_0_22);
            }
        }
        if ((dirtyFlags & 96) != 0) {

            TextViewBindingAdapter.setText(this.description, viewModelDescription);
            TextViewBindingAdapter.setText(this.title, viewModelMainTitle);
        }
        if ((dirtyFlags & 104) != 0) {

            // Only the description has its own visibility flag; the root's visibility, set below,
            // covers the whole row.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.description, viewModelDescriptionVisible);
        }
        if ((dirtyFlags & 100) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView0, viewModelVisible);
        }
        if ((dirtyFlags & 64) != 0) {

            // Set only on a full refresh; the callback reads mViewModel when clicked, so swapping
            // the view model needs no new listener.
            this.mboundView0.setOnClickListener(mCallback107);
        }
        if ((dirtyFlags & 98) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelSelected);
        }
        if ((dirtyFlags & 112) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindTextColor(this.title, viewModelIsSelectableViewModelIsSelectedAndroidRColorTextPrimaryIntR_attr_textPrimaryAccentColorIntAndroidRColorTextPrimary);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the current view model at click time; with none set the click does nothing.
        nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel ViewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ViewModel.onSelected();
        }
    }
}
