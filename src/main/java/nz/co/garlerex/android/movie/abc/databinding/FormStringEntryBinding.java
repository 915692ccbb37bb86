/*
 * Base binding for the string entry form layout. It holds the edit text, its input layout and the
 * current StringEntryFormElement, and it offers static factories that inflate or bind that layout.
 * A subclass supplies setViewModel and does the view updates.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.StringEntryFormElement;

import androidx.databinding.DataBindingUtil;

public abstract class FormStringEntryBinding extends ViewDataBinding {

    /**
     * Current element, read by getViewModel and by the subclass during binding; it stays null
     * until setViewModel is called.
     */
    public StringEntryFormElement mViewModel;

    public final TextInputEditText formEntryEditText;

    public final TextInputLayout formStringInputLayout;


    /**
     * _localFieldCount is the number of observables the subclass can watch. Each view is given by
     * the subclass after mapping the layout.
     */
    public FormStringEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText formEntryEditText
            , TextInputLayout formStringInputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formEntryEditText = formEntryEditText;
        this.formStringInputLayout = formStringInputLayout;
    }


    /**
     * Overloads without a component argument pass the default DataBindingComponent from
     * DataBindingUtil.
     */
    public static FormStringEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormStringEntryBinding inflate(LayoutInflater _inflater
            , Object _bindingComponent) {
        // The parent is null and attach is false, so the caller must add the returned root view to
        // a parent itself.
        return ViewDataBinding.<FormStringEntryBinding>inflateInternal(_inflater, R.layout.form_string_entry, null, false, _bindingComponent);
    }

    public static FormStringEntryBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormStringEntryBinding inflate(LayoutInflater _inflater
            , ViewGroup _root, boolean _attachToParent, Object _bindingComponent) {
        // With _attachToParent false, _root only supplies layout parameters and the view is not
        // added to it.
        return ViewDataBinding.<FormStringEntryBinding>inflateInternal(_inflater, R.layout.form_string_entry, _root, _attachToParent, _bindingComponent);
    }

    /**
     * The view must be the root of a form_string_entry layout.
     */
    public static FormStringEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormStringEntryBinding bind(View view
            , Object _bindingComponent) {
        return (FormStringEntryBinding) bind(_bindingComponent, view, R.layout.form_string_entry);
    }

    public StringEntryFormElement getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(StringEntryFormElement ViewModel);
}
