/*
 * Runs the food-and-drink selection step of an order. A child container switches between a
 * concession pager and a search list. A footer shows the order total, a countdown timer and a
 * button that opens an order summary dialog. getFooterContent creates nextButton, and
 * onCreateFooter then attaches its click handler, so the footer content must be built first.
 * onActivityCreated creates or reattaches both children and restores which one was open. onResume
 * registers a selection listener and onPause removes it, so the total and the button follow
 * selections only while the screen is active.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchFragment;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryFragment;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.dialog.ConcessionsWarningDialogFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.ui.views.OrderTotalView;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

import androidx.fragment.app.FragmentTransaction;
import javax.inject.Inject;
import androidx.fragment.app.FragmentManager;

/**
 * Acts as the footer provider and as the screen switcher that both children call back into through
 * IConcessionSearchScreens. The flags shouldUpdateDeals and eraseSearch carry decisions between
 * dialogs, timer callbacks and lifecycle steps.
 */
public class ConcessionWizardFragment extends VistaContentFragment implements IFooter, IConcessionSearchScreens, ICollapsingToolbarManager.ICollapsingToolbarFragment {

    /**
     * Child fragment tags, which are also the only non-null values replaceFragment stores in
     * currentlyOpenedFragmentTag.
     */
    public static final String TAG_CONCESSION_PAGER = "TAG_CONCESSION_PAGER";
    public static final String TAG_CONCESSION_SEARCH = "TAG_CONCESSION_SEARCH";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onActivityCreated.
     */
    public static final String TAG_CURRENT_SUB_FRAGMENT = "TAG_CURRENT_SUB_FRAGMENT";
    public static final String TAG_SEARCH_WAS_OPENED = "TAG_SEARCH_WAS_OPENED";

    @Inject
    public SessionData sessionData;
    @Inject
    public ITitleManager titleManager;
    @Inject
    public IOrderStateReader orderStateReader;
    @Inject
    public OrderState orderState;
    @Inject
    public SelectedConcessions selectedConcessions;
    @Inject
    public OrderPricing orderPricing;
    @Inject
    public StringResources stringResources;
    @Inject
    public IFooterActivityManager footerActivityManager;
    @Inject
    public IStateMachine stateMachine;
    @Inject
    public PaymentSettings paymentSettings;
    @Inject
    public FilmService filmService;
    @Inject
    public UiFlowSettings uiFlowSettings;
    @Inject
    public ISearchManager searchManager;
    @Inject
    public IAnalyticsService analyticsService;

    public ViewGroup footer;
    /**
     * Set by replaceFragment, cleared when the next button is tapped, and saved across recreation;
     * a null value restores the grid rather than search.
     */
    public String currentlyOpenedFragmentTag;
    public Button nextButton;
    public OrderTotalView bookingTotalView;
    public ConcessionPagerFragment concessionPagerFragment;
    public ConcessionSearchFragment concessionSearchFragment;
    /**
     * Replaced on every startTimer call after the previous one is cancelled; may be null when
     * OrderTimeout.startTimer returns null.
     */
    public OrderTimeout orderTimeout;
    public OrderTimerViewHelper orderTimerHelper;

    /**
     * Reset to true on each resume and set to false once state is saved; onStop disables the
     * search menu item only while it is still true.
     */
    public boolean eraseSearch = true;

    // Whether deals should be reloaded when the order summary is dismissed
    public boolean shouldUpdateDeals = true;
    /**
     * Created in onCreateView and handed to the clear-order warning dialog built in onBackPressed.
     */
    public DialogInterface.OnClickListener removeItemsListener;

    /**
     * A restored child is found by tag in the child manager and reused; otherwise a new one is
     * made. The back-reference is set in both cases so either instance reports to this fragment.
     */
    private void initializePagerFragment(FragmentManager fragmentManager) {
        concessionPagerFragment = (ConcessionPagerFragment) fragmentManager.findFragmentByTag(TAG_CONCESSION_PAGER);
        if (concessionPagerFragment == null) {
            concessionPagerFragment = new ConcessionPagerFragment();
        }
        concessionPagerFragment.setConcessionSearchScreens(this);
    }

