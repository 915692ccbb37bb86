/*
 * Fragment that shows a theatre seat map, lets the user pick seats by tapping or by typing a row
 * and seat label, and reports changes to listeners. Layout data comes in through
 * setSeatLayoutData, and setupSeatingMap runs on each resume to render the map and build the
 * SeatSelectionController. Seats supplied before the controller exists are held and applied once
 * it does. Taps pass through onSeatTap to the controller, then updateView redraws the selected
 * seats and notifies listeners. The manual entry model starts from the order's first selected
 * seat, and its text survives instance state saves.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.ui.seating.views.SeatingImageView;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Seat;

import unnamed.AreaCategory;
import unnamed.AreaCategoryViewModel;
import unnamed.AreaViewModel;
import unnamed.DrawableTint;
import javax.inject.Inject;
import unnamed.SeatingEventListener;
import unnamed.SeatArea;
import unnamed.SeatCoordinates;
import unnamed.SeatLayoutSettings;
import com.google.common.collect.ImmutableList;
import unnamed.SeatMapRenderer;
import unnamed.SeatModel;
import unnamed.SeatOverlay;
import unnamed.SeatPosition;
import unnamed.SeatValidationRule;
import unnamed.SeatSelectionController;
import unnamed.SeatingEvents;
import unnamed.SeatingViewController;
import unnamed.SelectedSeat;
import unnamed.SocialSeatProvider;
import unnamed.TheatreModel;
import unnamed.TheatreModelBuilder;
import unnamed.TheatreViewModel;

public class SeatingFragment extends Fragment implements SeatingEvents, ManualSeatSelectionViewModelEvents {
    public static final String SEAT_LABEL_STRING = "seatLabel";
    public static final String ROW_LABEL_STRING = "rowLabel";

    public Theatre mSeatLayoutData;
    public SeatDisplaySettings mDisplaySettings;
    public SeatSelectionController mSeatingLogicController;
    public SeatingViewController mSeatingViewController;
    public SeatingImageView mSeatingView;
    public SeatingEventListener mSeatingEventListener;
    public SeatSelectionChangedListener mSeatSelectionChangedListener;
    public SeatLayoutSettings mSelectionSettings;
    /**
     * Filled by setSeatLayoutData and keyed by category code; a later category with the same code
     * replaces an earlier one.
     */
    public Map<String, AreaCategory> mAreaCategoryByCode;
    /**
     * Set only when setupSeatingMap finishes; onCreate and setSeatLayoutData clear it so the next
     * setupSeatingMap call rebuilds the map and controller.
     */
    public boolean mAlreadySetup;
    /**
     * True only while setupSeatingMap runs, so a nested call made during setup does nothing.
     */
    public boolean mSettingUp;
    /**
     * Seats given to setSelectedSeats before the controller exists; setupSeatingMap applies them
     * and then drops them, and getSelectedSeats returns them until setup is done.
     */
    public List<SelectedSeat> mSuppliedSelectedSeats;
    public TheatreViewModel theatreViewModel;

    public ManualSeatSelectionView manualSeatSelectionView;
    public ManualSeatSelectionViewModel manualSeatSelectionViewModel;

    @Inject
    public IOrderStateReader orderState;

    @Inject
    public INavigationController navigationController;

    @Inject
    public ITitleManager titleManager;

    /**
     * Converts the {@link SeatModel}-based coordinates into {@link SeatPosition}
     */
    private SeatPosition convertSeatModelToPosition(final SeatModel seat) {
        // Builds a new DrawableTint, with an empty friend-seat cache, for every seat converted, so
        // updateView creates one for each selected seat.
        DrawableTint drawableTint = new DrawableTint(getActivity(), mDisplaySettings, new SocialSeatProviderImpl());

        SeatCoordinates seatCoordinates = new SeatCoordinates();
        seatCoordinates.AreaNumber = seat.getParentRow().getParentArea().getAreaNumber();
        seatCoordinates.ColumnIndex = seat.getColumnIndex();
        seatCoordinates.RowIndex = seat.getRowIndex();

        final String areaCategoryCode = seat.getParentRow().getParentArea().getParentAreaCategory().getAreaCategoryCode();
        final Drawable drawable = drawableTint.getSeatDrawable(seat);

        return new SeatPosition(seatCoordinates, areaCategoryCode, drawable);
    }

    private boolean isSeatInDeliveryEnabledArea(SeatOverlay seatOverlay) {
        // Unknown category codes count as not delivery-enabled. The lookup map exists only after
        // setSeatLayoutData has run.
        AreaCategory areaCategory = mAreaCategoryByCode.get(seatOverlay.getAreaCategoryCode());
        return areaCategory != null && areaCategory.IsInSeatDeliveryEnabled;
    }

    /**
     * Notifies the listeners that a seat has been tapped as well as the seats that were selected
     * before the tap.
     */
    private void notifySeatSelected(final SeatModel seat, final List<SelectedSeat> previouslySelectedSeats) {
        if (mSeatSelectionChangedListener != null) {
            mSeatSelectionChangedListener.onSeatSelected(seat, previouslySelectedSeats);
        }
    }

    /**
     * Notifies the listeners that the seat selection might have changed (e.g. through a
     * setSelectedSeats() call)
     */
    private void notifySeatSelectionChanged() {
        if (mSeatSelectionChangedListener != null) {
            mSeatSelectionChangedListener.onSeatSelectionChanged();
        }
    }

    /**
     * Answers whether a seat is in the friend booking held in the order state. The booking's seat
     * strings load on the first query and are cached for this instance's lifetime.
     */
    private class SocialSeatProviderImpl implements SocialSeatProvider {
        public Set<String> seatHash;

        @Override
        public boolean isSeatOcupiedByFriend(String rowLabel, String seatLabel) {
            if (seatHash == null) {
                seatHash = new HashSet<>();

                BookingTagInfo bookingTagInfo = orderState.getFriendBookingInfo();

                if (bookingTagInfo != null) {
                    for (Seat seat : bookingTagInfo.getSeats()) {
                        seatHash.add(seat.getSeat());
                    }
                }
            }

            // Row and seat labels are joined by one space, so row "F" and seat "12" give "F 12",
            // which must equal a friend booking seat string exactly.
            String key = String.format(Locale.ENGLISH, "%s %s", rowLabel, seatLabel);

            return seatHash.contains(key);
        }
    }

    /**
     * Reflect the chosen seats in the UI.
     */
    private void updateView() {
        final Activity activity = getActivity();
        // With no attached activity the drawables cannot be built, so nothing is redrawn and
        // listeners are not notified.
        if (activity == null || activity.getResources() == null) {
            return;
        }
        // Pass the seat positions to the seating view
        final List<SeatModel> selectedSeats = mSeatingLogicController.getSelectedSeats();
        ArrayList<SeatPosition> seatPositions = new ArrayList<>();

        for (SeatModel s : selectedSeats) {
            seatPositions.add(convertSeatModelToPosition(s));
        }
        mSeatingViewController.setSelectedSeatPositions(mDisplaySettings, seatPositions);

        // Fires on every successful redraw, including after taps and resets, not only after
        // setSelectedSeats.
        notifySeatSelectionChanged();
    }

    /**
     * False until setupSeatingMap has created the controller.
     */
    public boolean enoughSeatsHaveBeenSelected() {
        if (mSeatingLogicController != null) {
            return mSeatingLogicController.enoughSeatsHaveBeenSelected();
        } else {
            return false;
        }
    }

    public List<SelectedSeat> getSelectedSeats() {
        // Before setup, returns the supplied list unchanged, which is null if none was supplied.
        if (!mAlreadySetup) {
            return mSuppliedSelectedSeats;
        }

        List<SelectedSeat> selectedSeats = new ArrayList<>();
        List<SeatModel> seatModels = mSeatingLogicController.getSelectedSeats();
        for (SeatModel seatModel : seatModels) {
            SelectedSeat seat = new SelectedSeat();

            SeatArea seatArea = seatModel.getParentRow().getParentArea();

            seat.AreaCategoryCode = seatArea.getParentAreaCategory().getAreaCategoryCode();
            seat.AreaNumber = seatArea.getAreaNumber();
            seat.ColumnIndex = seatModel.getColumnIndex();
            seat.RowIndex = seatModel.getRowIndex();
            seat.AreaLabel = seatArea.getLabel();
            // Row label followed directly by seat label, so row "F" and seat "12" give "F12"; the
            // separate parts below are what the manual entry model reads.
            seat.SeatLabel = seatModel.getParentRow().getLabel() + seatModel.getLabel();
            seat.RowLabel = seatModel.getParentRow().getLabel();
            seat.SeatLabelExcludingRow = seatModel.getLabel();
            seat.IsDeliverable = seatModel.getIsInSeatDeliveryEnabled();
            seat.status = seatModel.getOriginalSeatStatus();
            seat.currentStatus = seatModel.getCurrentStatus();

            selectedSeats.add(seat);
        }
        return selectedSeats;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads orderState.
        Injection.getInjector().injectMembers(this);

        // Reset the flag to force a re-setup if needed
        mAlreadySetup = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.seating_fragment, container, false);

        // Set up the initial variables
        mSeatingView = (SeatingImageView) v.findViewById(R.id.seating_image_view);
        mSeatingViewController = new SeatingViewController(mSeatingView);

        manualSeatSelectionView = (ManualSeatSelectionView)v.findViewById(R.id.manual_seat_input);
        // Passed to the manual entry model as its visible flag.
        boolean isFoodAndDrinkFlow = orderState.isFoodAndDrinkFlow();

        ImmutableList<SelectedSeat> currentSelectedSeats = orderState.getSelectedSeats().getSelectedSeats();
        boolean hasSeatSelection = currentSelectedSeats != null && currentSelectedSeats.size() > 0;

        // Only the order's first seat prefills the manual fields; with no seats, both start empty.
        if(hasSeatSelection) {
            SelectedSeat seat = currentSelectedSeats.get(0);
            manualSeatSelectionViewModel = new ManualSeatSelectionViewModel(isFoodAndDrinkFlow, seat, this);
        } else {
            manualSeatSelectionViewModel = new ManualSeatSelectionViewModel(isFoodAndDrinkFlow, "", "", this);
        }
        manualSeatSelectionView.setModelAndEventsListener(manualSeatSelectionViewModel);

        // Saved text overrides the order-state prefill, so typed text survives recreation; the
        // keys match onSaveInstanceState.
        if(savedInstanceState != null) {
            manualSeatSelectionViewModel.setRowLabel(savedInstanceState.getString(ROW_LABEL_STRING));
            manualSeatSelectionViewModel.setSeatLabel(savedInstanceState.getString(SEAT_LABEL_STRING));
        }

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        mSeatingViewController.pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Events are attached again on every resume, after onPause has paused the view controller.
        mSeatingViewController.setSeatingEvents(this);
        titleManager.displayTitle(R.string.menu_heading_pick_your_seat);
        // Setup runs here rather than in onCreateView, so layout data supplied after the view
        // exists is still used; it does nothing if setup is already done or no data has been
        // given.
        setupSeatingMap();
    }

    public void setSeatingEventListener(final SeatingEventListener listener) {
        mSeatingEventListener = listener;
    }

    public void setSeatLayoutData(final Theatre layoutData, final SeatDisplaySettings displaySettings, final SeatLayoutSettings selectionSettings) {
        // New data forces a full rebuild on the next setupSeatingMap call; the existing controller
        // and its selection remain until then.
        mAlreadySetup = false;

        mSeatLayoutData = layoutData;
        mDisplaySettings = displaySettings;
        mSelectionSettings = selectionSettings;

        // Convert the list into a map for fast look-up later
        mAreaCategoryByCode = new HashMap<>();
        // The map has already been replaced with an empty one, so null data leaves no
        // delivery-enabled areas.
        if (mSeatLayoutData == null) {
            return;
        }

        final ArrayList<AreaCategory> categories = mSeatLayoutData.AreaCategories;
        if (categories != null) {
            for (final AreaCategory c : categories) {
                mAreaCategoryByCode.put(c.AreaCategoryCode, c);
            }
        }
    }

    public void reset()
    {
        // Clear out all of the seats from selection and refresh the ui
        mSeatingLogicController.reset();
        // Call only after setupSeatingMap has built the controller.
        updateView();
    }

    public boolean seatSelectionsAreValid(List<SeatValidationRule> seatRequests) {
        if (mSeatingLogicController != null) {
            return mSeatingLogicController.seatSelectionsAreValid(seatRequests);
        } else {
            return false;
        }
    }

    public void setSeatSelectionChangedListener(final SeatSelectionChangedListener listener) {
        mSeatSelectionChangedListener = listener;
    }

    public void setSelectedSeats(final List<SelectedSeat> selectedSeats) {

        if (mSeatingLogicController == null)
        {
            // Before setup the list is only stored, replacing any earlier one, and setupSeatingMap
            // applies it later.
            mSuppliedSelectedSeats = selectedSeats;
        }
        else {
            ArrayList<SeatPosition> seatPositions = new ArrayList<>();

            // Loop over all the selected seats and convert them into SeatPositions
            SeatPosition seatPosition;
            for (SelectedSeat s : selectedSeats) {
                final SeatCoordinates seatCoordinates = new SeatCoordinates();
                seatCoordinates.AreaNumber = s.AreaNumber;
                seatCoordinates.RowIndex = s.RowIndex;
                seatCoordinates.ColumnIndex = s.ColumnIndex;
                // Only coordinates and category code are passed; the drawable stays null, and
                // updateView builds drawables from the controller's own seats.
                seatPosition = new SeatPosition(seatCoordinates, s.AreaCategoryCode, null);
                seatPositions.add(seatPosition);
            }

            mSeatingLogicController.setSelectedSeats(seatPositions);

            // Update the view (but only if there is already a logic controller set up)
            updateView();
        }
    }

    public void setupSeatingMap() {
        // The flags make this a no-op during setup and once setup is complete.
        if (!mSettingUp && !mAlreadySetup) {
            if (mSeatLayoutData == null) {
                return;
            }

            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // Init logic & view controllers
            mSettingUp = true;

            DrawableTint drawableTint = new DrawableTint(getActivity(), mDisplaySettings, new SocialSeatProviderImpl());
            SeatMapRenderer renderer = new SeatMapRenderer(mSeatLayoutData);
            boolean isFoodAndDrinkFlow = orderState.isFoodAndDrinkFlow();
            // Uses the same food and drink flag as the controller; onSeatManuallySelected searches
            // the resulting view model.
            theatreViewModel = renderer.render(activity, mDisplaySettings, drawableTint, isFoodAndDrinkFlow);
            mSeatingViewController.setTheatreViewModel(theatreViewModel);

            TheatreModelBuilder theatreModelBuilder = new TheatreModelBuilder(mSeatLayoutData);
            TheatreModel theatreModel = theatreModelBuilder.getTheatreModel();
            mSeatingLogicController = new SeatSelectionController(theatreModel, mSelectionSettings, mSeatingEventListener, isFoodAndDrinkFlow);

            // Check if there are some pre-selected seats
            if (mSuppliedSelectedSeats != null) {
                // Now that the controller exists, setSelectedSeats applies and redraws instead of
                // storing; clearing the field stops the same seats being applied again.
                setSelectedSeats(mSuppliedSelectedSeats);
                mSuppliedSelectedSeats = null;
            }
            else {
                updateView();
            }

            mSettingUp = false;
            // The early returns above leave both flags unchanged, so a later call tries again.
            mAlreadySetup = true;
        }
    }

    @Override
    public void onSeatTap(SeatOverlay mSeat) {
        // In the food and drink flow, taps on seats outside delivery-enabled areas are ignored
        // completely.
        if(orderState.isFoodAndDrinkFlow() && !isSeatInDeliveryEnabledArea(mSeat)) {
            return;
        }

        final SeatPosition seatPosition = mSeat.getPosition();
        // Taken before the click is applied, so listeners receive the selection as it was before
        // the tap.
        final List<SelectedSeat> previouslySelectedSeats = getSelectedSeats();
        mSeatingLogicController.seatIsClicked(seatPosition);
        updateView();
        notifySeatSelected(mSeatingLogicController.getSeatAtPosition(seatPosition), previouslySelectedSeats);

        // The manual fields mirror the tapped seat, or are emptied when nothing is left selected,
        // for example after the tap deselected the only selected seat.
        if(getSelectedSeats().size() == 0) {
            manualSeatSelectionViewModel.setRowLabel("");
            manualSeatSelectionViewModel.setSeatLabel("");
        } else {
            manualSeatSelectionViewModel.setRowLabel(mSeat.getRowLabel());
            manualSeatSelectionViewModel.setSeatLabel(mSeat.getSeatLabel());
        }
    }

    public interface SeatSelectionChangedListener {
        /**
         * Called when a new seat has been tapped and deselection/selection has been processed by
         * the seating logic controller
         */
        public void onSeatSelected(final SeatModel newSeat, final List<SelectedSeat> previouslySelectedSeats);

        /**
         * Called when the selected seats change (e.g. through a setSelectedSeats() call
         * from outside the seating logic controller).
         */
        public void onSeatSelectionChanged();
    }

    @Override
    public boolean onSeatManuallySelected(String rowLabel, String seatLabel) {
        SeatOverlay seatOverlay = null;
        // Compares the typed row with area labels and the typed seat with seat labels, ignoring
        // case and trimming only the typed text: " f " and "12" match area "F" and seat "12". Only
        // delivery-enabled seats count, whatever the flow, and if several match, the last one
        // found wins. Requires setupSeatingMap to have built theatreViewModel.
        for(AreaCategoryViewModel category : theatreViewModel.getAreaCategories()) {
            for(AreaViewModel area : category.getAreas() ) {
                if(area.getLabel().toLowerCase().equals(rowLabel.toLowerCase().trim())) {
                    for(SeatOverlay seatOverlay1 : area.getSeats()) {
                        if(seatOverlay1.getSeatLabel().toLowerCase().equals(seatLabel.toLowerCase().trim()) && isSeatInDeliveryEnabledArea(seatOverlay1)) {
                            seatOverlay = seatOverlay1;
                        }
                    }
                }
            }
        }

        if(seatOverlay == null) {
            // With no match, the selection is cleared, an alert is shown and false goes back to
            // the model.
            setSelectedSeats(new ArrayList<SelectedSeat>()); // Clear selected seats

            navigationController.showCroutonAlert(R.string.delivery_without_booking_no_seat_selected_error);

            return false;
        }

        // Reuses the tap path so selection, redraw, notification and field updates behave the same
        // as a real tap.
        onSeatTap(seatOverlay);

        return true;
    }

    @Override
    public void onSelectedSeatCleared() {
        // The manual entry watchers call this on deletions, so editing either field drops the
        // whole selection.
        setSelectedSeats(new ArrayList<SelectedSeat>()); // Clear selected seats
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current manual text under the keys that onCreateView reads back.
        outState.putString(ROW_LABEL_STRING, manualSeatSelectionViewModel.getRowLabel().get());
        outState.putString(SEAT_LABEL_STRING, manualSeatSelectionViewModel.getSeatLabel().get());
    }
}
