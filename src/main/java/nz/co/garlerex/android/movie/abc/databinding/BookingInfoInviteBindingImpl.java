/*
 * Keeps the booking invite card's views in step with an InviteViewModel. setViewModel, or a change
 * in one of the model's six observables, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then reads only the values whose bits are set and pushes them into the views.
 * Bits 0x1 to 0x20 track message, visible, imageBitmap, buttonText, activityInProgress and title,
 * 0x40 tracks the model itself, and 0x80 forces a full pass that includes listener setup. Clicks
 * on the action and close buttons arrive through two OnClickListener callbacks and are routed by
 * source id to the model's action and dismiss methods.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.IInfoPopoverViewModel;

/**
 * Implements OnClickListener.Listener so the two callback objects built in the constructor can
 * call back into _internalCallbackOnClick with their source ids.
 */
public class BookingInfoInviteBindingImpl extends BookingInfoInviteBinding implements OnClickListener.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view id share_image_stub to slot 7 of the 8-slot array built by mapBindings, so
        // that view arrives as bindings[7] and is passed to the parent as the LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_image_stub, 7);
    }
    // views
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final android.widget.ProgressBar mboundView5;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback65;
    @Nullable
    public final android.view.View.OnClickListener mCallback66;
    // dirty flags
    public long mDirtyFlags = -1L;

    public BookingInfoInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an 8-slot array holding the layout's views, then hands that array
        // to the constructor that unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BookingInfoInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the number of local observable slots, matching the slots 0 to 5
        // that executeBindings registers and onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.message.setTag(null);
        this.shareImage.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 1);
        // Source id 1 belongs to the action button and 2 to the close button; executeBindings
        // attaches both under bit 0x80, and _internalCallbackOnClick switches on these ids.
        mCallback66 = new OnClickListener(this, 2);
        // Sets the full-pass bit so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; because 0x80 is part of every mask tested in
                // executeBindings, this one bit makes every section run.
                mDirtyFlags = 0x80L;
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
        // Any id other than 30 returns false, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask (0xe0, 0xc8, 0xc1, 0xc4, 0xd0, 0xc2), so a new model
            // re-reads and re-registers all six observables. It leaves the listener section, which
            // tests 0x80 alone, untouched.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; for example,
        // slot 5 is the title and slot 2 the bitmap. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelImageBitmap((nz.co.garlerex.android.movie.abc.observables.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelActivityInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1; any other id is ignored and
        // reports no change, and the five handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageBitmap(nz.co.garlerex.android.movie.abc.observables.ObservableField<android.graphics.Bitmap> ViewModelImageBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivityInProgress(androidx.databinding.ObservableBoolean ViewModelActivityInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears them under the lock, so a change arriving during this pass
        // sets fresh bits for another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelButtonTextGet = null;
        java.lang.String viewModelMessageGet = null;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel viewModel = mViewModel;
        boolean viewModelActivityInProgressGet = false;
        android.graphics.Bitmap viewModelImageBitmapGet = null;
        boolean viewModelTitleIsEmpty = false;
        boolean viewModelVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        androidx.databinding.ObservableBoolean viewModelActivityInProgress = null;
        nz.co.garlerex.android.movie.abc.observables.ObservableField<android.graphics.Bitmap> viewModelImageBitmap = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        boolean viewModelMessageIsEmpty = false;
        boolean viewModelActivityInProgressGet_n = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonText = null;

        // 0xe0 is the title bit 0x20 plus the model bit 0x40 plus the full-pass bit 0x80; each
        // later block uses the same pattern with its own bit, for example 0xc8 for buttonText
        // (0x8).
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Called even when viewModelTitle is null, so slot 5 always follows the current
                // model's title rather than an earlier one.
                updateRegistration(5, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
                // read !TextUtils.isEmpty(viewModel.title.get())
                viewModelTitleIsEmpty = !android.text.TextUtils.isEmpty(viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                }
                updateRegistration(3, viewModelButtonText);


                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                updateRegistration(0, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
                // read !TextUtils.isEmpty(viewModel.message.get())
                viewModelMessageIsEmpty = !android.text.TextUtils.isEmpty(viewModelMessageGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageBitmap
                    viewModelImageBitmap = viewModel.getImageBitmap();
                }
                updateRegistration(2, viewModelImageBitmap);


                if (viewModelImageBitmap != null) {
                    // read viewModel.imageBitmap.get()
                    viewModelImageBitmapGet = viewModelImageBitmap.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.activityInProgress
                    viewModelActivityInProgress = viewModel.getActivityInProgress();
                }
                updateRegistration(4, viewModelActivityInProgress);


                if (viewModelActivityInProgress != null) {
                    // read viewModel.activityInProgress.get()
                    viewModelActivityInProgressGet = viewModelActivityInProgress.get();
                }
                // read !viewModel.activityInProgress.get()
                viewModelActivityInProgressGet_n = !viewModelActivityInProgressGet;
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateRegistration(1, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // While activity is in progress, both buttons are disabled and the progress bar
            // receives true; when idle, the reverse.
            this.actionButton.setEnabled(viewModelActivityInProgressGet_n);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.closeButton, viewModelActivityInProgressGet_n);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView5, viewModelActivityInProgressGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on a full pass, not on a model swap, because the callbacks read mViewModel
            // at click time and need no rewiring.
            this.actionButton.setOnClickListener(mCallback65);
            this.closeButton.setOnClickListener(mCallback66);
            this.mboundView0.setOnClickListener(null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null model or visible field leaves viewModelVisibleGet false, and that false is
            // what fadeView receives.
            nz.co.garlerex.android.movie.abc.binding.Bindings.fadeView(this.mboundView0, viewModelVisibleGet, true);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.message, viewModelMessageGet);
            // viewModelMessageIsEmpty is true only when the message has text, so bindVisibility
            // gets true only then.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.message, viewModelMessageIsEmpty);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // a missing bitmap clears the current image
            if (viewModelImageBitmapGet != null) {
                this.shareImage.setImageBitmap(viewModelImageBitmapGet);
            } else {
                this.shareImage.setImageBitmap(null);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.title, viewModelTitleIsEmpty);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IInfoPopoverViewModel viewModel = mViewModel;

        // Source ids match the constructor: 1 is the action button and 2 the close button. With no
        // model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.action();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismiss();
                }
                break;
            }
        }
    }

}
