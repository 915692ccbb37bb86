/*
 * Declares the saved-cards screen binding. It keeps the close image, the recycler view listing the
 * cards and the current IThirdPartySavedCardsViewBinding. It offers static helpers that inflate
 * the third_party_saved_cards layout or bind an existing view, casting the result to this type.
 * The concrete subclass supplies setViewBinding and the views passed to the constructor.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ThirdPartySavedCardsBinding extends androidx.databinding.ViewDataBinding
{
    // views
    public final ImageView imageViewClose;
    public final RecyclerView thirdPartySavedCardsRecyclerView;

    // variables
    public IThirdPartySavedCardsViewBinding mViewBinding;

    /**
     * Both views come from the subclass's mapped bindings; localFieldCount sets how many
     * observable slots the subclass may register.
     */
    public ThirdPartySavedCardsBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageViewClose , RecyclerView thirdPartySavedCardsRecyclerView ) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewClose = imageViewClose;
        this.thirdPartySavedCardsRecyclerView = thirdPartySavedCardsRecyclerView;
    }

    public abstract void setViewBinding(IThirdPartySavedCardsViewBinding ViewBinding);
    public IThirdPartySavedCardsViewBinding getViewBinding() { return mViewBinding;}

    /**
     * Uses DataBindingUtil.getDefaultComponent() so callers need not supply a binding component.
     */
    public static ThirdPartySavedCardsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdPartySavedCardsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passes the component through to inflateInternal; the cast assumes the inflated layout
        // produced a binding of this type.
        return (ThirdPartySavedCardsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.third_party_saved_cards, root, attachToRoot, bindingComponent);
    }

    public static ThirdPartySavedCardsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdPartySavedCardsBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, leaving placement of the root view to
        // the caller.
        return (ThirdPartySavedCardsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.third_party_saved_cards, null, false, bindingComponent);
    }

    /**
     * Uses the default component, as the three-argument inflate does.
     */
    public static ThirdPartySavedCardsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdPartySavedCardsBinding bind(android.view.View view, Object bindingComponent) {
        // The cast assumes the view was inflated from third_party_saved_cards.
        return (ThirdPartySavedCardsBinding)bind(bindingComponent, view, nz.co.garlerex.android.movie.abc.R.layout.third_party_saved_cards);
    }

}
