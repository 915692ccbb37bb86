/*
 * Shows the food and drink step where the user picks one of three delivery modes, using a view
 * model it looks up or creates, binds to the layout and registers as its callback target. The
 * footer's next button stays disabled until the view model reports a selection. When the button is
 * pressed, the chosen mode decides how order state is reset before the wizard moves on. A selected
 * existing booking that cannot be delivered instead restarts the food and drink state machine for
 * counter pickup.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionListOptionsBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import javax.inject.Inject;

public class ConcessionDeliveryModeSelectionFragment extends VistaWizardFragment implements IFooter, ConcessionDeliveryModeContract.Callback {
    /**
     * Key under which findOrCreateViewModel looks up or stores this screen's view model.
     */
    public static final String TAG_VIEW_MODEL = "CONCESSION_DELIVERY_MODE_SELECTION_VIEW_MODEL";

    @Inject public StringResources stringResources;
    @Inject public IStateMachineActions stateMachineActions;
    @Inject public OrderState orderState;
    @Inject public UiFlowSettings uiFlowSettings;
    @Inject public IFooterActivityManager footerActivityManager;
    @Inject public ITitleManager titleManager;
    @Inject public NotDeliverableHelper notDeliverableHelper;
    @Inject public OrderStateService orderStateService;

    /**
     * Container passed to onCreateFooter; onPause clears its children.
     */
    public ViewGroup footer;
    public Button nextButton;

    public FragmentConcessionListOptionsBinding binding;
    public ConcessionDeliveryModeContract.ViewModel viewModel;

    @Override
    public void createComponents(Bundle savedInstanceState) {

    }

    @Override
    public void commitChanges() {

    }

    /**
     * Null check covers a pause that happens before onCreateFooter has stored a container.
     */
    private void removeFooter() {
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        // Inflated without a parent because the footer manager attaches the returned view;
        // nextButton is captured here, so onCreateFooter depends on this method having run first.
        @SuppressLint("InflateParams") View footer = inflater.inflate(R.layout.wizard_bottom, null);
        nextButton = footer.findViewById(R.id.wizard_bottom_next_button);
        return footer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Members must be injected before the view model is requested, because both come from the
        // same injector.
        Injection.getInjector().injectMembers(this);

        viewModel = ViewModelUtils.INSTANCE
                .findOrCreateViewModel(this,
                        TAG_VIEW_MODEL,
                        () -> Injection.getInjector().getInstance(ConcessionDeliveryModeContract.ViewModel.class));

        // Registers before onStart, because the view model dereferences its callback reference
        // when loading ends.
        viewModel.setCallback(this);
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {

        this.footer = footer;

        nextButton.setOnClickListener(v -> {
            // Existing booking is checked first; the three options are mutually exclusive because
            // the view model's setConcessionListType sets at most one of them.
            if (viewModel.getExistingBookingViewModel().isSelected().get()) {
                final Booking nextBooking = viewModel.getNextLogicalBooking();
                if(nextBooking.isDeliverable()) {
                    // Even with a deliverable booking, a counter-pickup-only setting resets the
                    // order for pickup at that booking's cinema instead of linking the booking.
                    if (uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY) {
                        orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(nextBooking.getCinema().getId());
                    } else {
                    orderStateService.resetOrderStateForFoodPurchaseFlowExistingBooking(nextBooking);
                    }
                }
                else{
                    // Undeliverable booking: the message's action resets the order for pickup and
                    // restarts the food and drink flow, and the early return skips nextAction so
                    // the wizard does not advance on its own.
                    notDeliverableHelper.showMessage(nextBooking.getSession(null), () -> {
                        orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(nextBooking.getCinema().getId());
                        stateMachineActions.start(StateMachineFlowType.FoodAndDrink, State.CONCESSION_GRID, State.CINEMA_LIST_CONCESSIONS);
                    });
                    return;
                }
            } else if (viewModel.getWithoutBookingViewModel().isSelected().get()) {
                // The mode is written after the reset call, so the value left in order state is 1
                // whatever the reset did to it.
                orderStateService.resetOrderStateForFoodPurchaseFlow(orderState.getCinemaId().getValue());
                // 1: deliver to the seat
                orderState.getConcessionDeliveryMode().setValue(1);
            } else if (viewModel.getPickupCounterViewModel().isSelected().get()) {
                orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(orderState.getCinemaId().getValue());
            }
            // Reached for every branch except the undeliverable-booking case.
            nextAction();
        });

        // Disable the nextButton until something has been selected
        if(viewModel.isSelected()) {
            // Restores the button state when the footer is recreated, for example after resume
            // when a choice was already made.
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // viewModel already exists here, because onCreate runs before onCreateView in the fragment
        // lifecycle.
        binding = FragmentConcessionListOptionsBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDeliveryModeSelected() {
        // The view model can report a choice before the footer has been built, so a missing button
        // is skipped; onCreateFooter later enables it from isSelected.
        if(nextButton != null){
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeFooter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the title and asks the footer manager to show this fragment's footer
        // again, since onPause cleared it.
        titleManager.displayTitle(R.string.menu_heading_food_and_drink);
        footerActivityManager.displayFooter(getActivity(), this, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts a cached bookings load, which finishes by restoring the selection and notifying
        // this fragment.
        viewModel.onStart();
    }

}
