/*
 * Binds the views of a get-help screen to the observable fields of a GetHelpViewModel and routes
 * four button clicks back to view-model actions. Each observable is registered under a local field
 * id from 0 to 10. A change sets that field's bit in mDirtyFlags and triggers a rebind.
 * executeBindings then takes and clears the flags and re-reads only the observables whose own bit,
 * the view-model bit (0x200) or the full-refresh bit (0x800) is set. It then pushes the values
 * into text, visibility, alpha, enabled and clickable state. With no view model set, every read
 * falls back to null or false.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class FragmentGetHelpBindingImpl extends FragmentGetHelpBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * help_methods has an id but no binding expression, so mapBindings places it in slot 11 of the
     * 12-slot bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_methods, 11);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows this to 0x800 before
     * the first bind.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    /**
     * Each listener forwards clicks to _internalCallbackOnClick with its own source id: 1 close, 2
     * comments, 3 confirm, 4 get help.
     */
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback8;
    public final android.view.View.OnClickListener mCallback10;
    public final android.view.View.OnClickListener mCallback7;

    public FragmentGetHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 12 slots are indices 0 to 11: the root layout, ten bound views and the id-only
        // help_methods list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentGetHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable fields (ids 0 to 10) that this binding can register
        // for change tracking.
        super(bindingComponent, root, 11
            , (ImageButton) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[6]
            , (NestedScrollView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to locate each view, so the tag no longer
        // marks the view as bound.
        this.closeButton.setTag(null);
        this.comments.setTag(null);
        this.confirmButton.setTag(null);
        this.gethelpButton.setTag(null);
        this.helpGoingDescription.setTag(null);
        this.helpGoingTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBtImage.setTag(null);
        this.progressImage.setTag(null);
        this.scrollComments.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 3);
        mCallback8 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 1);
        // Schedules the first full bind, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 is part of every mask in executeBindings,
                // so a full pass re-reads everything and any pending bits add nothing.
                mDirtyFlags = 0x800L;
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
        // 30 is the same id that setViewModel passes to notifyPropertyChanged. Any other id is
        // left unhandled, and the method returns false.
        if (30 == variableId) {
            setViewModel((GetHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GetHelpViewModel ViewModel) {
        // Registers the view model itself as local field 9, so its whole-object change
        // notifications arrive in onFieldChange case 9.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is included in every read mask, so a new view model makes every observable
            // be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable. For example, a
        // change to the title field arrives with id 4 and sets bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEnableSubmit((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFormState((ObservableField<GetHelpViewModel.GetHelpState>) object, fieldId);
            case 2 :
                return onChangeViewModelIsFinishedStatus((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmButtonText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOngoingTitle((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsEditingStatue((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelInputComments((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTitleIcon((ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModel((GetHelpViewModel) object, fieldId);
            case 10 :
                return onChangeViewModelOngoingDescription((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable value, marks the bit dirty. Returning true
     * tells the framework to schedule a rebind. The other handlers below follow the same pattern
     * with their own bit.
     */
    private boolean onChangeViewModelIsEnableSubmit(ObservableBoolean ViewModelIsEnableSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormState(ObservableField<GetHelpViewModel.GetHelpState> ViewModelFormState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFinishedStatus(ObservableBoolean ViewModelIsFinishedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmButtonText(ObservableField<java.lang.String> ViewModelConfirmButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOngoingTitle(ObservableField<java.lang.String> ViewModelOngoingTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditingStatue(ObservableBoolean ViewModelIsEditingStatue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputComments(ObservableField<java.lang.String> ViewModelInputComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleIcon(ObservableInt ViewModelTitleIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property-specific notifications from the view model (nonzero fieldId) are ignored here. Only
     * a whole-object change sets 0x200 and forces every field to be re-read.
     */
    private boolean onChangeViewModel(GetHelpViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOngoingDescription(ObservableField<java.lang.String> ViewModelOngoingDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputCommentsGet = null;
        boolean viewModelFormStateStateWaiting = false;
        java.lang.String viewModelOngoingDescriptionGet = null;
        java.lang.String viewModelConfirmButtonTextGet = null;
        java.lang.String viewModelTitleGet = null;
        GetHelpViewModel.GetHelpState viewModelFormStateGet = null;
        java.lang.String viewModelOngoingTitleGet = null;
        boolean viewModelIsEditingStatueGet = false;
        float viewModelIsEnableSubmitAlpha = 0;
        boolean viewModelIsFinishedStatusGet = false;
        boolean viewModelIsEnableSubmitGet = false;
        ObservableBoolean viewModelIsEditingStatue = null;
        GetHelpViewModel viewModel = mViewModel;
        int viewModelTitleIconGet = 0;
        ObservableField<GetHelpViewModel.GetHelpState> viewModelFormState = null;
        ObservableField<java.lang.String> viewModelInputComments = null;
        boolean viewModelFormStateNotWaiting = false;
        boolean viewModelIsNotEditingStatue = false;
        ObservableBoolean viewModelIsFinishedStatus = null;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableField<java.lang.String> viewModelConfirmButtonText = null;
        ObservableField<java.lang.String> viewModelOngoingDescription = null;
        ObservableInt viewModelTitleIcon = null;
        ObservableField<java.lang.String> viewModelOngoingTitle = null;
        ObservableBoolean viewModelIsEnableSubmit = null;

        // 0xfff covers bits 0x1 through 0x800, so this is true whenever any field, the view model
        // or a full refresh is pending.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xa01 = 0x800 | 0x200 | 0x1. For example, if only isEnableSubmit changed, dirtyFlags
            // is 0x1: this block runs, while 0x1 & 0xa02 is 0, so the form-state block is skipped.
            if (((dirtyFlags & 0xa01L) != 0)) {
            if (viewModel != null) {
                // read viewModel.isEnableSubmit
                viewModelIsEnableSubmit = viewModel.isEnableSubmit();
            }
            // Re-registers id 0 to whatever observable the current view model returns (possibly
            // null), so later changes to that instance reach onFieldChange.
            updateRegistration(0, viewModelIsEnableSubmit);

            if (viewModelIsEnableSubmit != null) {
                // read viewModel.isEnableSubmit.get()
                viewModelIsEnableSubmitGet = viewModelIsEnableSubmit.get();
            }
            if (((dirtyFlags & 0xa01L) != 0)) {
                if (viewModelIsEnableSubmitGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // read (viewModel.isEnableSubmit) ? (1.0f) : (0.5f)
            viewModelIsEnableSubmitAlpha = ((viewModelIsEnableSubmitGet) ? (1.0f) : (0.5f));
            }

            if (((dirtyFlags & 0xa02L) != 0)) {
            if (viewModel != null) {
                // read viewModel.formState
                viewModelFormState = viewModel.getFormState();
            }
            updateRegistration(1, viewModelFormState);

            if (viewModelFormState != null) {
                // read viewModel.formState.get()
                viewModelFormStateGet = viewModelFormState.get();
            }

            // Both flags come from the same read. A null state counts as not waiting, which hides
            // progressImage and leaves closeButton clickable.
            viewModelFormStateStateWaiting = (viewModelFormStateGet) == (GetHelpViewModel.GetHelpState.STATE_WAITING);
            viewModelFormStateNotWaiting = (viewModelFormStateGet) != (GetHelpViewModel.GetHelpState.STATE_WAITING);
            }

            if (((dirtyFlags & 0xa04L) != 0)) {
            if (viewModel != null) {
                // read viewModel.isFinishedStatus
                viewModelIsFinishedStatus = viewModel.isFinishedStatus();
            }
            updateRegistration(2, viewModelIsFinishedStatus);

            // read viewModel.isFinishedStatus.get()
            viewModelIsFinishedStatusGet = ((viewModelIsFinishedStatus != null) ? viewModelIsFinishedStatus.get():false);
            }

            if (((dirtyFlags & 0xa08L) != 0)) {
            if (viewModel != null) {
                // read viewModel.confirmButtonText
                viewModelConfirmButtonText = viewModel.getConfirmButtonText();
            }
            updateRegistration(3, viewModelConfirmButtonText);

            if (viewModelConfirmButtonText != null) {
                // read viewModel.confirmButtonText.get()
                viewModelConfirmButtonTextGet = viewModelConfirmButtonText.get();
            }
            }

            if (((dirtyFlags & 0xa10L) != 0)) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
            updateRegistration(4, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = viewModelTitle.get();
            }
            }

            if (((dirtyFlags & 0xa20L) != 0)) {
            if (viewModel != null) {
                // read viewModel.ongoingTitle
                viewModelOngoingTitle = viewModel.getOngoingTitle();
            }
            updateRegistration(5, viewModelOngoingTitle);

            if (viewModelOngoingTitle != null) {
                // read viewModel.ongoingTitle.get()
                viewModelOngoingTitleGet = viewModelOngoingTitle.get();
            }
            }

            if (((dirtyFlags & 0xa40L) != 0)) {
            if (viewModel != null) {
                // read viewModel.isEditingStatue
                viewModelIsEditingStatue = viewModel.isEditingStatue();
            }
            updateRegistration(6, viewModelIsEditingStatue);

            if (viewModelIsEditingStatue != null) {
                // read viewModel.isEditingStatue.get()
                viewModelIsEditingStatueGet = viewModelIsEditingStatue.get();
            }

            // read !viewModel.isEditingStatue.get()
            viewModelIsNotEditingStatue = !viewModelIsEditingStatueGet;
            }

            if (((dirtyFlags & 0xa80L) != 0)) {
            if (viewModel != null) {
                // read viewModel.inputComments
                viewModelInputComments = viewModel.getInputComments();
            }
            updateRegistration(7, viewModelInputComments);

            if (viewModelInputComments != null) {
                // read viewModel.inputComments.get()
                viewModelInputCommentsGet = viewModelInputComments.get();
            }
            }

            // 0xb00 = 0x800 | 0x200 | 0x100, the title-icon bit.
            if (((dirtyFlags & 0xb00L) != 0)) {
            if (viewModel != null) {
                // read viewModel.titleIcon
                viewModelTitleIcon = viewModel.getTitleIcon();
            }
            updateRegistration(8, viewModelTitleIcon);

            if (viewModelTitleIcon != null) {
                // read viewModel.titleIcon.get()
                viewModelTitleIconGet = viewModelTitleIcon.get();
            }
            }

            // 0xe00 = 0x800 | 0x400 | 0x200, the ongoing-description bit.
            if (((dirtyFlags & 0xe00L) != 0)) {
            if (viewModel != null) {
                // read viewModel.ongoingDescription
                viewModelOngoingDescription = viewModel.getOngoingDescription();
            }
            updateRegistration(10, viewModelOngoingDescription);

            if (viewModelOngoingDescription != null) {
                // read viewModel.ongoingDescription.get()
                viewModelOngoingDescriptionGet = viewModelOngoingDescription.get();
            }
            }
        }
        // Each view update repeats the mask of the read block that produced its value, so views
        // whose inputs did not change are not rewritten.
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.helpGoingDescription, viewModelOngoingDescriptionGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            TextViewBindingAdapter.setText(this.helpGoingTitle, viewModelOngoingTitleGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            Bindings.setAnimation(this.progressBtImage, viewModelTitleIconGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // The editing flag switches between two groups. While editing, the get-help button,
            // comment scroller and title are shown; otherwise the ongoing title and description
            // are shown.
            Bindings.bindVisibility(this.gethelpButton, viewModelIsEditingStatueGet);
            Bindings.bindVisibility(this.helpGoingDescription, viewModelIsNotEditingStatue);
            Bindings.bindVisibility(this.helpGoingTitle, viewModelIsNotEditingStatue);
            Bindings.bindVisibility(this.scrollComments, viewModelIsEditingStatueGet);
            Bindings.bindVisibility(this.title, viewModelIsEditingStatueGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, viewModelConfirmButtonTextGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            // One finished flag drives the confirm button's visibility and enabled state, as well
            // as the visibility of progressBtImage.
            Bindings.bindVisibility(this.confirmButton, viewModelIsFinishedStatusGet);
            this.confirmButton.setEnabled(viewModelIsFinishedStatusGet);
            Bindings.bindVisibility(this.progressBtImage, viewModelIsFinishedStatusGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            TextViewBindingAdapter.setText(this.comments, viewModelInputCommentsGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // setAlpha exists only from API level 11, so older builds keep the enabled state but
            // not the fade.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.gethelpButton.setAlpha(viewModelIsEnableSubmitAlpha);
            }
            this.gethelpButton.setEnabled(viewModelIsEnableSubmitGet);
        }
        // The listeners are attached only on a full refresh. They look up mViewModel at click
        // time, so they don't need re-attaching when the view model changes.
        if ((dirtyFlags & 0x800L) != 0) {
            this.comments.setOnClickListener(mCallback8);
            this.confirmButton.setOnClickListener(mCallback9);
            this.gethelpButton.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            // Unlike the other listeners, this one is re-attached on every form-state or
            // view-model pass. The close button can be clicked only while the state is not
            // STATE_WAITING.
            this.closeButton.setOnClickListener(mCallback7);
            Bindings.bindVisibility(this.progressImage, viewModelFormStateStateWaiting);
            this.closeButton.setClickable(viewModelFormStateNotWaiting);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        GetHelpViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 3: {
                // viewModel.confirm()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                            viewModel.confirm();
                }
                break;
            }
            case 2: {
                // viewModel.editMessageRequest()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                            viewModel.editMessageRequest();
                }
                break;
            }
            case 4: {
                // viewModel.getHelp()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                            viewModel.getHelp();
                }
                break;
            }
            case 1: {
                // viewModel.dismiss()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                            viewModel.dismiss();
                }
                break;
            }
        }
    }
}
