/*
 * Builds and drives the ticket selection list: it turns the cached ticket types for one session
 * into ticket trackers, narrows them by loyalty rules, and shows them as heading, accessibility,
 * voucher entry, normal ticket and third-party ticket rows. retrieveTicketData asks
 * ticketListService for the session's tickets, and on success populateAdapterFromDataProvider
 * rebuilds the rows from mTicketData, carrying over counts already held in mOrderState. Quantity,
 * third-party and voucher events from the row views come back into this adapter and are passed on
 * to mTicketSelectionChangeListener. The voucher entry row's state lives in voucherEntryStateData
 * and is kept in step with the live row through getVoucherStateData and
 * onVoucherEntryStateDataChanged. setTicketSelectionChangeListener must be called before
 * third-party changes or barcode results arrive, because those paths call the listener without
 * checking it.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.AccessibilityInfoViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.NormalTicketSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.ThirdPartyTicketSelectionViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets.TicketSelectionHeadingViewHolder;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListService;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.predicates.DefaultTicketPredicate;
import nz.co.garlerex.android.movie.abc.predicates.LoyaltyTicketsPredicate;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.DetailProviderArguments;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyAddSavedCardDialog;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartySavedCardsDialog;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryView;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;
import nz.co.garlerex.android.movie.mobileApi.models.NetworkError;

import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import timber.log.Timber;
import com.google.common.collect.Lists;
import com.google.common.base.Predicate;
import com.google.zxing.integration.android.IntentIntegrator;
import com.squareup.otto.Subscribe;
import com.google.zxing.integration.android.IntentResult;
import unnamed.OrderTicket;
import unnamed.TicketCategory;
import unnamed.PackageTicket;

/**
 * Adapter for the ticket list, and also the callback target for the voucher entry view and for
 * both kinds of ticket row holders.
 */
