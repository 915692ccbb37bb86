/*
 * Tracks a user's position in a flow as a current state plus an ordered path of visited states,
 * driven by a per-flow configuration map from each state to its StateConfiguration. start loads
 * the configuration for a flow and seeds the path. next moves forward, either directly or through
 * asynchronous Transition checks, and back pops the path. Moves made by start, next and back set
 * currentState, change the path and then notify the registered StateChangeListeners. The path,
 * flow type and current state can be written to StateMachineStorage and read back to resume later.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import org.jdeferred.Deferred;
import org.jdeferred.DeferredManager;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import javax.inject.Inject;
import unnamed.StringBuilders;

public class StateMachineImpl implements IStateMachine {

    public final IStateMachineConfigurationFactory stateMachineConfigurationFactory;
    /**
     * Null until start or restoreState loads it for a flow, so next depends on one of those having
     * run first.
     */
    public Map<State, StateConfiguration> config;
    /**
     * Visited states in order; start, reset, next and back keep the current state as the last
     * entry, and start and reset(State) put NONE first.
     */
    public final LinkedList<State> path;
    public final LinkedList<StateChangeListener> listeners;
    public State currentState;
    public DeferredManager deferredManager;
    public StateMachineStorage stateMachineStorage;
    public StateMachineFlowType stateMachineFlowType;

    @Inject
    public StateMachineImpl(IStateMachineConfigurationFactory stateMachineConfigurationFactory,
        DeferredManager deferredManager,
        StateMachineStorage stateMachineStorage) {
        this.stateMachineConfigurationFactory = stateMachineConfigurationFactory;
        this.deferredManager = deferredManager;
        this.stateMachineStorage = stateMachineStorage;

        path = new LinkedList<>();
        listeners = new LinkedList<StateChangeListener>();
        // A fresh machine sits at NONE with path [NONE] until start is called.
        pushState(State.NONE);
    }

    @Override
    public State start(final StateMachineFlowType stateMachineFlowType) {
        final State defaultInitialState = stateMachineConfigurationFactory
            .getDefaultInitialStateForFlow(stateMachineFlowType);
        // CinemaSelection ignores the factory's default and always opens at
        // CINEMA_SESSION_SELECTION.
        final State initialState =
            stateMachineFlowType == StateMachineFlowType.CinemaSelection
                ? State.CINEMA_SESSION_SELECTION : defaultInitialState;
        return start(stateMachineFlowType, initialState);
    }

    @Override
    public State start(
        final StateMachineFlowType flowType,
        final State initialState) {
        return start(flowType, initialState, null);
    }

    @Override
    public State start(
        final StateMachineFlowType stateMachineFlowType,
        final State initialState,
        final State previousState) {

        this.stateMachineFlowType = stateMachineFlowType;
        config = stateMachineConfigurationFactory.getConfigurationForFlow(stateMachineFlowType)
            .getConfiguration();
        reset();
        if (previousState != null) {
            currentState = previousState;
            path.add(currentState);
        }
        currentState = initialState;
        path.add(currentState);
        if (listeners != null) {
            // Iterating over a snapshot lets a listener add or remove listeners from inside
            // onStart.
            for (final StateChangeListener listener : new ArrayList<>(listeners)) {
                listener.onStart(stateMachineFlowType, initialState);
            }
        }
        return initialState;
    }

    @Override
    public void reset(final State state) {
        path.clear();
        currentState = state;
        path.add(currentState);
        if (listeners != null) {
            for (final StateChangeListener listener : listeners) {
                listener.onReset(state);
            }
        }
    }

    @Override
    public void reset(LinkedList<State> states) {
        // An empty list would leave no state to make current, so it is refused.
        if (states.isEmpty()) {
            throw new IllegalStateException("Trying to populate path with empty List<State>");
        }

        if (states.size() == 1) {
            // A single state goes through reset(State), which gives the same path, current state
            // and onReset notification.
            reset(states.get(0));
        } else {
            path.clear();
            // copy the list items over to our path
            path.addAll(states);
            // The last element becomes current, e.g. [NONE, A, B] makes B current and listeners
            // see onReset(B).
            currentState = states.get(states.size() - 1);
            if (listeners != null) {
                for (final StateChangeListener listener : listeners) {
                    listener.onReset(currentState);
                }
            }
        }

    }

    @Override
    public void reset() {
        reset(State.NONE);
    }

    @Override
    public Promise<State, String, Progress> next(final Action action) {
        final StateConfiguration stateConfiguration = config.get(currentState);
        Deferred<State, String, Progress> deferred = new DeferredObject<>();

        // A fixed nextState wins: the move happens and the promise resolves before it is returned,
        // and the transitions are not consulted.
        final State nextState = stateConfiguration.nextState;
        if (nextState != null) {
            actionTo(action, nextState);
            deferred.resolve(nextState);
        } else {
            //Some transitions are conditional so they're being dealt with below.
            final Map<State, Transition> transitions = stateConfiguration.transitions
                .column(action);
            return transition(transitions, action, deferred);
        }

        return deferred.promise();

    }

    @Override
    public State back() {
        // At NONE there is nothing to go back to, so nothing changes and no listener is notified.
        if (currentState == State.NONE) {
            return State.NONE;
        }
        // With nothing earlier in the path, back leaves the flow as it does from a first step.
        if (path.size() < 2) {
            path.addFirst(State.NONE);
        }
        State oldState = popState();
        // leaving the booking detail is reported to listeners as going back to NONE
        State newState =
            oldState == State.BOOKING_DETAIL ? State.NONE : currentState;

        if (listeners != null) {
            for (final StateChangeListener listener : listeners) {
                listener.onBack(oldState, newState);
            }
        }
        // The return value is the state now current, which can differ from the newState given to
        // listeners, e.g. path [NONE, X, BOOKING_DETAIL] returns X but reports
        // onBack(BOOKING_DETAIL, NONE).
        return currentState;
    }

    private Promise<State, String, Progress> transition(
        final Map<State, Transition> stateTransitionMap,
        Action action,
        Deferred<State, String, Progress> deferred) {

        // One promise per candidate's isAllowed check; each callback moves the machine only if its
        // check passes and no earlier candidate has resolved the deferred.
        List<Promise<Boolean, String, Progress>> list = new ArrayList<>();
        for (State state : stateTransitionMap.keySet()) {
            Transition transition = stateTransitionMap.get(state);
            if (transition != null) {
                list.add(transition.isAllowed().then(res -> {
                    if (res) {
                        // The first allowed candidate to answer wins; a second allowed one finds
                        // the deferred already resolved and throws.
                        if (deferred.isPending()) {
                            actionTo(action, state);
                            deferred.resolve(state);
                        } else {
                            throw new IllegalStateException(
                                StringBuilders.of("More than one transitions is allowed from ")
                                    .append(currentState.name()).toString());
                        }
                    }
                }));
            }
        }

        // If any check fails, the returned promise is rejected with that check's reject value,
        // cast to String.
        deferredManager.when(list.toArray(new Promise[list.size()]))
            .fail(res -> deferred.reject((String) res.getReject()));

        return deferred.promise();
    }

    /**
     * Shared by both forward paths of next; currentState is set before listeners run, so an onNext
     * listener reading getCurrentState sees the target.
     */
    private void actionTo(final Action action, final State to) {
        final State from = currentState;
        currentState = to;
        path.add(currentState);

        if (listeners != null) {
            for (final StateChangeListener listener : listeners) {
                listener.onNext(from, action, to);
            }
        }
    }

    private void pushState(final State state) {
        currentState = state;
        path.add(currentState);
    }

    /**
     * Needs at least two entries, which back ensures by padding with NONE, e.g. [NONE, A] pops A
     * and leaves NONE current.
     */
    private State popState() {
        State rv = path.removeLast();
        currentState = path.getLast();
        return rv;
    }

    @Override
    public LinkedList<State> getPathClone() {
        // Changes to the returned list do not reach the machine's own path.
        return (LinkedList<State>) path.clone();
    }

    public LinkedList<State> getPath() {
        // Returns the live list, so a caller that modifies it changes the path that back pops
        // from.
        return path;
    }

    @Override
    public void addListener(final StateChangeListener listener) {
        // A repeated registration, judged by equals, is ignored, so a listener is notified once
        // per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(final StateChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public StateMachineFlowType getFlowType() {
        return stateMachineFlowType;
    }

    @Override
    public State getCurrentState() {
        return currentState;
    }

    @Override
    public void saveState() {
        // Passes the live path list; what gets stored is up to StateMachineStorage.
        stateMachineStorage.savePath(getPath());
        stateMachineStorage.saveStateMachineFlowType(stateMachineFlowType);
        stateMachineStorage.saveCurrentState(currentState);
    }

    @Override
    public void restoreState() {
        final StateMachineFlowType flowType = stateMachineStorage.getStateMachineFlowType();
        final LinkedList<State> path = stateMachineStorage.getSavedPath();
        final State state = stateMachineStorage.getCurrentState();

        // Restores only when a flow type, a non-empty path and a current state were all saved;
        // otherwise the machine is left as it was.
        if (flowType != null && !path.isEmpty() && state != null) {
            this.stateMachineFlowType = flowType;
            config = stateMachineConfigurationFactory.getConfigurationForFlow(
                flowType).getConfiguration();
            // reset(path) fires onReset with the path's last state, and then currentState is
            // overwritten with the separately saved state.
            this.reset(path);
            this.currentState = state;
        }
    }
}
