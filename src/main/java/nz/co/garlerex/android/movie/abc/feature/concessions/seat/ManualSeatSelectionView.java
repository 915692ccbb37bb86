/*
 * Compound view that inflates the manual seat input layout into itself and connects a view model
 * to its row and seat text fields. Every constructor calls init, so the binding exists however the
 * view is created. setModelAndEventsListener must be called after construction. It gives both
 * fields one shared editor-action listener, so pressing Done in either field submits through the
 * model and hides the keyboard, and it then hands the model to the binding.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.ManualSeatInputBinding;

public class ManualSeatSelectionView extends LinearLayout {

    public ManualSeatInputBinding binding;

    public ManualSeatSelectionView(Context context) {
        super(context);
        init();
    }

    public ManualSeatSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ManualSeatSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ManualSeatSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this with attach set to true makes the inflated layout a child of this
        // LinearLayout, which setModelAndEventsListener then searches for the two fields.
        binding = ManualSeatInputBinding.inflate(inflater, this, true);
    }

    public void setModelAndEventsListener(final ManualSeatSelectionViewModel manualSeatSelectionViewModel) {
        final EditText seatEditText = (EditText) binding.getRoot().findViewById(R.id.manual_seat_input_edittext_seat);
        EditText rowEditText = (EditText) binding.getRoot().findViewById(R.id.manual_seat_input_edittext_row);

        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only Done is consumed; other actions return false so default handling runs. The
                // result of submitSeatSelection is ignored, so the keyboard closes even when no
                // seat matched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    manualSeatSelectionViewModel.submitSeatSelection();
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Both fields sit in this view's window, so the seat field's token works when
                    // Done came from the row field.
                    imm.hideSoftInputFromWindow(seatEditText.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        };

        seatEditText.setOnEditorActionListener(onEditorActionListener);
        rowEditText.setOnEditorActionListener(onEditorActionListener);
        binding.setModel(manualSeatSelectionViewModel);
    }
}
