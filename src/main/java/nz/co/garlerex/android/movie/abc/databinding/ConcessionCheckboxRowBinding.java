/*
 * Declares the view fields of the concession checkbox row: a CheckBox, a divider view and an
 * included selection_detail layout exposed as its own SelectionDetailBinding. Each inflate
 * overload calls ViewDataBinding.inflateInternal with R.layout.concession_checkbox_row. Each bind
 * overload calls the inherited bind with that id, and the default component is used when none is
 * given. The constructor links the included binding to this one so that both are bound together.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public abstract class ConcessionCheckboxRowBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkbox;

    /**
     * The included layout's binding. It has its own fields and is rebound through this binding.
     */
    @NonNull
    public final SelectionDetailBinding concessionSelectionInformation;

    @NonNull
    public final View divider;

    /**
     * Takes the views and the included binding located by the subclass. _localFieldCount counts
     * the observed fields, which for this row includes the included binding.
     */
    public ConcessionCheckboxRowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CheckBox checkbox,
        SelectionDetailBinding concessionSelectionInformation, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.concessionSelectionInformation = concessionSelectionInformation;
        // Registers this binding as the container of the included one, so the included layout's
        // rebind requests are routed through this binding. This must run after the field is set,
        // because it reads that field.
        setContainedBinding(this.concessionSelectionInformation);
        this.divider = divider;
    }

    @NonNull
    public static ConcessionCheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and adds the view to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConcessionCheckboxRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConcessionCheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Chooses the binding class from the layout id, and the result is cast to this type.
        return (ConcessionCheckboxRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_checkbox_row, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ConcessionCheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ConcessionCheckboxRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_checkbox_row, null, false, bindingComponent);
    }

    /**
     * For a view inflated from concession_checkbox_row, since that id drives the lookup.
     */
    public static ConcessionCheckboxRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConcessionCheckboxRowBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast depends on the lookup for this id returning a subclass of this type.
        return (ConcessionCheckboxRowBinding)bind(bindingComponent, view, R.layout.concession_checkbox_row);
    }
}
