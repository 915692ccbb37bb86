/*
 * Builds the credit-card payment form binding by locating twelve views and handing them to the
 * parent class; no values are bound to those views. sViewsWithIds assigns slots 1 to 11 to the
 * form's child views, and slot 0 receives the ScrollView. Because nothing is bound, the dirty-flag
 * methods only record whether a rebind is pending, and executeBindings clears that record without
 * touching any view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class FragmentComponentCreditCardPaymentBindingImpl extends FragmentComponentCreditCardPaymentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here are the indices the constructor casts from the bindings array. For
     * example, the number input id maps to 5 and becomes the card-number field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_component_credit_card_radio_button, 1);
        sViewsWithIds.put(R.id.fragment_component_credit_card_heading, 2);
        sViewsWithIds.put(R.id.fragment_component_credit_card_form, 3);
        sViewsWithIds.put(R.id.fragment_component_credit_card_name_on_card_edit_text, 4);
        sViewsWithIds.put(R.id.fragment_component_credit_card_number_edit_text, 5);
        sViewsWithIds.put(R.id.fragment_component_credit_card_expiry, 6);
        sViewsWithIds.put(R.id.fragment_component_credit_card_expiry_month_edit_text, 7);
        sViewsWithIds.put(R.id.fragment_component_credit_card_expiry_year_edit_text, 8);
        sViewsWithIds.put(R.id.fragment_component_credit_card_security_code_edit_text, 9);
        sViewsWithIds.put(R.id.fragment_component_credit_card_zip_code_edit_text, 10);
        sViewsWithIds.put(R.id.fragment_component_credit_card_remember_details_checkbox, 11);
    }

    public FragmentComponentCreditCardPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: index 0 for the ScrollView, which is not listed above, plus the 11 ids mapped
        // there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentComponentCreditCardPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots appear out of sequence: slot
        // 6 (the expiry layout) comes first and slot 0 (the ScrollView) is the tenth view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[7]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[4]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[5]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ScrollView) bindings[0]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[9]
            , (nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationEditText) bindings[10]
            );
        // Slot 0 is not in sViewsWithIds; its tag is cleared once the array is built.
        this.fragmentComponentCreditCardScrollView.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this replaces it with 0x1
        // and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed local fields passed to the parent, there is no field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
