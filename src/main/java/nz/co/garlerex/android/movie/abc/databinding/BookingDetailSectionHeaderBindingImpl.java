/*
 * Keeps a section-header row in step with a BookingSectionHeadingRowViewModel. It sets the title
 * and primary-detail text, and it sets the visibility of both text views, the top and bottom
 * dividers and the inner title container. Each of the five observables the view model exposes is
 * registered in its own listener slot during executeBindings. A change on a slot comes back
 * through onFieldChange, which sets one bit in mDirtyFlags and returns true so the base class
 * queues a rebind. setViewModel and invalidateAll set broader bits, and executeBindings takes and
 * clears the whole set under the lock, then refreshes only the views whose bits are set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailSectionHeaderBindingImpl extends BookingDetailSectionHeaderBinding  {

    /**
     * Both tables are null: there are no included layouts and no id-only views, so mapBindings
     * fills its array only from the tagged views of this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Slot 1 of the bindings array; its visibility follows showTitleText rather than the title
     * text.
     */
    @NonNull
    public final LinearLayout mboundView1;

    /**
     * Inflation entry point: mapBindings walks the root for 6 bound views, slots 0 to 5, and
     * passes the array to the constructor below.
     */
    public BookingDetailSectionHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BookingDetailSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable listener slots, matching local field ids 0
        // to 4 in updateRegistration and onFieldChange. Slot 3 becomes the view the base calls
        // additional, slot 2 the title, and slots 4 and 5 the bottom and top dividers.
        super(bindingComponent, root, 5
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[5]
            );
        // Clears the tags the layout used so that mapBindings could locate each bound view.
        this.additional.setTag(null);
        this.concessionSelectionRowTitle.setTag(null);
        this.listRowItemBottomDivider.setTag(null);
        this.listRowItemTopDivider.setTag(null);
        // The root FrameLayout, slot 0, gets no value binding and is kept only so its tag can be
        // cleared.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view, so a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until a
        // variable or observable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40, the full-invalidate bit that every mask in executeBindings
                // includes, so the next pass re-reads all five observables and rewrites every
                // view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted, and it is routed to setViewModel; any other id returns
        // false so the caller knows this layout has no such variable.
        if (30 == variableId) {
            setViewModel((BookingSectionHeadingRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookingSectionHeadingRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask, so swapping the view model, even to null, re-reads
            // all five observables and moves each listener slot to the new instance's fields. With
            // null, every read falls back to null or false.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding that property 30 changed; requestRebind then queues
        // executeBindings instead of running it at once.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under, so each cast here must
        // match the type registered at that slot in executeBindings. An unknown slot returns false
        // and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(((ObservableField<CharSequence>) object), fieldId);
            case 1 :
                return onChangeViewModelPrimaryDetail(((ObservableField<CharSequence>) object), fieldId);
            case 2 :
                return onChangeViewModelShowDivider(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeViewModelShowTitleText(((ObservableBoolean) object), fieldId);
            case 4 :
                return onChangeViewModelShowTopDivider(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
        // Only a notification with field id 0, as a whole-value change reports, marks bit 0x1; any
        // other id returns false and queues nothing. The four handlers below follow the same rule
        // with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryDetail(ObservableField<CharSequence> ViewModelPrimaryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDivider(ObservableBoolean ViewModelShowDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTitleText(ObservableBoolean ViewModelShowTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTopDivider(ObservableBoolean ViewModelShowTopDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives while the views
        // are being updated sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null or false. A read that its mask skips leaves the default in
        // place, but the matching view update uses the same mask, so a default is never written by
        // mistake.
        java.lang.CharSequence androidTextViewModelPrimaryDetailGet = null;
        boolean javaLangStringUtilsIsEmptyAndroidTextViewModelPrimaryDetailGet = false;
        boolean viewModelShowDividerGet = false;
        java.lang.CharSequence androidTextViewModelTitleGet = null;
        boolean javaLangStringUtilsIsEmptyAndroidTextViewModelTitleGet = false;
        boolean viewModelShowTopDividerGet = false;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel viewModel = mViewModel;
        boolean viewModelShowTitleTextGet = false;

        // 0x7f is the union of all seven bits, so the reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the title bit 0x1, the view-model bit 0x20 and the full-invalidate bit 0x40.
            // A title-only change, flags 0x1, runs just this branch; after setViewModel, flags
            // 0x20, all five branches run.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null ? viewModel.getTitle() : null
                    androidx.databinding.ObservableField<CharSequence> androidTextViewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                    // Points slot 0 at the current title field, replacing any earlier
                    // registration; passing null stops listening on that slot.
                    updateRegistration(0, androidTextViewModelTitle);
                    // read viewModel.getTitle().get()
                    androidTextViewModelTitleGet = (androidTextViewModelTitle != null) ? androidTextViewModelTitle.get() : null;

                    // read !TextUtils.isEmpty(viewModel.getTitle().get())
                    javaLangStringUtilsIsEmptyAndroidTextViewModelTitleGet = !android.text.TextUtils.isEmpty(androidTextViewModelTitleGet);
            }
            // As with the title, the boolean computed here is true when the text is non-empty,
            // despite its name: null or zero-length text gives false.
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel != null ? viewModel.getPrimaryDetail() : null
                    androidx.databinding.ObservableField<CharSequence> androidTextViewModelPrimaryDetail = (viewModel != null) ? viewModel.getPrimaryDetail() : null;
                    updateRegistration(1, androidTextViewModelPrimaryDetail);
                    // read viewModel.getPrimaryDetail().get()
                    androidTextViewModelPrimaryDetailGet = (androidTextViewModelPrimaryDetail != null) ? androidTextViewModelPrimaryDetail.get() : null;

                    // read !TextUtils.isEmpty(viewModel.getPrimaryDetail().get())
                    javaLangStringUtilsIsEmptyAndroidTextViewModelPrimaryDetailGet = !android.text.TextUtils.isEmpty(androidTextViewModelPrimaryDetailGet);
            }
            // A missing view model or a missing ObservableBoolean reads as false.
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel != null ? viewModel.getShowDivider() : null
                    ObservableBoolean viewModelShowDivider = (viewModel != null) ? viewModel.getShowDivider() : null;
                    updateRegistration(2, viewModelShowDivider);
                    // read viewModel.getShowDivider().get()
                    viewModelShowDividerGet = (viewModelShowDivider != null) ? viewModelShowDivider.get() : false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel != null ? viewModel.getShowTitleText() : null
                    ObservableBoolean viewModelShowTitleText = (viewModel != null) ? viewModel.getShowTitleText() : null;
                    updateRegistration(3, viewModelShowTitleText);
                    // read viewModel.getShowTitleText().get()
                    viewModelShowTitleTextGet = (viewModelShowTitleText != null) ? viewModelShowTitleText.get() : false;
            }
            // 0x70 is the top-divider bit 0x10 plus the view-model and full-invalidate bits.
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel != null ? viewModel.getShowTopDivider() : null
                    ObservableBoolean viewModelShowTopDivider = (viewModel != null) ? viewModel.getShowTopDivider() : null;
                    updateRegistration(4, viewModelShowTopDivider);
                    // read viewModel.getShowTopDivider().get()
                    viewModelShowTopDividerGet = (viewModelShowTopDivider != null) ? viewModelShowTopDivider.get() : false;
            }
        }
        // The primary detail fills the view the base class names additional, which is made visible
        // only when that text is non-empty.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.additional, androidTextViewModelPrimaryDetailGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.additional, javaLangStringUtilsIsEmptyAndroidTextViewModelPrimaryDetailGet);
        }
        // The title view is likewise shown only when the title text is non-empty.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.concessionSelectionRowTitle, androidTextViewModelTitleGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.concessionSelectionRowTitle, javaLangStringUtilsIsEmptyAndroidTextViewModelTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.listRowItemBottomDivider, viewModelShowDividerGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.listRowItemTopDivider, viewModelShowTopDividerGet);
        }
        // The inner LinearLayout follows showTitleText on its own, so it can stay visible while
        // the title view inside it is hidden for empty text.
        if ((dirtyFlags & 0x68L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView1, viewModelShowTitleTextGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.primaryDetail
        flag 2 (0x4L): viewModel.showDivider
        flag 3 (0x8L): viewModel.showTitleText
        flag 4 (0x10L): viewModel.showTopDivider
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
