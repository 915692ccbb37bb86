/*
 * Copies the message, action label and secondary accent color from an ITopSnackbarViewModel into
 * the snackbar views. The layout has more than one root view, so construction takes a View array
 * and tags each root. No fields are observed. The views change only when setViewModel or
 * invalidateAll sets a dirty bit and executeBindings then runs. Later changes inside the same view
 * model are therefore not shown until one of those is called again.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TsnackbarLayoutIncludeBindingImpl extends TsnackbarLayoutIncludeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The shadow frame has an id and no binding tag, so it is mapped to slot 3. Slots 0 to 2
        // are the tagged root layout, the message text and the action button.
        sViewsWithIds.put(R.id.fake_shadow, 3);
    }

    /**
     * Bit 0x1 is a new view model and 0x2 a full invalidate. Starting at -1 keeps
     * hasPendingBindings true until the constructor runs invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public TsnackbarLayoutIncludeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots, gathered across all the root views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    public TsnackbarLayoutIncludeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base class gets the first root. Zero observable slots matches the empty
        // onFieldChange.
        super(bindingComponent, roots[0], 0
                , (FrameLayout) bindings[3]
                , (Button) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.snackbarAction.setTag(null);
        this.snackbarText.setTag(null);
        // Tags every root with this binding, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Either bit passes the 0x3 mask in executeBindings, so a full invalidate rebinds the
            // same views as a new view model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 30 is the only accepted variable id; any other id returns false.
        if (30 == variableId) {
            setViewModel((ITopSnackbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ITopSnackbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSecondaryAccentColor = 0;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelActionLabel = null;
        nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model the defaults stand: a null label and message, and color 0,
            // which as an ARGB int is fully transparent.
            if (viewModel != null) {
                // read viewModel.secondaryAccentColor
                viewModelSecondaryAccentColor = viewModel.getSecondaryAccentColor();
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
                // read viewModel.actionLabel
                viewModelActionLabel = viewModel.getActionLabel();
            }
        }
        // All three views are set together on either bit, because the single view model supplies
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.snackbarAction, viewModelActionLabel);
            // setTextColor treats the value as an ARGB color, not as a resource id.
            this.snackbarAction.setTextColor(viewModelSecondaryAccentColor);
            TextViewBindingAdapter.setText(this.snackbarText, viewModelMessage);
        }
    }
}
