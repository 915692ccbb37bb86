/*
 * Builds the food-and-drink flow graph, which starts at CINEMA_LIST_CONCESSIONS and has the same
 * shape as the films-first configuration: a map from State to StateConfiguration, filled through
 * add. Guards are fetched once from the TransitionFactory and reused across NegateTransition,
 * AndTransition and OrTransition composites. Besides Action.CONTINUE, some states offer ALTERNATE
 * and FALLBACK targets guarded by Logic.allow(). From the concession grid onward, the points,
 * customer detail and payment steps repeat the films-first tables.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.AndTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Logic;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.NegateTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.OrTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import javax.inject.Inject;
import com.google.common.collect.Table;
import com.google.common.collect.HashBasedTable;

public class FoodAndDrinkStateMachineConfiguration implements IStateMachineConfiguration {

    public static final String TAG = FoodAndDrinkStateMachineConfiguration.class.getSimpleName();

    public final HashMap<State, StateConfiguration> config;

    @Inject
    public FoodAndDrinkStateMachineConfiguration(final TransitionFactory transitionFactory) {
        config = new HashMap<State, StateConfiguration>();
        final Transition isPickupSelected = transitionFactory.create(Decision.IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED);
        final Transition isPickupOnly = transitionFactory.create(Decision.IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY);
        final Transition isDeliveryToExistingBooking = transitionFactory.create(Decision.IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING);
        final Transition isCustomerDetailExists = transitionFactory.create(Decision.IS_CUSTOMER_DETAIL_EXISTS);
        final Transition displayPayWithPoints = transitionFactory.create(Decision.DISPLAY_PAY_WITH_POINTS);

        final HashBasedTable<State, Action, Transition> noneTransitions = HashBasedTable.create();
        final StateConfiguration none = new StateConfiguration(State.NONE, noneTransitions);
        add(none);

        final Table<State, Action, Transition> cinemaListConcessionsTransitions = HashBasedTable.create();
        // CONTINUE goes to CONCESSION_GRID under isPickupOnly and to CONCESSION_LIST_OPTIONS under
        // its NegateTransition, while ALTERNATE opens the scanner.
        cinemaListConcessionsTransitions.put(State.CONCESSION_GRID, Action.CONTINUE, isPickupOnly);
        cinemaListConcessionsTransitions.put(State.CONCESSION_LIST_OPTIONS, Action.CONTINUE, new NegateTransition(isPickupOnly));
        cinemaListConcessionsTransitions.put(State.CONCESSION_SCANNER, Action.ALTERNATE, Logic.allow());
        add(new StateConfiguration(State.CINEMA_LIST_CONCESSIONS, cinemaListConcessionsTransitions));

        final Table<State, Action, Transition> concessionListOptionsTransitions = HashBasedTable.create();
        // The grid target uses an OrTransition of pickup selected or delivery to an existing
        // booking. The FILM_SESSION_SELECTION target uses an AndTransition of both negations,
        // built as the De Morgan complement of that OrTransition.
        concessionListOptionsTransitions.put(State.CONCESSION_GRID, Action.CONTINUE, new OrTransition(isPickupSelected, isDeliveryToExistingBooking));
        concessionListOptionsTransitions.put(State.FILM_SESSION_SELECTION, Action.CONTINUE, new AndTransition(new NegateTransition(isPickupSelected), new NegateTransition(isDeliveryToExistingBooking)));
        add(new StateConfiguration(State.CONCESSION_LIST_OPTIONS, concessionListOptionsTransitions));

        final Table<State, Action, Transition> filmSessionSelectionTransitionMap = HashBasedTable.create();
        // Once a session is chosen, CONTINUE leads to seats, ALTERNATE goes straight to the grid,
        // and FALLBACK returns to CINEMA_LIST_CONCESSIONS, all through Logic.allow().
        filmSessionSelectionTransitionMap.put(State.SEAT_SELECTION, Action.CONTINUE, Logic.allow());
        filmSessionSelectionTransitionMap.put(State.CONCESSION_GRID, Action.ALTERNATE, Logic.allow());
        filmSessionSelectionTransitionMap.put(State.CINEMA_LIST_CONCESSIONS, Action.FALLBACK, Logic.allow());
        add(new StateConfiguration(State.FILM_SESSION_SELECTION, filmSessionSelectionTransitionMap));

        // The scanner and seat selection both feed the grid through a fixed next state.
        add(new StateConfiguration(State.CONCESSION_SCANNER, State.CONCESSION_GRID));

        add(new StateConfiguration(State.SEAT_SELECTION, State.CONCESSION_GRID));

        Table<State, Action, Transition> concessionGridTransitions = HashBasedTable.create();
        // These are the same three CONTINUE targets as the films-first grid, split on
        // displayPayWithPoints first and on isCustomerDetailExists second.
        concessionGridTransitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, displayPayWithPoints);
        concessionGridTransitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(isCustomerDetailExists), new NegateTransition(displayPayWithPoints)));
        concessionGridTransitions.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(isCustomerDetailExists, new NegateTransition(displayPayWithPoints)));
        add(new StateConfiguration(State.CONCESSION_GRID, concessionGridTransitions));

        final Table<State, Action, Transition> payWithPointsTransitions = HashBasedTable.create();
        payWithPointsTransitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new NegateTransition(isCustomerDetailExists));
        payWithPointsTransitions.put(State.PAYMENT_LIST, Action.CONTINUE, isCustomerDetailExists);
        add(new StateConfiguration(State.PAY_WITH_POINTS, payWithPointsTransitions));

        add(new StateConfiguration(State.CUSTOMER_DETAIL, State.PAYMENT_LIST));
        add(new StateConfiguration(State.PAYMENT_LIST, State.SUCCESS));
    }

    /**
     * Keyed by StateConfiguration.state, so a second entry for the same state overwrites the
     * first.
     */
    private void add(final StateConfiguration stateMachine) {
        config.put(stateMachine.state, stateMachine);
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return State.CINEMA_LIST_CONCESSIONS;
    }
}
