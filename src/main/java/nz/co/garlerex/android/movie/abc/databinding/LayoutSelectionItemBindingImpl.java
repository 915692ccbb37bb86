/*
 * Keeps one selection row's views in step with a SelectionItemViewModel through dirty-flag bits.
 * setViewModel and changes to the observed fields each set bits in mDirtyFlags through
 * onFieldChange: isSelectable, information, title and description, plus the view model's own index
 * and isSelected. requestRebind then leads to executeBindings, which snapshots and clears the
 * bits, recomputes only the values whose masks match, and pushes them to the views. Bit 0x80 means
 * everything is stale and 0x10 means the view model changed. Bits above 0xff are flags for a
 * single pass, recording which branch of a conditional was taken. A click on the ConstraintLayout
 * calls the view model's onSelect.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import unnamed.NullSafeStringUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutSelectionItemBindingImpl extends LayoutSelectionItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings receives no included layouts and no extra id lookup table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.view.View mboundView1;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    public final android.view.View.OnClickListener mCallback41;

    public LayoutSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 7 views. The array indices below fix which view each field
        // gets: 0 the LinearLayout, 1 mboundView1, 2 the ConstraintLayout, 3 title, 4 description,
        // 5 radio button, 6 information.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LayoutSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the registration ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is cleared after lookup, and setRootTag records this binding on the root
        // view.
        this.description.setTag(null);
        this.information.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.radioButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Runs after the field initialiser has set mDirtyFlags to -1 and replaces it with 0x80, so
        // the first pass binds every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so a full invalidation
                // recomputes and reapplies everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id for viewModel, the same id announced by notifyPropertyChanged in
        // setViewModel. Any other id leaves the binding untouched and returns false.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel.SelectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SelectionItemListViewModel.SelectionItemViewModel ViewModel) {
        // Registering in slot 4 routes the view model's own property changes to onChangeViewModel,
        // replacing whatever was observed in that slot before.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask except the click-listener one, so a new view model has all its
            // fields re-read on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 isSelectable, 1 information, 2 title, 3
        // description, 4 the view model. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelectable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelInformation((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel.SelectionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelectable(androidx.databinding.ObservableBoolean ViewModelIsSelectable, int fieldId) {
        // Field id 0 reports a change of the observable's value; this handler and the next three
        // map it to bits 0x1, 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInformation(ObservableField<String> ViewModelInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel.SelectionItemViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole view model changed and sets 0x10, the same bit setViewModel
        // uses, so every value is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // index
        else if (fieldId == 24) {
            // Bit 0x20 reruns only the index-dependent work under mask 0xb0.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // isSelected
        else if (fieldId == 45) {
            // Bit 0x40 reruns masks 0xd0 and 0xd2: the radio check, the title color and the
            // information visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Other property ids of the view model are not bound here and report no change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means changes arriving while views are set
        // raise new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsSelectable = null;
        String viewModelDescriptionGet = null;
        String viewModelTitleGet = null;
        int viewModelIndexZeroViewGONEViewVISIBLE = 0;
        String viewModelInformationGet = null;
        androidx.databinding.ObservableField viewModelInformation = null;
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel.SelectionItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField viewModelDescription = null;
        boolean viewModelIsSelectableGet = false;
        boolean viewModelIndexZeroViewModelIndexGet = false;
        int viewModelIndexGet = 0;
        androidx.databinding.ObservableField viewModelTitle = null;
        boolean viewModelIsSelected = false;
        int titleTextColorAttr = 0;
        boolean informationNotNullAndSelected = false;
        boolean showInformation = false;
        int informationVisibility = 0;

        // 0xff covers every bit a change can set; the branch bits above it are only added inside
        // this pass.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is 0x80, 0x10 and 0x1: rerun when everything, the view model or isSelectable
            // changed. A null view model or field leaves the value false and registers null in
            // slot 0.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelectable
                        viewModelIsSelectable = viewModel.isSelectable;
                    }
                    updateRegistration(0, viewModelIsSelectable);


                    if (viewModelIsSelectable != null) {
                        // read viewModel.isSelectable.get()
                        viewModelIsSelectableGet = viewModelIsSelectable.get();
                    }
            }
            // Same pattern for information, with bit 0x2 and slot 1; a null field leaves the text
            // null.
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.information
                        viewModelInformation = viewModel.information;
                    }
                    updateRegistration(1, viewModelInformation);


                    if (viewModelInformation != null) {
                        // read viewModel.information.get()
                        viewModelInformationGet = (String) viewModelInformation.get();
                    }
            }
            // Title, with bit 0x4 and slot 2, and description below, with bit 0x8 and slot 3,
            // follow the same pattern.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = (String) viewModelTitle.get();
                    }
            }
            // 0xd2 joins isSelected (0x40) and information (0x2) because information visibility
            // depends on both; a null view model counts as not selected.
            if ((dirtyFlags & 0xd2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.getIsSelected();
                    }
                // The 0x1000/0x2000 and 0x4000/0x8000 pairs record which side of isSelected was
                // taken; only 0x8000 is tested later, to fetch information for the visibility
                // check.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsSelected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xd2L) != 0) {
                    if(viewModelIsSelected) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The narrower mask 0xd0 leaves out information, so a change to information alone
                // does not recompute the title color.
                if((dirtyFlags & 0xd0L) != 0) {
                        // read viewModel.isSelected ? accent text color : primary text color
                        titleTextColorAttr = viewModelIsSelected ? R.attr.textPrimaryAccentColor : android.R.attr.textColorPrimary;
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    updateRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = (String) viewModelDescription.get();
                    }
            }
            // 0xb0 is everything, the view model or index; a null view model yields index 0.
            if ((dirtyFlags & 0xb0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.index
                            viewModelIndexGet = viewModel.getIndex();
                        }


                        // read viewModel.index == 0
                        viewModelIndexZeroViewModelIndexGet = (viewModelIndexGet) == (0);
                // Example: index 0 sets 0x20000 and gives mboundView1 GONE, while index 3 sets
                // 0x10000 and gives VISIBLE, so only the first row hides that view.
                if((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelIndexZeroViewModelIndexGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                        // read viewModel.index == 0 ? View.GONE : View.VISIBLE
                        viewModelIndexZeroViewGONEViewVISIBLE = viewModelIndexZeroViewModelIndexGet ? View.GONE : View.VISIBLE;
            }
        }
        // Reached only when selected. If only isSelected changed (dirty 0x40), the 0x92 block
        // above was skipped, so information is fetched here; null information makes the result
        // false.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.information
                    viewModelInformation = viewModel.information;
                }
                updateRegistration(1, viewModelInformation);


                if (viewModelInformation != null) {
                    // read viewModel.information.get()
                    viewModelInformationGet = (String) viewModelInformation.get();
                }


                // read viewModel.information.get() != null
                informationNotNullAndSelected = viewModelInformationGet != null;
        }
        // Not being selected forces false. Example: isSelected false gives false and sets 0x400,
        // so the 0x800 block below is skipped.
        if ((dirtyFlags & 0xd2L) != 0) {
                // read viewModel.isSelected ? (viewModel.information.get() != null) : false
                informationNotNullAndSelected = viewModelIsSelected ? informationNotNullAndSelected : false;
            if(informationNotNullAndSelected) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        else {
                informationNotNullAndSelected = false;
        }
        // Reached only for a selected row with non-null information. Visibility also requires
        // NullSafeStringUtils.isEmpty to return false.
        if ((dirtyFlags & 0x800L) != 0) {

                // Information is read again here, as in the 0x8000 block, so this step does not
                // depend on which earlier block ran.
                if (viewModel != null) {
                    // read viewModel.information
                    viewModelInformation = viewModel.information;
                }
                updateRegistration(1, viewModelInformation);


                if (viewModelInformation != null) {
                    // read viewModel.information.get()
                    viewModelInformationGet = (String) viewModelInformation.get();
                }

                // read !StringUtils.isEmpty(viewModel.information.get())
                showInformation = !NullSafeStringUtils.isEmpty(viewModelInformationGet);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
                // The 0x800 result counts only for a selected row with non-null information;
                // otherwise the visibility is GONE. Example: a selected row with null information
                // gives GONE.
                showInformation = informationNotNullAndSelected ? showInformation : false;
            if(showInformation) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
                informationVisibility = showInformation ? View.VISIBLE : View.GONE;
        }

        // Description, the ConstraintLayout, the radio button and the title are enabled only when
        // isSelectable is true; a null view model disables them.
        if ((dirtyFlags & 0x91L) != 0) {

            this.description.setEnabled(viewModelIsSelectableGet);
            this.mboundView2.setEnabled(viewModelIsSelectableGet);
            this.radioButton.setEnabled(viewModelIsSelectableGet);
            this.title.setEnabled(viewModelIsSelectableGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            TextViewBindingAdapter.setText(this.description, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            TextViewBindingAdapter.setText(this.information, viewModelInformationGet);
        }
        // This runs under the same 0xd2 mask as the computation above, so informationVisibility
        // always holds this pass's value.
        if ((dirtyFlags & 0xd2L) != 0) {

            this.information.setVisibility(informationVisibility);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.mboundView1.setVisibility(viewModelIndexZeroViewGONEViewVISIBLE);
        }
        // Only a full invalidation (0x80) attaches the listener, and it stays in place for later
        // passes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView2.setOnClickListener(mCallback41);
        }
        // The checked state and the title color share mask 0xd0. The color is passed as an
        // attribute id: textPrimaryAccentColor when selected, otherwise the platform
        // textColorPrimary.
        if ((dirtyFlags & 0xd0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsSelected);
            Bindings.bindTextColor(this.title, titleTextColorAttr);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    /**
     * sourceId is not checked because mCallback41 is the only callback. With no view model a click
     * does nothing; otherwise onSelect runs.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel.SelectionItemViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSelect();
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
