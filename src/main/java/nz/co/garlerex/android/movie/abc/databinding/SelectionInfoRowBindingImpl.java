/*
 * Binds one information row made of a clickable container, an icon image and a title text, all fed
 * from an IInfoRowViewModel. Setting the view model, or a change in its icon or title observable,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits and updates only the views whose bits are set. The icon and title observables are
 * registered again on each pass, so the fields of a new view model become the change sources in
 * place of the old ones. A tap on the container goes through _internalCallbackOnClick to the view
 * model's onTap.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IInfoRowViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectionInfoRowBindingImpl extends SelectionInfoRowBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the top and bottom divider ids to slots 3 and 4 of the five-slot array built by
     * mapBindings; the constructor reads the container, icon and title from slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_top, 3);
        sViewsWithIds.put(R.id.divider_bottom, 4);
    }
    // views
    public final FrameLayout mboundView0;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    // listeners
    public final View.OnClickListener mCallback68;

    public SelectionInfoRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SelectionInfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the icon observable and slot 1
        // for the title observable, the same ids used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (View) bindings[4]
            , (View) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback68 = new OnClickListener(this, 1);
        // This leaves only the 0x8 bit set, so the first executeBindings attaches the click
        // listener and also reads the icon and title, because 0x8 is inside both the 0xd and the
        // 0xe masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 icon changed, 0x2 title changed, 0x4 view model replaced, 0x8
                // full refresh. Assigning the value rather than OR-ing it replaces the all-ones
                // start value.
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
        // Only variable id 30 is accepted and passed to setViewModel; any other id changes nothing
        // and returns false.
        if (30 == variableId) {
            setViewModel((IInfoRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IInfoRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 makes the next pass read both the icon and the title from the new model, but it
        // does not attach the click listener again, because 0x8 is not set.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For both fields, only a fieldId of 0 marks a bit; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives while the
            // views are being updated sets new bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IInfoRowViewModel viewModel = mViewModel;
        CharSequence viewModelTitleGet = null;
        androidx.databinding.ObservableField<CharSequence> viewModelTitle = null;
        androidx.databinding.ObservableField<Drawable> viewModelIcon = null;
        Drawable viewModelIconGet = null;
        boolean viewModelIconGetBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers bits 0x1, 0x4 and 0x8, so the icon is read again when it changed, when
            // the model was replaced, or on a full refresh; a change to the title alone (0x2)
            // skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
                // This runs even when the model is null, so the slot-0 registration always follows
                // the current model; with a null model the drawable stays null and false is
                // computed for visibility.
                updateRegistration(0, viewModelIcon);

                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }

                // read viewModel.icon.get() != null
                viewModelIconGetBoolean = viewModelIconGet != null;
            }
            // The same test for the title, using bits 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = (CharSequence) viewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full refresh, because the field is final and
            // never changes after construction.
            this.mboundView0.setOnClickListener(mCallback68);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setImageDrawable(viewModelIconGet);
            // Visibility depends on whether the drawable is non-null; for example, a null icon
            // sets no image and passes false.
            Bindings.bindVisibility(this.mboundView1, viewModelIconGetBoolean);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IInfoRowViewModel viewModel = mViewModel;



        // With no view model set, a tap does nothing; sourceId is not checked because this row
        // creates only one callback, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onTap();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
