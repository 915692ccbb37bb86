/*
 * Holds the row and seat text of manual seat entry in observable fields and passes user actions to
 * a ManualSeatSelectionViewModelEvents receiver. One constructor seeds the fields from a
 * SelectedSeat's row label and its seat label without the row; the other takes plain strings. The
 * watchers from getRowWatcher and getSeatWatcher copy each edit into the matching field and report
 * a clear when an edit inserts no characters. submitSeatSelection sends the current pair to the
 * receiver and returns its answer.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat;

import android.text.Editable;
import android.text.TextWatcher;

import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;

import unnamed.SelectedSeat;

public class ManualSeatSelectionViewModel {

    /**
     * Fixed at construction; SeatingFragment passes its food and drink flow flag here.
     */
    public final boolean visible;
    public final ValidatedObservableField<String> seatLabel = new ValidatedObservableField<>();
    public final ValidatedObservableField<String> rowLabel = new ValidatedObservableField<>();
    public ManualSeatSelectionViewModelEvents manualSeatSelectionViewModelEvents;

    public ManualSeatSelectionViewModel(final boolean visible, SelectedSeat seat, ManualSeatSelectionViewModelEvents manualSeatSelectionViewModelEvents) {
        this.visible = visible;
        this.rowLabel.set(seat.RowLabel);
        this.seatLabel.set(seat.SeatLabelExcludingRow);
        this.manualSeatSelectionViewModelEvents = manualSeatSelectionViewModelEvents;
    }

    public ManualSeatSelectionViewModel(final boolean visible, final String rowLabel, final String seatLabel, ManualSeatSelectionViewModelEvents manualSeatSelectionViewModelEvents) {
        this.visible = visible;
        this.rowLabel.set(rowLabel);
        this.seatLabel.set(seatLabel);
        this.manualSeatSelectionViewModelEvents = manualSeatSelectionViewModelEvents;
    }

    public ValidatedObservableField<String> getRowLabel() {
        return rowLabel;
    }

    public TextWatcher getRowWatcher() {
        // Each call builds a new watcher that writes straight into this model's rowLabel.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rowLabel.set(s.toString());
                // count is the number of characters just inserted, so zero marks a pure deletion:
                // a backspace that turns "12" into "1" reports a clear, not only emptying the
                // field.
                if(count == 0) {
                    manualSeatSelectionViewModelEvents.onSelectedSeatCleared();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public ValidatedObservableField<String> getSeatLabel() {
        return seatLabel;
    }

    public TextWatcher getSeatWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                seatLabel.set(s.toString());
                // Same rule as the row watcher: any edit that inserts nothing, such as a deletion,
                // clears the selection.
                if(count == 0) {
                    manualSeatSelectionViewModelEvents.onSelectedSeatCleared();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRowLabel(final String rowLabel) {
        this.rowLabel.set(rowLabel);
    }

    public void setSeatLabel(final String seatLabel) {
        this.seatLabel.set(seatLabel);
    }

    public boolean submitSeatSelection() {
        // Reads the current field values, so text typed but not yet submitted is what gets
        // matched.
        return manualSeatSelectionViewModelEvents.onSeatManuallySelected(rowLabel.get(), seatLabel.get());
    }
}
