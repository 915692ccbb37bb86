/*
 * Concrete binding that writes the description into the expandable text view and sets the root
 * layout's visibility from it. setDescription stores the string, marks bit 0x1 and requests a
 * rebind, and invalidateAll marks 0x2. executeBindings clears the bits and, if either was set,
 * recomputes the visibility and sets the text. Nothing is observed, so onFieldChange always
 * returns false.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView;

import androidx.databinding.DataBindingComponent;
import unnamed.NullSafeStringUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExpandableDescriptionBindingImpl extends ExpandableDescriptionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expand_button, 2);
        // The expand and collapse buttons have ids but no expressions, so they are only looked up,
        // in slots 2 and 3.
        sViewsWithIds.put(R.id.collapse_button, 3);
    }

    /**
     * Bits: 0x1 means the description was replaced, 0x2 means a full refresh. The value is -1
     * until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mboundView0;

    @NonNull
    public final SimpleExpandableTextView mboundView1;

    public ExpandableDescriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ExpandableDescriptionBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // There are no observed fields. collapseButton comes from slot 3 and expandButton from
        // slot 2, matching the id table above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the id handled as description; any other id returns false.
        if (38 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared under the lock, so a setDescription call during this
            // pass marks the next one.
            mDirtyFlags = 0;
        }
        java.lang.String description = mDescription;

        int DescriptionViewGONEViewVISIBLE = 0;
        boolean stringUtilsEmptyDescription = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // read NullSafeStringUtils.isEmpty(description)
                stringUtilsEmptyDescription = NullSafeStringUtils.isEmpty(description);
            if((dirtyFlags & 0x3L) != 0) {
                if(stringUtilsEmptyDescription) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read NullSafeStringUtils.isEmpty(description) ? View.GONE : View.VISIBLE
                DescriptionViewGONEViewVISIBLE = ((stringUtilsEmptyDescription) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(DescriptionViewGONEViewVISIBLE);
            // The text is set even when the layout is hidden, so the view already holds the latest
            // string if a later description makes the layout visible.
            TextViewBindingAdapter.setText(this.mboundView1, description);
        }
    }
}
