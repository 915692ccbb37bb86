/*
 * Binds a feedback form layout to a FeedbackViewModel in both directions: observable fields on the
 * view model set the texts, error messages, enabled state and visibility of the views, and edits
 * in the text fields and the spinner are written back into those fields. Each observable is
 * registered in a numbered slot from 0 to 13, and a change in slot n sets bit 1 << n of
 * mDirtyFlags. Bit 0x4000 marks a new view model and bit 0x8000 a full invalidation.
 * executeBindings takes a snapshot of these bits, re-reads only the observables they select and
 * pushes the results into the views. A click on the submit button calls submit on whatever view
 * model is current at that moment.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.eftimoff.androipathview.PathView;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.TextInputLayoutBindings;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModel;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner;

import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelectedComponentListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the click-listener callback interface, so the submit button's click ends up in
 * _internalCallbackOnClick on this binding.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements OnClickListener.Listener {

    /**
     * Null means this layout includes no other layouts, so mapBindings looks for every view in
     * this layout's own hierarchy.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no bound expression, so mapBindings finds them by id and stores
     * them at the given array slots. The constructor casts slots 13, 14 and 15 to ScrollView,
     * PathView and TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 13);
        sViewsWithIds.put(R.id.path_view, 14);
        sViewsWithIds.put(R.id.textview_feedback_sent, 15);
    }
    // views
    public final CoordinatorLayout mboundView0;
    /**
     * These views are found through binding tags and are named after their index in the bindings
     * array. mboundView0 is the root CoordinatorLayout.
     */
    public final LinearLayout mboundView1;
    public final LinearLayout mboundView10;
    public final ProgressBar mboundView12;
    public final TextInputLayout mboundView2;
    public final EditText mboundView3;
    public final TextInputLayout mboundView4;
    public final TextInputLayout mboundView6;
    public final TextView mboundView8;
    public final TextView mboundView9;
    /**
     * Click handler for the submit button. It is created in the constructor and attached only in
     * the full-invalidation pass of executeBindings.
     */
    public final View.OnClickListener mCallback20;
    // listeners
    public InverseBindingListener editTextMessageandroidTextAttrChanged = new InverseBindingListener() {
        // Two-way binding for the message field. When the text in editTextMessage changes, this
        // copies it into viewModel.message. If the view model or its message field is null, the
        // edit is dropped and the view keeps text that the model never receives.
        @Override
        public void onChange() {
            // Inverse of viewModel.message.get()
            //         is viewModel.message.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(editTextMessage);
            // viewModel.message
            ValidatedObservableField<java.lang.String> viewModelMessage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;



            // Works on a local copy of mViewModel, so the null check and the getMessage call see
            // the same object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMessage = viewModel.getMessage();

                boolean viewModelMessageJavaLangObjectNull = false;
                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {




                    // The cast only restates the type: getTextString already returns a String.
                    viewModelMessage.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern for the email input mboundView3: its text is stored in viewModel.email. Nothing
     * is stored when the view model or the field is null.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel.email
            ValidatedObservableField<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                boolean viewModelEmailJavaLangObjectNull = false;
                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Copies the text of mboundView8 into viewModel.deviceModel. When ObservableField.set stores a
     * new reference it notifies its observers, which sets bit 0x400 through slot 10 and schedules
     * a rebind of mboundView8.
     */
    public InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.deviceModel.get()
            //         is viewModel.deviceModel.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(mboundView8);
            // viewModel.deviceModel
            ObservableField<java.lang.String> viewModelDeviceModel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDeviceModel = viewModel.getDeviceModel();

                boolean viewModelDeviceModelJavaLangObjectNull = false;
                viewModelDeviceModelJavaLangObjectNull = (viewModelDeviceModel) != (null);
                if (viewModelDeviceModelJavaLangObjectNull) {




                    viewModelDeviceModel.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same inverse path for mboundView9 and viewModel.androidVersion; a change reaches this
     * binding again through slot 4, bit 0x10.
     */
    public InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.androidVersion.get()
            //         is viewModel.androidVersion.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(mboundView9);
            // viewModel.androidVersion
            ObservableField<java.lang.String> viewModelAndroidVersion = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAndroidVersion = viewModel.getAndroidVersion();

                boolean viewModelAndroidVersionJavaLangObjectNull = false;
                viewModelAndroidVersionJavaLangObjectNull = (viewModelAndroidVersion) != (null);
                if (viewModelAndroidVersionJavaLangObjectNull) {




                    viewModelAndroidVersion.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Two-way binding for the spinner: copies its selected position into
     * viewModel.selectedFeedbackOptionIndex. When nothing is selected, getSelectedItemPosition
     * returns AdapterView.INVALID_POSITION (-1), and that value is stored unchanged.
     */
    public InverseBindingListener spinnerCinemaandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedFeedbackOptionIndex.get()
            //         is viewModel.selectedFeedbackOptionIndex.set((java.lang.Integer) position)
            int position = spinnerCinema.getSelectedItemPosition();
            // viewModel.selectedFeedbackOptionIndex
            ValidatedObservableField<java.lang.Integer> viewModelSelectedFeedbackOptionIndex = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedbackViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectedFeedbackOptionIndex = viewModel.getSelectedFeedbackOptionIndex();

                boolean viewModelSelectedFeedbackOptionIndexJavaLangObjectNull = false;
                viewModelSelectedFeedbackOptionIndexJavaLangObjectNull = (viewModelSelectedFeedbackOptionIndex) != (null);
                if (viewModelSelectedFeedbackOptionIndexJavaLangObjectNull) {




                    // The int is autoboxed to an Integer for the field. The matching read in
                    // executeBindings unboxes it with safeUnbox.
                    viewModelSelectedFeedbackOptionIndex.set(((int) (position)));
                }
            }
        }
    };

    /**
     * Constructor used when only the root view is known. mapBindings walks the hierarchy and fills
     * a 16-entry array (indices 0 to 15), using the binding tags and the sViewsWithIds table.
     */
    public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots this binding uses, matching localFieldId 0 to 13 in
        // onFieldChange. The array entries listed here fill the views declared by the superclass.
        super(bindingComponent, root, 14
            , (Button) bindings[11]
            , (EditText) bindings[5]
            , (ScrollView) bindings[13]
            , (PathView) bindings[14]
            , (AdvancedSpinner) bindings[7]
            , (TextView) bindings[15]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they no
        // longer carry them after construction.
        this.buttonSubmit.setTag(null);
        this.editTextMessage.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.spinnerCinema.setTag(null);
        // Tags the root view with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        // Leaves only bit 0x8000 set. Every mask tested in executeBindings includes that bit, so
        // the first pass binds everything and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing. Bit 0x8000 alone already selects every block, so
                // the field bits it overwrites add nothing.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still unconsumed by executeBindings. That bit may come
     * from a field change, a new view model or a full invalidation.
     */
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
        // Only variable id 30 is handled. For that id the object must be a FeedbackViewModel,
        // otherwise the cast throws ClassCastException. Any other id returns false, which tells
        // the caller that nothing was set.
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted. Every read in executeBindings is then skipped and the views get
     * defaults: empty texts, the submit button disabled, the progress bar GONE, and mboundView1
     * VISIBLE because the visibility int stays 0 (View.VISIBLE).
     */
    @Override
    public void setViewModel(FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is part of every re-read mask. The next pass therefore re-reads every
            // observable from the new model and moves each registration slot onto the new objects.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration in executeBindings reports a
     * change. localFieldId is the slot number used there. A true return means a dirty bit was set
     * and a rebind should follow.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot; the numbering must match the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((ValidatedObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitInProgress((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelButtonMessage((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAndroidVersion((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMainMenuVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelEmailError((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelEmail((ValidatedObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFeedbackOptionError((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelMessageError((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDeviceModel((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelFeedbackOptionsEmpty((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelFeedbackOptionEntries((ObservableList<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelSelectedFeedbackOptionIndex((ValidatedObservableField<java.lang.Integer>) object, fieldId);
        }
        // Slot numbers outside 0 to 13 are ignored and cause no rebind.
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id for a change of the whole observable, and sets
     * bit 1 << slot, here slot 0 and bit 0x1. Any other property id returns false.
     */
    private boolean onChangeViewModelMessage(ValidatedObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2. Mask 0xc006 includes this bit, so a change here also re-runs the
     * submitInProgress block, because the button's enabled state depends on both values.
     */
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4. It drives the progress bar, the enabled state of both inputs and part
     * of the button's enabled state.
     */
    private boolean onChangeViewModelSubmitInProgress(ObservableBoolean ViewModelSubmitInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which updates only the submit button's label.
     */
    private boolean onChangeViewModelButtonMessage(ObservableField<java.lang.String> ViewModelButtonMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAndroidVersion(ObservableField<java.lang.String> ViewModelAndroidVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which updates the visibility of both containers, mboundView1 and
     * mboundView10.
     */
    private boolean onChangeViewModelMainMenuVisibility(ObservableInt ViewModelMainMenuVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(ObservableField<java.lang.String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ValidatedObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackOptionError(ObservableField<java.lang.String> ViewModelFeedbackOptionError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageError(ObservableField<java.lang.String> ViewModelMessageError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceModel(ObservableField<java.lang.String> ViewModelDeviceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets bit 0x800, which updates only the visibility of mboundView6.
     */
    private boolean onChangeViewModelFeedbackOptionsEmpty(ObservableBoolean ViewModelFeedbackOptionsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 0x1000. Together with 0x8000 and 0x4000 it forms mask 0xd000, which re-sets
     * the spinner entries.
     */
    private boolean onChangeViewModelFeedbackOptionEntries(ObservableList<java.lang.String> ViewModelFeedbackOptionEntries, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets bit 0x2000, the highest field bit. Together with 0x8000 and 0x4000 it forms
     * mask 0xe000, which re-applies the spinner selection.
     */
    private boolean onChangeViewModelSelectedFeedbackOptionIndex(ValidatedObservableField<java.lang.Integer> ViewModelSelectedFeedbackOptionIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each block tests a mask made of its own field bit plus
     * 0x4000 and 0x8000, re-reads that observable, re-registers it and later writes the result.
     * For example, a change in emailError sets 0x40; only mask 0xc040 matches, so only
     * mboundView2's error is rewritten.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.androidVersion
        ObservableField<java.lang.String> viewModelAndroidVersion = null;
        // viewModel.mainMenuVisibility
        ObservableInt viewModelMainMenuVisibility = null;
        // viewModel
        FeedbackViewModel viewModel = mViewModel;
        // viewModel.email
        ValidatedObservableField<java.lang.String> viewModelEmail = null;
        // viewModel.emailError
        ObservableField<java.lang.String> viewModelEmailError = null;
        // viewModel.buttonMessage
        ObservableField<java.lang.String> viewModelButtonMessage = null;
        // viewModel.message
        ValidatedObservableField<java.lang.String> viewModelMessage = null;
        // viewModel.submitInProgress
        ObservableBoolean viewModelSubmitInProgress = null;
        // viewModel.feedbackOptionError
        ObservableField<java.lang.String> viewModelFeedbackOptionError = null;
        // viewModel.messageError
        ObservableField<java.lang.String> viewModelMessageError = null;
        // viewModel.feedbackOptionEntries
        ObservableList<java.lang.String> viewModelFeedbackOptionEntries = null;
        // viewModel.deviceModel
        ObservableField<java.lang.String> viewModelDeviceModel = null;
        // viewModel.selectedFeedbackOptionIndex
        ValidatedObservableField<java.lang.Integer> viewModelSelectedFeedbackOptionIndex = null;
        // viewModel.submitEnabled
        ObservableBoolean viewModelSubmitEnabled = null;
        // viewModel.feedbackOptionsEmpty
        ObservableBoolean viewModelFeedbackOptionsEmpty = null;
        // viewModel.selectedFeedbackOptionIndex.get()
        java.lang.Integer viewModelSelectedFeedbackOptionIndexGet = null;
        // These locals keep their defaults (null, false or 0) whenever the view model or the
        // matching field is null. The views then receive those defaults.
        int androidDatabindingviewDataBindingsafeUnboxviewModelSelectedFeedbackOptionIndexGet = 0;
        // viewModel.mainMenuVisibility.get() == View.VISIBLE
        boolean viewModelMainMenuVisibilityGetValueAndroidDatabindingviewDataBindingsafeUnboxviewModelMainMenuVisibilityGetValue = false;
        boolean viewModelSubmitEnabledGet = false;
        java.lang.String viewModelMessageGetMessageValue = null;
        java.lang.String viewModelButtonMessageGet = null;
        java.lang.String viewModelEmailGet = null;
        boolean viewModelSubmitInProgressGet = false;
        java.lang.String viewModelEmailErrorGet = null;
        int viewModelMainMenuVisibilityGetViewGONEViewVISIBLE = 0;
        java.lang.String androidVersion = null;
        java.lang.String deviceModel = null;
        int viewModelMainMenuVisibilityGetValue = 0;
        int viewModelSubmitInProgressGetViewGONE = 0;
        java.lang.String messageError = null;
        boolean viewModelFeedbackOptionsEmptyGet = false;
        java.lang.String feedbackOptionError = null;
        boolean viewModelSubmitInProgressGetViewVISIBLE = false;
        int viewModelFeedbackOptionsEmptyGetViewGONEViewVISIBLE = 0;

        // Skips every read when none of the 16 low bits is set: the 14 field slots, the new-model
        // bit and the full-invalidation bit.
        if ((dirtyFlags & 0xffffL) != 0) {
        if ((dirtyFlags & 0xc001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
            // Registers the current message field in slot 0 even when it is null. This also
            // removes any registration held on a previous view model's field.
            updateRegistration(0, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGetMessageValue = viewModelMessage.get();
                }
        }
        // Runs for a change in submitEnabled (0x2) as well as in submitInProgress (0x4). In both
        // cases submitInProgress is re-read, because the 0x20000 decision below depends on it.
        if ((dirtyFlags & 0xc006L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitInProgress
                    viewModelSubmitInProgress = viewModel.getSubmitInProgress();
                }
            updateRegistration(2, viewModelSubmitInProgress);


                if (viewModelSubmitInProgress != null) {
                    // read viewModel.submitInProgress.get()
                    viewModelSubmitInProgressGet = viewModelSubmitInProgress.get();
                }
            // Bits 0x80000 and 0x40000 record which branch of the progress-bar condition was
            // taken. They exist only in the local copy of the flags.
            if((dirtyFlags & 0xc004L) != 0) {
                if(viewModelSubmitInProgressGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read viewModel.submitInProgress.get() ? View.VISIBLE : View.GONE
                viewModelSubmitInProgressGetViewGONE = ((viewModelSubmitInProgressGet) ? (View.VISIBLE) : (View.GONE));


                // read !viewModel.submitInProgress.get()
                viewModelSubmitInProgressGetViewVISIBLE = !viewModelSubmitInProgressGet;
            // Bit 0x20000 is set only when no submit is in progress, and it gates the read of
            // submitEnabled further down. Bit 0x10000 records the other branch.
            if((dirtyFlags & 0xc006L) != 0) {
                if(viewModelSubmitInProgressGetViewVISIBLE) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // The button label is read here and applied near the end of the pass, under the same mask
        // 0xc008.
        if ((dirtyFlags & 0xc008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonMessage
                    viewModelButtonMessage = viewModel.getButtonMessage();
                }
            updateRegistration(3, viewModelButtonMessage);


                if (viewModelButtonMessage != null) {
                    // read viewModel.buttonMessage.get()
                    viewModelButtonMessageGet = viewModelButtonMessage.get();
                }
        }
        if ((dirtyFlags & 0xc010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.androidVersion
                    viewModelAndroidVersion = viewModel.getAndroidVersion();
                }
            updateRegistration(4, viewModelAndroidVersion);


                if (viewModelAndroidVersion != null) {
                    // read viewModel.androidVersion.get()
                    androidVersion = viewModelAndroidVersion.get();
                }
        }
        // mainMenuVisibility holds a View visibility constant, and the second container gets the
        // opposite. VISIBLE gives GONE, and any other value, such as GONE or INVISIBLE, gives
        // VISIBLE.
        if ((dirtyFlags & 0xc020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mainMenuVisibility
                    viewModelMainMenuVisibility = viewModel.getMainMenuVisibility();
                }
            updateRegistration(5, viewModelMainMenuVisibility);


                if (viewModelMainMenuVisibility != null) {
                    // read viewModel.mainMenuVisibility.get()
                    viewModelMainMenuVisibilityGetValue = viewModelMainMenuVisibility.get();
                }


                // read viewModel.mainMenuVisibility.get() == View.VISIBLE
                viewModelMainMenuVisibilityGetValueAndroidDatabindingviewDataBindingsafeUnboxviewModelMainMenuVisibilityGetValue = (viewModelMainMenuVisibilityGetValue) == (View.VISIBLE);
            // Bits 0x800000 and 0x400000 record the result of the == View.VISIBLE test in the
            // local flags.
            if((dirtyFlags & 0xc020L) != 0) {
                if(viewModelMainMenuVisibilityGetValueAndroidDatabindingviewDataBindingsafeUnboxviewModelMainMenuVisibilityGetValue) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read viewModel.mainMenuVisibility.get() == View.VISIBLE ? View.GONE : View.VISIBLE
                viewModelMainMenuVisibilityGetViewGONEViewVISIBLE = ((viewModelMainMenuVisibilityGetValueAndroidDatabindingviewDataBindingsafeUnboxviewModelMainMenuVisibilityGetValue) ? (View.GONE) : (View.VISIBLE));
        }
        // The three error strings (email, feedback option, message) are each read under their own
        // mask, so one error can change without touching the others.
        if ((dirtyFlags & 0xc040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getEmailError();
                }
            updateRegistration(6, viewModelEmailError);


                if (viewModelEmailError != null) {
                    // read viewModel.emailError.get()
                    viewModelEmailErrorGet = viewModelEmailError.get();
                }
        }
        if ((dirtyFlags & 0xc080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
            updateRegistration(7, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        if ((dirtyFlags & 0xc100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedbackOptionError
                    viewModelFeedbackOptionError = viewModel.getFeedbackOptionError();
                }
            updateRegistration(8, viewModelFeedbackOptionError);


                if (viewModelFeedbackOptionError != null) {
                    // read viewModel.feedbackOptionError.get()
                    feedbackOptionError = viewModelFeedbackOptionError.get();
                }
        }
        if ((dirtyFlags & 0xc200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageError
                    viewModelMessageError = viewModel.getMessageError();
                }
            updateRegistration(9, viewModelMessageError);


                if (viewModelMessageError != null) {
                    // read viewModel.messageError.get()
                    messageError = viewModelMessageError.get();
                }
        }
        if ((dirtyFlags & 0xc400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceModel
                    viewModelDeviceModel = viewModel.getDeviceModel();
                }
            updateRegistration(10, viewModelDeviceModel);


                if (viewModelDeviceModel != null) {
                    // read viewModel.deviceModel.get()
                    deviceModel = viewModelDeviceModel.get();
                }
        }
        // True hides mboundView6 (GONE) and false shows it (VISIBLE). For example, an empty
        // options list hides the option selector's input layout.
        if ((dirtyFlags & 0xc800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedbackOptionsEmpty
                    viewModelFeedbackOptionsEmpty = viewModel.getFeedbackOptionsEmpty();
                }
            updateRegistration(11, viewModelFeedbackOptionsEmpty);


                if (viewModelFeedbackOptionsEmpty != null) {
                    // read viewModel.feedbackOptionsEmpty.get()
                    viewModelFeedbackOptionsEmptyGet = viewModelFeedbackOptionsEmpty.get();
                }
            if((dirtyFlags & 0xc800L) != 0) {
                if(viewModelFeedbackOptionsEmptyGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read viewModel.feedbackOptionsEmpty.get() ? View.GONE : View.VISIBLE
                viewModelFeedbackOptionsEmptyGetViewGONEViewVISIBLE = ((viewModelFeedbackOptionsEmptyGet) ? (View.GONE) : (View.VISIBLE));
        }
        // Only the list reference is read and registered. The entries themselves are passed
        // straight to the spinner adapter binding below.
        if ((dirtyFlags & 0xd000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedbackOptionEntries
                    viewModelFeedbackOptionEntries = viewModel.getFeedbackOptionEntries();
                }
            updateRegistration(12, viewModelFeedbackOptionEntries);
        }
        // safeUnbox turns a null Integer into 0, so a null index from the model selects the first
        // spinner position.
        if ((dirtyFlags & 0xe000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedFeedbackOptionIndex
                    viewModelSelectedFeedbackOptionIndex = viewModel.getSelectedFeedbackOptionIndex();
                }
            updateRegistration(13, viewModelSelectedFeedbackOptionIndex);


                if (viewModelSelectedFeedbackOptionIndex != null) {
                    // read viewModel.selectedFeedbackOptionIndex.get()
                    viewModelSelectedFeedbackOptionIndexGet = viewModelSelectedFeedbackOptionIndex.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.selectedFeedbackOptionIndex.get())
                androidDatabindingviewDataBindingsafeUnboxviewModelSelectedFeedbackOptionIndexGet = ViewDataBinding.safeUnbox(viewModelSelectedFeedbackOptionIndexGet);
        }
        }


        // submitEnabled is only read while no submit is in progress
        if ((dirtyFlags & 0x20000L) != 0) {

                // Worked case: with submitInProgress false and submitEnabled true, bit 0x20000 was
                // set above, this block reads true and the button is enabled. With
                // submitInProgress true, the read is skipped and the button gets false.
                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
            // Slot 1 is re-registered only on this path, so while a submit is in progress it keeps
            // the object it last held.
            updateRegistration(1, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.get()
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
        }
        // Forces false while a submit is in progress, whatever submitEnabled says, and passes
        // submitEnabled through otherwise.
        if ((dirtyFlags & 0xc006L) != 0) {

                // read !viewModel.submitInProgress.get() ? viewModel.submitEnabled.get() : false
                viewModelSubmitEnabledGet = ((viewModelSubmitInProgressGetViewVISIBLE) ? (viewModelSubmitEnabledGet) : (false));
        }
        if ((dirtyFlags & 0xc006L) != 0) {

            this.buttonSubmit.setEnabled(viewModelSubmitEnabledGet);
        }
        // Runs only on a full invalidation. The listeners read mViewModel each time they fire, so
        // a new view model needs no re-attachment.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.buttonSubmit.setOnClickListener(mCallback20);
            // The before, on and after callbacks are null and only the inverse listener is passed,
            // so each edit calls onChange of the matching listener above.
            TextViewBindingAdapter.setTextWatcher(this.editTextMessage, null, null, null, editTextMessageandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null, mboundView8androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null, mboundView9androidTextAttrChanged);
            if (spinnerCinemaandroidSelectedItemPositionAttrChanged == null) {
                this.spinnerCinema.setOnItemSelectedListener(null);
            } else {
                // The wrapper has no selected or nothing-selected callback of its own and forwards
                // selection changes to the spinner's inverse listener.
                this.spinnerCinema.setOnItemSelectedListener(new OnItemSelectedComponentListener(null, null, spinnerCinemaandroidSelectedItemPositionAttrChanged));
            }
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            TextViewBindingAdapter.setText(this.buttonSubmit, viewModelButtonMessageGet);
        }
        // While submitting, both inputs are disabled and the progress bar mboundView12 is VISIBLE.
        // Otherwise the inputs are enabled and the bar is GONE.
        if ((dirtyFlags & 0xc004L) != 0) {

            this.editTextMessage.setEnabled(viewModelSubmitInProgressGetViewVISIBLE);
            this.mboundView12.setVisibility(viewModelSubmitInProgressGetViewGONE);
            this.mboundView3.setEnabled(viewModelSubmitInProgressGetViewVISIBLE);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            TextViewBindingAdapter.setText(this.editTextMessage, viewModelMessageGetMessageValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // Worked case: mainMenuVisibility = View.GONE makes mboundView1 GONE and mboundView10
            // VISIBLE, and View.VISIBLE gives the reverse.
            this.mboundView1.setVisibility(viewModelMainMenuVisibilityGetValue);
            this.mboundView10.setVisibility(viewModelMainMenuVisibilityGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            // The value is passed as read, so it is null when the view model or the emailError
            // field is missing.
            TextInputLayoutBindings.setError(this.mboundView2, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            TextInputLayoutBindings.setError(this.mboundView4, messageError);
        }
        // mboundView6 has two bindings: visibility from feedbackOptionsEmpty and error text from
        // feedbackOptionError. Each has its own mask, so either can change alone.
        if ((dirtyFlags & 0xc800L) != 0) {

            this.mboundView6.setVisibility(viewModelFeedbackOptionsEmptyGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            TextInputLayoutBindings.setError(this.mboundView6, feedbackOptionError);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, deviceModel);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, androidVersion);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            // Passes the ObservableList reference as read; with no view model it is null.
            AbsSpinnerBindingAdapter.setEntries(this.spinnerCinema, viewModelFeedbackOptionEntries);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // Calls setSelection only when the spinner shows a different position. This stops a
            // value just written by the inverse listener from coming back as a fresh selection.
            if (this.spinnerCinema.getSelectedItemPosition() != androidDatabindingviewDataBindingsafeUnboxviewModelSelectedFeedbackOptionIndexGet) {
                this.spinnerCinema.setSelection(androidDatabindingviewDataBindingsafeUnboxviewModelSelectedFeedbackOptionIndexGet);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackView) {
        // viewModel
        FeedbackViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, because only one click callback (id 1) is created. Without a
        // view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.submit();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
