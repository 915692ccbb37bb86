/*
 * Declares the typed view references and variable holders for the wizard list footer layout, along
 * with static factories that inflate or bind that layout. The four string variables are stored in
 * m* fields and read back by the getters. The abstract setters are left to a concrete binding,
 * which decides how each value reaches the views. Factories without a component argument use
 * DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public abstract class FragmentWizardListFooterBinding extends ViewDataBinding {
    /**
     * Views captured from the layout by the concrete binding's constructor; they are final, so
     * they stay fixed for the binding's life.
     */
    public final LinearLayout empty;
    public final TextView fragmentWizardPointsTotal;
    public final TextView fragmentWizardSavings;
    public final TextView fragmentWizardTotal;
    public final TextView textviewServiceFee;
    /**
     * Current variable values, written by the concrete setters and read when bindings run; each is
     * null until set.
     */
    public String mPointsTotal;
    public String mSavings;
    public String mServiceFee;
    public String mTotal;
    
    public FragmentWizardListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout empty
            , TextView fragmentWizardPointsTotal
            , TextView fragmentWizardSavings
            , TextView fragmentWizardTotal
            , TextView textviewServiceFee
            ) {
        // _localFieldCount tells the base class how many observable slots to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.fragmentWizardPointsTotal = fragmentWizardPointsTotal;
        this.fragmentWizardSavings = fragmentWizardSavings;
        this.fragmentWizardTotal = fragmentWizardTotal;
        this.textviewServiceFee = textviewServiceFee;
    }
    
    public abstract void setPointsTotal(java.lang.String pointsTotal);
    
    public java.lang.String getPointsTotal() {
        return mPointsTotal;
    }
    
    public abstract void setSavings(java.lang.String savings);
    
    public java.lang.String getSavings() {
        return mSavings;
    }
    
    public abstract void setServiceFee(java.lang.String serviceFee);
    
    public java.lang.String getServiceFee() {
        return mServiceFee;
    }
    
    public abstract void setTotal(java.lang.String total);
    
    public java.lang.String getTotal() {
        return mTotal;
    }
    
    public static FragmentWizardListFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWizardListFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentWizardListFooterBinding)inflateInternal(inflater, R.layout.fragment_wizard_list_footer, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the result is not attached and no parent supplies layout params.
     */
    public static FragmentWizardListFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWizardListFooterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentWizardListFooterBinding)inflateInternal(inflater, R.layout.fragment_wizard_list_footer, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static FragmentWizardListFooterBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWizardListFooterBinding bind(View view, Object bindingComponent) {
        return (FragmentWizardListFooterBinding)bind(bindingComponent, view, R.layout.fragment_wizard_list_footer);
    }
}
