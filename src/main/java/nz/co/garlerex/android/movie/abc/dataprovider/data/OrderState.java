/*
 * Holds the order being built as a set of VolatileState values plus plain totals, and announces
 * changes on the event bus. Each VolatileState is created in reset with a listener. Most share
 * orderStateChangedListener, which posts an OrderStateChangedEvent through a main-thread Handler,
 * while the ticket and booking-fee states recompute the totals instead. calculateOrderTotal sums
 * ticket trackers and concessions into cents and points, and runs again after a ticket,
 * booking-fee or concession change. Getters replace a null value with a default before handing
 * back the state object. saveState and restoreState persist and reload a few identifiers through
 * OrderStateStorage, and restoreState empties the storage once it has read it.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ConcessionsChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderStateChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderStateResetEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderTotalChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.ValidateVoucherNotification;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteFriendsHelper;

import javax.inject.Inject;
import io.reactivex.subjects.PublishSubject;
import org.joda.time.DateTime;
import kotlin.Unit;
import com.squareup.otto.Subscribe;
import io.reactivex.Observable;
import unnamed.OrderTicket;
import unnamed.NullSafeStringUtils;

/**
 * Class holds all data from the current order and broadcasts an OrderStateChangedEvent when the order changes
 */
public class OrderState {
    /**
     * Set to the fully qualified name of this class.
     */
    public static final String PREFERENCES_FILE_NAME = OrderState.class.getName();
    /**
     * Used only by saveState and restoreState in this class; restoreState clears it after reading,
     * so each save is restored at most once.
     */
    public final OrderStateStorage orderStateStorage;
    public final BusInterface bus;
    public final SeatingData seatingData;
    public final DataProvider dataProvider;
    /**
     * Together with filmId, a non-empty value here is what makes orderInProgress return true.
     */
    public VolatileState<String> cinemaId;
    public VolatileState<DateTime> mOrderTimeout;

    public String tag; // add a tag to a set of orders

    /*----- Ticket Payment Service field variable start -----*/
    public VolatileState<String> mIndexingSessionId;
    public VolatileState<SelectedSeats> mSelectedSeats;
    public VolatileState<String> mTicketingSessionId;
    public VolatileState<WalletCard> mWalletCard;
    public VolatileState<String> mCardName;
    public VolatileState<String> mCreditCardNumber;
    public VolatileState<String> mLoyaltyGiftCardNumber;
    /**
     * A plain field rather than a VolatileState: within this class it is written only by
     * calculateOrderTotal and reset, so it lags behind a change until calculateOrderTotal has run.
     */
    public int mOrderTotalCents;
    public VolatileState<String> mCardExpiryMonth;
    public VolatileState<String> mCardExpiryYear;
    public VolatileState<String> mCardSecurity;
    public VolatileState<String> mZipCode;
    public VolatileState<String> mBookingId;
    public VolatileState<Boolean> mSaveCardToWallet;
    public VolatileState<String> mLinkingBookingId;
    public VolatileState<String> mLinkingBookingSessionId;
    /*----- Ticket Payment Service field variable end -----*/

    public VolatileState<String> mCustomerFirstName;
    public VolatileState<String> mCustomerEmail;
    public VolatileState<String> mCustomerLastName;
    public VolatileState<String> mCustomerPhoneNumber;
    public VolatileState<Boolean> mCustomerPopulatedThroughLoyaltyAlready;  // Keep track of whether we've populated the customer details through loyalty already

    /*----- Booking Service field variable start -----*/
    public VolatileState <Integer> concessionDeliveryMode;
    public VolatileState <Integer> mBookingFeeCents;
    /*----- Booking Service field variable end -----*/
    public VolatileState<SelectedTickets> mSelectedTickets;
    public VolatileState<String> mOrderComment;
    /**
     * Flag that is used and set when we prompt the user about 3D Glasses.
     */
    public VolatileState<Boolean> prompted3DGlassesAlready;
    public VolatileState<String> filmId;
    /**
     * Sum of loyalty points for tickets and concessions, set by calculateOrderTotal.
     */
    public double mOrderTotalPoints;
    /**
     * Built from each ticket type's PriceInCents and the concessions' retail totals;
     * getOrderSavingsCents subtracts mOrderTotalCents from it.
     */
    public int mOrderUndiscountedTotalCents;
    public float mLoyaltyPointsSpent;
    public int mLastViewedWizardPageIndex;
    public ArrayList<String> mCurrentWizardPageNames;
    public VolatileState<DateTime> mCurrentlySelectedDate; // Keep track of which date user selected

