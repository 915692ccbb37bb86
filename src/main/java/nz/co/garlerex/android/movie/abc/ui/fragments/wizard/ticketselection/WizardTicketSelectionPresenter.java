/*
 * Runs the ticket-quantity step of a booking wizard. Quantity changes from the view arrive through
 * addTicket(s), removeTicket(s) or handleTicketSelectionChanged. Each one updates the
 * SelectedTickets held in OrderState, resets seats for the indexed session, refreshes the view and
 * posts TicketSelectionChanged on the bus. Only additions are checked by the validation service
 * first. setView must run before onViewReady, the button handlers and the @Subscribe handlers,
 * since those call mView without a null check. The Next button sends the selection through
 * ticketingService and, if that succeeds, runs the view's nextAction; mInProgress hides the login
 * button while this is running.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.view.View;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.TicketSelectionChanged;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import org.jdeferred.DonePipe;

import com.squareup.otto.Subscribe;
import com.google.inject.Inject;

public class WizardTicketSelectionPresenter {
    public static final int LOGIN_REQUEST_CODE = 901;

    public final IErrorPresenter mErrorPresenter;
    public final LoyaltyService mLoyaltyService;
    public final AppSettings mSettings;
    public final OrderState mOrderState;
    public final TicketData mTicketData;
    public final BusInterface mBus;
    public final SeatingData seatingData;
    public final ITicketingService ticketingService;
    public final ITicketValidationService mTicketValidationService;
    public final IAnalyticsService analyticsService;
    public final INavigationController navigationController;

    /**
     * Null until setView; only updateNextButton, updateTotals and updateLoginButtonState return
     * early when it is missing.
     */
    public WizardTicketSelectionView mView;
    /**
     * True while a Next request is running; while set, the login button stays hidden and
     * updateNextButton does nothing.
     */
    public boolean mInProgress;
    /**
     * Login state captured at construction; onViewReady compares it with the live state to detect
     * a sign-in that happened since.
     */
    public boolean isLoggedIn;

    @Inject
    public WizardTicketSelectionPresenter(INavigationController navigationController,
                                          IErrorPresenter errorPresenter,
                                          LoyaltyService loyaltyService,
                                          AppSettings settings,
                                          OrderState orderState,
                                          TicketData ticketData,
                                          BusInterface bus,
                                          SeatingData seatingData,
                                          ITicketingService ticketingService,
                                          ITicketValidationService ticketValidationService,
                                          IAnalyticsService analyticsService) {
        this.navigationController = navigationController;
        mErrorPresenter = errorPresenter;
        mLoyaltyService = loyaltyService;
        mSettings = settings;
        mOrderState = orderState;
        mTicketData = ticketData;
        mBus = bus;
        this.seatingData = seatingData;
        this.ticketingService = ticketingService;
        mTicketValidationService = ticketValidationService;
        isLoggedIn = mLoyaltyService.isMemberLoggedIn();
        this.analyticsService = analyticsService;
    }

    /**
     * The flag is set before updateLoginButtonState so that the login button is hidden for the
     * duration of the request.
     */
    private void disableControlsAndShowProgress() {
        mInProgress = true;
        updateLoginButtonState();
        mView.showProgress();
        mView.disableTicketListControls();
    }

    /**
     * The flag is cleared first so the login button can reappear; the Next button label goes back
     * to general_continue.
     */
    private void enableControlsAndHideProgress() {
        mInProgress = false;
        updateLoginButtonState();
        mView.hideProgress(R.string.general_continue);
        mView.updateTotals();
        mView.enableTicketListControls();
    }

    /**
     * Shared tail of every quantity change: the bus event carries the total before and after,
     * vouchers included.
     */
    private void onTicketSelectionChanged(int previousTicketCount, int newTicketCount) {
        // Update display of 'Next' button
        updateNextButton();
        // Update tickets total section
        updateTotals();
        // Notify listeners of tickets change via the event bus
        mBus.post(new TicketSelectionChanged(previousTicketCount, newTicketCount));
    }

    private void updateNextButton() {
        if (!mInProgress && mView != null) {
            mView.setNextButtonEnabled();
        }
    }

    private void updateTotals() {
        if (mView == null) {
            return;
        }
        mView.updateTotals();
    }

    /**
     * An invalid addition is silently ignored. Seats are reset because earlier seat picks no
     * longer match the count. With 2 tickets held, a valid add posts (2, 3).
     */
    public void addTicket(SessionTicketType ticketType) {
        SelectedTickets selectedTickets = mOrderState.getSelectedTickets().getValue();

        if (mTicketValidationService.isTicketSelectionValid(selectedTickets, ticketType, 1)) {
            int previousTicketCount = selectedTickets.getTotalCountIncludingVouchers();
            selectedTickets.addTicket(ticketType);
            seatingData.resetSeatsForSession(mOrderState.getIndexingSessionId().getValue());
            onTicketSelectionChanged(previousTicketCount, previousTicketCount + 1);
        }
    }

    /**
     * Same as addTicket, but validated and applied for count tickets at once; with 2 held and
     * count 3, the event is (2, 5).
     */
    public void addTickets(SessionTicketType ticketType, int count) {
        SelectedTickets selectedTickets = mOrderState.getSelectedTickets().getValue();

        if (mTicketValidationService.isTicketSelectionValid(selectedTickets, ticketType, count)) {
            int previousTicketCount = selectedTickets.getTotalCountIncludingVouchers();
            selectedTickets.addTickets(ticketType, count);
            seatingData.resetSeatsForSession(mOrderState.getIndexingSessionId().getValue());
            onTicketSelectionChanged(previousTicketCount, previousTicketCount + count);
        }
    }

    public void commitChanges() {
        // Commits a new SelectedTickets, built from mTicketData and the current working value,
        // into the holder that hasChanged queries through modified().
        mOrderState.getSelectedTickets().commit(new SelectedTickets(mTicketData, mOrderState.getSelectedTickets().getValue()));
    }

    /**
     * Turns absolute quantities into a delta. For example, old 1 and new 4 becomes
     * addTickets(type, 3), which still goes through validation; old 3 and new 1 becomes
     * removeTickets(type, 2); equal values do nothing.
     */
    public void handleTicketSelectionChanged(SessionTicketType ticketType, int oldQuantity, int newQuantity) {
        int quantityDelta = newQuantity - oldQuantity;

        if (quantityDelta != 0) {
            if (quantityDelta > 0) {
                addTickets(ticketType, quantityDelta);
            } else {
                removeTickets(ticketType, -quantityDelta);
            }
        }
    }

    public boolean hasChanged() {
        return mOrderState.getSelectedTickets().modified();
    }

    public boolean hasView() {
        return mView != null;
    }

    /**
     * The step counts as complete once at least one ticket or voucher is selected.
     */
    public boolean isCompleted() {
        SelectedTickets selectedTickets = mOrderState.getSelectedTickets().getValue();
        int ticketCount = selectedTickets.getTotalCountIncludingVouchers();
        return ticketCount > 0;
    }

    /**
     * Called after the voucher is already counted, so the earlier total is taken as current minus
     * one: a total of 4 posts (3, 4). Seats are not reset here.
     */
    public void notifyVoucherAdded() {
        SelectedTickets selectedTickets = mOrderState.getSelectedTickets().getValue();
        int currTicketCount = selectedTickets.getTotalCountIncludingVouchers();
        onTicketSelectionChanged((currTicketCount - 1), currTicketCount);
    }

    /**
     * The voucher is already gone, so the earlier total is current plus one: a total of 2 posts
     * (3, 2).
     */
    public void notifyVoucherRemoved() {
        SelectedTickets selectedTickets = mOrderState.getSelectedTickets().getValue();
        int currTicketCount = selectedTickets.getTotalCountIncludingVouchers();
        onTicketSelectionChanged((currTicketCount + 1), currTicketCount);
    }

    public void onLoginButtonClick() {
        // Analytics is recorded before navigating to the login screen.
        VistaAnalytics_ViewModelExtensionsKt.trackTicketsSignIn(this);
        navigationController.showLogin();
    }

    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(LoyaltyMemberLoggedInEvent event) {
        // A member is now present, so updateLoginButtonState hides the button if getLoyaltyMember
        // returns non-null.
        updateLoginButtonState();
        mView.reloadTicketList();
    }

    @Subscribe
    public void onLoyaltyMemberLoggedOutEvent(LoyaltyMemberLoggedOutEvent event) {
        updateLoginButtonState();
        mView.updateTicketListFilters();
    }

    public void onNextButtonClick() {
        // The controls are locked before the async call so that the selection can't change while
        // it is being sent.
        disableControlsAndShowProgress();

        // The ticketing service's result is piped into the view's nextAction promise; any
        // rejection shows its message. The always block re-enables the controls on success as well
        // as on failure.
        ticketingService.addTickets()
                .then((DonePipe<Boolean, State, String, Progress>) valid -> mView.nextAction())
                .fail(mErrorPresenter::showError)
                .always((state, resolved, rejected) -> enableControlsAndHideProgress());
    }

    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        mView.updateTicketListFilters();
        updateTotals();
    }

    public void onViewReady() {
        // If a member signed in since construction, the current ticket selection is cleared.
        // isLoggedIn is then set, so later calls don't clear it again.
        if (!isLoggedIn && mLoyaltyService.isMemberLoggedIn()) {
            isLoggedIn = true;

            SelectedTickets selectedTickets = mOrderState.getSelectedTickets().getValue();
            selectedTickets.removeAllTickets();
        }

        // The view is refreshed on every call, whether or not the selection was cleared.
        updateNextButton();
        updateTotals();
        updateLoginButtonState();
        mView.reloadTicketList();
        mView.enableTicketListControls();
    }

    /**
     * Unlike addTicket, there is no validation. Besides resetting session seats, this also clears
     * the selected seats. With 3 held, it posts (3, 2).
     */
    public void removeTicket(SessionTicketType ticketType) {
        SelectedTickets selectedTicketsValue = mOrderState.getSelectedTickets().getValue();
        int previousTicketCount = selectedTicketsValue.getTotalCountIncludingVouchers();
        selectedTicketsValue.removeTicket(ticketType);
        seatingData.resetSeatsForSession(mOrderState.getIndexingSessionId().getValue());
        mOrderState.getSelectedSeats().getValue().setSelectedSeats(null);
        onTicketSelectionChanged(previousTicketCount, (previousTicketCount - 1));
    }

    /**
     * Bulk form of removeTicket: with 5 held and numberOfTickets 2, it posts (5, 3).
     */
    public void removeTickets(SessionTicketType ticketType, int numberOfTickets) {
        SelectedTickets selectedTicketsValue = mOrderState.getSelectedTickets().getValue();
        int previousTicketCount = selectedTicketsValue.getTotalCountIncludingVouchers();
        selectedTicketsValue.removeTickets(ticketType, numberOfTickets);
        seatingData.resetSeatsForSession(mOrderState.getIndexingSessionId().getValue());
        mOrderState.getSelectedSeats().getValue().setSelectedSeats(null);
        onTicketSelectionChanged(previousTicketCount, (previousTicketCount - numberOfTickets));
    }

    /**
     * inProgress lets a newly attached view take over the busy state of a request still running.
     */
    public void setView(WizardTicketSelectionView view, boolean inProgress) {
        mView = view;
        mInProgress = inProgress;
    }

    /**
     * The button is VISIBLE only when loyalty is enabled, no member is present and no request is
     * running; any other case sets GONE.
     */
    public void updateLoginButtonState() {
        if (mView == null) {
            return;
        }

        if (!mSettings.getLoyaltyEnabled()) {
            mView.setLoginButtonVisibility(View.GONE);
        } else if (mLoyaltyService.getLoyaltyMember() != null) {
            mView.setLoginButtonVisibility(View.GONE);
        } else if (mInProgress) {
            mView.setLoginButtonVisibility(View.GONE);
        } else {
            mView.setLoginButtonVisibility(View.VISIBLE);
        }
    }
}
