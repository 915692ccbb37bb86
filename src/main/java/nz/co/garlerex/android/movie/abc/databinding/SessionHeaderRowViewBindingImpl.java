/*
 * Binds a SessionHeaderRowViewModel to a header row. The title gets its text and the censor rating
 * image, the advanced sales message shows only when it is non-empty, the share icon's visibility
 * follows the view model, and the share and info icons pass taps to the view model. Setting the
 * view model or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the instance lock and pushes values into the views. Bit 0x1
 * means the view model was replaced; bit 0x2 means a full invalidation, the only case that
 * attaches the click listeners.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import unnamed.NullSafeStringUtils;

public class SessionHeaderRowViewBindingImpl extends SessionHeaderRowViewBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no bound expressions (the barrier, the attributes container
     * and its title) to slots 5 to 7 of the bindings array, so mapBindings can place them.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_icon_barrier, 5);
        sViewsWithIds.put(R.id.attributes_container, 6);
        sViewsWithIds.put(R.id.attributes_title, 7);
    }

    /**
     * Pending-change bits: 0x1 means the view model was replaced and 0x2 means a full
     * invalidation. Outside the constructor every access is inside synchronized(this).
     */
    public long mDirtyFlags;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback58;
    /**
     * Listener with source id 2, attached to the info icon; mCallback58 above has source id 1 and
     * goes on the share icon.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback59;

    public SessionHeaderRowViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 8 slots (indices 0 to 7), filled from the layout's
        // bound views and the ids in sViewsWithIds, then hands it to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SessionHeaderRowViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, which is kept here as mboundView0. The local field
        // count of 0 means no observable fields are watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            );
        // Marks every bit dirty; invalidateAll at the end of the constructor replaces this with
        // 0x2 and schedules the first bind.
        this.mDirtyFlags = -1L;
        // Resets the tag of each bound view to null now that the views have been located in the
        // bindings array.
        this.advancedSalesMessage.setTag(null);
        this.infoIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowTitle.setTag(null);
        this.shareIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback58 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        mCallback59 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        // Starts with flag 0x2, so the first executeBindings both fills the views and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them: 0x2 on its own already passes
                // both the 0x3 value mask and the listener check.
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
        // Id 30 is the viewModel variable, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows it was not
        // applied.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel ViewModel) {
        // Bit 0x1 refreshes the view values but does not reattach listeners; that is not needed,
        // because the listeners read mViewModel at tap time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
            // Snapshot and clear under the lock, so a change made while the views are updating
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAdvancedSalesMessage = null;
        nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl viewModelCensorRatingUrl = null;
        java.lang.String viewModelTitle = null;
        nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel viewModel = mViewModel;
        boolean viewModelShareVisible = false;
        boolean viewModelAdvancedSalesMessageIsEmpty = false;
        java.lang.String viewModelCensorRating = null;

        // Runs for either bit. With a null view model every value stays null or false, so the
        // texts are cleared and the share icon gets false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.censorRatingUrl
                    viewModelCensorRatingUrl = viewModel.getCensorRatingUrl();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.advancedSalesMessage
                    viewModelAdvancedSalesMessage = viewModel.getAdvancedSalesMessage();
                    // read viewModel.censorRating
                    viewModelCensorRating = viewModel.getCensorRating();
                    // read viewModel.shareVisible
                    viewModelShareVisible = viewModel.getShareVisible();
                }

                // True when the message is not empty: a non-empty text gives true, while null
                // gives false. The message view is therefore shown only when there is text.
                viewModelAdvancedSalesMessageIsEmpty = !NullSafeStringUtils.isEmpty(viewModelAdvancedSalesMessage);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.advancedSalesMessage, viewModelAdvancedSalesMessage);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.advancedSalesMessage, viewModelAdvancedSalesMessageIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTitle, viewModelTitle);
            // Besides its text, the title view receives the title, the censor rating and its
            // CdnUrl through Bindings.loadImage.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.rowTitle, viewModelTitle, viewModelCensorRating, viewModelCensorRatingUrl);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.shareIcon, viewModelShareVisible);
            // The info icon's content description is set only when the build SDK level is at least
            // 4.
            if (getBuildSdkInt() >= 4) {
                this.infoIcon.setContentDescription(viewModelTitle);
            }
        }
        // Only a full invalidation, such as the one in the constructor, attaches the listeners; a
        // later setViewModel leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.infoIcon.setOnClickListener(mCallback59);
            this.shareIcon.setOnClickListener(mCallback58);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback58 on the share icon and 2 from mCallback59 on the info
        // icon; any other id does nothing.
        switch(sourceId) {
            // share icon
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel viewModel = mViewModel;


                // A tap that arrives while no view model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onShareTap();
                }
                break;
            }
            // info icon
            case 2: {
                // localize variables for thread safety
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // As with share, a tap with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onInfoTap();
                }
                break;
            }
        }
    }
}
