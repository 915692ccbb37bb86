/*
 * Pushes four strings into the footer's text views: service fee, points total, total and savings.
 * The service fee, points and savings views are shown only when their text is non-empty. Each
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings later clears
 * the bits and updates only the views whose bits, or the full-refresh bit 0x10, are set. Nothing
 * is observed, so values change only through the setters.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.binding.Bindings;

public class FragmentWizardListFooterBindingImpl extends FragmentWizardListFooterBinding  {

    /**
     * No included layouts and no id-only views are mapped for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 service fee, 0x2 points total, 0x4 total, 0x8 savings, 0x10 full refresh; -1 keeps
     * everything dirty until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    
    public FragmentWizardListFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    
    public FragmentWizardListFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                );
        this.empty.setTag(null);
        this.fragmentWizardPointsTotal.setTag(null);
        this.fragmentWizardSavings.setTag(null);
        this.fragmentWizardTotal.setTag(null);
        this.textviewServiceFee.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which binds all four values from their null defaults, so every
        // view starts empty.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x10 is part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each accepted variable id goes to its setter; any other id returns false, and a value
        // that is not a String throws ClassCastException.
        if (18 == variableId) {
            setServiceFee((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setPointsTotal((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setTotal((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setSavings((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setPointsTotal(java.lang.String pointsTotal) {
        // The value is stored before the bit is set, so the next executeBindings pass reads it.
        this.mPointsTotal = pointsTotal;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners registered on this binding that this variable changed, then schedules
        // the rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    
    @Override
    public void setSavings(java.lang.String savings) {
        this.mSavings = savings;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    @Override
    public void setServiceFee(java.lang.String serviceFee) {
        this.mServiceFee = serviceFee;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    @Override
    public void setTotal(java.lang.String total) {
        this.mTotal = total;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // Values are read once, so every view in this pass sees one consistent snapshot.
        java.lang.String serviceFee = mServiceFee;
        java.lang.String pointsTotal = mPointsTotal;
        java.lang.String total = mTotal;
        java.lang.String savings = mSavings;
        boolean serviceFeeVisible = false;
        boolean pointsTotalVisible = false;
        boolean savingsVisible = false;
        
        // A null or empty string gives false. For example, setSavings("") sets 0x8, mask 0x18
        // matches, and the savings view gets empty text and a false visibility.
        if ((dirtyFlags & 0x11L) != 0) {
            serviceFeeVisible = !TextUtils.isEmpty(serviceFee);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            pointsTotalVisible = !TextUtils.isEmpty(pointsTotal);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            savingsVisible = !TextUtils.isEmpty(savings);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.fragmentWizardPointsTotal, pointsTotal);
            Bindings.bindVisibility(this.fragmentWizardPointsTotal, pointsTotalVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.fragmentWizardSavings, savings);
            Bindings.bindVisibility(this.fragmentWizardSavings, savingsVisible);
        }
        // The total has no visibility binding, so it is written even when null or empty.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.fragmentWizardTotal, total);
        }
        // Service fee text and visibility are updated together, so the view never shows a stale
        // value while visible.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.textviewServiceFee, serviceFee);
            Bindings.bindVisibility(this.textviewServiceFee, serviceFeeVisible);
        }
    }
}
