/*
 * Ticket selection step of the booking wizard. It hosts a ticket list child component, lays out a
 * footer with a sign-in link, a next button, a spinner, the order total and the order timer, and
 * lets an injected presenter drive the logic through the view interface. Selection and voucher
 * changes from the ticket list go to the presenter. Barcode scan success goes back to the list
 * component. The presenter is attached in onActivityCreated, and again in onResume if it has lost
 * its view. It is registered on the event bus in onResume and unregistered in onPause, where the
 * footer is also cleared and the timer cancelled. shouldShowOrderSummary reports whether neither
 * seat selection nor concessions apply to the order.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.OrTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.UseSeatSelectionTransition;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.TicketListComponent;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.ui.views.OrderTotalView;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

import org.jdeferred.Promise;

import androidx.fragment.app.FragmentTransaction;
import com.google.inject.Inject;
import io.reactivex.Single;

public class WizardTicketSelectionFragment
        extends VistaWizardFragment
        implements StatefulProgressButton,
                   WizardTicketSelectionView,
                   ICollapsingToolbarManager.ICollapsingToolbarFragment,
                   IFooter {
    /**
     * Tag used to find the existing child ticket list after the fragment is recreated, instead of
     * adding a second one.
     */
    public static final String TAG_TICKET_LIST_FRAGMENT = "tag_Ticket_List_Fragment";
    /**
     * Bundle key under which scrollOffset is saved and restored.
     */
    public static final String SCROLL_OFFSET_KEY = "scrollOffsetKey";
    @Inject
    public IOrderStateReader          orderStateReader;
    @Inject
    public PaymentSettings paymentSettings;
    @Inject
    public BookingService bookingService;
    @Inject
    public IConcessionsService concessionsService;
    @Inject
    public SeatingData                seatingData;

    public ProgressBar             mNextButtonSpinner;
    public TicketListComponent mTicketListFragment;
    /**
     * Kept across recreation through the saved instance state bundle.
     */
    public int                     scrollOffset         = 0;
    /**
     * Captured once in onCreate; the toolbar and scroll-state methods read it.
     */
    public int                     currentOrientation;
    public View                    signinView;
    public OrderTotalView          totalView;
    @Inject
    public ICollapsingToolbarUtils collapsingToolbarUtils;
    @Inject
    public ICollapsingToolbarManager.ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;
    @Inject
    public IFooterActivityManager footerActivityManager;

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        // Landscape starts with the toolbar collapsed; every other orientation starts expanded.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ToolbarScrollMode.Collapsing_Show_Collapsed;
        } else {
            return ToolbarScrollMode.Collapsing_Show_Expanded;
        }
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        // Scroll position is restored and saved only in portrait.
        return (currentOrientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return (currentOrientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public Button getButton() {
        return mNextButton;
    }

    @Override
    public ProgressBar getProgressBar() {
        return mNextButtonSpinner;
    }

    @Inject
    public BusInterface      mBus;
    @Inject
    public FilmService       mFilmService;
    @Inject
    public IComparatorFactory mComparatorFactory;
    @Inject
    public FilmDetailProviderFactory   mFilmDetailProviderFactory;
    @Inject
    public LoyaltyMemberStorage        loyaltyMemberStorage;

    /**
     * Forwards selection and voucher changes to the presenter. A successful barcode scan goes back
     * to the ticket list component instead.
     */
    public final TicketListAdapter.TicketSelectionChangeListener mTicketSelectionChangeListener = new TicketListAdapter.TicketSelectionChangeListener() {

        @Override
        public void handleTicketSelectionChanged(SessionTicketType ticketType, int numberSelected, int ticketPriceCents) {
            mPresenter.handleTicketSelectionChanged(ticketType, numberSelected, ticketPriceCents);
        }

        @Override
        public void notifyVoucherAdded() {
            mPresenter.notifyVoucherAdded();
        }

        @Override
        public void notifyVoucherRemoved() {
            mPresenter.notifyVoucherRemoved();
        }

        @Override
        public void notifyBarcodeScanSuccessful() {
            mTicketListFragment.handleBarcodeScanSuccessful();
        }
    };

    public OrderTimerViewHelper orderTimerHelper;
    public OrderTimeout orderTimeout;

    @Inject
    public WizardTicketSelectionPresenter mPresenter;
    public ViewGroup footer;

    private void refreshTotal() {
        if (totalView != null) {
            // The second flag is true only when the override fee adds to the total; for example
            // 3200 against 3000 cents gives true.
            totalView.update(false, orderPricing.getOrderTotalInCentsIncludingOverrideFeeOnly() > orderPricing.getOrderTotalInCents());
        }
        updateNextButton();
    }

    private void removeFooter() {
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    private void resumeTimer() {
        // The footer builds mNextButton, so there is nothing to attach the timer to before
        // getFooterContent has run.
        if (mNextButton == null) return;
        // Cancels any running timer first, so repeated footer builds never leave two timers
        // running.
        OrderTimeout.cancelTimer(orderTimeout);
        orderTimeout = OrderTimeout.resumeTimer(getFragmentManager(), mOrderState, paymentSettings, orderTimerHelper.getTimerTextView(), getContext(), !loyaltyMemberStorage.isMemberLoggedIn());
        orderTimerHelper.refreshState(orderTimeout);
    }

    private void setupCollapsingToolBar() {
        // Film loading is asynchronous and only a success callback is attached, so the toolbar is
        // set up whenever the film arrives.
        mFilmService
                .getFilm(mOrderState.getFilmId().getValue())
                .done(film -> collapsingToolbarUtils.setupCollapsingToolbarWithFilm(film, false, collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity()));
    }

    @Override
    public Promise<State, String , Progress> nextAction() {
        // Resets the order timeout value before the base wizard moves to the next step.
        OrderTimeout.resetTimeoutValue(mOrderState, paymentSettings);
        return super.nextAction();
    }

    @Override
    public void commitChanges() {
        mPresenter.commitChanges();
    }

    @Override
    public void disableTicketListControls() {
        mTicketListFragment.disableControls();
    }

    @Override
    public void enableTicketListControls() {
        mTicketListFragment.enableControls();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupCollapsingToolBar();
        if (savedInstanceState != null) {
            scrollOffset = savedInstanceState.getInt(SCROLL_OFFSET_KEY);
        }
        // Create ticket list fragment if required
        createComponents(savedInstanceState);
        // Passes whether the saved state shows an operation still in progress.
        mPresenter.setView(this, getSavedState() != null && getSavedState().inProgress);
    }

    @Override
    public void createComponents(final Bundle savedInstanceState) {
        // Create ticket list fragment if required
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mTicketListFragment = new TicketListComponent();
            transaction.replace(
                    R.id.fragment_wizard_ticket_select_ticket_list_fragment_container,
                    mTicketListFragment,
                    TAG_TICKET_LIST_FRAGMENT);
            transaction.commit();
        } else {
            mTicketListFragment = (TicketListComponent)
                    getChildFragmentManager().findFragmentByTag(TAG_TICKET_LIST_FRAGMENT);
        }
        // Set on every path, because the listener belongs to this fragment instance and is not
        // restored with the child.
        mTicketListFragment.setTicketSelectionChangeListener(mTicketSelectionChangeListener);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup vg,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_wizard_ticket_select, vg, false);
        // The timer helper needs the inflated root view; resumeTimer reads its text view later.
        orderTimerHelper = new OrderTimerViewHelper(rootView, false);
        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Configuration config = getResources().getConfiguration();
        currentOrientation = config.orientation;
    }

    @Override
    public void onResume() {
        super.onResume();
        footerActivityManager.displayFooter(getActivity(), this, true);
        // Reattaches the view only if the presenter lost it, and then as in progress.
        if (!mPresenter.hasView()) mPresenter.setView(this,true);
        mPresenter.onViewReady();
        // Registered after onViewReady; onPause undoes this registration.
        mBus.register(mPresenter);
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
        // Kept so onPause can clear the footer's views.
        this.footer = footer;
        // Listeners are attached only to views that getFooterContent found.
        if(signinView != null) {
            signinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onLoginButtonClick();
                }
            });
        }
        if(mNextButton != null) {
            mNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onNextButtonClick();
                }
            });
        }
        mPresenter.updateLoginButtonState();
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.wizard_bottom_two_buttons, null);
        signinView = view.findViewById(R.id.signintext);
        mNextButton = (Button) view.findViewById(R.id.wizard_bottom_right_button);
        mNextButtonSpinner = (ProgressBar) view.findViewById(R.id.wizard_bottom_spinner);
        // Called before totalView is looked up.
        updateNextButton();
        totalView = view.findViewById(R.id.total_view);
        setNextButtonEnabled();
        // Last step, because resumeTimer returns early unless mNextButton has just been found.
        resumeTimer();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        removeFooter();
        OrderTimeout.cancelTimer(orderTimeout);
        mBus.unregister(mPresenter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SCROLL_OFFSET_KEY, scrollOffset);
    }

    @Override
    public void reloadTicketList() {
        mTicketListFragment.reloadTickets();
    }

    @Override
    public void setNextButtonEnabled() {
        if (mNextButton == null) return;
        // The next button is enabled only while tickets are in the order.
        mNextButton.setEnabled(ticketsAddedToOrder());
    }

    @Override
    public void updateTicketListFilters() {
        mTicketListFragment.updateFilters();
    }

    @Override
    public void setLoginButtonVisibility(int visible) {
        if (signinView == null) return;
        signinView.setVisibility(visible);
    }

    @Override
    public void updateTotals() {
        refreshTotal();
    }

    @Override
    public Single<Boolean> shouldShowOrderSummary() {
        return Single.create(emitter -> {
                // The summary is shown only when neither the seat selection transition nor the
                // concessions transition is allowed.
                OrTransition orTransition = new OrTransition(new UseSeatSelectionTransition(orderStateReader, seatingData), new HasConcessions(concessionsService, orderStateReader));
                orTransition.isAllowed()
                        .done(allowed -> {
                            // Emits only while a subscriber is still attached, since the
                            // transition check completes asynchronously.
                            if (!emitter.isDisposed()) {
                                emitter.onSuccess(!allowed);
                            }
                        })
                        .fail(errorMsg -> {
                            if (!emitter.isDisposed()) {
                                // The transition's error message is wrapped in a Throwable for the
                                // Single.
                                emitter.onError(new Throwable(errorMsg));
                            }
                        });
        });
    }
}
