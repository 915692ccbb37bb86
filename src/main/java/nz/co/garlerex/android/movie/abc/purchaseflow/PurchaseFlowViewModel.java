/*
 * Connects a purchase state machine to screen navigation and analytics. The view model joins the
 * state machine as a listener through setStateMachineListener and leaves it in close. Most
 * transition callbacks finish in handleNavigationForState, which closes the flow on NONE and
 * otherwise shows the fragment for the new state. onNext also writes a snapshot of the flow type
 * and path into the shared OrderState, and sends an analytics event for the state being left. The
 * initial flow type and the back-button flag are kept across recreation through saveInstanceState
 * and restoreInstanceState.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.inject.Inject;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.analytics.AnalyticsConcessionFlowType;
import nz.co.garlerex.android.movie.abc.analytics.AnalyticsOrderFlowType;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateChangeListener;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.utils.DateUtils;

import unnamed.SelectedSeat;

public class PurchaseFlowViewModel implements IPurchaseFlowViewModel, StateChangeListener
{

	/**
	 * Bundle key for the initial flow type; saveInstanceState writes it and restoreInstanceState
	 * reads it back.
	 */
	public static final String INITIAL_STATE_ACTION_KEY = "nz.co.garlerex.android.movie.abc.purchaseflow.INITIAL_STATE_ACTION_KEY";

	/**
	 * Bundle key for the back flag; restoreInstanceState falls back to true when the key is
	 * absent.
	 */
	public static final String BACK_ENABLED_KEY         = "nz.co.garlerex.android.movie.abc.purchaseflow.BACK_ENABLED_KEY";


	/**
	 * Not a constructor parameter: it is filled by the injectMembers call in the constructor, and
	 * onBack uses it to open the purchases screen.
	 */
	@Inject
	public INavigationController navigationController;

	public final IBookingDisplayData bookingDisplayData;

	public IStateMachine             stateMachine;

	public IViewNavigation           viewNavigation;

	public final OrderState          orderState;

	public IAnalyticsService         analyticsService;

	public VistaSettings             vistaSettings;

	public FilterData                filterData;

	/**
	 * Starts as true in the constructor, changes only through setBackEnabled, and is persisted
	 * under BACK_ENABLED_KEY.
	 */
	public boolean                   backButtonEnabled;

	/**
	 * Null until setInitialStateAction or restoreInstanceState sets it; in onNext a null value
	 * counts as "not Purchases", so the snapshot is still saved.
	 */
	public StateMachineFlowType      initialStateAction;


	public PurchaseFlowViewModel(IStateMachine stateMachine, IViewNavigation viewNavigation, OrderState orderState, IBookingDisplayData bookingDisplayData, IAnalyticsService analyticsService, VistaSettings vistaSettings, FilterData filterData)
	{
		this.stateMachine = stateMachine;
		this.viewNavigation = viewNavigation;
		this.orderState = orderState;
		this.bookingDisplayData = bookingDisplayData;
		this.analyticsService = analyticsService;
		this.vistaSettings = vistaSettings;
		this.filterData = filterData;

		// Must run after the fields are assigned and before any callback, because
		// navigationController is only set here.
		Injection.getInjector().injectMembers(this);

		backButtonEnabled = true;
	}

	/**
	 * The number of preferred cinemas is sent with the film-select analytics event.
	 */
	private int getCinemasCount()
	{
		return filterData.getPreferredCinemaIds().size();
	}

	/**
	 * Any delivery mode other than 1 yields Pickup. For mode 1, the FilmFirst and CinemaFirst
	 * flows yield Delivery. Other flows are split by whether a booking exists: for example, an
	 * empty booking id with two confirmed seats gives DeliveryWithBooking.
	 */
	private String getConcessionFlowType()
	{
		AnalyticsConcessionFlowType flowType;

		// any delivery mode other than 1 is tracked as pickup
		if (orderState.getConcessionDeliveryMode().getValue() != 1)
		{
			flowType = AnalyticsConcessionFlowType.Pickup;
		}
		else
		{
			if (analyticsService.getFlow().equals(AnalyticsOrderFlowType.FilmFirst.rawValue) || analyticsService.getFlow().equals(AnalyticsOrderFlowType.CinemaFirst.rawValue))
			{
				flowType = AnalyticsConcessionFlowType.Delivery;
			}
			else
			{
				boolean hasBookingId = !TextUtils.isEmpty(orderState.getBookingId().getValue());
				// A null confirmed-seat list counts as no seats, so only a non-empty booking id
				// can make the booking present.
				hasBookingId = hasBookingId || orderState.getConfirmedSeatsInOrder() != null && orderState.getConfirmedSeatsInOrder().size() > 0;
				if (hasBookingId)
				{
					flowType = AnalyticsConcessionFlowType.DeliveryWithBooking;
				}
				else
				{
					flowType = AnalyticsConcessionFlowType.DeliveryWithoutBooking;
				}
			}
		}

		return flowType.rawValue;
	}

	private void handleNavigationForState(State state)
	{

		// NONE closes the flow, every other state shows its fragment
		switch (state)
		{

			case NONE:
				viewNavigation.close();
				break;
			default:
				viewNavigation.showFragmentForState(state);
				break;
		}
	}

	/**
	 * With auto seat selection off this always reports a change. Otherwise it is true only when
	 * some seat's currentStatus differs from its status, so an empty selection reports false.
	 */
	private Boolean hasChangedSeats()
	{
		if (!vistaSettings.isAutoSeatSelecton())
		{
			return true;
		}
		SelectedSeats selectedSeats = orderState.getSelectedSeats().getValue();
		for (SelectedSeat seat : selectedSeats.getSelectedSeats())
		{
			if (seat.currentStatus != seat.status)
			{
				return true;
			}
		}
		return false;
	}

	private Boolean hasConcessions()
	{
		return orderState.getSelectedConcessions().anySelected();
	}

	/**
	 * Reports the screen the user is leaving, so the event describes the choice that was just made
	 * there.
	 */
	private void trackTransitionFrom(State state)
	{
		// States without a case below send no event.
		switch (state)
		{

			case FILM_LIST:
				int cinemasCount = getCinemasCount();
				VistaAnalytics_ViewModelExtensionsKt.trackFilmSelect(this, cinemasCount);
				break;
			case CINEMA_LIST:
			case CINEMA_LIST_CONCESSIONS:
				VistaAnalytics_ViewModelExtensionsKt.trackCinemaSelect(this);
				break;
			case CINEMA_SESSION_SELECTION:
			case FILM_SESSION_SELECTION:
				// Sends how many days from today the selected date lies, as computed by DateUtils.
				VistaAnalytics_ViewModelExtensionsKt.trackSessionSelect(this, DateUtils.daysFromToday(orderState.getCurrentlySelectedDate().getValue().toDateTime()));
				break;
			case TICKET_LIST:
				VistaAnalytics_ViewModelExtensionsKt.trackTicketsContinue(this);
				break;
			case SEAT_SELECTION:
				VistaAnalytics_ViewModelExtensionsKt.trackSeatsContinue(this, hasChangedSeats());
				break;
			case CONCESSION_LIST_OPTIONS:
				VistaAnalytics_ViewModelExtensionsKt.trackConcessionFlowTypeSelectionContinue(this, getConcessionFlowType());
				break;
			default:
				break;
		}
	}

	@Override
	public void close()
	{
		stateMachine.removeListener(this);
	}

	@Override
	public State getCurrentState()
	{
		return stateMachine.getCurrentState();
	}

	@Override
	public StateMachineFlowType getInitialFlowType()
	{
		return initialStateAction;
	}

	@Override
	public ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState getSavedPurchaseFlowState()
	{
		// Pairs the initial flow type with the path from getPathClone, so the flow can be rebuilt
		// later.
		return new ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState(getInitialFlowType(), stateMachine.getPathClone());
	}

	@Override
	public IStateMachineActions getStateMachineActions()
	{
		return stateMachine;
	}

	@Override
	public boolean isBackEnabled()
	{
		return backButtonEnabled;
	}

	@Override
	public void onBack(State fromState, State toState)
	{
		// Going back from a linked booking to its parent booking restores the previously selected
		// booking id, but only when one was stored.
		if (fromState == State.LINKED_BOOKING_DETAIL && toState == State.BOOKING_DETAIL)
		{
			if (bookingDisplayData.getLastSelectedBookingId() != null)
			{
				bookingDisplayData.setSelectedBookingId(bookingDisplayData.getLastSelectedBookingId());
			}
		}
		else if (fromState == State.BOOKING_DETAIL)
		{
			// Leaving booking detail always clears the selected ids. Backing out all the way to
			// NONE opens the purchases screen instead of closing the flow view.
			bookingDisplayData.clearSelectedBookingIds();
			if (toState == State.NONE)
			{
				navigationController.showPurchases();
				return;
			}
		}

		handleNavigationForState(toState);
	}

	@Override
	public void onHistoryReplaced(State... states)
	{
	}

	@Override
	public void onNext(State fromState, Action action, State toState)
	{
		// The snapshot is skipped only for the Purchases flow. It is stored before tracking and
		// navigation, so it already holds the path that includes toState.
		if (initialStateAction != StateMachineFlowType.Purchases)
		{
			orderState.setSavedPurchaseFlowState(getSavedPurchaseFlowState());
		}

		trackTransitionFrom(fromState);
		handleNavigationForState(toState);
	}

	@Override
	public void onReset(State state)
	{
	}

	@Override
	public void onStart(StateMachineFlowType flowType, State state)
	{
		handleNavigationForState(state);
	}

	@Override
	public void processFlowType(StateMachineFlowType type)
	{
		stateMachine.start(type);
	}

	@Override
	public void processFlowTypeWithState(StateMachineFlowType type, State endState, State currentState)
	{
		stateMachine.start(type, endState, currentState);
	}

	@Override
	public void reset()
	{
		stateMachine.reset();
	}

	@Override
	public void reset(LinkedList<State> additionalPath)
	{
		stateMachine.reset(additionalPath);
	}

	@Override
	public void restoreInstanceState(Bundle savedInstanceState)
	{
		// The current flow type is overwritten only when the bundle actually holds one.
		if (savedInstanceState.getSerializable(INITIAL_STATE_ACTION_KEY) != null)
		{
			setInitialStateAction((StateMachineFlowType) savedInstanceState.getSerializable(INITIAL_STATE_ACTION_KEY));
		}

		setBackEnabled(savedInstanceState.getBoolean(BACK_ENABLED_KEY, true));
	}

	@Override
	public void saveInstanceState(Bundle outState)
	{
		outState.putSerializable(INITIAL_STATE_ACTION_KEY, getInitialFlowType());
		outState.putBoolean(BACK_ENABLED_KEY, isBackEnabled());
	}

	@Override
	public void setBackEnabled(boolean backEnabled)
	{
		backButtonEnabled = backEnabled;
	}

	@Override
	public void setInitialStateAction(StateMachineFlowType initialStateAction)
	{
		this.initialStateAction = initialStateAction;
	}

	@Override
	public void setStateMachineListener()
	{
		stateMachine.addListener(this);
	}

	@Override
	public boolean shouldShowBackArrowForToolbar()
	{
		// Shown only when the path holds more than two states: a path of three gives true, a path
		// of two gives false.
		return stateMachine.getPathClone().size() > 2;
	}
}
