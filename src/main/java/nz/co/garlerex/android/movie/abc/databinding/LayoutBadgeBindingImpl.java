/*
 * Applies the badge's icon, text and visibility to its three views. Each setter stores its value,
 * sets its own bit in mDirtyFlags under the object's lock and requests a rebind. executeBindings
 * then takes and clears the bits and updates only the views whose value changed, with bit 0x8
 * forcing all of them.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutBadgeBindingImpl extends LayoutBadgeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutBadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3-element array holds the container at 0, the icon at 1 and the text at 2; none are
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.badgeContainer.setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and is included in every mask of executeBindings,
                // so the first pass writes all three views.
                mDirtyFlags = 0x8L;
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
        if (36 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (20 == variableId) {
            setVisible((boolean) variable);
        }
        else if (15 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasIcon = false;
        android.graphics.drawable.Drawable icon = mIcon;
        boolean visible = mVisible;
        java.lang.String text = mText;

        // The icon view is shown only when an icon exists. For example, setIcon(null) gives
        // hasIcon false, so bindVisibility receives false and the image drawable is set to null.
        if ((dirtyFlags & 0x9L) != 0) {

            hasIcon = icon != null;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.badgeText, text);
        }
        // Visibility of the whole badge follows mVisible alone, whether or not text or an icon is
        // set.
        if ((dirtyFlags & 0xaL) != 0) {

            Bindings.bindVisibility(this.badgeContainer, visible);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            Bindings.bindVisibility(this.badgeIcon, hasIcon);
            this.badgeIcon.setImageDrawable(icon);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): visible
        flag 2 (0x4L): text
        flag 3 (0x8L): null
      flag mapping end*/
}
