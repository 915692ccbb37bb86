/*
 * Binds the concession header layout to an IConcessionHeaderViewModel in both directions. Setting
 * the view model raises a dirty bit and requests a rebind. executeBindings later pushes the title,
 * description, divider visibility, quantity and quantity options into the views. A listener copies
 * the spinner's selected value back into the view model's quantity. mDirtyFlags is the state
 * shared by the setters, invalidateAll and executeBindings; every access to it is synchronized on
 * the binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;

public class ConcessionHeaderBindingImpl extends ConcessionHeaderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the description holder is mapped by id here, to slot 5 of the six-entry bindings
        // array; the constructor reads slots 0 to 4 for the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.concession_header_description_holder, 5);
    }

    public ConcessionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ConcessionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on the five listed views but not on the holder in slot 5. setRootTag
        // then ties the root to this binding, and invalidateAll schedules a first full bind even
        // before any view model is set.
        this.concessionHeader.setTag(null);
        this.concessionHeaderDescription.setTag(null);
        this.concessionHeaderDivider.setTag(null);
        this.concessionHeaderSpinner.setTag(null);
        this.concessionHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means bind everything. It is assigned rather than OR-ed, so it replaces
                // bit 0x1, which is harmless because executeBindings tests both bits with one
                // mask, 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted, the same id setViewModel reports; any other id returns
        // false and changes nothing. A value of the wrong type fails the cast with
        // ClassCastException.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionHeaderViewModel ViewModel) {
        // The model is stored before bit 0x1 is raised, so the bind that follows sees it. A null
        // model is allowed and makes that bind fall back to defaults.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter that runs during this
        // pass raises a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelQuantity = null;
        java.lang.String[] viewModelQuantityOptions = null;
        boolean viewModelDescriptionStringEmptyViewModelDescriptionEmpty = false;
        nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionHeaderViewModel viewModel = mViewModel;
        boolean viewModelDividerVisible = false;
        java.lang.String viewModelTitleConcessionHeaderTitleAndroidStringConcessionModifierItemHeaderText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, each value keeps its default: null strings, null options
                // and false for the divider.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.dividerVisible
                    viewModelDividerVisible = viewModel.getDividerVisible();
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.getQuantity();
                    // read viewModel.quantityOptions
                    viewModelQuantityOptions = viewModel.getQuantityOptions();
                }


                // read viewModel.description.empty
                viewModelDescriptionStringEmptyViewModelDescriptionEmpty = android.text.TextUtils.isEmpty(viewModelDescription);
                // read viewModel.title == null
                boolean viewModelTitleNull = (viewModelTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.title == null ? @string/concession_modifier_item_header_text : viewModel.title
                viewModelTitleConcessionHeaderTitleAndroidStringConcessionModifierItemHeaderText = ((viewModelTitleNull) ? (concessionHeaderTitle.getResources().getString(R.string.concession_modifier_item_header_text)) : (viewModelTitle));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility is false when the description is null or "", as TextUtils.isEmpty
            // decides; " " stays visible. The text is set either way.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.concessionHeaderDescription, !viewModelDescriptionStringEmptyViewModelDescriptionEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.concessionHeaderDescription, viewModelDescription);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.concessionHeaderDivider, viewModelDividerVisible);
            // The options reach the spinner before the selected quantity in the same pass. The
            // listener passed alongside the quantity is how user selections flow back.
            nz.co.garlerex.android.movie.abc.binding.SpinnerBindings.bindSpinnerData(this.concessionHeaderSpinner, viewModelQuantityOptions);
            nz.co.garlerex.android.movie.abc.binding.SpinnerBindings.bindSpinnerSelectedValue(this.concessionHeaderSpinner, viewModelQuantity, concessionHeaderSpinnerselectedValue1AttrChanged);
            // The title shows the view model's title, or the concession_modifier_item_header_text
            // string when that title is null. An empty title "" is shown as empty, because only
            // null triggers the fallback.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.concessionHeaderTitle, viewModelTitleConcessionHeaderTitleAndroidStringConcessionModifierItemHeaderText);
        }
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener concessionHeaderSpinnerselectedValue1AttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the spinner's selected value and hands it to setQuantity; when no view model is
        // set, the value is dropped. The field is initialized before the constructor body runs, so
        // it already exists when executeBindings passes it on.
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity
            //         is viewModel.setQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = nz.co.garlerex.android.movie.abc.binding.SpinnerBindings.getSelectedValue(concessionHeaderSpinner);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionHeaderViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setQuantity(((java.lang.String) (callbackArg0)));
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
