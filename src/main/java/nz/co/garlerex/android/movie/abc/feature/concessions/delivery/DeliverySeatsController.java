/*
 * Shows the order's delivery-eligible seats as toggle buttons and preselects the first. The
 * constructor reads the seats from the order state, and setView inflates one button per seat.
 * setConcessionSelection ties the controller to a SelectionBase: it adopts that selection's seats,
 * writes the default into it, or empties both lists when the concession lacks in-seat delivery.
 * The shared listener detaches itself from every button while it changes check states, so its own
 * setChecked calls never re-enter it. saveState and restoreState round-trip the choice through a
 * Bundle by seat label. setView must run before any button events, because the listener helpers
 * walk linearLayout without a null check.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.SelectionBase;
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting;

import unnamed.SelectedSeat;

/**
 * Keeps a single delivery seat choice in sync with a row of toggle buttons. Each button is tagged
 * with its SelectedSeat.
 */
public class DeliverySeatsController {

    /**
     * Bundle key for the SeatLabel strings written by saveState and read by restoreState.
     */
    public static final String SELECTED_SEATS_KEY = "selectedSeats";

    public final StringResources stringResources;
    public final OrderState orderState;


    public List<SelectedSeat> availableSeats;
    public Set<SelectedSeat> selectedSeats;

    public LayoutInflater inflater;

    public LinearLayout linearLayout;
    public SelectionBase selection;

    /**
     * Listeners are stripped first so the setChecked calls made during single-select do not fire
     * this listener again; they are reattached once the group is consistent.
     */
    public final CompoundButton.OnCheckedChangeListener checkedChangeListener =
            (buttonView, isChecked) -> {
                removeCheckChangeListeners();
                updateSelectionSingleSelect(buttonView, isChecked);
                addCheckChangeListeners();
            };

    public DeliverySeatsController(
            OrderState orderState,
            StringResources stringResources) {
        this.stringResources = stringResources;
        this.orderState = orderState;
        // linearLayout is still null here, so this only stores the list and picks the default
        // seat; setView builds the buttons later.
        setAvailableSeats(orderState.getSelectedSeats().getValue().getSeatsForDelivery());
    }

