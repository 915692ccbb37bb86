/*
 * Base type for the manual seat entry layout. It exposes the note text view and the row and seat
 * EditTexts, holds the ManualSeatSelectionViewModel, and offers static inflate and bind methods
 * for manual_seat_input that cast the result to this type. setModel is abstract; the concrete
 * subclass stores the model and schedules the view update.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.ManualSeatSelectionViewModel;

import androidx.databinding.DataBindingUtil;

public abstract  class ManualSeatInputBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView fragmentWizardSeatSelectNote;
    public final android.widget.EditText manualSeatInputEdittextRow;
    public final android.widget.EditText manualSeatInputEdittextSeat;
    // variables
    public ManualSeatSelectionViewModel mModel;

    /**
     * The three views arrive already looked up, so these final fields are assigned only here;
     * _localFieldCount sets how many observable fields the base class tracks.
     */
    public ManualSeatInputBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.TextView fragmentWizardSeatSelectNote, android.widget.EditText manualSeatInputEdittextRow, android.widget.EditText manualSeatInputEdittextSeat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentWizardSeatSelectNote = fragmentWizardSeatSelectNote;
        this.manualSeatInputEdittextRow = manualSeatInputEdittextRow;
        this.manualSeatInputEdittextSeat = manualSeatInputEdittextSeat;
    }



    public ManualSeatSelectionViewModel getModel() {
            return mModel;
    }


    public abstract void setModel(ManualSeatSelectionViewModel Model);


    /**
     * The forms without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
     */
    public static ManualSeatInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManualSeatInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dummy) {
        return (ManualSeatInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.manual_seat_input, root, attachToRoot, dummy);
    }

    public static ManualSeatInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManualSeatInputBinding inflate(LayoutInflater inflater, Object dummy) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a container.
        return (ManualSeatInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.manual_seat_input, null, false, dummy);
    }

    public static ManualSeatInputBinding bind(View view) {
        // bind wraps views already inflated from manual_seat_input instead of creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManualSeatInputBinding bind(View view, Object dummy) {
        return (ManualSeatInputBinding)ViewDataBinding.bind(dummy, view, R.layout.manual_seat_input);
    }
}
