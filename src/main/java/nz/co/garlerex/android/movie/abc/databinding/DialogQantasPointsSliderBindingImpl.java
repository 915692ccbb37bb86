/*
 * Binds the points slider dialog to its view model in both directions. executeBindings reads five
 * observables from the view model: submit-in-progress, slider-enabled, current pay, current points
 * and slider progress. It registers them in slots 0 to 4, so onFieldChange can map a later change
 * to its own dirty bit and redraw only the views that depend on it. Edits flow back through two
 * inverse listeners that write the edit text into currentPoints and the slider position into
 * sliderProgress. Button clicks, progress changes and touch release go to the view model through
 * three callback objects, and each of these paths does nothing while no view model is set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;


/**
 * Implementing the three listener interfaces lets each callback object call back into its matching
 * _internalCallback method. Each interface has one source here, so sourceId is never inspected.
 */
public class DialogQantasPointsSliderBindingImpl extends DialogQantasPointsSliderBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnProgressChanged.Listener, nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener, nz.co.garlerex.android.movie.abc.generated.callback.OnStopTrackingTouch.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other bound layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expression take slots 5 to 13. Slots 0 to 4 go to the
        // root, the button, the edit text, the pay text and the slider, which carry binding
        // expressions.
        sViewsWithIds.put(R.id.contentBackground, 5);
        sViewsWithIds.put(R.id.plusIcon, 6);
        sViewsWithIds.put(R.id.pointsInputWrapper, 7);
        sViewsWithIds.put(R.id.tvPointsLabel, 8);
        sViewsWithIds.put(R.id.sliderWrapper, 9);
        sViewsWithIds.put(R.id.tvPoints, 10);
        sViewsWithIds.put(R.id.tvPay, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.dialogBackground, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback87;
    /**
     * Wired to the submit button, and forwards a click to the view model's submit.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback86;
    /**
     * Given to the slider listener as its stop-tracking handler. It forwards the release of a drag
     * to stopSliding.
     */
    @Nullable
    public final androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mCallback88;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etCurrentPointsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of etCurrentPoints and copies the text as a String into
        // currentPoints. With no view model, or a null currentPoints field, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getCurrentPoints().get()
            //         is viewModel.getCurrentPoints().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCurrentPoints);
            // viewModel.getCurrentPoints()
            androidx.databinding.ObservableField<java.lang.String> viewModelCurrentPoints = null;
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCurrentPoints() != null
            boolean viewModelCurrentPointsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCurrentPoints = viewModel.getCurrentPoints();

                viewModelCurrentPointsJavaLangObjectNull = (viewModelCurrentPoints) != (null);
                if (viewModelCurrentPointsJavaLangObjectNull) {




                    viewModelCurrentPoints.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the slider's current progress into sliderProgress after a position change. It is
     * dropped when there is no view model or no progress field.
     */
    public androidx.databinding.InverseBindingListener seekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSliderProgress().get()
            //         is viewModel.getSliderProgress().set((int) callbackArg_0)
            int callbackArg_0 = seekBar.getProgress();
            // viewModel.getSliderProgress()
            androidx.databinding.ObservableInt viewModelSliderProgress = null;
            // viewModel.getSliderProgress() != null
            boolean viewModelSliderProgressJavaLangObjectNull = false;
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSliderProgress = viewModel.getSliderProgress();

                viewModelSliderProgressJavaLangObjectNull = (viewModelSliderProgress) != (null);
                if (viewModelSliderProgressJavaLangObjectNull) {




                    viewModelSliderProgress.set(((int) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Asks mapBindings for 14 slots, indexed 0 to 13, matching the highest slot number 13 used in
     * sViewsWithIds.
     */
    public DialogQantasPointsSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DialogQantasPointsSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observable slots, the same slots 0 to 4 that
        // executeBindings registers and onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags mapBindings used to locate the bound views. The root is kept in
        // mboundView0 because the parent class has no field for it.
        this.btnSubmit.setTag(null);
        this.etCurrentPoints.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.tvCurrentPay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new nz.co.garlerex.android.movie.abc.generated.callback.OnProgressChanged(this, 2);
        // The source ids 1, 2 and 3 given to these callback objects come back as sourceId in the
        // matching _internalCallback methods.
        mCallback86 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        mCallback88 = new nz.co.garlerex.android.movie.abc.generated.callback.OnStopTrackingTouch(this, 3);
        // Queues the first full bind from the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the full-bind bit. Every read mask in executeBindings (0x61, 0x62,
                // 0x64, 0x68, 0x70) includes it, and it alone gates the listener setup, so one
                // pass rebuilds everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter, an observable or invalidateAll, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 30 routes to setViewModel. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel) {
        // Bit 0x20 sits in all five read masks. A new view model therefore re-reads and
        // re-registers all five observables, and updateRegistration drops the old ones.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 submitInProgress, 1
        // sliderEnabled, 2 currentPay, 3 currentPoints, 4 sliderProgress.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSliderEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPay((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentPoints((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSliderProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubmitInProgress(androidx.databinding.ObservableBoolean ViewModelSubmitInProgress, int fieldId) {
        // Only a change reported with field id 0 sets the dirty bit and returns true. Any other id
        // leaves the views untouched. The four handlers below follow the same rule with bits 0x2
        // to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSliderEnabled(androidx.databinding.ObservableBoolean ViewModelSliderEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPay(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPoints(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSliderProgress(androidx.databinding.ObservableInt ViewModelSliderProgress, int fieldId) {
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
        // Taking and zeroing the flags under the lock lets an observable change arriving mid-pass
        // set fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSubmitInProgressGet = false;
        nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelSliderEnabled = null;
        java.lang.String viewModelCurrentPayGet = null;
        androidx.databinding.ObservableBoolean viewModelSubmitInProgress = null;
        boolean viewModelSliderEnabledGet = false;
        float viewModelSliderEnabledViewModelSliderEnabledGetBooleanTrue10f = 0.0f;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentPoints = null;
        java.lang.String viewModelCurrentPointsGet = null;
        boolean viewModelSubmitInProgressGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentPay = null;
        androidx.databinding.ObservableInt viewModelSliderProgress = null;
        int viewModelSliderProgressGet = 0;

        // Mask 0x7f covers bits 0 to 6: any observable, the view model itself or the full-bind
        // bit.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 is submitInProgress, a new view model, or a full bind.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitInProgress
                        viewModelSubmitInProgress = viewModel.getSubmitInProgress();
                    }
                    // Registration runs even with a null observable, so the slot stops listening
                    // to any observable from a previous view model.
                    updateRegistration(0, viewModelSubmitInProgress);


                    if (viewModelSubmitInProgress != null) {
                        // read viewModel.submitInProgress.get()
                        viewModelSubmitInProgressGet = viewModelSubmitInProgress.get();
                    }


                // read !viewModel.submitInProgress.get()
                viewModelSubmitInProgressGetBoolean = !viewModelSubmitInProgressGet;
            }
            // Mask 0x62 is sliderEnabled, a new view model, or a full bind. The alpha below is
            // 1.0f when enabled and 0.5f when not.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sliderEnabled
                        viewModelSliderEnabled = viewModel.getSliderEnabled();
                    }
                    updateRegistration(1, viewModelSliderEnabled);


                    if (viewModelSliderEnabled != null) {
                        // read viewModel.sliderEnabled.get()
                        viewModelSliderEnabledGet = viewModelSliderEnabled.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelSliderEnabledGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.sliderEnabled.get() ? 1.0f : 0.5f
                viewModelSliderEnabledViewModelSliderEnabledGetBooleanTrue10f = ((viewModelSliderEnabledGet) ? (1.0f) : (0.5f));
            }
            // Mask 0x64 is currentPay, a new view model, or a full bind.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPay
                        viewModelCurrentPay = viewModel.getCurrentPay();
                    }
                    updateRegistration(2, viewModelCurrentPay);


                    if (viewModelCurrentPay != null) {
                        // read viewModel.currentPay.get()
                        viewModelCurrentPayGet = viewModelCurrentPay.get();
                    }
            }
            // Mask 0x68 is currentPoints, a new view model, or a full bind.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPoints
                        viewModelCurrentPoints = viewModel.getCurrentPoints();
                    }
                    updateRegistration(3, viewModelCurrentPoints);


                    if (viewModelCurrentPoints != null) {
                        // read viewModel.currentPoints.get()
                        viewModelCurrentPointsGet = viewModelCurrentPoints.get();
                    }
            }
            // Mask 0x70 is sliderProgress, a new view model, or a full bind. With no view model
            // the progress read stays 0.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sliderProgress
                        viewModelSliderProgress = viewModel.getSliderProgress();
                    }
                    updateRegistration(4, viewModelSliderProgress);


                    if (viewModelSliderProgress != null) {
                        // read viewModel.sliderProgress.get()
                        viewModelSliderProgressGet = viewModelSliderProgress.get();
                    }
            }
        }
        // The button is enabled by the negated flag. submitInProgress true disables it, while a
        // missing view model leaves the flag false, so the button stays enabled.
        if ((dirtyFlags & 0x61L) != 0) {

            this.btnSubmit.setEnabled(viewModelSubmitInProgressGetBoolean);
        }
        // Listeners are attached only on a full bind. Each one looks up mViewModel when it fires,
        // so swapping the view model needs no reattach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback86);
            // Only the after-change slot of the text watcher carries a listener, the inverse one,
            // so each edit ends in etCurrentPointsandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentPoints, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCurrentPointsandroidTextAttrChanged);
            // only attach a change listener when there is something to forward to
            if (mCallback88 == null && mCallback87 == null && seekBarandroidProgressAttrChanged == null) {
                this.seekBar.setOnSeekBarChangeListener(null);
            }
            else {
                // The argument order is: start-tracking none, stop-tracking mCallback88, progress
                // mCallback87, then the inverse listener. One seek bar listener serves all three.
                androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, mCallback88, mCallback87, seekBarandroidProgressAttrChanged);
            }
        }
        // Writes currentPoints into the edit text. A null value from a missing view model or field
        // is passed through as is.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrentPoints, viewModelCurrentPointsGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // For example, sliderEnabled false gives alpha 0.5f and a disabled slider. The guard
            // keeps setAlpha off platform versions below 11.
            if (getBuildSdkInt() >= 11) {
                this.seekBar.setAlpha(viewModelSliderEnabledViewModelSliderEnabledGetBooleanTrue10f);
            }
            this.seekBar.setEnabled(viewModelSliderEnabledGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // skip unchanged values so the progress callbacks are not fired again
            if (viewModelSliderProgressGet != this.seekBar.getProgress()) {
                this.seekBar.setProgress(viewModelSliderProgressGet);
            }
        }
        // Writes currentPay into the pay text view. It runs when currentPay, the view model or the
        // full-bind bit changes.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentPay, viewModelCurrentPayGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Forwards the new progress and the from-user flag. A drag to 40 sends (40, true), while
        // the programmatic setProgress in executeBindings sends false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setProgressValue(callbackArg_1, callbackArg_2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set does nothing. The button's enabled state is driven
        // separately, by submitInProgress.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }
    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Runs when the finger leaves the slider, after the progress callbacks for that drag.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.stopSliding();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.submitInProgress
        flag 1 (0x2L): viewModel.sliderEnabled
        flag 2 (0x4L): viewModel.currentPay
        flag 3 (0x8L): viewModel.currentPoints
        flag 4 (0x10L): viewModel.sliderProgress
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.sliderEnabled.get() ? 1.0f : 0.5f
        flag 8 (0x100L): viewModel.sliderEnabled.get() ? 1.0f : 0.5f
    flag mapping end*/
}
