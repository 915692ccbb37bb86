/*
 * Implements the pay-with-points binding: it maps the inflated layout into view references, tracks
 * changes in a bit mask of dirty flags, and copies the view controller's availablePoints and
 * remainingPoints strings into tvBalance and tvSpend. Setting the controller, a change callback
 * from an observed field, or invalidateAll each set a flag. executeBindings then snapshots and
 * clears the flags under the lock and updates only the views whose flags are set. The included
 * badge binding is invalidated, given the lifecycle owner, and executed along with this one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewController;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPayWithPointsBindingImpl extends FragmentPayWithPointsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root, holds one include of layout_badge, and its binding lands at index 3 of
        // the bindings array.
        sIncludes.setIncludes(0, new String[] {"layout_badge"}, new int[] {3}, new int[] {R.layout.layout_badge});
        // Views with ids map to indexes 4 to 8. Indexes 1 and 2, the two text views, are located
        // through their binding tags, which is why the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_background, 4);
        sViewsWithIds.put(R.id.tv_balance_label, 5);
        sViewsWithIds.put(R.id.balance_barrier_end, 6);
        sViewsWithIds.put(R.id.tv_spend_label, 7);
        sViewsWithIds.put(R.id.rv_items, 8);
    }
    public final ConstraintLayout mboundView0;
    /* flag mapping
        flag 0 (0x1L): timerBinding
        flag 1 (0x2L): viewController.availablePoints
        flag 2 (0x4L): viewController.remainingPoints
        flag 3 (0x8L): viewController
        flag 4 (0x10L): null
    flag mapping end*/
    public long mDirtyFlags = -1;
    public FragmentPayWithPointsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentPayWithPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: timerBinding, availablePoints and
        // remainingPoints, matching slots 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBalance.setTag(null);
        this.tvSpend.setTag(null);
        // invalidateAll comes last, so the first executeBindings does a full bind once every field
        // is assigned.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x10 rather than an OR is enough, because 0x10 is part of
                // every mask that executeBindings tests for the two text views.
                mDirtyFlags = 0x10L;
        }
        timerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included badge layout also counts, even when this binding's own
        // flags are clear.
        if (timerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id that setViewController also sends to notifyPropertyChanged is accepted. Any
        // other id returns false and leaves the binding unchanged.
        if (6 == variableId) {
            setViewController((PayWithPointsViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewController(@Nullable PayWithPointsViewController ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            // Flag 0x8 makes the next executeBindings re-read both point fields from the new
            // controller and move the field listeners over to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included badge binding observes with the same owner.
        timerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimerBinding((nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding) object, fieldId);
            case 1 :
                return onChangeViewControllerAvailablePoints((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewControllerRemainingPoints((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerBinding(nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding TimerBinding, int fieldId) {
        // Only fieldId 0 marks the badge dirty. Other field ids return false and set no flag. The
        // two points handlers follow the same rule with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerAvailablePoints(ObservableField<String> ViewControllerAvailablePoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerRemainingPoints(ObservableField<String> ViewControllerRemainingPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh flags for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewControllerAvailablePointsGet = null;
        java.lang.String viewControllerRemainingPointsGet = null;
        PayWithPointsViewController viewController = mViewController;
        androidx.databinding.ObservableField viewControllerAvailablePoints = null;
        androidx.databinding.ObservableField viewControllerRemainingPoints = null;

        // 0x1e is every flag except the badge's 0x1, so a change in the badge alone skips all
        // reads here.
        if ((dirtyFlags & 0x1eL) != 0) {

        // 0x1a means availablePoints, controller or full invalidate. For example, a
        // remainingPoints-only change gives flags 0x4, and 0x4 & 0x1a = 0, so tvBalance is left
        // alone.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewController != null) {
                    // read viewController.availablePoints
                    viewControllerAvailablePoints = viewController.getAvailablePoints();
                }
                // This runs even when the controller is null, passing null, so slot 1 stops
                // listening to a field held by a previous controller.
                updateRegistration(1, viewControllerAvailablePoints);

                    if (viewControllerAvailablePoints != null) {
                        // read viewController.availablePoints.get()
                        viewControllerAvailablePointsGet = (String) viewControllerAvailablePoints.get();
                    }
            }

        // 0x1c means remainingPoints, controller or full invalidate. The 0x8 from
        // setViewController satisfies both this mask and 0x1a.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewController != null) {
                    // read viewController.remainingPoints
                    viewControllerRemainingPoints = viewController.getRemainingPoints();
                }
                updateRegistration(2, viewControllerRemainingPoints);

                    if (viewControllerRemainingPoints != null) {
                        // read viewController.remainingPoints.get()
                        viewControllerRemainingPointsGet = (String) viewControllerRemainingPoints.get();
                    }
            }
            }
        if ((dirtyFlags & 0x1aL) != 0) {
            // If the controller or its field is null, the string stays null and the text view
            // shows empty text.
            TextViewBindingAdapter.setText(this.tvBalance, viewControllerAvailablePointsGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvSpend, viewControllerRemainingPointsGet);
        }
        // The badge binding is executed on every pass, whatever flags were set here.
        executeBindingsOn(timerBinding);
    }
}
