/*
 * Builds the state table for the cinema booking flow. For each State it records either one fixed
 * next state or a Guava table of guarded transitions keyed by target state and Action. The guards
 * come from one Transition per Decision, combined with AndTransition and NegateTransition so that,
 * read as boolean and/not, the CONTINUE guards of each source state never overlap and cover every
 * outcome. Everything is built in the constructor and kept in one map that getConfiguration
 * returns, and flows start at CINEMA_LIST by default.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.AndTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.NegateTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import javax.inject.Inject;
import com.google.common.collect.Table;
import com.google.common.collect.HashBasedTable;

/**
 * State machine configuration for the cinema booking flow.
 */
public class CinemaStateMachineConfiguration implements IStateMachineConfiguration
{
    public final static String TAG = CinemaStateMachineConfiguration.class.getSimpleName();
    /**
     * Maps each State to its configuration. add overwrites existing entries, so a state configured
     * twice keeps only its last entry. The field is public and is also returned directly, so
     * callers share this map and can change it.
     */
    public final HashMap<State, StateConfiguration> config;

    /**
     * The factory turns each Decision into a Transition. The same instances are reused inside
     * every guard below, so each decision is represented by one object throughout the table.
     */
    @Inject
    public CinemaStateMachineConfiguration(TransitionFactory transitionFactory)
    {
        // Transitions
        Transition hasConcessions = transitionFactory.create(Decision.HAS_CONCESSIONS);
        Transition useSeatSelection = transitionFactory.create(Decision.USE_SEAT_SELECTION);
        transitionFactory.create(Decision.REQUIRES_PICKUP_OR_DELIVERY_SELECTION);
        Transition displayPayWithPoints = transitionFactory.create(Decision.DISPLAY_PAY_WITH_POINTS);
        Transition skipCustomerDetail = transitionFactory.create(Decision.IS_CUSTOMER_DETAIL_EXISTS);

        config = new HashMap<>();

        // NONE gets an empty transition table, so no move out of it is configured.
        Table<State, Action, Transition> noCinemaStateTransitionMap = HashBasedTable.create();
        StateConfiguration noCinemaState = new StateConfiguration(State.NONE, noCinemaStateTransitionMap);
        add(noCinemaState);

        // The form that takes two states links straight to one next state with no decision. Here
        // FILM_LIST always leads to CINEMA_SESSION_SELECTION.
        StateConfiguration cinemaListSelection = new StateConfiguration(State.FILM_LIST, State.CINEMA_SESSION_SELECTION);
        add(cinemaListSelection);

        StateConfiguration sessionTime = new StateConfiguration(State.CINEMA_SESSION_SELECTION, State.TICKET_LIST);
        add(sessionTime);

        // CINEMA_LIST, the default initial state, always leads to FILM_SESSION_SELECTION.
        StateConfiguration filmListSelection = new StateConfiguration(State.CINEMA_LIST, State.FILM_SESSION_SELECTION);
        add(filmListSelection);

        // Both session-selection states lead to TICKET_LIST, so the film-first and cinema-first
        // paths merge at ticket choice.
        StateConfiguration filmSessionSelection = new StateConfiguration(State.FILM_SESSION_SELECTION, State.TICKET_LIST);
        add(filmSessionSelection);

        // Rows are target states and columns are actions. Writing S=useSeatSelection,
        // C=hasConcessions, K=skipCustomerDetail and P=displayPayWithPoints, the guards are S,
        // !S&C, !S&!C&!K&!P, !S&!C&P and !S&!C&K&!P, so exactly one holds for any outcome.
        // Example: with no seat map, no concessions and points usable, S and C are false and P is
        // true, which gives PAY_WITH_POINTS.
        Table<State, Action, Transition> ticketSelectionTransitionMap = HashBasedTable.create();
        ticketSelectionTransitionMap.put(State.SEAT_SELECTION, Action.CONTINUE, useSeatSelection);
        ticketSelectionTransitionMap.put(State.CONCESSION_GRID, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), hasConcessions));
        // Because !P is required here, a true P skips CUSTOMER_DETAIL whatever K is; the points
        // screen then decides on K.
        ticketSelectionTransitionMap.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), new NegateTransition(hasConcessions), new NegateTransition(skipCustomerDetail), new NegateTransition(displayPayWithPoints)));
        ticketSelectionTransitionMap.put(State.PAY_WITH_POINTS, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), new NegateTransition(hasConcessions), displayPayWithPoints));
        ticketSelectionTransitionMap.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(new NegateTransition(useSeatSelection), new NegateTransition(hasConcessions), skipCustomerDetail, new NegateTransition(displayPayWithPoints)));
        StateConfiguration ticketSelection = new StateConfiguration(State.TICKET_LIST, ticketSelectionTransitionMap);
        add(ticketSelection);

        // Uses the same rules without S: C goes to concessions first, then P wins, then K picks
        // between PAYMENT_LIST and CUSTOMER_DETAIL. Example: C false, P false and K true gives
        // PAYMENT_LIST.
        Table<State, Action, Transition> seatSelectionTransitionMap = HashBasedTable.create();
        seatSelectionTransitionMap.put(State.CONCESSION_GRID, Action.CONTINUE, hasConcessions);
        seatSelectionTransitionMap.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(hasConcessions), new NegateTransition(skipCustomerDetail), new NegateTransition(displayPayWithPoints)));
        seatSelectionTransitionMap.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(new NegateTransition(hasConcessions), skipCustomerDetail, new NegateTransition(displayPayWithPoints)));
        seatSelectionTransitionMap.put(State.PAY_WITH_POINTS, Action.CONTINUE, new AndTransition(new NegateTransition(hasConcessions), displayPayWithPoints));
        StateConfiguration seatSelection = new StateConfiguration(State.SEAT_SELECTION, seatSelectionTransitionMap);
        add(seatSelection);

        // No transitions apart from to next state
        StateConfiguration cinemaListSelectionConcessions = new StateConfiguration(State.CINEMA_LIST_CONCESSIONS, State.CONCESSION_GRID);
        add(cinemaListSelectionConcessions);

        // After concessions only P and K remain. P wins; otherwise a true K skips to PAYMENT_LIST
        // and a false K goes to CUSTOMER_DETAIL.
        Table<State, Action, Transition> concessionGridTransitionMap = HashBasedTable.create();
        concessionGridTransitionMap.put(State.PAY_WITH_POINTS, Action.CONTINUE, displayPayWithPoints);
        concessionGridTransitionMap.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(skipCustomerDetail), new NegateTransition(displayPayWithPoints)));
        concessionGridTransitionMap.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(skipCustomerDetail, new NegateTransition(displayPayWithPoints)));
        StateConfiguration concessionGrid = new StateConfiguration(State.CONCESSION_GRID, concessionGridTransitionMap);
        add(concessionGrid);

        // CONCESSION_DELIVERY_OPTIONS repeats the concession grid's three guards as separate
        // objects, so a change to one table must be made in the other as well.
        Table<State, Action, Transition> deliveryOptionsMap = HashBasedTable.create();
        deliveryOptionsMap.put(State.PAY_WITH_POINTS, Action.CONTINUE, displayPayWithPoints);
        deliveryOptionsMap.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new AndTransition(new NegateTransition(skipCustomerDetail), new NegateTransition(displayPayWithPoints)));
        deliveryOptionsMap.put(State.PAYMENT_LIST, Action.CONTINUE, new AndTransition(skipCustomerDetail, new NegateTransition(displayPayWithPoints)));
        StateConfiguration deliveryOptions = new StateConfiguration(State.CONCESSION_DELIVERY_OPTIONS, deliveryOptionsMap);
        add(deliveryOptions);

        // Decides on K alone: true skips to PAYMENT_LIST and false shows CUSTOMER_DETAIL. P is not
        // checked again, so leaving this screen never leads back to it.
        Table<State, Action, Transition> payWithPoints = HashBasedTable.create();
        payWithPoints.put(State.CUSTOMER_DETAIL, Action.CONTINUE, new NegateTransition(skipCustomerDetail));
        payWithPoints.put(State.PAYMENT_LIST, Action.CONTINUE, skipCustomerDetail);
        StateConfiguration payWithPointsState = new StateConfiguration(State.PAY_WITH_POINTS, payWithPoints);
        add(payWithPointsState);

        // No decisions
        // No transitions apart from to next state
        StateConfiguration customerDetail = new StateConfiguration(State.CUSTOMER_DETAIL, State.PAYMENT_LIST);
        add(customerDetail);

        // PAYMENT_LIST ends at SUCCESS, which is never added itself, so the map holds no
        // configuration for SUCCESS.
        StateConfiguration paymentList = new StateConfiguration(State.PAYMENT_LIST, State.SUCCESS);
        add(paymentList);
    }

    /**
     * Keys each configuration by its own state field, so the state passed to StateConfiguration
     * decides where the entry is stored.
     */
    private void add(final StateConfiguration configuration)
    {
        config.put(configuration.state, configuration);
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect this configuration.
     */
    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    /**
     * Starts on the cinema-first path: CINEMA_LIST, then FILM_SESSION_SELECTION, then TICKET_LIST.
     */
    @Override
    public State getDefaultInitialState()
    {
        return State.CINEMA_LIST;
    }
}
