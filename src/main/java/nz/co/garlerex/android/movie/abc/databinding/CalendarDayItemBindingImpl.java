/*
 * Binds one calendar day model to a single TextView. setDay, or setVariable with id 16, stores the
 * model and marks it dirty, and executeBindings later copies the label, the selected state and a
 * text-colour attribute onto the view. All pending work is the mDirtyFlags bit set, read and
 * written while synchronized on the binding. Bit 1 means the day changed and bit 2 means a full
 * refresh.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarDayModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CalendarDayItemBindingImpl extends CalendarDayItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView mboundView0;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 2
     * before any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public CalendarDayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no views looked up by id, the one-slot array holds only the root
        // TextView, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public CalendarDayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the same id that setDay passes to notifyPropertyChanged; any other id is reported
        // as not handled.
        if (16 == variableId) {
            this.setDay((CalendarDayModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setDay(@Nullable CalendarDayModel day) {
        this.mDay = day;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observables are registered and
        // there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setDay that races with this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean selected = false;
        int color = 0;

        int labelColor = 0;
        boolean enabled = false;
        CharSequence label = null;
        CalendarDayModel day = this.mDay;
        // Mask 3 covers both the setDay bit (1) and the invalidateAll bit (2). A null day leaves
        // selected false and label null, which renders a blank, unselected cell with the disabled
        // colour.
        if ((dirtyFlags & 3L) != 0L) {
            if (day != null) {
                selected = day.isSelected();
                label = day.getLabel();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (selected) {
                    // Bits 4 and 8 are set only on the local copy and pick a branch; bit 4 (not
                    // selected) is the only path on which isEnabled is read.
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            if (day != null) {
                enabled = day.isEnabled();
            }

            if ((dirtyFlags & 4L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // Disabled days use the chip background attribute as their text colour
            if (enabled) {
                labelColor = R.attr.textPrimaryColor;
            } else {
                labelColor = R.attr.chipBackgroundColor;
            }
        }

        // Traced colour choice: a selected day gets the accent attribute whatever isEnabled says,
        // an unselected enabled day gets textPrimaryColor, and an unselected disabled day gets
        // chipBackgroundColor.
        if ((dirtyFlags & 3L) != 0L) {
            if (selected) {
                labelColor = R.attr.textPrimaryAccentColor;
            }

            color = labelColor;
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, label);
            this.mboundView0.setActivated(selected);
            // The value passed is an attribute resource id, not a resolved colour.
            Bindings.bindTextColor(this.mboundView0, color);
        }

    }
}