@SuppressLint("DefaultLocale")
public class TicketListAdapter extends VistaAdapter<SelectedTickets.TicketTracker, RecyclerView.ViewHolder>
        implements TicketVoucherEntryViewModelImpl.UserControlManager,
                   TicketVoucherEntryViewModelImpl.VoucherResultListener,
                   TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener,
                   NormalTicketSelectionViewHolder.Listener,
                   ThirdPartyTicketSelectionViewHolder.Listener {

    /**
     * View type codes. The header codes are also stored as the header items themselves:
     * getItemViewType casts the object at a header position straight to one of these Integers.
     */
    public static final int VIEW_TYPE_TICKET_HEADER    = 0;
    public static final int VIEW_TYPE_ACCESSIBILITY    = 1;
    public static final int VIEW_TYPE_VOUCHER_ENTRY_ITEM    = 2;
    public static final int VIEW_TYPE_NORMAL_TICKET    = 3;
    public static final int VIEW_TYPE_THIRD_PARTY_TICKET    = 4;
    /**
     * No case in onCreateViewHolder matches the footer type, so it gets a normal ticket holder
     * from the default branch, and onBindViewHolder binds nothing to it.
     */
    public static final int VIEW_TYPE_TICKET_FOOTER    = 5;

    @SuppressWarnings("unused")
    public static final String TAG = TicketListAdapter.class.getSimpleName();

    /**
     * Filled by field injection, not by the constructor, so any method that reads these fields
     * must run after the injector has processed this instance.
     */
    @Inject public IThirdPartyService thirdPartyService;
    @Inject public TicketListService ticketListService;
    @Inject public OrderState mOrderState;
    @Inject public TicketData  mTicketData;
    @Inject public IWindowTouchEnableService windowTouchEnableService;
    @Inject public TicketingSettings  mTicketingSettings;
    @Inject public CinemaService cinemaService;
    @Inject public FilmService filmService;
    @Inject public FilmDetailProviderFactory filmDetailProviderFactory;
    @Inject public IErrorPresenter mErrorPresenter;
    @Inject public BarcodeScanner barcodeScanner;
    @Inject public TicketingSettings ticketingSettings;
    @Inject public UiFlowSettings uiFlowSettings;
    @Inject public LoyaltyMemberStorage mLoyaltyMemberStorage;
    @Inject public LoyaltySettings mLoyaltySettings;
    @Inject public FeeService feeService;
    @Inject public ITicketValidationService ticketValidationService;
    @Inject public IThirdPartyLoyaltyCardStorageService thirdPartyLoyaltyCardStorageService;
    @Inject public OrderPricing orderPricing;
    @Inject public SeatingData seatingData;
    @Inject public IVoucherService voucherService;
    @Inject public VoucherSettings mVoucherSettings;
    @Inject public IServiceTaskManager mServiceTaskManager;
    @Inject
    public INavigationController navigationController;
    @Inject
    public StringResources stringResources;

    /**
     * Receives quantity and voucher notifications. It stays null until
     * setTicketSelectionChangeListener is called.
     */
    public TicketSelectionChangeListener mTicketSelectionChangeListener;

    /**
     * Created once in the constructor and reused, so the same object is the voucher row every time
     * the list is rebuilt. Both the instanceof test in getItemViewType and the identity test in
     * populateAdapterFromDataProvider depend on that.
     */
    public VoucherHeadingItem mVoucherGroup;
    /**
     * Starts as the saved instance state passed to the constructor, which may be null. It is
     * replaced by clearVoucherEntryStateData and onVoucherEntryStateDataChanged, and the barcode
     * handler writes scan results into it.
     */
    public TicketVoucherEntryViewModel.VoucherEntryStateData voucherEntryStateData;
    /**
     * The most recently created voucher entry holder. It stays null until a voucher row is
     * created, and while it is null getVoucherStateData falls back to voucherEntryStateData.
     */
    public VoucherEntryCellHolder voucherEntryCellHolder;

    public void updateFilters() {
    }

    @Override
    public void setFilter(final List<Predicate<SelectedTickets.TicketTracker>> newFilter) {
        // filtering is handled by filterList
    }

    public static interface  ITicketListScrollManager
    {
        /** Lets the parent scroll the ticket list, e.g. to the voucher entry view at the bottom. */
        void scrollToPosition(int pos);
    }

    /**
     * Used after a voucher is added to scroll to the last position, where the voucher row sits.
     */
    public ITicketListScrollManager ticketListScrollManager;

    /**
     * Key for looking up the session's ticket types in mTicketData.
     */
    public final String mSessionId;


    public TicketListAdapter(Activity activityContext,
                             ViewGroup recyclerView,
                             String sessionId,
                             TicketVoucherEntryViewModel.VoucherEntryStateData savedInstanceVoucherState,
                             ITicketListScrollManager updatabeRecyclerView) {

        super(activityContext, recyclerView);
        mSessionId = sessionId;
        voucherEntryStateData = savedInstanceVoucherState;
        ticketListScrollManager = updatabeRecyclerView;
        // The single voucher heading row. It is added to the list only when
        // populateAdapterFromDataProvider finds vouchers enabled.
        mVoucherGroup = new VoucherHeadingItem();
    }

    /**
     * Creates the holder for a view type. The voucher entry view is built directly in code, with
     * this adapter passed as three of its callbacks, matching the voucher interfaces the class
     * implements.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivityContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ACCESSIBILITY:
                viewHolder = AccessibilityInfoViewHolder.Companion.create(parent);
                break;
            case VIEW_TYPE_TICKET_HEADER:
                viewHolder = TicketSelectionHeadingViewHolder.Companion.create(parent);
                break;
            case VIEW_TYPE_VOUCHER_ENTRY_ITEM:
                final TicketVoucherEntryViewImpl voucherEntryView = new TicketVoucherEntryViewImpl(getActivityContext(),
                        mVoucherSettings,
                        voucherService,
                        this,
                        this,
                        barcodeScanner,
                        stringResources,
                        this,
                        mOrderState,
                        feeService,
                        seatingData,
                        mTicketData);
                // Kept so that the live voucher state can be read back later through
                // getVoucherStateData.
                voucherEntryCellHolder = new VoucherEntryCellHolder(voucherEntryView);
                viewHolder = voucherEntryCellHolder;
                break;
            case VIEW_TYPE_THIRD_PARTY_TICKET:
                viewHolder = ThirdPartyTicketSelectionViewHolder.Companion.create(parent, this);
                break;
            case VIEW_TYPE_NORMAL_TICKET:
            default:
                viewHolder = NormalTicketSelectionViewHolder.Companion.create(parent, this);
                break;
        }
        return viewHolder;
    }

    /**
     * Works out the view type from the position. Header positions give their stored Integer code,
     * footer positions give the footer type, and items are told apart by class and then by their
     * ticket type.
     */
    @Override
    public int getItemViewType(final int position) {

        int viewType;
        viewType = VIEW_TYPE_NORMAL_TICKET;

        if (isPositionHeader(position)) {
            viewType = (Integer) getObject(position);
        } else if (isPositionFooter(position)) {
            viewType = VIEW_TYPE_TICKET_FOOTER;
        } else {
            final SelectedTickets.TicketTracker item = getItem(position);
            // Checked before getType() so that the voucher heading, whose ticket type is a blank
            // SessionTicketType, never reaches the third-party test.
            if (item instanceof VoucherHeadingItem) {
                viewType = VIEW_TYPE_VOUCHER_ENTRY_ITEM;
            } else if (item.getType().IsThirdPartyMemberTicket) {
                viewType = VIEW_TYPE_THIRD_PARTY_TICKET;
            } else {
                viewType = VIEW_TYPE_NORMAL_TICKET;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ACCESSIBILITY:
                // nothing to do
                break;
            case VIEW_TYPE_TICKET_HEADER:
                // Header row: fetches the cinemas for the film first, then the film itself.
                // pipeDone ignores the cinema list and returns the film promise, cast to a raw
                // Promise to fit the pipe's type parameters, so onDone receives the Film.
                final String filmId = mOrderState.getFilmId().getValue();
                cinemaService.getCinemasForFilm(filmId).then(new DonePipe<List<Cinema>, Film, Object, Object>() {
                    @Override
                    public Promise<Film, Object, Object> pipeDone(List<Cinema> result) {
                        return (Promise) filmService.getFilm(filmId);
                    }
                }).done(new DoneCallback<Film>() {
                    @Override
                    public void onDone(Film result) {
                        // Builds the session status text with the ticket-session detail provider.
                        // Title and status are bound only when a film came back.
                        String status = filmDetailProviderFactory.getFilmDetailProvider(new DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType.TicketSessionDetailProvider)).getFilmDetail(result);

                        if (result != null) {
                            TicketSelectionHeadingViewHolder headingViewHolder = ((TicketSelectionHeadingViewHolder) holder);
                            headingViewHolder.bind(result.getTitle(), status);
                        }
                    }
                });
                break;
            case VIEW_TYPE_VOUCHER_ENTRY_ITEM:
                // The voucher row has no ticket data of its own; binding reloads its vouchers and
                // restores the saved entry state.
                onBindViewHolderVoucherEntryView(holder);
                break;
            case VIEW_TYPE_NORMAL_TICKET:
                // Position maps straight to getItem here; the tracker carries the ticket type and
                // its current count into the holder.
                final SelectedTickets.TicketTracker item = getItem(position);
                ((NormalTicketSelectionViewHolder) holder).bind(item);
                break;
            case VIEW_TYPE_THIRD_PARTY_TICKET:
                final SelectedTickets.TicketTracker ticketTracker = getItem(position);
                ((ThirdPartyTicketSelectionViewHolder) holder).bind(ticketTracker);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the voucher list first and then applies voucherEntryStateData, so typed barcode, pin
     * and focus come back after a rebind.
     */
    private void onBindViewHolderVoucherEntryView(final RecyclerView.ViewHolder holder) {
        final VoucherEntryCellHolder voucherEntryCellHolder = (VoucherEntryCellHolder) holder;
        voucherEntryCellHolder.reloadVouchers();
        voucherEntryCellHolder.restoreVoucherEntryState(voucherEntryStateData);
    }

    public final Object currencyFormatterLock = new Object();

    /**
     * Narrows the list in three steps and throws NullPointerException on null input. The default
     * predicate gives the required list, and the loyalty predicate narrows it further. When only
     * member tickets are wanted and a member is logged in, but nothing remains except voucher
     * trackers, the required list is returned instead. For example, if the loyalty predicate
     * leaves only the voucher heading, or leaves nothing at all, allOnlyMemberTickets stays true
     * and every default-filtered ticket is shown rather than an empty list.
     */
    @Override
    public List<SelectedTickets.TicketTracker> filterList(final List<SelectedTickets.TicketTracker> listToFilter) {

        DefaultTicketPredicate defaultTicketPredicate = new DefaultTicketPredicate();
        if (listToFilter == null) {
            throw new NullPointerException();
        }
        final List<SelectedTickets.TicketTracker> requred = Lists.newArrayList(Iterables.filter(listToFilter, defaultTicketPredicate));

        final Predicate<SelectedTickets.TicketTracker> ticketTrackerFilterPredicate = getLoyaltyTicketsPredicate();
        final List<SelectedTickets.TicketTracker> tickets = Lists.newArrayList(Iterables.filter(requred, ticketTrackerFilterPredicate));

        if (mLoyaltySettings.getShowOnlyMemberTicketsWhenSignedIn() && mLoyaltyMemberStorage.isMemberLoggedIn()) {
            boolean allOnlyMemberTickets = true;
            for (SelectedTickets.TicketTracker ticketTracker : tickets) {
                if (!(ticketTracker instanceof VoucherTicketTracker)) {
                    allOnlyMemberTickets = false;
                    break;
                }
            }
            return allOnlyMemberTickets ? requred : tickets;
        }
        return tickets;
    }

    /**
     * Builds the loyalty predicate from current login state. When no member is logged in, both
     * flags are false whatever the settings say.
     */
    private Predicate<SelectedTickets.TicketTracker> getLoyaltyTicketsPredicate() {
        boolean isLoggedIn = mLoyaltyMemberStorage.isMemberLoggedIn();
        boolean memberLevelMeetsTier =
                isLoggedIn && mLoyaltyMemberStorage.memberLevelCanViewLoyaltyTickets();
        boolean showOnlyMemberTickets = isLoggedIn
                && mLoyaltySettings.getShowOnlyMemberTicketsWhenSignedIn();

        return new LoyaltyTicketsPredicate(memberLevelMeetsTier, showOnlyMemberTickets);
    }

    /**
     * Requires the activity to implement ITouchEnabler, otherwise the cast throws
     * ClassCastException. Refreshing afterwards redraws rows in their enabled state.
     */
    @Override
    public void enableControls() {
        ((ITouchEnabler)getActivityContext()).setTouchEnabled(true);
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    /**
     * Same cast requirement as enableControls. It blocks touch while a voucher call is in
     * progress.
     */
    @Override
    public void disableControls() {
        ((ITouchEnabler)getActivityContext()).setTouchEnabled(false);
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    /**
     * Prepares the view model for adding a third-party card and then opens a dialog. The current
     * card is reset to blank and not validated.
     */
    @Override
    public void onAddThirdPartyTicket(SelectedTickets.TicketTracker ticketTracker,
                                      ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {
        //set up current card
        thirdPartyTicketsViewModel.currentCard.cardNumber.set("");
        thirdPartyTicketsViewModel.currentCard.hasBeenValidated.set(false);
        thirdPartyTicketsViewModel.currentCard.validationMessage.set("");

        //pre-fill with member loyalty number
        if (mLoyaltyMemberStorage.isMemberLoggedIn() && ticketTracker.getType().IsAvailableForLoyaltyMembersOnly) {
            // Pre-fills the logged-in member's card number for member-only tickets, but only when
            // that number is not already among the saved cards.
            if (!thirdPartyTicketsViewModel.savedCards.contains(mLoyaltyMemberStorage.getLoyaltyMember().getCardNumber())) {
                thirdPartyTicketsViewModel.currentCard.cardNumber.set(mLoyaltyMemberStorage.getLoyaltyMember().getCardNumber());
            }
        }

        // With no saved cards, the add-card dialog opens directly; otherwise the user picks from
        // the saved-cards dialog.
        if (thirdPartyTicketsViewModel.savedCards.isEmpty()) {
            ThirdPartyAddSavedCardDialog dialog =
                    new ThirdPartyAddSavedCardDialog(getActivityContext(), thirdPartyTicketsViewModel);
            dialog.show();
        } else {
            ThirdPartySavedCardsDialog dialog =
                    new ThirdPartySavedCardsDialog(getActivityContext(), thirdPartyTicketsViewModel);
            dialog.show();
        }
    }

    /**
     * Syncs the order with the cards added in the view model, in three cases. First, if no tracker
     * exists for the type, it reports 0 to 1 and then reads the tracker again, so the listener
     * must have created it or addTicketToOrderState dereferences null. Second, if the order count
     * is below the number added, for example 1 against 2, it reports 1 to 2 and adds the newest
     * ticket. Third, if the added list is empty, it reports 1 to 0. When the count is at least the
     * added size and that size is above zero, nothing happens.
     */
    @Override
    public void onThirdPartyTicketsChange(SelectedTickets.TicketTracker ticketTracker,
                                          ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {
        SelectedTickets.TicketTracker ticketTrackerInOrderState = mOrderState.getSelectedTickets().getValue().getTicketTracker(ticketTracker.getType().TicketTypeCode);
        if (ticketTrackerInOrderState == null) {
            mTicketSelectionChangeListener.handleTicketSelectionChanged(ticketTracker.getType(), 0, 1);
            addTicketToOrderState(mOrderState.getSelectedTickets().getValue().getTicketTracker(ticketTracker.getType().TicketTypeCode), thirdPartyTicketsViewModel);
        } else {
            if (ticketTrackerInOrderState.getTicketCount()
                    < thirdPartyTicketsViewModel.addedTickets.size()) {
                mTicketSelectionChangeListener.handleTicketSelectionChanged(ticketTracker.getType(),
                        ticketTrackerInOrderState.getTicketCount(),
                        thirdPartyTicketsViewModel.addedTickets.size());
                addTicketToOrderState(ticketTrackerInOrderState, thirdPartyTicketsViewModel);
            } else {
                if (thirdPartyTicketsViewModel.addedTickets.isEmpty()) {
                    mTicketSelectionChangeListener.handleTicketSelectionChanged(ticketTracker.getType(),
                            1,
                            0);
                }
            }
        }
    }

    /**
     * Adds only the most recently added third-party ticket, so addedTickets must be non-empty; at
     * size 0 the index would be -1.
     */
    private void addTicketToOrderState(SelectedTickets.TicketTracker ticketTrackerInOrderState,
                                       ThirdPartyTicketsViewModel thirdPartyTicketsViewModel) {
        ticketTrackerInOrderState.addTicket(
                thirdPartyTicketsViewModel.addedTickets.get(thirdPartyTicketsViewModel.addedTickets.size() - 1).getTicket());
    }

    /**
     * Loads the session's ticket types. Subscribing shows the loading view, and errors show a
     * network or server message with a retry button. On success the rows are rebuilt from
     * mTicketData, not from the emitted list.
     */
    public void retrieveTicketData() {
        ticketListService.getTicketList(mOrderState.getTicketingSessionId().getValue(), mOrderState.getCinemaId().getValue()).subscribe(new SingleObserver<List<SessionTicketType>>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkError) {
                    showCheckNetworkEmptyMessage(retryClickListener);
                } else {
                    showServerErrorEmptyMessage(retryClickListener);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                showLoadingView(R.string.list_tickets_empty_loading_text);
            }

            @Override
            public void onSuccess(List<SessionTicketType> sessionTicketTypes) {
                setEmptyText(R.string.list_tickets_empty_no_tickets_text);

                populateAdapterFromDataProvider();
            }
        });

    }

    /**
     * Retry simply runs the whole fetch again, which shows the loading view again on subscribe.
     */
    public final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retrieveTicketData();
        }
    };

    /**
     * Rebuilds every row from cached session ticket types. Each type that passes the skip rules
     * becomes a new tracker, whose count is copied from the order state's tracker with the same
     * TicketTypeCode. The voucher heading is appended last, and the whole list replaces the
     * adapter's unfiltered data.
     */
    @Override
    public void populateAdapterFromDataProvider() {
        try {
            List<SessionTicketType> tickets = mTicketData.getTicketsForSession(mSessionId);
            final List<SelectedTickets.TicketTracker> adapterList = new ArrayList<>();

            // get the existing ticket quantities and prefill the adapter if we
            // already have a value
            final Map<String, SelectedTickets.TicketTracker> existingQuantities =
                    mOrderState.getSelectedTickets().getValue().getSelectedTickets();

            // find all redemption ticket codes for later use
            final Set<String> redemptionTicketCodes = new HashSet<>();
            // Redemption codes are gathered in a separate pass first, so a package is checked
            // correctly even if its redemption type comes later in the list.
            for (SessionTicketType ticket: tickets) {
                if (ticket.IsRedemptionTicket) {
                    String redemptionTicketCode = ticket.TicketTypeCode;
                    if (redemptionTicketCode != null) {
                        redemptionTicketCodes.add(redemptionTicketCode);
                    }
                }
            }

            for (SessionTicketType ticket : tickets) {
                // don't display complimentary only types in the general list
                // unless it is being used for the container group of
                // complimentary tickets
                if (ticket.getTicketCategory() == TicketCategory.VOUCHER
                        && ticket != mVoucherGroup.getType()
                        && ticket.IsComplimentaryTicket) {
                    continue;
                }

                // skip packages that contain a redemption ticket type
                if (!ticket.IsRedemptionTicket &&
                        ticket.IsPackageTicket &&
                        ticket.PackageContent != null &&
                        ticket.PackageContent.getTickets() != null) {
                    boolean hasRedemptionType = false;
                    for (PackageTicket packageTicket : ticket.PackageContent.getTickets()) {
                        final String typeCode = packageTicket.getTicketTypeCode();
                        if (redemptionTicketCodes.contains(typeCode)) {
                            hasRedemptionType = true;
                            break;
                        }
                    }
                    if (hasRedemptionType) {
                        continue;
                    }
                }

                // Member-only types are hidden until a member logs in. filterList then narrows the
                // list further by member level.
                if (ticket.IsAvailableForLoyaltyMembersOnly
                        && !mLoyaltyMemberStorage.isMemberLoggedIn()) {
                    continue;
                }

                final SelectedTickets.TicketTracker qty = new SelectedTickets.TicketTracker(ticket);
                adapterList.add(qty);
                // Restores a quantity chosen earlier, so rebuilding after a voucher change or
                // settings update does not reset the counts shown.
                if (existingQuantities != null
                        && existingQuantities.containsKey(ticket.TicketTypeCode)) {
                    qty.setTicketCount(existingQuantities
                            .get(ticket.TicketTypeCode)
                            .getTicketCount());
                }
            }
            // Add the voucher group as a heading
            if (mVoucherSettings.isVouchersEnabled() && ticketingSettings.getMaxTicketsAllowed() > 0) {
                adapterList.add(mVoucherGroup);
            }


            setUnfilteredData(adapterList);

            setEmptyText(R.string.list_tickets_empty_no_tickets_text);

        } catch (NoDataAvailableException e) {
            // With nothing cached yet, the adapter's current data is left as it was;
            // retrieveTicketData repopulates once the fetch succeeds.
            Timber.e("not cached data, maybe because the list is initializing is first time run", new Object[0]);
        }
    }

    public void setTicketSelectionChangeListener(
            final TicketSelectionChangeListener seatSelectionChanged) {
        mTicketSelectionChangeListener = seatSelectionChanged;
    }

    public interface TicketSelectionChangeListener {
        /**
         * Reports a quantity change for a ticket type from the previous count to the new count.
         */
        void handleTicketSelectionChanged(final SessionTicketType newOption, final int prevSelected, final int newSelected);

        void notifyBarcodeScanSuccessful();

        void notifyVoucherAdded();

        void notifyVoucherRemoved();
    }

    /**
     * Resets the stored voucher state to a fresh object. While a voucher holder exists,
     * getVoucherStateData still reads from the holder instead.
     */
    public void clearVoucherEntryStateData (){
        voucherEntryStateData = new TicketVoucherEntryViewModel.VoucherEntryStateData();
    }

    /**
     * A successful voucher addition tells the listener, rebuilds the rows so new voucher tickets
     * and counts appear, and then scrolls to the last item, where the voucher row sits.
     */
    @Override
    public void confirmVoucherAddition(final OrderTicket ticketGroup, final String addedVoucherBarcode) {
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.notifyVoucherAdded();
        }

        populateAdapterFromDataProvider();
        ticketListScrollManager.scrollToPosition(getItemCount() -1);
    }

    /**
     * Rebuilds the rows so that tickets belonging to the removed voucher disappear.
     */
    @Override
    public void confirmVoucherRemoval(final OrderTicket ticket) {
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.notifyVoucherRemoved();
        }
        populateAdapterFromDataProvider();
    }

    /**
     * Refreshes first so the rows redraw in their current state, then shows the error.
     */
    @Override
    public void handleRemoveVoucherFailed(final String error) {
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
        mErrorPresenter.showError(error);
    }

    @Override
    public void handleInvalidVoucherResult(final String error) {
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
        mErrorPresenter.showError(error);
    }

    /**
     * A settings change can change the voucher and loyalty switches used when building rows, so
     * the list is rebuilt.
     */
    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        synchronized (currencyFormatterLock) {
        }
        populateAdapterFromDataProvider();
    }

    /**
     * Called by normal ticket holders. It forwards the change when a listener is set and always
     * redraws the list.
     */
    @Override
    public void ticketQuantityChanged(SessionTicketType newTicket, int previousCount, int newCount) {
        if (mTicketSelectionChangeListener != null) {
            mTicketSelectionChangeListener.handleTicketSelectionChanged(newTicket, previousCount, newCount);
        }

        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    /**
     * Gives the most current voucher state. It is read from the live voucher view when a holder
     * exists, otherwise from the stored field, and if that is null a new empty state is returned,
     * so callers never get the null field itself.
     */
    public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherStateData() {
        if (voucherEntryCellHolder != null) {
            return voucherEntryCellHolder.getVoucherEntryStateData();
        }
        return voucherEntryStateData != null
                ? voucherEntryStateData
                : new TicketVoucherEntryViewModel.VoucherEntryStateData();
    }

    /**
     * Marker type for voucher rows. filterList uses instanceof on it to tell whether only voucher
     * rows survived the loyalty filter.
     */
    public static class VoucherTicketTracker extends SelectedTickets.TicketTracker {
        public VoucherTicketTracker(final SessionTicketType ticketType) {
            super(ticketType);
        }
    }


    /**
     * The voucher entry row itself. Its ticket type is a blank SessionTicketType, so it carries no
     * real ticket data.
     */
    public static class VoucherHeadingItem extends VoucherTicketTracker {
        public VoucherHeadingItem() {
            super(new SessionTicketType());
        }
    }

    /**
     * Handles the barcode scanner's result. parseActivityResult returns null for request codes
     * that are not the scanner's, and then nothing changes. voucherEntryStateData must be non-null
     * here, because the scanned barcode is written into it.
     */
    @Subscribe
    public void onActivityResultEvent(final ActivityResultEvent activityResultEvent) {
        Timber.d(
                "Activity Result received: %d -> %d",
                new Object[]{activityResultEvent.requestCode,
                activityResultEvent.resultCode});
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            // If the user cancelled scanning the barcode do nothing.
            return;
        }

        final IntentResult scanResult = IntentIntegrator.parseActivityResult(activityResultEvent.requestCode, activityResultEvent.resultCode, activityResultEvent.data);
        if (scanResult != null) {
            final String barcode = scanResult.getContents();
            Timber.d("Barcode scanned: %s", new Object[]{barcode});
            voucherEntryStateData.barcode = barcode;
            // When a pin is required, focus moves on to the pin field after the barcode; otherwise
            // it stays on the barcode field.
            if (mVoucherSettings.isVoucherPinRequired()) {
                voucherEntryStateData.isPinFieldFocused = true;
            } else {
                voucherEntryStateData.isBarcodeFieldFocused = true;
            }
            // Tells the listener the scan succeeded; the scanned barcode is picked up from
            // voucherEntryStateData on the next bind.
            mTicketSelectionChangeListener.notifyBarcodeScanSuccessful();
        }
    }

    /**
     * Copies the live voucher view's state into the field, so the next bind or a saved-state
     * request sees the latest input.
     */
    @Override
    public void onVoucherEntryStateDataChanged() {
        voucherEntryStateData = getVoucherStateData();
    }

    /**
     * Holder for the voucher entry row. Each call checks that the view is a
     * TicketVoucherEntryView, so for any other view the two actions do nothing and the state
     * getter returns null.
     */
    static class VoucherEntryCellHolder extends RecyclerView.ViewHolder {

        public VoucherEntryCellHolder(final View itemView) {
            super(itemView);
        }

        public void reloadVouchers() {
            if (itemView instanceof TicketVoucherEntryView) {
                ((TicketVoucherEntryView) itemView).reloadVouchers();
            }
        }

        public void restoreVoucherEntryState(final TicketVoucherEntryViewModel.VoucherEntryStateData newVoucherEntryState) {
            if (itemView instanceof TicketVoucherEntryView) {
                ((TicketVoucherEntryView) itemView).restoreVoucherEntryState(newVoucherEntryState);
            }
        }

        public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData() {
            if (itemView instanceof TicketVoucherEntryView) {
                return ((TicketVoucherEntryView) itemView).getVoucherEntryStateData();
            }
            return null;
        }
    }
}
