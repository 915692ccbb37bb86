/*
 * Drives the screen where one more ticket of a type is validated against a third-party member
 * card. submit checks the entered card number and the selection, builds a request from the order
 * state and the current ticket tracker, and sends it through the third-party service. On approval
 * the first approved ticket is added to the observable list, the card may be remembered, seats are
 * reset and the entry form is hidden. On a decline or a network failure the card is marked as
 * failed and an error is shown. Observable fields carry loading, button, form and message state to
 * the view, and window touches stay blocked while a request is pending.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.android.volley.VolleyError;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import unnamed.NullSafeStringUtils;
import unnamed.ThirdPartyMemberScheme;
import unnamed.OrderTicket;
import unnamed.ConnectTicketType;

public class ThirdPartyTicketsViewModel {

    public final ThirdPartyCardModel currentCard = new ThirdPartyCardModel("");
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableField<String> informationMessage = new ObservableField<>("", true);
    public final ObservableBoolean addedButtonEnabled = new ObservableBoolean(true);
    public final ObservableBoolean entryFormVisible = new ObservableBoolean(true);
    public final ObservableArrayList<ThirdPartyTicketModel> addedTickets = new ObservableArrayList<>();

    public final OrderState orderState;
    public final SeatingData seatingData;
    public final IThirdPartyService thirdPartyService;
    public final IErrorPresenter errorPresenter;
    public final StringResources stringResources;
    public final IWindowTouchEnableService windowTouchEnableService;
    public final ITicketValidationService ticketValidationService;
    public final IThirdPartyLoyaltyCardStorageService thirdPartyLoyaltyCardStorageService;
    public final TicketingSettings ticketingSettings;
    /**
     * Created lazily under currencyFormatterLock by getCurrencyDisplayFormatter, so read it
     * through that method rather than directly.
     */
    public CurrencyDisplayFormatting currencyDisplayFormatting;
    public SelectedTickets.TicketTracker ticketTracker;
    /**
     * Replaced with a new list each time saved numbers are retrieved, so anyone holding the old
     * list does not see new entries.
     */
    public ArrayList<String> savedCards = new ArrayList<>();
    public final Object currencyFormatterLock = new Object();
    public UserSessionProvider userSessionProvider;

    @Inject
    public ThirdPartyTicketsViewModel(
            OrderState orderState,
            SeatingData seatingData,
            IThirdPartyService thirdPartyService,
            IErrorPresenter errorPresenter,
            StringResources stringResources,
            ITicketValidationService ticketValidationService,
            IWindowTouchEnableService windowTouchEnableService,
            IThirdPartyLoyaltyCardStorageService thirdPartyLoyaltyCardStorageService,
            TicketingSettings ticketingSettings,
            UserSessionProvider userSessionProvider) {
        this.orderState = orderState;
        this.seatingData = seatingData;
        this.thirdPartyService = thirdPartyService;
        this.errorPresenter = errorPresenter;
        this.stringResources = stringResources;
        this.windowTouchEnableService = windowTouchEnableService;
        this.ticketValidationService = ticketValidationService;
        this.thirdPartyLoyaltyCardStorageService = thirdPartyLoyaltyCardStorageService;
        this.ticketingSettings = ticketingSettings;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * The lock makes concurrent first callers share one formatter instead of each creating its
     * own.
     */
    private CurrencyDisplayFormatting getCurrencyDisplayFormatter() {
        synchronized (currencyFormatterLock) {
            if (currencyDisplayFormatting == null) {
                currencyDisplayFormatting = new CurrencyDisplayFormatting("");
            }
            return currencyDisplayFormatting;
        }
    }

    /**
     * Builds a request with a single ticket type entry taken from the current card and the
     * tracker's type. The quantity covers every ticket already added for this card plus the new
     * one.
     */
    private ValidateMemberTicketRequest getRequest() {
        ValidateMemberTicketRequest request = new ValidateMemberTicketRequest();
        request.CinemaId = orderState.getCinemaId().getValue();
        request.SessionId = orderState.getTicketingSessionId().getValue();
        request.UserSessionId = userSessionProvider.getUserSessionId();

        List<ConnectTicketType> ticketTypes = new ArrayList<>();

        ConnectTicketType ticketTypeRequest = new ConnectTicketType();
        // A zero override is sent as null rather than 0.
        ticketTypeRequest.BookingFeeOverride = ticketTracker.getType().bookingFeeOverridePriceCents != 0 ? ticketTracker.getType().bookingFeeOverridePriceCents : null;

        // Work out quantity by counting existing tickets for the matching card number and then increment for the new requested one
        int existingQuantity = 0;
        for (ThirdPartyTicketModel ticket : addedTickets) {
            // Only the entered number is trimmed and case is ignored. For example, two added
            // tickets for "AB12" and an entry of " ab12 " give existingQuantity 2 and Qty 3.
            if (ticket.getCardMember().equalsIgnoreCase(currentCard.cardNumber.get().trim())) {
                existingQuantity++;
            }
        }

        ticketTypeRequest.Qty = existingQuantity + 1;
        ticketTypeRequest.TicketTypeCode = ticketTracker.getType().TicketTypeCode;
        ticketTypeRequest.PriceInCents = (int) ticketTracker.getType().PriceInCents;
        ticketTypeRequest.OptionalAreaCatSequence = 2;
        // A null barcode is sent as an empty string.
        ticketTypeRequest.OptionalBarcode = ticketTracker.getType().OptionalBarcode == null ? "" : ticketTracker.getType().OptionalBarcode;
        ticketTypeRequest.LoyaltyRecognitionId = ticketTracker.getType().LoyaltyRecognitionId;

        ThirdPartyMemberScheme thirdPartyMemberScheme = new ThirdPartyMemberScheme();
        // Unlike the quantity match above, the card number sent is upper-cased as well as trimmed.
        thirdPartyMemberScheme.MemberCard = currentCard.cardNumber.get().toUpperCase().trim();
        ticketTypeRequest.ThirdPartyMemberScheme = thirdPartyMemberScheme;

        ticketTypes.add(ticketTypeRequest);
        request.TicketTypes = ticketTypes.toArray(new ConnectTicketType[1]);

        return request;
    }

    /**
     * Only marks the card as failed; the callers restore the button, loading and touch state
     * themselves.
     */
    private void handleFailedCardAttempt() {
        currentCard.hasBeenValidated.set(false);
    }

    /**
     * The card is stored under the tracker's membership name only when remembering is enabled. The
     * saved list is reloaded only if the store call returns true.
     */
    private void handleSuccessfulCardAttempt(String cardNumber, String ticketTypeName) {
        if (!ticketingSettings.shouldDisableRememberThirdPartyTicketCardNumbers() && thirdPartyLoyaltyCardStorageService.storeThirdPartyTicketCard(cardNumber, ticketTypeName)) {
            retrieveSavedCardNumbers();
        }

        // Reset the seat selection whenever successfully validating a third party ticket
        seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());
        currentCard.hasBeenValidated.set(true);
    }

    /**
     * Reads ticketTracker, so it needs setTicketTracker to have run first.
     */
    private void retrieveSavedCardNumbers() {
        savedCards = thirdPartyLoyaltyCardStorageService.getSavedCardNumbers(ticketTracker.getType().ThirdPartyMembershipName);
    }

    /**
     * The shown price is the approved price plus the session type's booking fee override. For
     * example, 1200 + 150 cents is formatted as 1350, and a total of 0 shows no price.
     */
    public void addTicket(OrderTicket ticket, SessionTicketType sessionTicketType) {
        addedTickets.add(new ThirdPartyTicketModel(ticket.Barcode, formatTicketPrice(ticket.PriceCents + sessionTicketType.bookingFeeOverridePriceCents), ticket));
    }

    /**
     * Returns an empty string for zero so that no price is shown; any other amount is formatted
     * for the order's cinema.
     */
    public String formatTicketPrice(int priceInCents) {
        if (priceInCents == 0)
            return "";
        else
            return getCurrencyDisplayFormatter().formatCurrency(orderState.getCinemaId().getValue(), priceInCents);
    }

    public boolean getDisableRememberThirdPartyTicketCardNumbers() {
        return ticketingSettings.shouldDisableRememberThirdPartyTicketCardNumbers();
    }

    /**
     * Removes the ticket from the order's selected tickets as well as from the displayed list, so
     * the two stay in step.
     */
    public void removeTicket(ThirdPartyTicketModel ticket) {
        orderState.getSelectedTickets().getValue().removeTicket(ticket.getTicket());
        addedTickets.remove(ticket);

        // Reset the seat selection whenever a ticket is removed
        seatingData.resetSeatsForSession(orderState.getIndexingSessionId().getValue());
    }

    /**
     * Must be called before submit, because submit and getRequest read this tracker's type. It
     * also reloads the saved card numbers for the tracker's membership name.
     */
    public void setTicketTracker(SelectedTickets.TicketTracker ticketTracker) {
        this.ticketTracker = ticketTracker;
        retrieveSavedCardNumbers();
    }

    /**
     * Returns early without changing loading, button or touch state when the card number is empty
     * or the selection check for one more ticket fails.
     */
    public void submit() {

        if (NullSafeStringUtils.isEmpty(currentCard.cardNumber.get())) {
            errorPresenter.showError(stringResources.getString(R.string.ticket_selection_member_card_missing_message));
            return;
        }

        if (!ticketValidationService.isTicketSelectionValid(
                orderState.getSelectedTickets().getValue(),
                ticketTracker.getType(),
                1)) {
            return;
        }

        // reset to show normal look until receive a response
        currentCard.hasBeenValidated.set(null);

        // The add button, the loading flag and window touches are locked here, and each callback
        // below unlocks all three.
        addedButtonEnabled.set(false);
        loading.set(true);
        windowTouchEnableService.setWindowTouchEnabled(false);

        // Built before the call, so its quantity counts only the tickets added up to this point.
        final ValidateMemberTicketRequest request = getRequest();

        thirdPartyService
                .validateMemberTickets(request)
                .done(new DoneCallback<ValidateMemberTicketResponse>() {
                    @Override
                    public void onDone(ValidateMemberTicketResponse result) {
                        // Success needs a zero result and a non-null approvals list. Only the
                        // first approval is used to build the ticket and to remember the card.
                        if (result.Result == 0 && result.MemberTicketApprovals != null) {
                            OrderTicket ticket = new OrderTicket();
                            ticket.Barcode = result.MemberTicketApprovals.get(0).CardNumber;
                            ticket.TicketTypeCode = result.MemberTicketApprovals.get(0).TicketTypeCode;
                            ticket.PriceCents = result.MemberTicketApprovals.get(0).ApprovedPriceInCents;
                            ticket.AltDescription = "ThirdPartyTicket";
                            addTicket(ticket, ticketTracker.getType());
                            handleSuccessfulCardAttempt(result.MemberTicketApprovals.get(0).CardNumber, ticketTracker.getType().ThirdPartyMembershipName);
                            // The form stays hidden after success. A decline leaves it as it was,
                            // while a network failure shows it again.
                            entryFormVisible.set(false);
                        } else {
                            // A not-approved extended code also sets the card's validation message
                            // before the general error is shown.
                            if (result.ExtendedResultCode.equals(String.valueOf(ResultCode.ThirdPartyMemberTicketNotApproved.getValue()))) {
                                currentCard.validationMessage.set("MAX EXCEEDED");
                            }
                            handleFailedCardAttempt();
                            errorPresenter.showError(result.ErrorDescription);
                        }

                        // Unlocking runs after both approval and decline.
                        loading.set(false);
                        windowTouchEnableService.setWindowTouchEnabled(true);
                        addedButtonEnabled.set(true);
                    }
                })
                .fail(new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(VolleyError result) {
                        // Network failures show a connection message instead of a server
                        // description, and the card is marked as failed the same way as a decline.
                        errorPresenter.showError(R.string.list_empty_check_connection);
                        addedButtonEnabled.set(true);
                        entryFormVisible.set(true);
                        loading.set(false);
                        currentCard.hasBeenValidated.set(false);
                        windowTouchEnableService.setWindowTouchEnabled(true);
                    }
                });
    }
}
