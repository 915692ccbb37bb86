/*
 * Declares the saved-card row binding. It holds the row's progress bar and the current
 * IThirdPartySavedCardViewBinding, and offers static helpers that inflate the
 * third_party_saved_card layout or bind an existing view, casting the result to this type.
 * setViewBinding is left to the concrete subclass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;
import android.widget.ProgressBar;

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ThirdPartySavedCardBinding extends androidx.databinding.ViewDataBinding
{
    // views
    public final ProgressBar thirdPartyEntryProgress;

    // variables
    public IThirdPartySavedCardViewBinding mViewBinding;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the progress bar
     * comes from the subclass's mapped views.
     */
    public ThirdPartySavedCardBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar thirdPartyEntryProgress ) {
        super(bindingComponent, root, localFieldCount);
        this.thirdPartyEntryProgress = thirdPartyEntryProgress;
    }

    public abstract void setViewBinding(IThirdPartySavedCardViewBinding ViewBinding);
    public IThirdPartySavedCardViewBinding getViewBinding() { return mViewBinding;}

    /**
     * Uses DataBindingUtil.getDefaultComponent() so callers need not pass a binding component.
     */
    public static ThirdPartySavedCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdPartySavedCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passes the given component straight through; the cast assumes the returned binding
        // belongs to this layout.
        return (ThirdPartySavedCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.third_party_saved_card, root, attachToRoot, bindingComponent);
    }

    public static ThirdPartySavedCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdPartySavedCardBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ThirdPartySavedCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.third_party_saved_card, null, false, bindingComponent);
    }

    public static ThirdPartySavedCardBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdPartySavedCardBinding bind(android.view.View view, Object bindingComponent) {
        // Wraps a view already inflated from third_party_saved_card; the cast assumes the binding
        // found for it is of this type.
        return (ThirdPartySavedCardBinding)bind(bindingComponent, view, nz.co.garlerex.android.movie.abc.R.layout.third_party_saved_card);
    }

}
