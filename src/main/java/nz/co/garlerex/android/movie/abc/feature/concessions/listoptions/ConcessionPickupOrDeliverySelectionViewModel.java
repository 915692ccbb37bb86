/*
 * Builds the two delivery-mode options for the selection screen, writes the chosen mode into the
 * shared OrderState and decides when Continue is allowed. Mode 1 is delivery and mode 2 is pickup.
 * The constructor injects services and runs init once. init records the mode the order held on
 * entry and splits the selected concessions into pickup-only and delivery-only lists to build
 * warning text. It then adds both options with one preselected. A state listener, registered only
 * between onStart and onStop, restores the entry mode on back and clears the order comment when
 * moving forward with any mode other than delivery.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateChangeListener;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import javax.inject.Inject;

public class ConcessionPickupOrDeliverySelectionViewModel {

    public final ArrayList<Selection> pickupOnlyItems = new ArrayList<>();
    public final ArrayList<Selection> deliveryOnlyItems = new ArrayList<>();
    /**
     * Mode the order held when this view model was built; onBack writes it back to undo any choice
     * made on this screen.
     */
    public Integer concessionDeliveryMode = null;

    public final SelectionItemListViewModel deliveryOptions = new SelectionItemListViewModel();
    public final ObservableBoolean continueEnabled = new ObservableBoolean(false);

    // Services

    @Inject
    public OrderState orderState;

    @Inject
    public StringResources stringResources;

    @Inject
    public SelectedConcessions selectedConcessions;

    @Inject
    public IStateMachine stateMachine;

    public ConcessionPickupOrDeliverySelectionViewModel() {
        Injection.getInjector().injectMembers(this);
        init();
    }

    private void init() {
        // The field starts as null, so this branch always runs when init is called from the
        // constructor.
        if (concessionDeliveryMode == null) {
            Integer concessionDeliveryModeSelection = orderState.getConcessionDeliveryMode().getValue();
            // A null mode in the order becomes 0. With 0 or 1, delivery is preselected, because
            // the test on the add-item lines below is only against 2. With 2, pickup is
            // preselected.
            concessionDeliveryMode = concessionDeliveryModeSelection == null ? 0 : concessionDeliveryModeSelection;
        }

        selectedConcessions.sortSelectionsByAvailableDeliveryMode(pickupOnlyItems, deliveryOnlyItems, null);
        // Pickup-only items cannot be delivered, so this warning is attached to the delivery
        // option below, and the delivery-only warning is attached to the pickup option.
        String itemsPickupMessage = pickupOnlyItems.isEmpty() ? null : ConcessionDeliveryModeHelper.createPickupOnlyItemsMessage(pickupOnlyItems);
        String itemsDeliveryOnlyMessage = deliveryOnlyItems.isEmpty() ? null : ConcessionDeliveryModeHelper.createDeliveryOnlyItemsMessage(deliveryOnlyItems);

        // Registered before the items are added, so the preselection made while an item is being
        // built passes through selection.set after this listener exists. A null selection writes
        // mode 0 and disables Continue.
        deliveryOptions.selection.changeEvent.addListener((oldSelection, newSelection) -> {
            continueEnabled.set(newSelection != null);
            this.orderState.getConcessionDeliveryMode().setValue(newSelection != null ? newSelection.getId() : 0);
        });

        // Mode 1 is delivery, mode 2 is pickup
        deliveryOptions.addItem(1, stringResources.getString(R.string.delivery_option_title), stringResources.getString(R.string.delivery_option_description), itemsPickupMessage, concessionDeliveryMode.intValue() != 2, true);
        deliveryOptions.addItem(2, stringResources.getString(R.string.pickup_option_title), stringResources.getString(R.string.pickup_option_description), itemsDeliveryOnlyMessage, concessionDeliveryMode.intValue() == 2, true);
    }

    public String getTitle() {
        return stringResources.getString(R.string.concession_delivery_options_title);
    }

    public void onContinue() {
        if (continueEnabled.get()) {
            stateMachine.next(Action.CONTINUE);
        }
    }

    public StateChangeListener stateChangeListener = new StateChangeListener() {
        @Override
        public void onStart(StateMachineFlowType flow, State firstState) {
            // Methods not used
        }

        @Override
        public void onBack(State previousState, State currentState) {
            // Going back restores the mode captured in init, so a choice made on this screen is
            // not kept.
            orderState.getConcessionDeliveryMode().setValue(concessionDeliveryMode);
        }

        @Override
        public void onNext(State previousState, Action action, State currentState) {
            Integer deliveryMode = orderState.getConcessionDeliveryMode().getValue();
            // Any mode other than 1, such as 2 for pickup or 0 for none, drops the order comment.
            if (deliveryMode.intValue() != 1) {
                orderState.getOrderComment().setValue(null);
            }
        }

        @Override
        public void onReset(State firstState) {
            // Methods not used
        }

        @Override
        public void onHistoryReplaced(State... statesToRemove) {
            // Methods not used
        }
    };

    public void onStart() {
        // Paired with onStop; the listener is attached only while the fragment is started.
        stateMachine.addListener(stateChangeListener);
    }

    public void onStop() {
        stateMachine.removeListener(stateChangeListener);
    }
}