    public BookingTagInfo friendsBookingInfo;
    public ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedPurchaseFlowState;

    /**
     * Shared by most of the states created in reset; it ignores the new value and only schedules
     * an OrderStateChangedEvent on the main thread, so subscribers must read the current values
     * back from this object.
     */
    public final VolatileState.ValueChangeListener orderStateChangedListener = new VolatileState.ValueChangeListener() {
        @Override
        public void onNewValue(final Object newValue) {
            getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    bus.post(new OrderStateChangedEvent());
                }
            });
        }
    };

    /**
     * Created lazily by getMainLooperHandler; read it through that method, not directly.
     */
    public Handler _mainLoopHandler;

    public StateMachineFlowType stateMachineFlowType;
    /**
     * Outside listeners called by notifyTicketChanged after a ticket change; reset does not clear
     * this list, so registrations last for the life of this object.
     */
    public List<SelectedTickets.TicketChangeListener> ticketChangeListeners = new ArrayList<>();

    /**
     * Receives a value on every reset, and the value is emitted synchronously from inside reset.
     */
    public final PublishSubject<Unit> orderStateResetSubject = PublishSubject.create();
    /**
     * The same subject, typed as an Observable so subscribers can listen but are not handed the
     * onNext side.
     */
    public final Observable<Unit> orderStateReset = orderStateResetSubject;

    public final SelectedConcessions selectedConcessions;
    /**
     * Replaced by a new empty list at each reset, so a list taken before a reset no longer belongs
     * to the current order.
     */
    public List<Seat> mConfirmedSeatsInOrder;

    /**
     * Stores the collaborators, registers on the bus, hooks concession changes, then calls reset.
     * reset creates every VolatileState field, and the getters dereference those fields, so
     * nothing here is usable before that call.
     */
    @Inject
    public OrderState(BusInterface bus, SeatingData seatingData, DataProvider dataProvider, SelectedConcessions selectedConcessions, OrderStateStorage orderStateStorage, RandomFlagsRepository randomFlagsRepository) {
        this.bus = bus;
        this.orderStateStorage = orderStateStorage;
        // Registering lets @Subscribe methods in this class, such as
        // onValidateVoucherNotification, receive events from the bus.
        this.bus.register(this);
        this.seatingData = seatingData;
        this.dataProvider = dataProvider;
        this.selectedConcessions = selectedConcessions;
        // After any concession change the totals are recomputed first, so that the total and
        // concession events that follow report current figures.
        selectedConcessions.addSelectionChangeListener(new SelectedConcessions.SelectionChangeListener() {
            @Override
            public void onSelectionAdded(Selection selection) {
            }

            @Override
            public void onSelectionChange() {
                calculateOrderTotal();
                notifyTotalChanged();
                notifyConcessionsChanged();
            }
        });
        this.reset();
    }

    /**
     * Synchronized so that threads racing on the first call create one Handler. Work posted to it
     * runs on the main thread, whatever thread changed the order.
     */
    private synchronized Handler getMainLooperHandler() {
        if (_mainLoopHandler == null) {
            _mainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return _mainLoopHandler;
    }

    public void addTicketChangeListener(SelectedTickets.TicketChangeListener ticketChangeListener) {
        ticketChangeListeners.add(ticketChangeListener);
    }

    /**
     * Walks every ticket tracker, then adds the concession totals, and writes all three totals
     * only at the end. A tracker takes the per-ticket path only when its type allows paying with
     * points and it holds a non-empty ticket list. Otherwise its totals come from the type's
     * prices times the ticket count.
     */
    public void calculateOrderTotal() {

        SelectedTickets currentTicketSelection = getSelectedTickets().getValue();
        Map<String, SelectedTickets.TicketTracker> selectedTicketTrackers = currentTicketSelection.getSelectedTickets();
        int ticketTotal = 0;
        int undiscountedTicketTotal = 0; // total cost of ticket based on the default type
        double totalPoints = 0;


        for (SelectedTickets.TicketTracker tracker : selectedTicketTrackers.values()) {
            // A points-eligible type with a null or empty ticket list falls through to the
            // count-based branch below.
            if (tracker.getType().isPayWithPointsEligible() && tracker.getTickets() != null && !tracker.getTickets().isEmpty()) { //has user changed one or more tickets to be paid for with points?
                List<OrderTicket> tickets = tracker.getTickets();
                for (OrderTicket ticket : tickets) {
                    // A ticket fully paid with points adds the type's all-discount points cost and
                    // no cents, so it raises the points total without changing either cents total.
                    if (ticket.toBeFullyPaidWithPoints) {
                        totalPoints += tracker.getType().getAllDiscount().getLoyaltyPointsCost();
                    } else {
                        // A ticket not covered by points is charged the user price, counted at
                        // full PriceInCents in the undiscounted total, and adds the type's points
                        // cost when it has one.
                        ticketTotal += tracker.getType().getUserPriceInCents();
                        undiscountedTicketTotal += tracker.getType().PriceInCents;
                        if (tracker.getType().LoyaltyPointsCost != null) {
                            totalPoints += tracker.getType().LoyaltyPointsCost;
                        }
                    }
                }
            } else {
                // Example: two tickets of a type with user price 1200, PriceInCents 1500 and
                // LoyaltyPointsCost 10 add 2400 cents, 3000 undiscounted cents and 20 points.
                ticketTotal += tracker.getType().getUserPriceInCents() * tracker.getTicketCount();
                undiscountedTicketTotal += tracker.getType().PriceInCents * tracker.getTicketCount();
                if (tracker.getType().LoyaltyPointsCost != null) {
                    totalPoints += tracker.getType().LoyaltyPointsCost * tracker.getTicketCount();
                }
            }
        }

        // Concessions count toward the same totals as tickets, using their retail cost for the
        // undiscounted figure.
        ticketTotal += selectedConcessions.getTotalCostInCents();
        undiscountedTicketTotal += selectedConcessions.getRetailTotalCostInCents();
        totalPoints += selectedConcessions.getTotalPointsCost();

        // Assigned together after the loop, so a reader never sees the fields part-way through the
        // sum.
        this.mOrderTotalCents = ticketTotal;
        this.mOrderUndiscountedTotalCents = undiscountedTicketTotal;
        this.mOrderTotalPoints = totalPoints;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onValidateVoucherNotification(ValidateVoucherNotification successVoucherRequest){

    }

    /**
     * Writes false into the state when it holds null, then returns the same state object.
     */
    public VolatileState <Boolean> prompted3DGlassesAlready() {
        VolatileState<Boolean> returnState = this.prompted3DGlassesAlready;
        return this.nonNullWorkingState(returnState, false);
    }

    public VolatileState<String> getBookingId() {
        VolatileState<String> returnState = this.mBookingId;
        if (returnState.getValue() == null) {
            // by default, booking Id is set to empty String when it's null;
            returnState.setValue("");
        }
        return returnState;
    }


    /**
     * Defaults a null fee to 0, which getOrderTotalWithBookingFeeCents relies on when it unboxes
     * the value.
     */
    public VolatileState<Integer> getBookingFeeCents() {
        VolatileState<Integer> returnState = this.mBookingFeeCents;
        return this.nonNullWorkingState(returnState, 0);
    }

    /**
     * Like the other string getters here, it swaps null for an empty string before returning the
     * state, so callers can read getValue without a null check.
     */
    public VolatileState<String> getCardExpiryMonth() {
        VolatileState<String> returnState = this.mCardExpiryMonth;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getCardExpiryYear() {
        VolatileState<String> returnState = this.mCardExpiryYear;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getCardName() {
        VolatileState<String> returnState = this.mCardName;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getCardSecurity() {
        VolatileState<String> returnState = this.mCardSecurity;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getCinemaId() {
        VolatileState<String> returnState = this.cinemaId;
        if (returnState.getValue() == null) {
            // by default, cinema Id is set to empty String when it's null;
            returnState.setValue("");
        }
        return returnState;
    }

    /**
     * A null delivery mode becomes 0.
     */
    public VolatileState<Integer> getConcessionDeliveryMode() {
        VolatileState<Integer> returnState = this.concessionDeliveryMode;
        return this.nonNullWorkingState(returnState, 0);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect this order until the
     * next reset.
     */
    public List<Seat> getConfirmedSeatsInOrder() {
        return this.mConfirmedSeatsInOrder;
    }

    public VolatileState<String> getCreditCardNumber() {
        VolatileState<String> returnState = this.mCreditCardNumber;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public ArrayList<String> getCurrentWizardPageNames() {
        return this.mCurrentWizardPageNames;
    }

    /**
     * A fresh DateTime for the current moment is built on every call, but it is stored only when
     * no date was set yet. An unset date therefore becomes the time of the first read.
     */
    public VolatileState<DateTime> getCurrentlySelectedDate() {
        VolatileState<DateTime> returnState = this.mCurrentlySelectedDate;
        DateTime defaultSelectedDate = new DateTime();
        return this.nonNullWorkingState(returnState, defaultSelectedDate);
    }

    public VolatileState<String> getCustomerEmail() {
        VolatileState<String> returnState = this.mCustomerEmail;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getCustomerFirstName() {
        VolatileState<String> returnState = this.mCustomerFirstName;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getCustomerLastName() {
        VolatileState<String> returnState = this.mCustomerLastName;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getCustomerPhoneNumber() {
        VolatileState<String> returnState = this.mCustomerPhoneNumber;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getFilmId() {
        VolatileState<String> returnState = this.filmId;
        if (returnState.getValue() == null) {
            // by default, film Id is set to empty String when it's null;
            returnState.setValue("");
        }
        return returnState;
    }

    public BookingTagInfo getFriendsBookingInfo() {
        return friendsBookingInfo;
    }

    /**
     * isOrderDeliverable uses this value to look up the session.
     */
    public VolatileState<String> getIndexingSessionId() {
        VolatileState<String> returnState = this.mIndexingSessionId;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public int getLastViewedWizardPageIndex() {
        return this.mLastViewedWizardPageIndex;
    }

    /**
     * Reads mLinkingBookingId and defaults it to an empty string.
     */
    public VolatileState<String> getLinkedBookingId() {
        VolatileState<String> returnState = this.mLinkingBookingId;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getLinkingBookingSessionId() {
        VolatileState<String> returnState = this.mLinkingBookingSessionId;

        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public VolatileState<String> getLoyaltyGiftCardNumberNumber() {
        VolatileState<String> returnState = this.mLoyaltyGiftCardNumber;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    public float getLoyaltyPointsSpent() {
        return this.mLoyaltyPointsSpent;
    }

    public VolatileState <String> getOrderComment() {
        VolatileState<String> returnState = this.mOrderComment;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    /**
     * Example: an undiscounted total of 3000 against a charged total of 2400 gives savings of 600.
     * The result is only as current as the last calculateOrderTotal.
     */
    public int getOrderSavingsCents() {
        return this.mOrderUndiscountedTotalCents - this.mOrderTotalCents;
    }

    public VolatileState <DateTime> getOrderTimeoutDateTime() {
        VolatileState<DateTime> returnState = this.mOrderTimeout;
        //default returns null, if the value is null
        return this.nonNullWorkingState(returnState, null);
    }

    public int getOrderTotalCents() {
        return this.mOrderTotalCents;
    }

    public double getOrderTotalPoints() {
        return this.mOrderTotalPoints;
    }

    /**
     * Adds the fee on top of the stored total; for example, 2400 plus a fee of 150 gives 2550.
     */
    public int getOrderTotalWithBookingFeeCents() {
        return this.mOrderTotalCents + this.getBookingFeeCents().getValue();
    }

    public int getOrderUndiscountedTotalCents() {
        return this.mOrderUndiscountedTotalCents;
    }

    public VolatileState<Boolean> getSaveCardToWallet() {
        VolatileState<Boolean> returnState = this.mSaveCardToWallet;
        return this.nonNullWorkingState(returnState, false);
    }

    public ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState getSavedPurchaseFlowState() {
        return savedPurchaseFlowState;
    }

    /*----- Ticket Payment Service function start -----*/

    public SelectedConcessions getSelectedConcessions() {
        return selectedConcessions;
    }

    /**
     * An unset seat selection is filled with a new empty SelectedSeats.
     */
    public VolatileState<SelectedSeats> getSelectedSeats() {
        VolatileState<SelectedSeats> returnState = this.mSelectedSeats;
        SelectedSeats defaultSelectedSeats = new SelectedSeats();
        return this.nonNullWorkingState(returnState, defaultSelectedSeats);
    }

    /**
     * A new SelectedTickets is built from the provider's ticket data on every call, but it is
     * stored only when none is set. Storing it goes through mSelectedTickets, whose listener from
     * reset attaches the ticket change handling.
     */
    public VolatileState<SelectedTickets> getSelectedTickets() {
        TicketData ticketData = dataProvider.getTicketData();
        VolatileState<SelectedTickets> returnState = this.mSelectedTickets;
        SelectedTickets defaultSelectedTickets = new SelectedTickets(ticketData);
        return this.nonNullWorkingState(returnState, defaultSelectedTickets);
    }

    public StateMachineFlowType getStateMachineFlowType() {
        return stateMachineFlowType;
    }

    public String getTag() {
        return tag;
    }

    public VolatileState<String> getTicketingSessionId() {
        VolatileState<String> returnState = this.mTicketingSessionId;

        if (returnState.getValue() == null) {
            // by default, sessionID is set to empty String when it's null;
            returnState.setValue("");
        }

        return returnState;
    }

    /**
     * An unset card becomes a placeholder of type NotAvailable.
     */
    public VolatileState<WalletCard> getWalletCard() {
        VolatileState<WalletCard> returnState = this.mWalletCard;
        WalletCard defaultWalletCard = new WalletCard(WalletCard.WalletCardType.NotAvailable, null, null, null, "Unknown");
        return this.nonNullWorkingState(returnState, defaultWalletCard);
    }

    public VolatileState<String> getZipCode() {
        VolatileState<String> returnState = this.mZipCode;
        if (returnState.getValue() == null) {
            returnState.setValue("");
        }
        return returnState;
    }

    /**
     * Counts voucher tickets too, so an order made only of vouchers still counts as having
     * tickets.
     */
    public boolean hasSelectedTickets() {
        SelectedTickets selectedTickets = getSelectedTickets().getValue();
        int selectedCount = selectedTickets.getTotalCountIncludingVouchers();

        return selectedCount > 0;
    }

    public VolatileState<Boolean> isCustomerPopulatedThroughLoyaltyAlready() {
        VolatileState<Boolean> returnState = this.mCustomerPopulatedThroughLoyaltyAlready;
        return this.nonNullWorkingState(returnState, false);
    }

    /**
     * True for both food-and-drink flow types, including the one that starts from an existing
     * booking.
     */
    public boolean isFoodAndDrinkFlow() {
        return this.stateMachineFlowType == StateMachineFlowType.FoodAndDrink
                || this.stateMachineFlowType == StateMachineFlowType.FoodAndDrinkExistingBooking;
    }

    public boolean isFoodAndDrinkFromExistingBooking() {
        return this.stateMachineFlowType == StateMachineFlowType.FoodAndDrinkExistingBooking;
    }

    /**
     * Returns false when the indexing session id matches no known session. Otherwise both the
     * session and the selected seats must allow delivery.
     */
    public boolean isOrderDeliverable() {
        VolatileState<String> session = getIndexingSessionId();
        Session currentSession = this.dataProvider.getSessionData().getSessionForId(session.getValue());

        if (currentSession != null) {
            VolatileState<SelectedSeats> selectedSeats = getSelectedSeats();
            SelectedSeats currentSelectedSeats = selectedSeats.getValue();
            return isSessionAndSeatDeliverable(currentSession, currentSelectedSeats);
        }

        return false;
    }


    /**
     * Resets with a return to the wizard entry point and returns this object for chaining.
     */
    public OrderState newOrder() {
        this.reset();
        return this;
    }

    /**
     * Fills a null value with the default through setValue rather than returning a fallback, so
     * later readers get the same stored default object.
     */
    private <T> VolatileState<T> nonNullWorkingState(VolatileState<T> state, T defaultValue) {
        if (state.getValue() == null)
            state.setValue(defaultValue);
        return state;
    }

    /**
     * Posts through the main Handler so the event reaches subscribers on the main thread.
     */
    private void notifyConcessionsChanged() {
        getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                bus.post(new ConcessionsChangedEvent());
            }
        });
    }

    /**
     * Both events are posted in one Runnable, so subscribers see the total change before the
     * general state change, on the main thread.
     */
    public void notifyTotalChanged() {
        getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                bus.post(new OrderTotalChangedEvent());
                OrderState.this.bus.post(new OrderStateChangedEvent());
            }
        });
    }

    /**
     * Unlike the bus events, this runs synchronously on the calling thread, in the order the
     * listeners were added.
     */
    private void notifyTicketChanged() {
        for (SelectedTickets.TicketChangeListener changeListener : ticketChangeListeners) {
            changeListener.onTicketChange();
        }
    }

    /**
     * Both getters turn null into an empty string first, so an order counts as in progress once
     * either the cinema or the film is set.
     */
    public boolean orderInProgress() {
        return !NullSafeStringUtils.isEmpty(getCinemaId().getValue()) || !NullSafeStringUtils.isEmpty(getFilmId().getValue());
    }

    /**
     * Returns false whenever no order is in progress, even if tickets or concessions are selected.
     */
    public boolean orderInProgressAndUserSelectedAtLeastOneTicketOrOneConcession() {
        if (!orderInProgress())
            return false;

        SelectedTickets selectedTickets = getSelectedTickets().getValue();
        Map<String, SelectedTickets.TicketTracker> selectedTicketTrackers = selectedTickets.getSelectedTickets();

        for (SelectedTickets.TicketTracker tracker : selectedTicketTrackers.values()) {
            if (tracker.getTicketCount() > 0) {
                return true;
            }
        }

        // Reached only when no tracker has a ticket, so concessions alone are enough for true.
        return selectedConcessions.anySelected();
    }

    /**
     * Given a user settings object, populate the customer details (Name, Email and Phone Number)
     *
     * @param userSettings - A @{@link UserSettings} - Several of this user's details (Email, Name, Phone, etc...)
     * @return This OrderState so we can chain commands
     */
    public OrderState populateCustomerDetails(UserSettings userSettings) {
        // Going through the getters makes sure each state exists and is non-null first; a null
        // detail from the settings then replaces the empty default.
        getCustomerFirstName().setValue(userSettings.getCustomerDetail().firstName);
        getCustomerLastName().setValue(userSettings.getCustomerDetail().lastName);
        getCustomerEmail().setValue(userSettings.getCustomerDetail().email);
        getCustomerPhoneNumber().setValue(userSettings.getCustomerDetail().phone);

        return this;
    }

    /**
     * Same as a reset that returns to the wizard entry point.
     */
    public void reset() {
        this.reset(true);
    }

    /**
     * Each stored value that is not null is set and committed, and a missing one leaves the
     * current state alone. Call it after reset and before saving again, because the storage is
     * cleared at the end.
     */
    public void restoreState() {
        String filmId = orderStateStorage.getFilmId();
        if (filmId != null) {
            this.filmId.setValue(filmId);
            this.filmId.commit(new String(this.filmId.getValue()));  // commit a copy of the value
        }

        String indexingSessionId = orderStateStorage.getIndexingSessionId();
        if (indexingSessionId != null) {
            this.mIndexingSessionId.setValue(indexingSessionId);
            this.mIndexingSessionId.commit(new String(this.mIndexingSessionId.getValue()));  // commit a copy of the value
        }

        String cinemaId = orderStateStorage.getCinemaId();
        if (cinemaId != null) {
            this.cinemaId.setValue(cinemaId);
            this.cinemaId.commit(new String(this.cinemaId.getValue()));  // commit a copy of the value
        }

        String ticketingSessionId = orderStateStorage.getTicketingSessionId();
        if (ticketingSessionId != null) {
            this.mTicketingSessionId.setValue(ticketingSessionId);
            this.mTicketingSessionId.commit(new String(this.mTicketingSessionId.getValue()));  // commit a copy of the value
        }

        StateMachineFlowType flowType = orderStateStorage.getStateMachineFlowType();
        if (flowType != null) {
            this.stateMachineFlowType = flowType;
        }

        // Clearing after the read stops the same saved state from being restored a second time.
        orderStateStorage.clear();
    }

    /**
     * Stores the raw values without applying getter defaults, so a null film, session or cinema id
     * is handed to storage as it is.
     */
    public void saveState() {
        orderStateStorage.setFilmId(filmId.getValue());
        orderStateStorage.setIndexingSessionId(mIndexingSessionId.getValue());
        orderStateStorage.setTicketingSessionId(mTicketingSessionId.getValue());
        orderStateStorage.setCinemaId(cinemaId.getValue());
        orderStateStorage.setStateMachineFlowType(stateMachineFlowType);
    }

    /**
     * Set the current FlowType, see {@link StateMachineFlowType}
     */
    public void setCurrentFlowType(StateMachineFlowType flowType) {
        this.stateMachineFlowType = flowType;
    }

    public void setFriendsBookingInfo(BookingTagInfo friendsBookingInfo) {
        this.friendsBookingInfo = friendsBookingInfo;
    }

    public void setLastViewedWizardPageIndex(int index) {
        this.mLastViewedWizardPageIndex = index;
    }

    public void setLoyaltyPointsSpent(float pointsSpent) {
        this.mLoyaltyPointsSpent = pointsSpent;
    }

    public void setSavedPurchaseFlowState(ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedPurchaseFlowState) {
        this.savedPurchaseFlowState = savedPurchaseFlowState;
    }

    /*----- Ticket Payment Service function end -----*/


    public void reset(final boolean shouldReturnToWizardEntryPoint) {
        // Rebuilds every VolatileState, zeroes the totals, clears seats and concessions, then
        // announces the reset. The flag is only carried in the OrderStateResetEvent.
        friendsBookingInfo = null; //make sure this is reset
        seatingData.resetAllSeatSelections();

        // Each state is replaced by a new instance rather than cleared, so VolatileState objects
        // cached by callers before a reset stop tracking the current order.
        cinemaId = new VolatileState<>(orderStateChangedListener);
        filmId = new VolatileState<>(orderStateChangedListener);

        prompted3DGlassesAlready = new VolatileState<>(orderStateChangedListener);
        mCustomerPopulatedThroughLoyaltyAlready = new VolatileState<>(orderStateChangedListener);

        mOrderTimeout = new VolatileState<>(orderStateChangedListener);
        mOrderComment = new VolatileState<>(orderStateChangedListener);

        /*----- Ticket Payment Service variable initialisation start -----*/
        mIndexingSessionId = new VolatileState<>(orderStateChangedListener);
        // Each SelectedTickets that arrives as a new value gets its own TicketChangeListener,
        // which connects ticket edits to the totals and to the outside listeners.
        mSelectedTickets = new VolatileState<>(new VolatileState.ValueChangeListener<SelectedTickets>() {
            @Override
            public void onNewValue(SelectedTickets selectedTickets) {
                selectedTickets.addTicketChangeListener(new SelectedTickets.TicketChangeListener() {
                    @Override
                    public void onTicketChange() {
                        // Concessions are cleared and the fee zeroed before the recalculation, so
                        // the new total covers only tickets.
                        selectedConcessions.clear();
                        getBookingFeeCents().setValue(0);
                        calculateOrderTotal();
                        notifyTotalChanged();
                        notifyTicketChanged();
                    }
                });
            }
        });
        concessionDeliveryMode = new VolatileState<>(orderStateChangedListener);
        // Any new fee value recomputes the totals and posts the total events, since
        // getOrderTotalWithBookingFeeCents includes the fee.
        mBookingFeeCents = new VolatileState<>(new VolatileState.ValueChangeListener<Integer>() {
            @Override
            public void onNewValue(Integer aInteger) {
                calculateOrderTotal();
                notifyTotalChanged();
            }
        });
        mCustomerFirstName = new VolatileState<>(orderStateChangedListener);
        mCustomerLastName = new VolatileState<>(orderStateChangedListener);
        mCustomerEmail = new VolatileState<>(orderStateChangedListener);
        mCustomerPhoneNumber = new VolatileState<>(orderStateChangedListener);
        mSelectedSeats = new VolatileState<>(orderStateChangedListener);
        mTicketingSessionId = new VolatileState<>(orderStateChangedListener);
        mCardName = new VolatileState<>(orderStateChangedListener);
        mCreditCardNumber = new VolatileState<>(orderStateChangedListener);
        mLoyaltyGiftCardNumber = new VolatileState<>(orderStateChangedListener);
        mCardExpiryMonth = new VolatileState<>(orderStateChangedListener);
        mCardExpiryYear = new VolatileState<>(orderStateChangedListener);
        mCardSecurity = new VolatileState<>(orderStateChangedListener);
        mZipCode = new VolatileState<>(orderStateChangedListener);
        mBookingId = new VolatileState<>(orderStateChangedListener);
        mSaveCardToWallet = new VolatileState<>(orderStateChangedListener);
        mWalletCard = new VolatileState<>(orderStateChangedListener);
        mCurrentlySelectedDate = new VolatileState<>(orderStateChangedListener);

        mLinkingBookingId = new VolatileState<>(orderStateChangedListener);
        mLinkingBookingSessionId = new VolatileState<>(orderStateChangedListener);

        /*----- Ticket Payment Service variable initialisation end -----*/
        this.mOrderTotalCents = 0;
        // The totals are zeroed directly here, not through calculateOrderTotal.
        this.mOrderUndiscountedTotalCents = 0;
        this.mLastViewedWizardPageIndex = 0;
        this.mLoyaltyPointsSpent = 0;

        // New lists replace the old ones, so lists handed out earlier keep their old contents.
        this.mCurrentWizardPageNames = new ArrayList<>();
        this.mConfirmedSeatsInOrder = new ArrayList<>();

        // Runs after mSelectedTickets exists, because concession change handling calls
        // calculateOrderTotal, and that reads the selected tickets.
        this.selectedConcessions.clear();
        this.savedPurchaseFlowState = null;

        // The bus events are delivered later on the main thread, after reset has returned to a
        // background caller.
        getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                bus.post(new OrderStateResetEvent(shouldReturnToWizardEntryPoint));
                bus.post(new OrderStateChangedEvent());
            }
        });
        // Fires synchronously, before the posted bus events reach their subscribers.
        orderStateResetSubject.onNext(Unit.INSTANCE);
        tag = InviteFriendsHelper.generateInviteTag(); // generate a new invite tag
    }

    /**
     * All four conditions must hold: a deliverable area, allocated seating, a delivery end time,
     * and at least one seat chosen for delivery.
     */
    private boolean isSessionAndSeatDeliverable(Session currentSession, SelectedSeats seats) {
        return currentSession.getHasDeliverableArea() &&
                currentSession.getIsAllocatedSeating() &&
                currentSession.getDeliveryEndTime() != null &&
                !seats.getSeatsForDelivery().isEmpty();
    }
}
