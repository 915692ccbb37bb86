/*
 * Runs the seat-selection step of a booking wizard. It hosts a SeatingFragment child that draws
 * the seat map, tints the legend from seating settings, and fills a footer with a Next button,
 * order total and order timer. On resume it builds the map from cached seating data for the
 * session; when none is cached it clears the selection, fetches data (the seat layout in the
 * food-and-drink flow, otherwise by adding tickets) and redraws. Seat taps come back through
 * listener callbacks that may show warning dialogs and recheck whether Next is enabled. Next
 * validates the selection, copies it into the shared order state and either advances at once
 * (food-and-drink flow) or sends the seats to the server, whose progress arrives as Otto
 * notifications ending in an advance or an error.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.model.seating.validation.SeatValidationSettings;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.ISeatService;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.CompanionSeatsOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.SeatingFragment;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.SetSeatsForOrderNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.views.OrderTotalView;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import unnamed.AreaCategory;
import unnamed.CompanionSeatRule;
import androidx.core.graphics.drawable.DrawableCompat;
import io.reactivex.Single;
import unnamed.FillSofaRule;
import io.reactivex.SingleOnSubscribe;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SelectedSeat;
import unnamed.SeatGapRule;
import unnamed.SeatPlacementRule;
import unnamed.SeatLayoutSettings;
import unnamed.SeatSpacingRule;
import unnamed.SeatStatus;
import unnamed.SeatValidationRule;
import unnamed.SeatingEvent;
import unnamed.SeatingEventListener;
import com.google.inject.Inject;
import com.squareup.otto.Subscribe;
import unnamed.SeatModel;

public class WizardSeatSelectionFragment extends VistaWizardFragment implements SeatingFragment.SeatSelectionChangedListener, SeatingEventListener, StatefulProgressButton, IFooter {
    @Inject
    public AlertManager alertManager;
    @Inject
    public FilmService filmService;
    @Inject
    public IErrorPresenter mErrorPresenter;
    @Inject
    public IOrderStateReader orderStateReader;
    @Inject
    public PaymentSettings paymentSettings;
    @Inject
    public UiFlowSettings uiFlowSettings;
    @Inject
    public IConcessionsService concessionsService;
    /**
     * Bundle key under which mSeatsAreOrdered is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String STATE_SEATS_ORDERED = "seatsOrdered";
    @Inject
    public IFooterActivityManager footerActivityManager;
    @Inject
    public DataProvider mDataProvider;
    @Inject
    public INavigationController navigationController;
    @Inject
    public SeatingSettings seatingSettings;
    /**
     * Child fragment that draws the seat map and owns the user's live selection; found again by
     * TAG_SEATING_FRAGMENT after a restore so a second copy is not added.
     */
    public SeatingFragment mSeatingFragment;
    public String TAG_SEATING_FRAGMENT = "tag_Seating_Fragment";
    /**
     * True once the server has accepted the current selection, or when the selection matches the
     * committed one; any unsaved change to the selection sets it back to false.
     */
    public boolean mSeatsAreOrdered;
    /**
     * Holds only the seating-gap alert so onPause can dismiss it if it is still showing; the other
     * alerts are not kept here.
     */
    public Dialog dialog;
    public ProgressBar mNextButtonSpinner;
    public OrderTotalView totalView;
    public ViewGroup footer;
    /**
     * Timer from OrderTimeout.startTimer; it is cancelled before a new one starts and again on
     * pause, so no two run at once.
     */
    public OrderTimeout orderTimeout;
    /**
     * Built in onCreateView and used by startTimer, so the view must exist before the footer
     * content is requested.
     */
    public OrderTimerViewHelper orderTimerHelper;
    @Inject public SessionData sessionData;
    @Inject public ITicketingService ticketingService;
    @Inject public VistaApplication vistaApplication;
    @Inject public ISeatService seatService;
    @Inject public IServiceTaskManager serviceTaskManager;
    @Inject public IOrderStateReader orderState;

    /**
     * Returns true only when the setting is on and the tapped seat was Special in the layout and
     * is now Reserved, which here means the user just picked it.
     */
    private boolean shouldShowSpecialSeatWarningForSelection(SeatModel selectedSeat) {
        if (!seatingSettings.getShowSpecialSeatPurchaseWarning()) {
            return false;
        }

        return selectedSeat.getOriginalSeatStatus() == SeatStatus.Special
                && selectedSeat.getCurrentStatus() == SeatStatus.Reserved;
    }

    /**
     * Both the current and original status must be Unavailable, so a seat that changed into
     * Unavailable does not trigger the dialog.
     */
    private boolean shouldShowUnavailableSeatWarningForSelection(SeatModel selectedSeat) {
        return selectedSeat.getCurrentStatus() == SeatStatus.Unavailable
                && selectedSeat.getOriginalSeatStatus() == SeatStatus.Unavailable;
    }

    /**
     * Warns for a Companion seat just reserved when either nothing was selected before the tap or
     * the companion rule, run with default validation settings, rejects the seat.
     */
    private boolean shouldShowCompanionSeatWarningForSelection(SeatModel selectedSeat,
                                                               List<SelectedSeat> previousSelection) {

        if (!seatingSettings.getShowCompanionSeatPurchaseWarning()) {
            return false;
        }

        if (selectedSeat.getOriginalSeatStatus() == SeatStatus.Companion
                && selectedSeat.getCurrentStatus() == SeatStatus.Reserved) {

            return previousSelection.isEmpty() || !(new CompanionSeatRule(new SeatValidationSettings()).seatIsValid(selectedSeat));
        }

        return false;
    }

    /**
     * A text override made of three pipe-separated parts replaces the string resources; for
     * "x|y|z" the alert gets x, then z, then y, in that argument order. Any other override text,
     * including an empty one, falls back to the built-in strings.
     */
    private void showCompanionSeatWarningDialog(
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {

        // Each replaceAll keeps one segment by greedy matching around the two pipes, which picks
        // the right part only when the text has exactly three segments, as the matches check
        // requires.
        if (seatingSettings
                .getCompanionSeatPurchaseWarningTextOverride()
                .matches("[[^\\|]]+\\|[^\\|]+\\|[^\\|]+")) {

            alertManager.showCustomMessageAndAction(
                    getActivity(),
                    seatingSettings
                            .getCompanionSeatPurchaseWarningTextOverride()
                            .replaceAll("(.+)\\|.+\\|.+", "$1"),
                    seatingSettings
                            .getCompanionSeatPurchaseWarningTextOverride()
                            .replaceAll(".+\\|.+\\|(.+)", "$1"),
                    seatingSettings
                            .getCompanionSeatPurchaseWarningTextOverride()
                            .replaceAll(".+\\|(.+)\\|.+", "$1"),
                    positiveListener,
                    negativeListener
            );
        } else {
            alertManager.showOKCancelWithMessageAndAction(
                    getActivity(),
                    R.string.seat_selection_validation_warning_alert_message_companion_seat_warning,
                    R.string.general_continue,
                    R.string.seat_selection_validation_warning_change_seat,
                    positiveListener,
                    negativeListener
            );
        }
    }

    /**
     * Same three-part override handling as the companion dialog, but read from the special-seat
     * override text and falling back to the special-seat resource strings.
     */
    private void showSpecialSeatWarningDialog(
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {

        if (seatingSettings
                .getSpecialSeatPurchaseWarningTextOverride()
                .matches("[[^\\|]]+\\|[^\\|]+\\|[^\\|]+")) {
            alertManager.showCustomMessageAndAction(
                    getActivity(),
                    seatingSettings
                            .getSpecialSeatPurchaseWarningTextOverride()
                            .replaceAll("(.+)\\|.+\\|.+", "$1"),
                    seatingSettings
                            .getSpecialSeatPurchaseWarningTextOverride()
                            .replaceAll(".+\\|.+\\|(.+)", "$1"),
                    seatingSettings
                            .getSpecialSeatPurchaseWarningTextOverride()
                            .replaceAll(".+\\|(.+)\\|.+", "$1"),
                    positiveListener,
                    negativeListener
            );
        } else {
            alertManager.showOKCancelWithMessageAndAction(
                    getActivity(),
                    R.string.seat_selection_validation_warning_alert_message_special_seat_warning,
                    R.string.general_continue,
                    R.string.seat_selection_validation_warning_change_seat,
                    positiveListener,
                    negativeListener
            );
        }
    }

    private void showUnavailableDialog() {
        alertManager.buildAlertDialog(
                getActivity(),
                R.string.seat_allocation_area_not_available
        ).show();
    }

    /**
     * Picks at most one warning for the tapped seat, checking in this order: companion, then
     * special, then unavailable.
     */
    private void showSeatSelectionWarningsIfNeeded(final List<SelectedSeat> previousSelection,
                                                   final SeatModel selectedSeat) {
        // "Change seat" puts back the selection from before the tap, so the tapped seat is dropped
        // from the map again.
        final DialogInterface.OnClickListener changeSeatAction = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mSeatingFragment.setSelectedSeats(previousSelection);
            }
        };

        // No selection warnings are shown in the food-and-drink flow; the changeSeatAction built
        // above goes unused there.
        if (orderState.isFoodAndDrinkFlow()) {
            return;
        }

        // Once the companion warning is accepted, the same seat may also need the special-seat
        // warning, so it is chained here instead of the else-if branch below.
        DialogInterface.OnClickListener continueAction =
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (shouldShowSpecialSeatWarningForSelection(selectedSeat)) {
                    showSpecialSeatWarningDialog(null, changeSeatAction);
                }
            }
        };

        if (shouldShowCompanionSeatWarningForSelection(selectedSeat, previousSelection)) {
            showCompanionSeatWarningDialog(continueAction, changeSeatAction);
        } else if (shouldShowSpecialSeatWarningForSelection(selectedSeat)) {
            // A null positive listener means that button only closes the dialog and the seat stays
            // selected.
            showSpecialSeatWarningDialog(null, changeSeatAction);
        } else if (shouldShowUnavailableSeatWarningForSelection(selectedSeat)) {
            showUnavailableDialog();
        }
    }

    @Override
    public void commitChanges() {

        // Copies the current selected seats into a new SelectedSeats and commits that copy, so
        // modified() in hasChanged compares later edits against this snapshot.
        SelectedSeats snapshot = new SelectedSeats(orderState.getSelectedSeats());

        getOrderState().getSelectedSeats().commit(snapshot);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        createComponents(savedInstanceState);
    }

    /**
     * Called from onActivityCreated and again from refreshSeatsUi when the child is still null;
     * the listeners are attached on every call because a child fragment found after a restore is a
     * new object.
     */
    @Override
    public void createComponents(Bundle savedInstanceState) {
        // After a configuration change the fragment manager has already restored the child, so it
        // is looked up by tag instead of making a duplicate.
        if (savedInstanceState != null) {
            mSeatingFragment = (SeatingFragment) getChildFragmentManager()
                    .findFragmentByTag(TAG_SEATING_FRAGMENT);
        }

        if (mSeatingFragment == null) {
            mSeatingFragment = new SeatingFragment();

            // put the seating fragment into its container
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_wizard_seat_select_seat_fragment_container,
                            mSeatingFragment, TAG_SEATING_FRAGMENT)
                    .commit();
        }

        mSeatingFragment.setSeatSelectionChangedListener(this);
        mSeatingFragment.setSeatingEventListener(this);
    }

    @Override
    public Button getButton() {
        return mNextButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View wizardFragmentSeatSelectView = inflater.inflate(
                R.layout.fragment_wizard_seat_select,
                container,
                false);

        // Hide the companion seat legend unless special and companion seats are shown
        if (!seatingSettings.getShowSpecialSeats() ||
                seatingSettings.getCompanionSeatsOption() == CompanionSeatsOption.NONE) {
            wizardFragmentSeatSelectView
                    .findViewById(R.id.fragment_wizard_seat_select_legend_companion_image)
                    .setVisibility(View.GONE);
            wizardFragmentSeatSelectView
                    .findViewById(R.id.fragment_wizard_seat_select_legend_companion)
                    .setVisibility(View.GONE);
        }

        // Each legend image gets a seat_empty drawable fetched again and tinted with one
        // configured colour, so the legend matches the map colours set in refreshSeatsUi.
        ImageView selectedImage =
                (ImageView)wizardFragmentSeatSelectView
                        .findViewById(R.id.fragment_wizard_seat_select_legend_selected_image);
        Drawable seat = ResourcesCompat.getDrawable(this.getResources(),
                R.drawable.seat_empty,
                null);
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed, and that would fail view creation.
        DrawableCompat.setTint(seat, Color.parseColor(seatingSettings.getSelectedSeatColor()));
        selectedImage.setBackground(seat);

        // friend seat legend, shown only for friend bookings
        ImageView friendImage = (ImageView)wizardFragmentSeatSelectView
                .findViewById(R.id.fragment_wizard_seat_select_legend_friend_image);

        TextView friendText = (TextView) wizardFragmentSeatSelectView
                .findViewById(R.id.fragment_wizard_seat_select_legend_friend);

        // The same fallback accent colour is used for FriendSeatColor in refreshSeatsUi, keeping
        // the friend legend and friend seats the same colour.
        Integer secondaryAccentColor = uiFlowSettings.getSecondaryAccentColor() != null
                ? uiFlowSettings.getSecondaryAccentColor() : Color.parseColor("#FF5722");

        seat = ResourcesCompat.getDrawable(this.getResources(),
                R.drawable.seat_empty,
                null);
        DrawableCompat.setTint(seat, secondaryAccentColor);
        friendImage.setBackground(seat);
        // Friend seats only exist when the order carries friend booking info, so both the image
        // and its label are hidden otherwise.
        boolean hasFriendSection = orderState.getFriendBookingInfo() != null;
        friendImage.setVisibility(hasFriendSection ? View.VISIBLE : View.GONE);
        Bindings.bindVisibility(friendText, hasFriendSection);

        ImageView availableImage = (ImageView)wizardFragmentSeatSelectView
                .findViewById(R.id.fragment_wizard_seat_select_legend_available_image);

        seat = ResourcesCompat.getDrawable(this.getResources(),
                R.drawable.seat_empty,
                null);
        DrawableCompat.setTint(seat, Color.parseColor(seatingSettings.getAvailableSeatColor()));
        availableImage.setBackground(seat);

        ImageView occupiedImage = (ImageView)wizardFragmentSeatSelectView
                .findViewById(R.id.fragment_wizard_seat_select_legend_occupided_image);

        seat = ResourcesCompat.getDrawable(this.getResources(),
                R.drawable.seat_empty,
                null);
        DrawableCompat.setTint(seat, Color.parseColor(seatingSettings.getOccupiedSeatColor()));
        occupiedImage.setBackground(seat);

        // Must run before the footer is built: startTimer reads the timer text view from this
        // helper.
        orderTimerHelper = new OrderTimerViewHelper(wizardFragmentSeatSelectView, false);

        return wizardFragmentSeatSelectView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored instance carries the flag; a fresh fragment starts with mSeatsAreOrdered
        // false.
        if (savedInstanceState != null) {
            mSeatsAreOrdered = savedInstanceState.getBoolean(STATE_SEATS_ORDERED, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The footer is shown on every resume because onPause clears it; refreshSeatsUi then
        // rebuilds the map from current order state.
        footerActivityManager.displayFooter(getActivity(), this, false);

        refreshSeatsUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeFooter();
        // Stops the order countdown while paused; getFooterContent starts a new one when the
        // footer is shown again.
        OrderTimeout.cancelTimer(orderTimeout);
        // A gap alert left open would outlive the paused screen, so it is closed here.
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SEATS_ORDERED, mSeatsAreOrdered);
    }

    /**
     * Not a pure query: it first writes the child's live selection into order state, then asks
     * whether that differs from the last committed snapshot.
     */
    public boolean hasChanged() {
        putUserSelectionsIntoOrderState();
        return getOrderState().getSelectedSeats().modified();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing its alert and
     * returning false; true means Next may proceed.
     */
    private boolean seatSelectionsAreValid() {
        // These settings are shared by every rule below, so the gap, sofa and companion rules all
        // see the same purchase flags.
        SeatValidationSettings validationSettings = new SeatValidationSettings();
        validationSettings.CanPurchaseSpecialSeats = seatingSettings.getCanPurchaseSpecialSeats();
        validationSettings.CanPurchaseCompanionSeatsWithoutSpecialSeat =
                seatingSettings.getCanPurchaseCompanionSeatsWithoutSpecialSeat();
        validationSettings.MustFillSofa = seatingSettings.getMustFillSofa();

        List<SeatValidationRule> validationRules = new ArrayList<>();
        validationRules.add(new SeatGapRule(validationSettings));
        validationRules.add(new SeatSpacingRule(validationSettings));
        validationRules.add(new SeatPlacementRule(validationSettings));
        // Food-and-drink orders skip seat-layout rules; with delivery mode 1 every chosen seat
        // must already be Sold, otherwise any selection is accepted.
        if(orderState.isFoodAndDrinkFlow() ) {
            if(orderState.getConcessionDeliveryMode() == 1) {
                List<SelectedSeat> selectedSeats = mSeatingFragment.getSelectedSeats();
                for (SelectedSeat seat : selectedSeats) {
                    if (seat.status != SeatStatus.Sold) {
                        alertManager.showAlertDialog(getActivity(), R.string.selected_seat_is_not_sold_error_message);
                        return false;
                    }
                }
            }
            return true;
        } else if (!mSeatingFragment.seatSelectionsAreValid(validationRules)) {
            if (!this.seatingSettings.isSeatingGapValidationDisabled()) {
                dialog = alertManager.buildAlertDialog(
                        getActivity(),
                        R.string.seat_selection_validation_error_alert_title_seating_gap,
                        R.string.seat_selection_validation_error_alert_message_empty_space_in_between_seats
                );
                dialog.show();
                return false;
            }
        }

        // The sofa rule runs apart from the others so its failure shows its own message.
        if (seatingSettings.getMustFillSofa()) {
            List<SeatValidationRule> mustFillSofaRules = new ArrayList<>();

            mustFillSofaRules.add(new FillSofaRule(validationSettings));

            if (!mSeatingFragment.seatSelectionsAreValid(mustFillSofaRules)) {
                alertManager.showAlertDialog(
                        getActivity(),
                        R.string.seat_selection_validation_error_alert_title_seating_gap,
                        R.string.seat_selection_validation_error_alert_message_must_fill_sofa
                );
                return false;
            }
        }

        // The companion rule applies only when companion seats are in use and cannot be bought
        // without a special seat.
        if (!seatingSettings.getCanPurchaseCompanionSeatsWithoutSpecialSeat()
                && seatingSettings.getCompanionSeatsOption() != CompanionSeatsOption.NONE) {
            List<SeatValidationRule> companionSeatRule = new ArrayList<>();

            companionSeatRule.add(new CompanionSeatRule(validationSettings));

            if(!mSeatingFragment.seatSelectionsAreValid(companionSeatRule)) {
                alertManager.showAlertDialog(
                        getActivity(),
                        R.string.seat_selection_validation_error_alert_title_companion_seat,
                        R.string.seat_selection_validation_error_alert_message_must_select_special_seat_as_well
                );
                return false;
            }
        }

        return true;
    }

    /**
     * Fetches seating data when none is cached. On success refreshSeatsUi rebuilds the map; on
     * failure an error is shown; the progress indicator is hidden either way.
     */
    private void getSeatsForSession() {
        showProcessingView();
        // The food-and-drink flow only needs the layout of seats, while the ticketing flow gets it
        // by adding the order's tickets.
        Promise p = (orderState.isFoodAndDrinkFlow() ? seatService.getSeatLayout(): ticketingService.addTickets());

        final WizardSeatSelectionFragment fragment = this;
        p.done(new DoneCallback<Theatre>() {
            @Override
            public void onDone(Theatre result) {
                // In the food and drink flow, shows the error only when no area category has
                // in-seat delivery enabled.
                if(orderState.isFoodAndDrinkFlow() && !checkAllAreaDeliverable(result))
                    fragment.mErrorPresenter.showErrorDialog("Concessions cannot be delivered for this session.", false);
                refreshSeatsUi();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Object result) {

                showErrorView(R.string.processing_error_seat_retrieval_failure);
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onAlways(Promise.State state, Object resolved, Object rejected) {
                hideProcessingView();
            }
        });
    }

    /**
     * Returns true at the first area category with in-seat delivery enabled; with one deliverable
     * area among three the result is true, and with zero categories it is false.
     */
    private boolean checkAllAreaDeliverable(Theatre result) {
        for (AreaCategory ac : result.AreaCategories) {
            if(ac.IsInSeatDeliveryEnabled)
                return true;
        }
        return false;
    }

    /**
     * Starts the upload as a background task; progress and result come back through
     * onOrderSeatsNotification.
     */
    private void performOrderSeats() {
        vistaApplication.getServiceTaskManager().setSeatsForOrder(getOrderState());
    }

    /**
     * Otto delivers each progress notification of the seat upload; Started and Running show the
     * spinner, every other state hides it.
     */
    @Subscribe
    public void onOrderSeatsNotification(SetSeatsForOrderNotification notification) {
        switch (notification.getState().state) {
            case Started:
            case Running:
                showProcessingView();
                break;

            case Finished:
                hideProcessingView();

                // Marked ordered before nextAction so the flag is already set when the wizard
                // moves on.
                mSeatsAreOrdered = true;

                nextAction();
                break;

            case FailedBadData:
            case FailedServerError:
            case FailedNetworkError:
                hideProcessingView();

                ServiceOperation.OperationResult operationResult =
                        notification.getLastResultOrDefault();

                // A SeatsUnavailable result gets its own message; any other failure, or no result
                // at all, gets the generic upload error.
                if (operationResult != null && operationResult.getResultCode() == ResultCode.SeatsUnavailable) {
                    showErrorView(R.string.seat_allocation_general_error);
                } else {
                    showErrorView(R.string.processing_error_seat_upload_failure);
                }
                break;

            default:
                hideProcessingView();
                break;
        }
    }

    /**
     * Rebuilds the whole seat map from settings and cached data. Display settings decide how seats
     * are drawn; layout settings decide which seats may be bought. The call is synchronized so
     * overlapping calls do not set up the child at once.
     */
    private synchronized void refreshSeatsUi() {
        String sessionID = orderState.getIndexingSessionId();

        try {
            // Set up the seating display settings
            final SeatDisplaySettings seatDisplaySettings = new SeatDisplaySettings();

            seatDisplaySettings.SeatNumbersEnabled =
                    seatingSettings.getSeatNumbersEnabled();

            // Sold seat numbers follow the general seat-number setting, while special seats never
            // show numbers.
            seatDisplaySettings.SoldSeatNumbersEnabled =
                    seatDisplaySettings.SeatNumbersEnabled;

            seatDisplaySettings.SpecialSeatNumbersEnabled = false;

            seatDisplaySettings.CompanionSeatNumbersEnabled =
                    seatingSettings.getSeatNumbersEnabled();

            seatDisplaySettings.ShowSpecialSeats =
                    seatingSettings.getShowSpecialSeats();

            seatDisplaySettings.ShowCompanionSeats =
                    seatingSettings.getCompanionSeatsOption() != CompanionSeatsOption.NONE;

            seatDisplaySettings.ShowHouseSeatsAsStairs =
                    seatingSettings.getShowHouseSeatsAsStairs();

            seatDisplaySettings.AreaLabelsEnabled =
                    seatingSettings.getAreaNameEnabled();

            seatDisplaySettings.RowLabelsEnabled =
                    seatingSettings.getRowLabelsEnabled();

            seatDisplaySettings.BackgroundColor =
                    ViewUtils.getColorFromAttribute(R.attr.contentBackgroundColor, getActivity());

            seatDisplaySettings.RowLabelColor =
                    ViewUtils.getColorFromAttribute(R.attr.textPrimaryColor, getActivity());

            seatDisplaySettings.CompanionSeatLabelColor =
                    ViewUtils.getColorFromAttribute(R.attr.textPrimaryColor, getActivity());

            // Only the API option marks companion seats as supplied by the seat data; any other
            // option besides NONE still shows them.
            seatDisplaySettings.CompanionSeatSupplied =
                    seatingSettings.getCompanionSeatsOption() == CompanionSeatsOption.API;

            seatDisplaySettings.AvailableSeatColor =
                    Color.parseColor(seatingSettings.getAvailableSeatColor());

            seatDisplaySettings.OccupiedSeatColor =
                    Color.parseColor(seatingSettings.getOccupiedSeatColor());

            seatDisplaySettings.SelectedSeatColor =
                    Color.parseColor(seatingSettings.getSelectedSeatColor());

            seatDisplaySettings.UnavailableSeatColor =
                    Color.parseColor(seatingSettings.getUnavailableSeatColor());

            final Integer secondaryAccentColor = uiFlowSettings.getSecondaryAccentColor() != null
                    ? uiFlowSettings.getSecondaryAccentColor() : Color.parseColor("#FF5722");
            seatDisplaySettings.FriendSeatColor = secondaryAccentColor;

            final SeatLayoutSettings seatingLayoutSettings = new SeatLayoutSettings();

            seatingLayoutSettings.CanPurchaseSpecialSeats =
                    seatingSettings.getCanPurchaseSpecialSeats();

            seatingLayoutSettings.CanPurchaseCompanionSeats =
                    seatingSettings.getCanPurchaseSpecialSeats();

            seatingLayoutSettings.MustFillSofa =
                    seatingSettings.getMustFillSofa();

            seatingLayoutSettings.AllowSelectedSofa =
                    seatingSettings.getAllowUsedSofa();

            // Throws NoDataAvailableException when nothing is cached for the session, which sends
            // control to the fetch path below.
            Theatre seatingData =
                    mDataProvider.getSeatingData().getSeatsForSession(sessionID);

            if (mSeatingFragment == null) {
                createComponents(null);
            }

            // The child may have been taken out by an earlier no-data path, so it is added back
            // before the map is set up.
            if (mSeatingFragment != null && !mSeatingFragment.isAdded()) {
                // put the seating fragment into its container
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_wizard_seat_select_seat_fragment_container,
                                mSeatingFragment, TAG_SEATING_FRAGMENT)
                        .commit();
            }
            List<SelectedSeat> selectedSeats = orderState.getSelectedSeats().getSelectedSeats();
            mSeatingFragment.setSeatLayoutData(seatingData, seatDisplaySettings, seatingLayoutSettings);
            mSeatingFragment.setupSeatingMap();
            // The order's saved selection is applied after setupSeatingMap so it lands on the new
            // map; with an empty or null list the map keeps no selection.
            if (selectedSeats != null && !selectedSeats.isEmpty()) mSeatingFragment.setSelectedSeats(selectedSeats);

        } catch (NoDataAvailableException e) {
            // With no data the old map is taken away and the selection is cleared, since it may
            // not match the data about to be fetched.
            if (mSeatingFragment != null && mSeatingFragment.isAdded()) {
                // take the seating fragment out of its container
                getChildFragmentManager()
                        .beginTransaction()
                        .remove(mSeatingFragment)
                        .commit();
            }

            removeSelectedSeats();

            // getSeatsForSession calls refreshSeatsUi again when its request succeeds, which then
            // reads the newly cached data.
            getSeatsForSession();
        }
    }

    private void showProcessingView() {
        showProgress();
    }

    /**
     * After hiding the spinner, the button text is reset to "continue" and updateNextButton runs
     * again.
     */
    private void hideProcessingView() {
        hideProgress(R.string.general_continue);
        updateNextButton();
    }

    private void showErrorView(int errorMessageText) {
        mErrorPresenter.showError(errorMessageText);
    }

    private void putUserSelectionsIntoOrderState() {
        // Before the child exists there is nothing to copy, so order state is left as it is.
        if(mSeatingFragment == null) return;
        SelectedSeats selectedSeats = getOrderState().getSelectedSeats().getValue();

        selectedSeats.setSelectedSeats(mSeatingFragment.getSelectedSeats());
    }

    private void removeSelectedSeats() {
        mSeatsAreOrdered = false;
        // Clearing the selection also clears the ordered flag, since nothing is ordered any more.
        getOrderState().getSelectedSeats().getValue().setSelectedSeats(new ArrayList<SelectedSeat>());
    }

    /**
     * Called before onCreateFooter, which relies on mNextButton set here. Building the footer also
     * sets the button's enabled state and restarts the order timer.
     */
    @Override
    public View getFooterContent(LayoutInflater inflater) {
        View wizardBottomWithTotal =
                inflater.inflate(R.layout.wizard_bottom_with_total, null);
        mNextButtonSpinner =
                (ProgressBar) wizardBottomWithTotal.findViewById(R.id.wizard_bottom_spinner);
        mNextButton = (Button) wizardBottomWithTotal.findViewById(R.id.wizard_bottom_next_button);
        updateNextButton();
        setNextButtonEnabled();
        startTimer();

        totalView = (OrderTotalView) wizardBottomWithTotal.findViewById(R.id.total_view);
        // The total view is optional in the footer layout, so it is updated only when present.
        if (totalView != null)
            totalView.update(false, true);

        return wizardBottomWithTotal;
    }

    /**
     * mNextButton must already be set by getFooterContent, otherwise setting the listener here
     * fails.
     */
    @Override
    public void onCreateFooter(ViewGroup container) {
        footer = container;
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the selection passes validation it is copied into order state; only the
                // ticketing path sends seats to the server, whose result arrives as a
                // notification.
                if (seatSelectionsAreValid()) {
                    putUserSelectionsIntoOrderState();
                    if (orderState.isFoodAndDrinkFlow()) {
                        nextAction();
                    } else {
                        performOrderSeats();
                    }
                }
            }
        });
    }

    /**
     * No timer starts until the footer has given a Next button; an old timer is cancelled first so
     * two countdowns never run together.
     */
    private void startTimer() {
        if (mNextButton == null)
            return;

        OrderTimeout.cancelTimer(orderTimeout);
        orderTimeout = OrderTimeout.startTimer(getFragmentManager(), getOrderState(), paymentSettings, orderTimerHelper.getTimerTextView(), getContext(), false);
        orderTimerHelper.refreshState(orderTimeout);
    }

    private void removeFooter() {
        if (this.footer != null)
            this.footer.removeAllViews();
    }

    /**
     * Next stays disabled until the child reports enough seats selected, and also while no child
     * exists.
     */
    private void setNextButtonEnabled() {
        if (mNextButton != null)
            mNextButton.setEnabled(mSeatingFragment != null && mSeatingFragment.enoughSeatsHaveBeenSelected());
    }

    @Override
    public void onSeatingEvent(SeatingEvent event) {
        // Only the not-enough-seats-to-fill-sofa event is handled; all other seating events are
        // ignored.
        if (event == SeatingEvent.InsufficientToFillSofa)
            mErrorPresenter.showError(R.string.seat_selection_sofa_seats_not_enough_seats);
    }

    @Override
    public ProgressBar getProgressBar() {
        return mNextButtonSpinner;
    }

    @Override
    public Single<Boolean> shouldShowOrderSummary() {
        // Emits true only when concessions are not allowed, so the order summary is skipped when a
        // concessions step follows. An error is emitted if isAllowed() fails.
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> {

            // Single.create runs this body once per subscriber, so each subscription makes a new
            // concessions check.
            HasConcessions concessions = new HasConcessions(concessionsService, orderStateReader);

            concessions.isAllowed().done((hasConcessions) -> {

                emitter.onSuccess(!hasConcessions);
            }).fail((error) -> {

                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("Concessions availability check failed"));
                }
            });
        });
    }

    @Override
    public void onSeatSelected(SeatModel selectedSeat, List<SelectedSeat> previousSelection) {
        showSeatSelectionWarningsIfNeeded(previousSelection, selectedSeat);
    }

    @Override
    public void onSeatSelectionChanged() {
        // The flag becomes true only when the live selection matches the committed one; hasChanged
        // also writes the live selection into order state.
        mSeatsAreOrdered = !hasChanged();
        setNextButtonEnabled();
    }
}