    /**
     * Same reuse-or-create rule as the pager, so repeated activity creation never stacks duplicate
     * search children.
     */
    private void initializeSearchFragment(FragmentManager fragmentManager) {
        concessionSearchFragment = (ConcessionSearchFragment) fragmentManager.findFragmentByTag(TAG_CONCESSION_SEARCH);
        if (concessionSearchFragment == null) {
            concessionSearchFragment = new ConcessionSearchFragment();
        }
        concessionSearchFragment.setConcessionSearchScreens(this);
    }

    /**
     * Posting to the view queue defers the offset check until after the asynchronously committed
     * child transaction from replaceFragment, so setupTopOffsetForTimer sees the child that is now
     * shown. Nothing is posted once the view is gone.
     */
    private void invalidateTimerOffset() {
        final View view = getView();

        if (view == null) {
            return;
        }

        view.post(new Runnable() { // the tab layout for this fragment is removed upon searching. this is used as a signal to remove the offset for the timer
            @Override
            public void run() {
                setupTopOffsetForTimer();
            }
        });
    }

    /**
     * The constant is the receiver, so a null tag simply yields false.
     */
    private boolean isCurrentOpenedFragmentSearch() {
        return TAG_CONCESSION_SEARCH.equals(currentlyOpenedFragmentTag);
    }

    /**
     * Called on resume and on every selection change, so the footer total tracks the current
     * selections.
     */
    private void refreshTotal() {
        bookingTotalView.update(
            false,
            true
        );
    }

