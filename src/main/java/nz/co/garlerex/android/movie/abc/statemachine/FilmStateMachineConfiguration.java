/*
 * Builds the films-first booking graph. Each State maps to a StateConfiguration that either names
 * one fixed next State or holds a Table from (target State, Action) to a guarding Transition. The
 * constructor asks the TransitionFactory for one Transition per Decision up front, then reuses
 * those same instances inside every NegateTransition and AndTransition that needs them. Entries go
 * in through add, keyed by each configuration's own state. getConfiguration hands out the finished
 * map, and getDefaultInitialState fixes FILM_LIST as the start.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.AndTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.NegateTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import javax.inject.Inject;
import com.google.common.collect.Table;
import com.google.common.collect.HashBasedTable;

public class FilmStateMachineConfiguration implements IStateMachineConfiguration {

    public static final String TAG = FilmStateMachineConfiguration.class.getSimpleName();

    public final HashMap<State, StateConfiguration> config;

    @Inject
    public FilmStateMachineConfiguration(final TransitionFactory transitionFactory) {
        // The map must exist before any add call, since add writes into it.
        config = new HashMap<State, StateConfiguration>();
        final Transition hasConcessions = transitionFactory.create(Decision.HAS_CONCESSIONS);
        final Transition useSeatSelection = transitionFactory.create(Decision.USE_SEAT_SELECTION);
        final Transition requiresPickupOrDeliverySelection = transitionFactory.create(Decision.REQUIRES_PICKUP_OR_DELIVERY_SELECTION);
        final Transition displayPayWithPoints = transitionFactory.create(Decision.DISPLAY_PAY_WITH_POINTS);
        final Transition isCustomerDetailExists = transitionFactory.create(Decision.IS_CUSTOMER_DETAIL_EXISTS);

        // NONE gets an empty table, so it has a configuration but no outgoing targets.
        final HashBasedTable<State, Action, Transition> noneTransitions = HashBasedTable.create();
        final StateConfiguration none = new StateConfiguration(State.NONE, noneTransitions);
        add(none);
        // There are two entry routes, film first or cinema first, and each reaches TICKET_LIST
        // through a session selection state using single fixed next states.
        add(new StateConfiguration(State.FILM_LIST, State.CINEMA_SESSION_SELECTION));
        add(new StateConfiguration(State.CINEMA_SESSION_SELECTION, State.TICKET_LIST));
        add(new StateConfiguration(State.CINEMA_LIST, State.FILM_SESSION_SELECTION));
        add(new StateConfiguration(State.FILM_SESSION_SELECTION, State.TICKET_LIST));

        final Table<State, Action, Transition> ticketListTransitions = HashBasedTable.create();
        // Under Action.CONTINUE, TICKET_LIST has five candidate targets. The four non-seat ones
        // all include NegateTransition(useSeatSelection), and the later ones also add
        // NegateTransition(hasConcessions), so the guards are layered in the order seats,
        // concessions, points, customer details.
        ticketListTransitions.put(State.SEAT_SELECTION, Action.CONTINUE, useSeatSelection);
        ticketListTransitions.put(State.CONCESSION_GRID, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), hasConcessions));
        // Here CUSTOMER_DETAIL and PAYMENT_LIST differ only in whether isCustomerDetailExists is
        // wrapped in NegateTransition, and both carry NegateTransition(displayPayWithPoints).
        ticketListTransitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), new NegateTransition(hasConcessions), new NegateTransition(isCustomerDetailExists), new NegateTransition(displayPayWithPoints)));
        ticketListTransitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), new NegateTransition(hasConcessions), displayPayWithPoints));
        ticketListTransitions.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), new NegateTransition(hasConcessions), isCustomerDetailExists, new NegateTransition(displayPayWithPoints)));
        add(new StateConfiguration(State.TICKET_LIST, ticketListTransitions));

        final Table<State, Action, Transition> seatSelectionTransitions = HashBasedTable.create();
        // The layering is the same as TICKET_LIST without the seat check, because seat selection
        // is the current state.
        seatSelectionTransitions.put(State.CONCESSION_GRID, Action.CONTINUE, hasConcessions);
        seatSelectionTransitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(hasConcessions), new NegateTransition(isCustomerDetailExists), new NegateTransition(displayPayWithPoints)));
        seatSelectionTransitions.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(new NegateTransition(hasConcessions), isCustomerDetailExists, new NegateTransition(displayPayWithPoints)));
        seatSelectionTransitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, new AndTransition(new NegateTransition(hasConcessions), displayPayWithPoints));
        add(new StateConfiguration(State.SEAT_SELECTION, seatSelectionTransitions));

        final Table<State, Action, Transition> concessionGridTransitions = HashBasedTable.create();
        // After the grid, only points and customer details remain to be decided.
        concessionGridTransitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, displayPayWithPoints);
        concessionGridTransitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(isCustomerDetailExists), new NegateTransition(displayPayWithPoints)));
        concessionGridTransitions.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(isCustomerDetailExists, new NegateTransition(displayPayWithPoints)));
        // CINEMA_LIST_CONCESSIONS is added here with CONCESSION_GRID as its single fixed next
        // state.
        add(new StateConfiguration(State.CINEMA_LIST_CONCESSIONS, State.CONCESSION_GRID));
        add(new StateConfiguration(State.CONCESSION_GRID, concessionGridTransitions));

        final Table<State, Action, Transition> payWithPointsTransitions = HashBasedTable.create();
        // From PAY_WITH_POINTS the choice rests only on isCustomerDetailExists: one target is
        // guarded by it and the other by its NegateTransition.
        payWithPointsTransitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new NegateTransition(isCustomerDetailExists));
        payWithPointsTransitions.put(State.PAYMENT_LIST, Action.CONTINUE, isCustomerDetailExists);
        add(new StateConfiguration(State.PAY_WITH_POINTS, payWithPointsTransitions));

        final Table<State, Action, Transition> concessionDeliveryOptionsTransitions = HashBasedTable.create();
        concessionDeliveryOptionsTransitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new NegateTransition(isCustomerDetailExists));
        concessionDeliveryOptionsTransitions.put(State.PAYMENT_LIST, Action.CONTINUE, isCustomerDetailExists);
        add(new StateConfiguration(State.CONCESSION_DELIVERY_OPTIONS, concessionDeliveryOptionsTransitions));

        add(new StateConfiguration(State.CUSTOMER_DETAIL, State.PAYMENT_LIST));
        add(new StateConfiguration(State.PAYMENT_LIST, State.SUCCESS));
    }

    /**
     * A later add for a state already present replaces the earlier configuration, because
     * HashMap.put overwrites the key.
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
        return State.FILM_LIST;
    }
}
