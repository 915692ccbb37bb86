/*
 * Builds the Transition object that answers one Decision, wiring each kind of check to the
 * injected services it reads. create switches on the decision and returns a newly built Transition
 * on each call. It rejects any decision it has no case for.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsService;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.CanUsePayWithPointsTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasFilmSelected;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsConcessionListOptionPickUpSelected;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsFoodAndDrinkModePickUpOnly;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsFoodAndDrinkModeWithDeliveryToExistingBooking;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.RequiresCustomerDetail;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.RequiresPickupOrDeliverySelectionTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.UseSeatSelectionTransition;

import javax.inject.Inject;

public class TransitionFactoryImpl implements TransitionFactory {

    /**
     * Order state reader passed to most of the checks: seat selection, concessions, film
     * selection, pickup option, delivery to an existing booking and pickup-or-delivery selection.
     */
    public final IOrderStateReader orderState;
    public final IConcessionsService concessionsService;
    /**
     * Only the seat-selection check receives this, together with the order state.
     */
    public final SeatingData seatingData;
    /**
     * Read only by the pickup-only food-and-drink check.
     */
    public final UiFlowSettings uiFlowSettings;
    /**
     * Passed only to the customer-detail check.
     */
    public final ICustomerService customerService;
    /**
     * Used only for the pay-with-points decision.
     */
    public PayWithPointsService payWithPointsService;

    @Inject
    public TransitionFactoryImpl(IOrderStateReader orderState,
                                 IConcessionsService concessionsService,
                                 SeatingData seatingData,
                                 UiFlowSettings uiFlowSettings,
                                 ICustomerService customerService,
                                 PayWithPointsService payWithPointsService) {
        this.orderState = orderState;
        this.concessionsService = concessionsService;
        this.seatingData = seatingData;
        this.uiFlowSettings = uiFlowSettings;
        this.customerService = customerService;
        this.payWithPointsService = payWithPointsService;
    }

    /**
     * Each call constructs a new Transition, so no Transition instance is shared between calls,
     * while the injected services are handed to every one built.
     */
    @Override
    public Transition create(Decision decision) {
        switch (decision) {
            case USE_SEAT_SELECTION:
                return new UseSeatSelectionTransition(orderState, seatingData);
            case HAS_CONCESSIONS:
                return new HasConcessions(concessionsService, orderState);
            case HAS_FILM_SELECTED:
                return new HasFilmSelected(orderState);
            case IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED:
                return new IsConcessionListOptionPickUpSelected(orderState);
            case IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY:
                // Unlike the other pickup and delivery checks, this one depends on UI flow
                // settings rather than on order state.
                return new IsFoodAndDrinkModePickUpOnly(uiFlowSettings);
            case IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING:
                return new IsFoodAndDrinkModeWithDeliveryToExistingBooking(orderState);
            case REQUIRES_PICKUP_OR_DELIVERY_SELECTION:
                return new RequiresPickupOrDeliverySelectionTransition(orderState);
            case IS_CUSTOMER_DETAIL_EXISTS:
                // IS_CUSTOMER_DETAIL_EXISTS maps to RequiresCustomerDetail, built from the
                // customer service.
                return new RequiresCustomerDetail(customerService);
            case DISPLAY_PAY_WITH_POINTS:
                return new CanUsePayWithPointsTransition(payWithPointsService);
            // Reached by any Decision constant without a case above, so a new decision needs a
            // case here or create throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unsupported decision type");
        }
    }
}
