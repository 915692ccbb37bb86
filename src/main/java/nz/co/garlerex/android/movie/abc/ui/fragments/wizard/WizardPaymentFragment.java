/*
 * Runs the payment step of a booking wizard. It inflates the payment layout, builds a footer with
 * pay and cancel buttons, and registers itself with the payment presenter so that the presenter's
 * start, stop, failure and success callbacks drive the buttons, spinner and navigation. Pressing
 * pay validates and commits customer details and checks the terms box. It may then copy the order
 * email onto a logged-in loyalty member who has none, before either completing a zero-total order
 * or adding a payment. The isPaymentStarted and paymentSucceeded flags carry state from callbacks
 * into onResume. An order timer is restarted when the footer is built or an expiry reset
 * notification arrives, and is cancelled on pause.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentComponentManager;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentStatus;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentSummaryComponent;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.ResetOrderExpiryNotification;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.TermsAndConditionsActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.CustomerDetailsView;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.utils.ButtonUtils;
import nz.co.garlerex.android.movie.abc.ui.views.ClickableCheckBox;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import com.google.inject.Inject;
import unnamed.LoyaltyMember;
import androidx.core.content.res.ResourcesCompat;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

public class WizardPaymentFragment extends VistaWizardFragment implements PaymentStatus, StatefulProgressButton, CustomerDetailsView.CompletionStateChangedListener, IFooter {

    @Inject
    public LoyaltyMemberStorage loyaltyMemberStorage;

    @Inject
    public VistaApplication vistaApplication;
    @Inject
    public IAnalyticsService analyticsService;

    @Inject
    public IBookingDisplayData bookingDisplayData;
    @Inject
    public IOrderStateService orderStateService;

    @Inject
    public StringResources stringResources;
    @Inject
    public LoyaltyService loyaltyService;
    @Inject
    public LoyaltySettings loyaltySettings;
    @Inject
    public OrderPricing orderPricing;
    @Inject
    public SelectedConcessions selectedConcessions;

    @Inject
    public PaymentComponentManager mPaymentComponentManager;
    @Inject
    public PaymentPresenter mPaymentPresenter;
    @Inject
    public AppSettings mSettings;
    @Inject
    public UiFlowSettings uiFlowSettings;
    @Inject
    public OrderState orderState;
    @Inject
    public IServiceTaskManager serviceTaskManager;
    @Inject
    public IErrorPresenter mErrorPresenter;
    @Inject
    public IFooterActivityManager footerActivityManager;

    /**
     * Set true in onPaymentStarted(int) and false in onPaymentStopped; while true, onResume skips
     * the order expiry reset call.
     */
    public boolean isPaymentStarted;
    /**
     * Set only when success arrives while the activity is not visible; onResume clears it and
     * replays onPaymentSuccess so navigation happens once the user is back.
     */
    public boolean paymentSucceeded;

    public Button mCancelButton;
    public Button mPayNowButton;
    public ProgressBar mPayNowSpinner;
    public ClickableCheckBox mTermsAndConditions;
    /**
     * Replaced on every startTimer call and cancelled in onPause; it is null until the footer is
     * first built, which is why setupSplitButtons checks it.
     */
    public OrderTimeout orderTimeout;
    public OrderTimerViewHelper orderTimerHelper;
    public CustomerDetailsView customerDetailsView;

    /**
     * Group passed to onCreateFooter, kept so onPause can empty it.
     */
    public ViewGroup footer;
    public ViewGroup paymentMethodsContainer;

    @Inject
    public IStateMachineActions stateMachineActions;

    /**
     * Hooks up the terms and conditions checkbox
     */
    private void setupTermsAndConditions() {
        // When terms are used, tapping the checkbox opens the configured terms page.
        if (mSettings.isTermsAndConditionsUsed()) {
            mTermsAndConditions.setVisibility(View.VISIBLE);
            mTermsAndConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TermsAndConditionsActivity.open(getActivity(), uiFlowSettings.getPaymentTermsAndConditionsURL());
                }
            });
        } else {
            // Not used, hide it so it takes no space in the layout
            mTermsAndConditions.setVisibility(View.GONE);
            // A null field is how validateTermsAndConditions knows the terms check is not
            // required, so it must stay null rather than merely hidden.
            mTermsAndConditions = null;
        }
    }

    @Override
    public void createComponents(final Bundle savedInstanceState) {
        // No special UI
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, so the flags, presenter and timer
        // fields keep their values across recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_wizard_payment, container, false);
        paymentMethodsContainer = view.findViewById(R.id.payment_methods_container);
        customerDetailsView = view.findViewById(R.id.customer_details_view);
        mTermsAndConditions = view.findViewById(R.id.fragment_wizard_payment_terms_and_conditions);

        // Must run after mTermsAndConditions is looked up, since it either wires that view or
        // nulls the field.
        setupTermsAndConditions();
        // startTimer dereferences orderTimerHelper, so getFooterContent relies on this view having
        // been created first.
        orderTimerHelper = new OrderTimerViewHelper(view, false);
        return view;
    }

    @Override
    public View getFooterContent(LayoutInflater layoutInflater) {
        final View view = layoutInflater.inflate(R.layout.fragment_wizard_payment_buttons, null);

        mCancelButton = view.findViewById(R.id.fragment_wizard_payment_cancel_button);
        mPayNowButton = view.findViewById(R.id.fragment_wizard_payment_pay_now_button);
        mPayNowSpinner = view.findViewById(R.id.fragment_wizard_payment_button_spinner);

        // The timer starts here, together with the footer buttons, and writes to the timer text
        // view held by orderTimerHelper.
        startTimer();

        return view;
    }

    @Override
    public Button getButton() {
        return mPayNowButton;
    }

    @Override
    public ProgressBar getProgressBar() {
        return mPayNowSpinner;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Payment option components are restored from the saved state before the summary is
        // attached and the presenter consulted.
        mPaymentComponentManager.initComponents(savedInstanceState, getChildFragmentManager(), R.id.fragment_wizard_payment_options_list);
        final PaymentSummaryComponent summaryComponent = mPaymentComponentManager.initSummary(getChildFragmentManager(), R.id.fragment_wizard_payment_summary);
        mPaymentPresenter.setPaymentSummary(summaryComponent);
        // Compares the total recorded with the partial payments against the current order total
        // including fee. For example, 2500 recorded against a current 2700 cents gives true.
        final boolean totalChanged = mPaymentPresenter.getPartialPayments().getOrderTotalCents() != orderPricing.getOrderTotalInCentsIncludingFee();
        // The presenter is begun only when no partial payments exist or the total has changed, so
        // a recreated fragment keeps payments already made for an unchanged total.
        if (mPaymentPresenter.getPartialPayments().isEmpty() || totalChanged) {
            mPaymentPresenter.setPaymentStatus(this);
            mPaymentPresenter.begin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume because onPause empties the footer group.
        footerActivityManager.displayFooter(getActivity(), this, false);

        if (!isPaymentStarted) {
            // Skipped while a payment is in progress.
            serviceTaskManager.getResetOrderExpiry();
        }
        mPaymentComponentManager.updateComponentsState();
        // Re-registered on each resume so presenter callbacks reach this instance.
        mPaymentPresenter.setPaymentStatus(this);

        checksForWhenPriceIs0();
        updateShowCustomerDetails();

        // The flag is cleared before replaying so that a second resume does not navigate twice.
        if (paymentSucceeded) {
            paymentSucceeded = false;
            onPaymentSuccess();
        }
    }

    @Override
    public void onPaymentSuccess() {
        // When the app is in the background, the success is deferred to onResume instead of
        // navigating now.
        if (!vistaApplication.isActivityVisible()) {
            paymentSucceeded = true;
            return;
        }
        // track booking complete analytics
        VistaAnalytics_ViewModelExtensionsKt.trackBookingComplete(this, orderState,
            selectedConcessions.selectionCount(),
            loyaltyService.isMemberLoggedIn());

        hideProgress(R.string.booking_review_payment_succeeded);
        // Uses the instance variant, which selects the booking and starts the purchases state
        // machine flow rather than finishing the activity.
        openBookingDetailsPage(getOrderState());

        //  We need to reset the order state, once we have saved things off.
        orderStateService.reset();
    }

    @Override
    public void onPaymentStarted() {
        // Delegates with a default processing message id.
        onPaymentStarted(R.string.processing_message_making_payment);
    }

    @Override
    public void onPaymentStopped() {
        // Clearing the flag lets the next resume make the order expiry reset call again.
        isPaymentStarted = false;

        // Restores the pay label and hides the spinner before the split layout is recomputed.
        hideProgress(R.string.credit_card_payment_pay_button);
        setupSplitButtons(false);
    }

    @Override
    public void onPaymentStarted(final int stringID) {
        // Set before hiding the split buttons and showing the spinner.
        isPaymentStarted = true;

        setupSplitButtons(true);
        showProgress();
    }

    @Override
    public void onPaymentFailed() {
        onPaymentFailed(R.string.processing_error_payment_problem);
    }

    @Override
    public void onPaymentFailed(final int stringID, final Object... formatArgs) {
        // Resolves the string id with its format arguments, then reuses the String overload.
        final String message = stringResources.getString(stringID, formatArgs);
        onPaymentFailed(message);
    }

    @Override
    public void onPaymentFailed(final String message) {

        hideProgress(R.string.credit_card_payment_pay_button);
        // An empty or null message shows no dialog, but the buttons are still reset below. The
        // dialog flag is true only when the text exactly equals the order timeout message.
        if (!NullSafeStringUtils.isEmpty(message)) {
            mErrorPresenter.showErrorDialog(message, message.equals(stringResources.getString(R.string.order_timeout_message)));
        }
        setupSplitButtons(false);
    }

    private void setupSplitButtons() {
        setupSplitButtons(false);
    }

    /**
     * The split layout is shown only when not hiding and at least one payment has failed. For
     * example, after one failure the count is 1, so the cancel button appears, the pay button
     * reads retry and the cancel button gets a right-border background. During a payment hide is
     * true, so the cancel button is gone.
     */
    private void setupSplitButtons(final boolean hide) {
        // the cancel button only shows after a failed payment, next to retry
        final boolean splitButtons = (!hide && mPaymentPresenter.getPaymentFailureCount() > 0);
        int visibility = splitButtons ? View.VISIBLE : View.GONE;

        mCancelButton.setVisibility(visibility);

        final Drawable background = splitButtons ?
                ResourcesCompat.getDrawable(vistaApplication.getResources(), R.drawable.button_background_with_right_border, null) :
                ViewUtils.getDrawableFromAttribute(R.attr.buttonBackground, vistaApplication);
        mCancelButton.setBackground(background);

        // orderTimeout is null until startTimer has run.
        if (orderTimeout != null) {
            orderTimeout.setAddCarriageReturn(splitButtons);
        }

        ButtonUtils.setTextAndTag(mPayNowButton, splitButtons ? R.string.payment_retry : R.string.credit_card_payment_pay_button);
    }

    @Override
    public void onCreateFooter(ViewGroup viewGroup) {
        footer = viewGroup;
        mPayNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details are validated and committed before the terms check, so entered details
                // are saved even when terms are left unchecked.
                if (!customerDetailsView.validate()) {
                    return;
                }
                customerDetailsView.commitChanges();

                if (!validateTermsAndConditions()) {
                    return;
                }

                // The email is copied to the member only when loyalty supplies customer details,
                // the stored member has no email, the details validate again and the order has a
                // non-empty email. Otherwise payment proceeds directly.
                if (shouldUpdateMemberEmail(getOrderState()) && validEmailSource(customerDetailsView, getOrderState())) {
                    LoyaltyMember loyaltyMember = loyaltyMemberStorage.getLoyaltyMember();
                    String email = getOrderState().getCustomerEmail().getValue();
                    updateMemberEmail(loyaltyMember, email);
                } else {
                    completePayment();
                }
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After cancelling, the buttons are recomputed from the presenter's failure count.
                mPaymentPresenter.cancel();
                setupSplitButtons(false);
            }
        });
        // Sets the initial single-button layout as soon as the footer exists.
        setupSplitButtons(false);
    }

    private void removeFooter() {
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    private void checksForWhenPriceIs0() {
        // A zero total hides the payment method list, since there is nothing to pay by card.
        if (isCostFree()) {
            paymentMethodsContainer.setVisibility(View.GONE);
        } else {
            paymentMethodsContainer.setVisibility(View.VISIBLE);
        }
    }

    private void completePayment() {
        // For example, an order reduced to 0 cents by vouchers or points is completed without a
        // payment; any positive total goes through addPayment.
        if (isCostFree()) {
            mPaymentPresenter.completeOrderWithLoyaltyPointsOrVouchers();
        } else {
            mPaymentPresenter.addPayment();
        }
    }

    private boolean isCostFree() {
        // The total includes the fee, so a booking fee alone makes the order non-free.
        return orderPricing.getOrderTotalInCentsIncludingFee() == 0;
    }

    private boolean shouldUpdateMemberEmail(OrderState orderState) {
        // Both loyalty settings must be on; otherwise the member email is never touched.
        if (loyaltySettings.getLoyaltyEnabled()
                && loyaltySettings.getUseLoyaltyForCustomerDetails()) {
            LoyaltyMember loyaltyMember = loyaltyMemberStorage.getLoyaltyMember();

            // only fill in the member's email when it has none yet
            return loyaltyMember != null
                    && NullSafeStringUtils.isEmpty(loyaltyMember.getEmail());
        } else {
            return false;
        }
    }

    private boolean validEmailSource(CustomerDetailsView customerDetailsView, OrderState orderState) {
        String orderEmail = orderState.getCustomerEmail().getValue();

        // Validates the customer details a second time, after the click handler already validated
        // and committed them, and requires a non-empty order email.
        return customerDetailsView.validate() && !NullSafeStringUtils.isEmpty(orderEmail);
    }

    private void updateMemberEmail(LoyaltyMember loyaltyMember, String email) {
        // Shows the spinner and hides the cancel button while the member update runs, so the pay
        // action is visually blocked.
        this.onPaymentStarted();

        loyaltyMember.setEmail(email);

        // On success the UI is stopped and payment continues. On error the UI is stopped and the
        // generic failure message is shown, so the payment is not attempted. The subscribe success
        // consumer is empty because the work is done in doOnSuccess.
        loyaltyService.updateLoyaltyMember(loyaltyMember).doOnSuccess(updated -> {
            this.onPaymentStopped();
            completePayment();
        }).subscribe(ignored -> { }, error -> {
            this.onPaymentStopped();
            onPaymentFailed();
        });
    }

    private void openBookingDetailsPage(OrderState orderState) {
        // The booking id is read from the order state before onPaymentSuccess resets that state.
        String bookingId = orderState.getBookingId().getValue();

        bookingDisplayData.setSelectedBookingId(bookingId, true);
        // Starts the purchases flow at the booking detail state, with BOOKING_LIST passed as the
        // other state.
        stateMachineActions.start(StateMachineFlowType.Purchases, State.BOOKING_DETAIL, State.BOOKING_LIST);
    }

    public boolean validateTermsAndConditions() {

        // A null checkbox means terms are not used, so only a present, unchecked box blocks
        // payment.
        if (mTermsAndConditions != null && !mTermsAndConditions.isChecked()) {

            mErrorPresenter.showError(stringResources.getString(R.string.payment_accept_terms_and_conditions_message));
            return false;
        }
        return true;
    }


    @Override
    public void onSaveInstanceState(final Bundle state) {
        super.onSaveInstanceState(state);
        // Null-checked because injection may not have filled the field when state is saved.
        if (mPaymentComponentManager != null) {
            mPaymentComponentManager.onSaveInstanceState(state);
        }
    }

    @Override
    public boolean onBackPressed() {
        // if there are partial payment, we ask confirm before escape
        if (!mPaymentPresenter.getPartialPayments().isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.payment_cancel_title)
                    .setMessage(R.string.payment_cancel_message)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            mPaymentPresenter.finish();
                        }
                    })
                    .setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // no-action
                        }
                    }).create().show();
            return true;
        }

        return false;
    }

    /**
     * Static variant for callers holding an activity; it reads the booking id from the order
     * state.
     */
    public static void openBookingDetailsPage(Activity activity, OrderState orderState) {
        String bookingId = orderState.getBookingId().getValue();
        openBookingDetailsPage(activity, bookingId);
    }

    /**
     * This hands the booking id back to the calling activity and finishes it. openPastPurchases
     * uses the same result code NAVIGATE_TO_PAGE_RESULT_CODE, so callers tell the two apart by the
     * intent action.
     */
    public static void openBookingDetailsPage(Activity activity, String bookingId) {
        final Intent intent = new Intent();
        // The extras carry the booking id and a flag asking the receiver to show the payment
        // message.
        intent.putExtra("EXTRA_BOOKING_ID", bookingId);
        intent.putExtra("showPaymentMsg", true);
        intent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_BOOKING");
        activity.setResult(MainActivity.NAVIGATE_TO_PAGE_RESULT_CODE, intent);
        activity.finish();
    }

    /**
     * Uses the same result code as the booking details variant and is told apart only by its
     * intent action.
     */
    public static void openPastPurchases(Activity activity) {
        final Intent purchasesIntent = new Intent();
        purchasesIntent.setAction("nz.co.garlerex.android.movie.abc.ACTION_SHOW_PAST_PURCHASES");
        activity.setResult(MainActivity.NAVIGATE_TO_PAGE_RESULT_CODE, purchasesIntent);
        activity.finish();
    }

    private void startTimer() {
        // Any previous timer is cancelled first so that only one timer updates the timer view.
        OrderTimeout.cancelTimer(orderTimeout);
        orderTimeout = OrderTimeout.startTimer(getFragmentManager(), getOrderState(), mSettings, orderTimerHelper.getTimerTextView(), getContext(), false);
        // Lets the helper update its view for the new timer.
        orderTimerHelper.refreshState(orderTimeout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the timer and empties the footer; resume and the footer rebuild restore
        // both.
        OrderTimeout.cancelTimer(orderTimeout);
        removeFooter();
    }

    @Override
    @Subscribe
    public void onResetOrderExpiryNotification(ResetOrderExpiryNotification resetOrderNotificationery) {
        // An expiry reset from the service restarts the countdown with fresh order state.
        startTimer();
    }

    @Override
    public void onCompletionStateChanged(final boolean complete) {
        // The pay button is enabled only while the customer details report they are complete.
        mPayNowButton.setEnabled(complete);
    }

    @Override
    public void commitChanges() {
        customerDetailsView.commitChanges();
    }


    private void updateShowCustomerDetails() {
        // Fields are repopulated on every resume, then focus is placed for input.
        customerDetailsView.populateFields();
        customerDetailsView.setInitialFocus(getContext());
    }

}