    private void addCheckChangeListeners() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ((CompoundButton) linearLayout.getChildAt(i)).setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    private void applySelectedSeats() {
        if (linearLayout != null) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                ToggleButton toggleButton = (ToggleButton) linearLayout.getChildAt(i);
                toggleButton.setOnCheckedChangeListener(null);
                // With the listener detached, restoring check state does not run the single-select
                // logic. contains works because each tag is the SelectedSeat set in
                // createSeatButtons.
                toggleButton.setChecked(selectedSeats.contains(toggleButton.getTag()));
                toggleButton.setOnCheckedChangeListener(checkedChangeListener);
            }
        }
    }

    /**
     * Returns a new mutable set holding the first available seat, or an empty set when there is
     * none; copying subList(0, 1) means later clear and add calls leave availableSeats untouched.
     */
    private HashSet<SelectedSeat> createDefaultSelection() {

        // select the first seat in the available seats list

        return availableSeats.isEmpty() ? new HashSet<>()
                : new HashSet<>(availableSeats.subList(0, 1));
    }

    private void createSeatButtons() {
        for (SelectedSeat seat : availableSeats) {
            String label = SeatDisplayFormatting.getSeatForDisplay(stringResources, seat);
            ToggleButton button = createToggleButton(label);
            // Check state is set before the listener is attached, so building the buttons runs no
            // single-select handling.
            button.setChecked(selectedSeats.contains(seat));
            button.setTag(seat);
            button.setOnCheckedChangeListener(checkedChangeListener);
            linearLayout.addView(button);
        }
    }

    private ToggleButton createToggleButton(String label) {
        ToggleButton button = (ToggleButton) inflater.inflate(R.layout.chip_toggle_button, linearLayout, false);
        button.setText(label);
        button.setTextOff(label);
        button.setTextOn(label);
        return button;
    }

    public boolean isAvailable() {
        return !availableSeats.isEmpty();
    }

    private Set<SelectedSeat> getSelectedSeats() {

        // get first seat if not already set

        if (selectedSeats.isEmpty()) {
            // The default is returned as a fresh set and is not stored in selectedSeats.
            return createDefaultSelection();
        }

        return selectedSeats;
    }

    private void removeCheckChangeListeners() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ((CompoundButton) linearLayout.getChildAt(i)).setOnCheckedChangeListener(null);
        }
    }

    /**
     * Saved labels are matched against the current available seats, so a label with no matching
     * seat is dropped; a missing key leaves the current choice as it is.
     */
    @Deprecated
    public void restoreState(Bundle savedInstanceState) {

        ArrayList<String> selectedSeatLabels =
                savedInstanceState.getStringArrayList(SELECTED_SEATS_KEY);

        if (selectedSeatLabels == null) {
            return;
        }

        selectedSeats.clear();
        Set<String> selectedLabels = new HashSet<>(selectedSeatLabels);

        for (SelectedSeat seat : availableSeats) {
            if (selectedLabels.contains(seat.SeatLabel)) {
                selectedSeats.add(seat);
            }
        }

        applySelectedSeats();
    }

    @Deprecated
    public void saveState(Bundle bundle) {
        // An empty choice removes the key, so a later restoreState sees null and keeps its
        // default.
        if (selectedSeats.isEmpty()) {
            bundle.remove(SELECTED_SEATS_KEY);
        } else {
            ArrayList<String> selectedSeatLabels = new ArrayList<>();
            for (SelectedSeat selectedSeat : selectedSeats) {
                selectedSeatLabels.add(selectedSeat.SeatLabel);
            }
            bundle.putStringArrayList(SELECTED_SEATS_KEY, selectedSeatLabels);
        }
    }

    private void setAvailableSeats(List<SelectedSeat> availableSeats) {
        this.availableSeats = availableSeats;
        // Replacing the list resets the choice to the first seat and discards any earlier
        // selection.
        selectedSeats = createDefaultSelection();

        if (linearLayout != null) {
            linearLayout.removeAllViews();
            createSeatButtons();
        }
    }

    private void setSelectedSeats(Set<SelectedSeat> seats) {
        // With no seats on the selection, the current choice (the first seat after construction)
        // is written into it; otherwise the returned set is adopted by reference, so later
        // single-select edits change that same set object.
        if (seats == null || seats.isEmpty()) {
            // Save the current (default) seats to the selection.
            selection.setDeliverySeats(selectedSeats);
        } else {
            selectedSeats = seats;
        }
        applySelectedSeats();
    }

    private void updateSelectionSingleSelect(CompoundButton buttonView, boolean isChecked) {
        // Checking a button makes its tagged seat the only entry and unchecks every other checked
        // button. For example, with A chosen, tapping B leaves {B} and unchecks A. Unchecking the
        // chosen button is reversed, so a tap cannot leave the group empty.
        if (isChecked) {
            selectedSeats.clear();
            selectedSeats.add((SelectedSeat) buttonView.getTag());

            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                CompoundButton button = (CompoundButton) linearLayout.getChildAt(i);
                if (button != buttonView && button.isChecked()) {
                    button.setChecked(false);
                }
            }
        } else {
            // the user clicked on an existing seat selection that was already set,
            // so re-check it.

            buttonView.setChecked(true);
        }
    }


    public void setConcessionSelection(SelectionBase selection) {

        this.selection = selection;

        // For concessions without in-seat delivery both lists are cleared, after which isAvailable
        // reports false.
        if (selection.getConcession().isAvailableForInSeatDelivery()) {
            setSelectedSeats(selection.getDeliverySeats());
        } else {
            selectedSeats.clear();
            availableSeats.clear();
        }
    }

    public void setView(View view, LayoutInflater layoutInflater) {
        inflater = layoutInflater;
        linearLayout =
                (LinearLayout) view.findViewById(R.id.fragment_component_concession_delivery_seats_layout);

        // Old buttons are removed first, so calling setView again does not duplicate them.
        linearLayout.removeAllViews();
        createSeatButtons();
    }
}