    /**
     * footer stays null until onCreateFooter runs, so a pause before that leaves nothing to clear.
     */
    private void removeFooter() {
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    /**
     * The tag is recorded before the commit runs, so a state save while the transaction is pending
     * still stores the target child. The container holds one child at a time because replace swaps
     * it out.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        currentlyOpenedFragmentTag = tag;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_wizard_item_select_item_list_fragment_container, fragment, tag);
        transaction.commit();
    }

    /**
     * Chooses the timer's top offset. With the search child present the offset is 0. Otherwise the
     * offset is the tab layout's measured height, read now if it is already measured or after a
     * later layout pass; for example, a tab layout measured at 48 px gives an offset of 48.
     */
    private void setupTopOffsetForTimer() {
        final View view = getView();

        if (view == null) {
            return;
        }

        if (getChildFragmentManager().findFragmentByTag(TAG_CONCESSION_SEARCH) == null) {
            //If already in the concession grid, the tab layout would be visible
            final View tabLayout = view.findViewById(R.id.tab_layout);
            // A measured height of 0 means the tab layout has not been laid out yet, so the code
            // waits for layout instead of applying 0.
            if (tabLayout != null && tabLayout.getMeasuredHeight() != 0) {
                //If the layout is drawn as only then the height will be >0
                orderTimerHelper.setTopOffset(tabLayout.getMeasuredHeight());
            } else {
                // The listener runs on every global layout pass until one finds a nonzero tab
                // height. It then removes itself, so later passes don't keep resetting the offset.
                ViewTreeObserver observer = getView().getViewTreeObserver();

                if (observer != null) {
                    observer.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The view is fetched again because the fragment may have lost its
                                // view between registering the listener and the layout callback.
                                View view = getView();

                                if (view == null) {
                                    return;
                                }

                                final View tabLayout = view.findViewById(R.id.tab_layout);
                                if (tabLayout != null && tabLayout.getMeasuredHeight() != 0) {
                                    view.getViewTreeObserver().removeOnGlobalLayoutListener(
                                        this);
                                    int offset = tabLayout.getMeasuredHeight();
                                    orderTimerHelper.setTopOffset(offset);
                                }
                            }
                        });
                }
            }
        } else {
            orderTimerHelper.setTopOffset(0);
            //Even though this fragment has added a tab menu, it won't be displayed in the search screen
        }
    }

    /**
     * Any earlier summary under the same tag is removed in the same transaction, so only one
     * summary dialog exists at a time. Adding the transaction to the back stack lets Back pop the
     * dialog.
     */
    private void showOrderSummary() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("SUMMARY_DUMMY");
        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack((String) null);

        final OrderSummaryFragment fragment = new OrderSummaryFragment();
        // shouldUpdateDeals is cleared before dismiss() because dismissing fires the dismiss
        // listener below, which would otherwise reload deals just as the flow moves on through the
        // state machine.
        fragment.setOnCheckoutListener(new OrderSummaryFragment.OnCheckoutListener() {
            @Override
            public void onCheckoutClick() {
                // no need to update deals when the order summary has been closed
                shouldUpdateDeals = false;
                concessionPagerFragment.setDoNotUpdateDeals(true);
                fragment.dismiss();
                stateMachine.next(Action.CONTINUE);
            }
        });

        // When the flag is still set, this reload also re-enables the next button that the click
        // handler disabled, through updateNextEnabled.
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // This is to make sure that the deal details on the home page is up to date
                // (including concession screen, deal details screen and basket screen )
                if (shouldUpdateDeals) {
                    concessionPagerFragment.viewModel.loadDealsAndConcessions();
                    updateNextEnabled();
                }
            }
        });

        fragment.show(ft, "SUMMARY_DUMMY");
    }

    /**
     * nextButton is null until getFooterContent runs, so no timer starts before the footer exists.
     * The old timer is cancelled first so only one countdown drives the timer text view.
     */
    private void startTimer() {
        if (nextButton == null) {
            return;
        }

        OrderTimeout.cancelTimer(orderTimeout);
        orderTimeout = OrderTimeout.startTimer(
                getFragmentManager(),
                orderState,
                paymentSettings,
                orderTimerHelper.getTimerTextView(),
                getContext(),
                false
        );

        // After a timeout, every later summary dismissal skips the deal reload until onResume sets
        // the flag again; refreshState receives the timer even when it is null.
        if (orderTimeout != null) {
            orderTimeout.setListener(new OrderTimeout.TimeoutListener() {
                @Override
                public void onTimeout() {
                    shouldUpdateDeals = false;
                }
            });
        }

        orderTimerHelper.refreshState(orderTimeout);
    }

    /**
     * Picks the delivery mode value. It is 0 when nothing is selected or no selected item has
     * multiple delivery options, and 2 when the order is not deliverable. Otherwise it follows
     * FoodAndDrinkMode: PICKUPANDDELIVERY gives 3, COUNTERPICKUPONLY gives 2 and any other mode
     * gives 1. For example, selected items in a deliverable order under COUNTERPICKUPONLY give 2.
     */
    private void updateConcessionDeliveryMode() {
        if (selectedConcessions.anySelected() && selectedConcessions.anySelectedWithMultipleDeliveryOptions()) {
            if (!orderState.isOrderDeliverable()) {
                orderState.getConcessionDeliveryMode().setValue(2);
            } else {
                // Set the Concession Delivery Mode value based on the selected FoodAndDrinkMode in UiFlowSettings
                FoodAndDrinkMode foodAndDrinkMode = uiFlowSettings.getFoodAndDrinkMode();
                if (foodAndDrinkMode == FoodAndDrinkMode.PICKUPANDDELIVERY) {
                    // Apply Pickup and Delivery mode
                    orderState.getConcessionDeliveryMode().setValue(3);
                } else {
                    // Pickup at Counter / Seat Delivery
                    int deliveryModeValue = foodAndDrinkMode == FoodAndDrinkMode.COUNTERPICKUPONLY ? 2 : 1;
                    orderState.getConcessionDeliveryMode().setValue(deliveryModeValue);
                }
            }
        } else {
            orderState.getConcessionDeliveryMode().setValue(0);
        }
    }

    /**
     * The label is reset to the plain string first, so repeated calls don't keep appending prices.
     * In the food-and-drink flow, an empty selection disables the button and leaves the label
     * without a price. Otherwise the button is enabled and the label becomes the bold string, two
     * spaces and the formatted total including fee.
     */
    private void updateNextEnabled() {
        if (nextButton == null) {
            return;
        }

        nextButton.setText(R.string.view_order);

        if (getOrderState().isFoodAndDrinkFlow()) {
            boolean anySelected = selectedConcessions.anySelected();
            nextButton.setEnabled(anySelected);
            if (!anySelected) {
                return;
            }
        } else {
            nextButton.setEnabled(true);
        }

        SpannableStringBuilder text = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The total is in cents and formatted for the order's cinema id.
        CharSequence currency = new CurrencyDisplayFormatting("").formatCurrency(orderState.getCinemaId().getValue(), orderPricing.getOrderTotalInCentsIncludingFee());

        // The span end is read before setText, so it is still the plain label's length. A
        // 10-character label makes characters 0 to 9 bold and leaves the spaces and price in
        // normal weight.
        text.append(nextButton.getText().toString()).append("  ").append(currency)
                .setSpan(boldSpan, 0, nextButton.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        nextButton.setText(text);
    }

    /**
     * Each call builds a fresh footer, rebinds nextButton and bookingTotalView to the new views,
     * restarts the timer and recomputes the button state.
     */
    @Override
    public View getFooterContent(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.wizard_bottom_with_total, null, false);

        nextButton = (Button) v.findViewById(R.id.wizard_bottom_next_button);
        bookingTotalView = (OrderTotalView) v.findViewById(R.id.total_view);

        startTimer();
        updateNextEnabled();

        return v;
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.FullScreen;
    }

    /**
     * Both children are set up before either is shown, because the show methods pass these fields
     * to replaceFragment. The saved tag decides which child comes back. Reopening search is posted
     * to the current thread's handler so it runs after this creation pass finishes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentManager fragmentManager = getChildFragmentManager();
        initializePagerFragment(fragmentManager);
        initializeSearchFragment(fragmentManager);

        setupTopOffsetForTimer();

        if (savedInstanceState != null) {
            currentlyOpenedFragmentTag = savedInstanceState.getString(TAG_CURRENT_SUB_FRAGMENT);
        }

        if (isCurrentOpenedFragmentSearch()) {
            showSearchResults();
        } else {
            showConcessionGrid();
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean(TAG_SEARCH_WAS_OPENED)) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    searchManager.openAnimating();
                }
            });
        }
    }

    /**
     * Returns true when Back is consumed here. The checks run in order: an open search returns to
     * the grid; a path through CONCESSION_SCANNER passes Back on even when items are selected;
     * selected items raise the clear-order warning; anything else passes Back on.
     */
    @Override
    public boolean onBackPressed() {
        if (isCurrentOpenedFragmentSearch()) {
            showConcessionGrid();
            return true;
        }

        if (stateMachine.getPathClone().contains(State.CONCESSION_SCANNER)) {
            return false;
        }

        if (selectedConcessions.anySelected()) {
            // Concessions warning to clear order when user has selected concessions
            ConcessionsWarningDialogFragment dialog =
                ConcessionsWarningDialogFragment.newInstance(
                    stringResources.getString(R.string.concession_warn_clearing_order),
                    stringResources.getString(R.string.concession_dialog_remove),
                    stringResources.getString(R.string.general_cancel)
                );

            // Choosing remove clears the selections and calls the activity's back handling again.
            // This time anySelected is false, so this method returns false and Back proceeds.
            dialog.setRemoveItemsListener(removeItemsListener);
            dialog.show(getActivity().getFragmentManager(), ConcessionsWarningDialogFragment.TAG);
            return true;
        }

        return false;
    }

    /**
     * The footer is kept for removeFooter. The click handler uses nextButton, so getFooterContent
     * must already have created it.
     */
    @Override
    public void onCreateFooter(ViewGroup footer) {
        this.footer = footer;

        nextButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VistaAnalytics_ViewModelExtensionsKt.trackConcessionContinue(
                        ConcessionWizardFragment.this,
                        orderState.getSelectedConcessions().anySelected()
                    );
                    if (orderState.getStateMachineFlowType() != StateMachineFlowType.FoodAndDrink &&
                        orderState.getStateMachineFlowType() != StateMachineFlowType.FoodAndDrinkExistingBooking) {
                        // Concession delivery mode is only set outside the food and drink flows
                        updateConcessionDeliveryMode();
                    }
                    // The button is disabled against repeat taps while the summary opens. Clearing
                    // the tag means a recreation after this point restores the grid.
                    nextButton.setEnabled(false);
                    currentlyOpenedFragmentTag = null;
                    showOrderSummary();
                }
            }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wizard_item_select, container, false);

        // Clears the selections and the order comment before repeating the back press. The
        // activity check covers a dialog click that arrives after this fragment has detached.
        removeItemsListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedConcessions.clear();
                orderState.getOrderComment().setValue("");
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        };

        orderTimerHelper = new OrderTimerViewHelper(view, false);

        return view;
    }

    /**
     * Undoes onResume's setup. It empties the footer, stops the countdown, drops search listeners
     * and disables the pager view. It also removes the selection listener so selection changes
     * don't update this screen's views while it is inactive.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeFooter();
        OrderTimeout.cancelTimer(orderTimeout);

        searchManager.removeAllListeners();
        if (concessionPagerFragment.getView() != null) {
            concessionPagerFragment.getView().setEnabled(false);
        }

        orderState.getSelectedConcessions().removeSelectionChangeListener(selectionChangeListener);
    }

    /**
     * shouldUpdateDeals is reset last, so a checkout or timeout that cleared it earlier stops
     * suppressing deal reloads once the screen is active again. The pager is refreshed only when
     * it is attached, and search keeps its previous text with the concession hint.
     */
    @Override
    public void onResume() {
        super.onResume();

        titleManager.displayTitle(R.string.menu_heading_food_and_drink);

        eraseSearch = true;

        FilmUtils.show3DGlassesMessageIfApplicable(
            getActivity(),
            filmService,
            orderState,
            sessionData,
            uiFlowSettings
        );

        footerActivityManager.displayFooter(getActivity(), this, true);

        if (concessionPagerFragment != null && concessionPagerFragment.isAdded()) {
            concessionPagerFragment.updateCurrentPage();
            if (concessionPagerFragment.getView() != null) {
                concessionPagerFragment.getView().setEnabled(true);
            }
        }

        // show existing search menu item and set search state
        searchManager.enableSearchMenuItem();
        searchManager.setSearchState(
            searchManager.getSearchText(),
            stringResources.getString(R.string.list_concession_search_hint)
        );

        refreshTotal();

        orderState.getSelectedConcessions().addSelectionChangeListener(selectionChangeListener);

        shouldUpdateDeals = true;
    }

    /**
     * The saved tag may be null, which restores the grid. The search-open flag makes
     * onActivityCreated reopen the search box.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Erase current state if we are moving on. Otherwise, preserve search state.
        eraseSearch = false;

        outState.putString(TAG_CURRENT_SUB_FRAGMENT, currentlyOpenedFragmentTag);
        outState.putBoolean(TAG_SEARCH_WAS_OPENED, searchManager.isSearchOpen());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (eraseSearch) {
            searchManager.disableSearchMenuItem();
        }
    }

    /**
     * The order total is shown only with the grid. bookingTotalView is null until the footer
     * content has been built.
     */
    @Override
    public void showConcessionGrid() {
        replaceFragment(concessionPagerFragment, TAG_CONCESSION_PAGER);
        invalidateTimerOffset();

        if (bookingTotalView != null) {
            bookingTotalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Historical and suggestion entries are hidden so the search child's results take their place.
     */
    @Override
    public void showSearchResults() {
        replaceFragment(concessionSearchFragment, TAG_CONCESSION_SEARCH);
        searchManager.hideHistoricalAndSuggestionItems();
        invalidateTimerOffset();

        if (bookingTotalView != null) {
            bookingTotalView.setVisibility(View.GONE);
        }
    }

    // Scroll state is not restored on resume.
    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    // Scroll state is not saved on pause.
    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    /**
     * Built at construction, so the same instance is added in onResume and removed in onPause.
     * Both callbacks refresh the total and the button the same way.
     */
    public SelectedConcessions.SelectionChangeListener selectionChangeListener = new SelectedConcessions.SelectionChangeListener() {
        @Override
        public void onSelectionChange() {
            refreshTotal();
            updateNextEnabled();
        }

        @Override
        public void onSelectionAdded(Selection Selection) {
            refreshTotal();
            updateNextEnabled();
        }
    };
}
