/*
 * Binds the manual seat entry form to its view model. The row and seat EditTexts show the text of
 * the model's rowLabel and seatLabel fields, and both fields are observed so a later change
 * refreshes the matching EditText. The model's isVisible value decides whether the input container
 * or the note is shown. setModel marks bit 0x4, and a change in an observed field arrives through
 * onFieldChange as bit 0x1 or 0x2. executeBindings copies and clears the flags, re-registers
 * observers for the label objects it reads, then updates only the views whose masks match.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ManualSeatInputBindingImpl extends ManualSeatInputBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;

    public ManualSeatInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, input container 1, row EditText 2, seat EditText 3 and note 4, cast
        // in that order by the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ManualSeatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are tracked: slot 0 for rowLabel and slot 1 for seatLabel,
        // matching both onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Initialize elements
        this.fragmentWizardSeatSelectNote.setTag(null);
        this.manualSeatInputEdittextRow.setTag(null);
        this.manualSeatInputEdittextSeat.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Set root tag and view listeners
        setRootTag(root);
        // invalidate everything (forces an update)
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask that executeBindings uses (0xd, 0xe and 0xc), so a full rebind
            // refreshes all views and both registrations.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // The slot number identifies which label changed; any other slot is ignored and
            // returns false.
            switch (localFieldId) {
                case 0 :
                    return onChangeModelRowLabel((nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String>) object, fieldId);
                case 1 :
                    return onChangeModelSeatLabel((nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String>) object, fieldId);
            }
            return false;
        }
        private boolean onChangeModelRowLabel(nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String> object, int fieldId) {
            // Only fieldId 0 marks the row text dirty; any other field id from the observed object
            // returns false and changes nothing.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeModelSeatLabel(nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String> object, int fieldId) {
            // Same rule as for the row label, but it sets bit 0x2, so only the seat EditText is
            // refreshed.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new model re-reads both labels, both watchers
            // and isVisible.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String> modelRowLabel = null;
        nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel model = mModel;
        int modelIsVisibleViewVISIBLEViewGONE = 0;
        android.text.TextWatcher modelSeatWatcher = null;
        int modelIsVisibleViewGONEViewVISIBLE = 0;
        nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String> modelSeatLabel = null;
        java.lang.String modelRowLabelGetAsString = null;
        android.text.TextWatcher modelRowWatcher = null;
        java.lang.String modelSeatLabelGetAsString = null;
        boolean modelIsVisible = false;

        // 0xf is the union of the four defined bits; the branch bits 0x10 to 0x80 are only added
        // later, inside this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd matches rowLabel (0x1), model (0x4) or a full rebind (0x8). For example, a
            // rowLabel edit leaves flags at 0x1, so only this block and the row setText below run.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.rowLabel
                        modelRowLabel = model.getRowLabel();
                    }
                    // Registering slot 0 against the label just read routes later changes of that
                    // object back through onFieldChange; the call runs even when the label is
                    // null.
                    updateRegistration(0, modelRowLabel);


                    if (modelRowLabel != null) {
                        // read model.rowLabel.get()
                        modelRowLabelGetAsString = (java.lang.String) modelRowLabel.get();
                    }
            }
            // Mask 0xe matches seatLabel (0x2), model or full rebind, and updates slot 1 the same
            // way the row block updates slot 0.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        // read model.seatLabel
                        modelSeatLabel = model.getSeatLabel();
                    }
                    updateRegistration(1, modelSeatLabel);


                    if (modelSeatLabel != null) {
                        // read model.seatLabel.get()
                        modelSeatLabelGetAsString = (java.lang.String) modelSeatLabel.get();
                    }
            }
            // Mask 0xc matches only a model change or a full rebind, so a label edit alone skips
            // watchers and visibility; with a null model isVisible stays false, so the note is
            // shown and the inputs are hidden.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (model != null) {
                        // read model.seatWatcher
                        modelSeatWatcher = model.getSeatWatcher();
                        // read model.rowWatcher
                        modelRowWatcher = model.getRowWatcher();
                        // read model.isVisible
                        modelIsVisible = model.isVisible();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(modelIsVisible) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read model.isVisible ? View.VISIBLE : View.GONE
                    modelIsVisibleViewVISIBLEViewGONE = ((modelIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.isVisible ? View.GONE : View.VISIBLE
                    modelIsVisibleViewGONEViewVISIBLE = ((modelIsVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The note and input container always receive opposite visibilities: isVisible true gives
        // the note GONE and container 1 VISIBLE, and false gives the reverse.
        if ((dirtyFlags & 0xcL) != 0) {

            this.fragmentWizardSeatSelectNote.setVisibility(modelIsVisibleViewGONEViewVISIBLE);
            this.manualSeatInputEdittextRow.addTextChangedListener(modelRowWatcher);
            this.manualSeatInputEdittextSeat.addTextChangedListener(modelSeatWatcher);
            this.mboundView1.setVisibility(modelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When this block and the 0xc block both run, the watchers are attached first, so they
            // are already in place while this text is written.
            TextViewBindingAdapter.setText(this.manualSeatInputEdittextRow, modelRowLabelGetAsString);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.manualSeatInputEdittextSeat, modelSeatLabelGetAsString);
        }
    }
    // dirty flags: 0x1 model.rowLabel, 0x2 model.seatLabel, 0x4 model, 0x8 rebind everything,
    // 0x10/0x40 and 0x20/0x80 mark the false and true branches of model.isVisible
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
