/*
 * Runs a checkout that can be paid in several parts, keeping a PartialPayments ledger built from
 * the order total including fee and the points already spent. Payment components, reached through
 * PaymentComponentManager, validate input and produce PartialPayment entries; each one is added to
 * the ledger until the balance is no longer positive. Then either a self-processing component
 * takes over, or every entry is sent to the payment service as an API request. Success writes the
 * booking id and loyalty points spent into OrderState, notifies components and the listener, and
 * resets; failure drops the last entry and reports an error. The status listener and summary view
 * are held weakly, and bus events rebuild the ledger.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderStateResetEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderTotalChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.CreditCardPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PaymentSummary;
import nz.co.garlerex.android.movie.abc.feature.payments.fragments.PointsPaymentComponent;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPaymentWithPointsAmount;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayments;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;

import unnamed.EmptyPaymentRequest;
import com.google.inject.Inject;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

/**
 * Implements PaymentStatus so it can hand itself to a self-processing component and relay each
 * callback to the weakly held listener.
 */
public class PaymentPresenter implements PaymentStatus {

    public final OrderPricing orderPricing;
    public final ConnectivitySettings connectivitySettings;
    public final OrderState mOrderState;
    public final PaymentSettings mPaymentSettings;
    public final CurrencyDisplayFormatting mCurrencyDisplayFormatting;
    public final IServiceTaskManager mServiceTaskManager;
    public final PaymentComponentManager mPaymentComponentManager;
    public final SelectedConcessions selectedConcessions;
    public final IConcessionsService concessionsService;
    public final IPaymentService paymentService;
    /**
     * Both weak references stay null until their setters run, and cleanup sets them back to null,
     * so every use checks the reference and then its referent.
     */
    public WeakReference<PaymentSummary> mPaymentSummary;
    public WeakReference<PaymentStatus> mPaymentStatus;
    /**
     * Replaced, not emptied, by reset, so any code holding the previous instance from
     * getPartialPayments keeps the old entries.
     */
    public PartialPayments mPartialPayments;
    /**
     * Increments once per service failure and returns to zero on each reset.
     */
    public int mPaymentFailureCount;

    @Inject
    public PaymentPresenter(IServiceTaskManager serviceTaskManager,
                            OrderState orderState,
                            SelectedConcessions selectedConcessions,
                            IConcessionsService concessionsService,
                            PaymentComponentManager paymentComponentManager,
                            PaymentSettings paymentSettings,
                            CurrencyDisplayFormatting currencyDisplayFormatting,
                            OrderPricing orderPricing, IPaymentService paymentService, ConnectivitySettings connectivitySettings) {
        mPaymentComponentManager = paymentComponentManager;
        mServiceTaskManager = serviceTaskManager;
        mOrderState = orderState;
        mPaymentSettings = paymentSettings;
        mCurrencyDisplayFormatting = currencyDisplayFormatting;
        this.orderPricing = orderPricing;
        this.selectedConcessions = selectedConcessions;
        this.concessionsService = concessionsService;
        this.paymentService = paymentService;
        this.connectivitySettings = connectivitySettings;

        // Runs after all fields are assigned because reset reads orderPricing, and it guarantees
        // the ledger is non-null before any other method reads it.
        reset();
    }

    private void addLoyaltyPointsSpentToOrderState(PartialPayment partialPayment) {
        // Add loyalty points spent for this order
        if (partialPayment instanceof PartialPaymentWithPointsAmount) {
            PartialPaymentWithPointsAmount loyaltyPartialPayment = (PartialPaymentWithPointsAmount) partialPayment;
            // Adds to what is already recorded, so with 200 points already recorded and points
            // payments of 100 and 50, the total becomes 350.
            mOrderState.setLoyaltyPointsSpent(mOrderState.getLoyaltyPointsSpent() + (float) loyaltyPartialPayment.getLoyaltyPointsAmount());
        }
    }

    /**
     * Runs after finish has pushed the emptied ledger to the summary; once the references are
     * dropped, later status callbacks reach no listener.
     */
    private void cleanup() {
        mPaymentStatus = null;
        mPaymentSummary = null;
        mPaymentComponentManager.cleanup();
    }

    private void clearPaymentComponents() {
        if (mPaymentComponentManager != null && mPaymentComponentManager.getComponentMap() != null) {
            for (PaymentComponent paymentComponent : mPaymentComponentManager.getComponentMap().values()) {
                paymentComponent.clear();
            }
        }
    }

    /**
     * Partial payment needs a payment method other than WEB and more than one component; a single
     * component gives false whatever the method.
     */
    private boolean isPartialPaymentEnabled() {
        boolean isPaymentAllowedForWebCheckout = mPaymentSettings.getPaymentMethod() != PaymentMethod.WEB;
        Map<?, ? extends PaymentComponent> componentMap = mPaymentComponentManager.getComponentMap();
        int componentsCount = 0;
        if (componentMap != null) {
            componentsCount = mPaymentComponentManager.getComponentMap().size();
        }

        return isPaymentAllowedForWebCheckout && componentsCount > 1;
    }

    private void proceedPaymentFailure() {
        mPaymentFailureCount++;

        // remove last payment as it has failed, and display error message
        PartialPayment failedPayment = removeLastPayment();
        if (failedPayment != null && !NullSafeStringUtils.isEmpty(failedPayment.getErrorMessage())) {
            onPaymentFailed(failedPayment.getErrorMessage());
        } else {
            onPaymentFailed(R.string.processing_error_payment_problem);
        }
        // Options are recomputed after the removal so a single-use component whose payment was
        // dropped can become available again.
        updateAvailablePaymentOptions();
        updateOrderSummary();
    }

    private void proceedPaymentSuccess(final Booking booking) {
        mOrderState.getBookingId().setValue(booking.vistaBookingId);

        // Must run before finish, which resets and so replaces the ledger whose points are read
        // here.
        for (PartialPayment partialPayment : mPartialPayments) {
            addLoyaltyPointsSpentToOrderState(partialPayment);
        }

        onPaymentSuccess();
        finish();
        cleanup();
    }

    private int removeFailedPayments() {
        int count = 0;
        // Walks backwards so that removing index i does not shift entries not yet visited; for
        // [ok, failed, failed] it removes index 2, then index 1, and returns 2.
        for (int i = mPartialPayments.size() - 1; i >= 0; i--) {
            if (mPartialPayments.get(i).isFailed()) {
                mPartialPayments.remove(i);
                count++;
            }
        }
        return count;
    }

    private PartialPayment removeLastPayment() {
        // Returns null on an empty ledger, which the failure path treats as having no specific
        // message.
        if (!mPartialPayments.isEmpty()) {
            return mPartialPayments.remove(mPartialPayments.size() - 1);
        } else {
            return null;
        }
    }

    private void reset() {
        // The order total is cast to int cents, and the points already spent go into the new
        // ledger alongside it.
        mPartialPayments = new PartialPayments((int) orderPricing.getOrderTotalInCentsIncludingFee(), orderPricing.getPointSpent());
        mPaymentFailureCount = 0;
    }

    /**
     * Skips the update when no summary is set, it has been collected, or it is not attached to an
     * activity.
     */
    private void updateOrderSummary() {
        if (mPaymentSummary != null) {
            PaymentSummary paymentSummary = mPaymentSummary.get();
            if (paymentSummary != null && paymentSummary.isAddedToActivity()) {
                paymentSummary.update(mPartialPayments);
            }
        }

    }

    /**
     * Validates current payments and adds them to list of partial payments. Returns true if reask
     * is required
     *
     * @return true if reask is required
     */
    public boolean addPayment() {

        // Returns true, meaning the user must be asked again, when nothing is selected or
        // validation fails; a credit card component also moves focus to its first invalid field.
        PaymentComponent paymentComponent = mPaymentComponentManager.getSelectedPaymentComponent();
        if (paymentComponent != null) {
            if (paymentComponent.validate()) {
                return addValidatedPayment(paymentComponent, true);
            } else {
                if (paymentComponent instanceof CreditCardPaymentComponent) {
                    ((CreditCardPaymentComponent) paymentComponent).focusFirstErrorField();
                }
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Adds a paymentMethod from the payment component.
     * The payment will fail to be added if the {@link #isPartialPaymentEnabled} is false and the payment
     * amount is less than the order total.
     *
     * @return true if reask is required
     */
    public boolean addValidatedPayment(PaymentComponent paymentComponent, boolean process) {

        // The component builds its payment given the balance still due.
        PartialPayment partialPayment = paymentComponent.getPaymentInfo(mPartialPayments.getBalanceCents());

        // Without partial payment, one payment must cover the whole order total, not just the
        // balance; with a total of 2500 cents, a payment of 1800 is rejected and the message shows
        // 1800 formatted for the current cinema.
        if (!isPartialPaymentEnabled() &&
                partialPayment.getAmountInCents() < mPartialPayments.getOrderTotalCents()) {
            int messageId;
            if (paymentComponent instanceof PointsPaymentComponent) {
                messageId = R.string.payment_loyalty_points_insufficient_funds;
            } else {
                messageId = R.string.payment_gift_card_insufficient_funds;
            }

            onPaymentFailed(messageId, mCurrencyDisplayFormatting.formatCurrency(mOrderState.getCinemaId().getValue(), partialPayment.getAmountInCents()));
            return true;
        }

        // True means the balance is still positive, so failed entries are dropped, the views are
        // refreshed, and the component is cleared for the next payment.
        if (addPayment(partialPayment, process)) {

            removeFailedPayments();
            updateOrderSummary();
            updateAvailablePaymentOptions();
            paymentComponent.clear();
            mPaymentComponentManager.selectFirstPaymentOption();
            return true;
        } else {
            // False means the balance is covered and processing may already have started, so only
            // the summary is refreshed, and only when failed entries were dropped.
            if (removeFailedPayments() > 0) {
                updateOrderSummary();
            }
            return false;
        }
    }

    /**
     * Starts a checkout from an empty ledger.
     */
    public void begin() {
        reset();

        updateOrderSummary();
    }

    /**
     * Reset runs first so that the option rules and the summary both see the empty ledger before
     * the components' inputs are cleared.
     */
    public void cancel() {
        reset();

        updateAvailablePaymentOptions();

        if (mPaymentSummary != null) {
            PaymentSummary paymentSummary = mPaymentSummary.get();
            if (paymentSummary != null && paymentSummary.isAddedToActivity()) {
                paymentSummary.update(getPartialPayments());
            }
        }

        clearPaymentComponents();
    }

    /**
     * Converts each ledger entry to its API form, in ledger order.
     */
    public void completeOrderWithLoyaltyPointsOrVouchers() {
        final List<EmptyPaymentRequest> paymentRequests = new ArrayList<>();

        for (PartialPayment partialPayment : mPartialPayments) {
            paymentRequests.add(partialPayment.toApiModel());
        }

        // Send an empty request when there are no partial payments
        if (paymentRequests.isEmpty()) {
            paymentRequests.add(new EmptyPaymentRequest());
        }

        // Goes through this class's own onPaymentStarted, so it reaches the listener only if one
        // is still held.
        onPaymentStarted();

        // A returned booking leads to the success path; any failure leads to the failure path, and
        // the fault itself is not read.
        this.paymentService.processPayment(paymentRequests)
                .done(booking -> proceedPaymentSuccess(booking))
                .fail(fault -> proceedPaymentFailure());
    }

    /**
     * Unlike updateOrderSummary, this pushes to the summary even when it is not attached to an
     * activity.
     */
    public void finish() {
        reset();

        updateAvailablePaymentOptions();

        if (mPaymentSummary != null) {
            PaymentSummary paymentSummary = mPaymentSummary.get();
            if (paymentSummary != null) {
                paymentSummary.update(getPartialPayments());
            }
        }
    }

    public PartialPayments getPartialPayments() {
        return mPartialPayments;
    }

    public int getPaymentFailureCount() {
        return mPaymentFailureCount;
    }

    /**
     * Counts components whose available flag is currently set, so the result changes as
     * updateAvailablePaymentOptions flips flags.
     */
    public int numOfPaymentOptionsCurrentAvailable() {
        int count = 0;
        for (PaymentComponent paymentComponent : mPaymentComponentManager.getComponentMap().values()) {
            if (paymentComponent.isAvailable()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Any order-state reset discards all partial payments.
     */
    @Subscribe
    public void onOrderStateResetEvent(OrderStateResetEvent orderStateResetEvent) {
        reset();
    }

    /**
     * A new total invalidates the ledger's stored total, so it is rebuilt and the summary is shown
     * again.
     */
    @Subscribe
    public void onOrderTotalChangedEvent(OrderTotalChangedEvent orderTotalChangedEvent) {
        reset();
        updateOrderSummary();
    }

    /**
     * Each status callback is forwarded only when a listener is set and not yet collected;
     * otherwise it is dropped silently.
     */
    @Override
    public void onPaymentFailed() {
        if (mPaymentStatus != null) {
            PaymentStatus paymentStatus = mPaymentStatus.get();
            if (paymentStatus != null) {
                paymentStatus.onPaymentFailed();
            }
        }
    }

    @Override
    public void onPaymentFailed(String message) {
        if (mPaymentStatus != null) {
            PaymentStatus paymentStatus = mPaymentStatus.get();
            if (paymentStatus != null) {
                paymentStatus.onPaymentFailed(message);
            }
        }
    }

    @Override
    public void onPaymentFailed(int resId, Object... formatArgs) {
        if (mPaymentStatus != null) {
            PaymentStatus paymentStatus = mPaymentStatus.get();
            if (paymentStatus != null) {
                paymentStatus.onPaymentFailed(resId, formatArgs);
            }
        }
    }

    @Override
    public void onPaymentStarted() {
        if (mPaymentStatus != null) {
            PaymentStatus paymentStatus = mPaymentStatus.get();
            if (paymentStatus != null) {
                paymentStatus.onPaymentStarted();
            }
        }
    }

    @Override
    public void onPaymentStarted(int messageId) {
        if (mPaymentStatus != null) {
            PaymentStatus paymentStatus = mPaymentStatus.get();
            if (paymentStatus != null) {
                paymentStatus.onPaymentStarted(messageId);
            }
        }
    }

    @Override
    public void onPaymentStopped() {
        if (mPaymentStatus != null) {
            PaymentStatus paymentStatus = mPaymentStatus.get();
            if (paymentStatus != null) {
                paymentStatus.onPaymentStopped();
            }
        }
    }

    /**
     * The break ensures each component gets onPaymentComplete at most once, even when it supports
     * several of the entries.
     */
    @Override
    public void onPaymentSuccess() {
        // notification to get components to clean up
        if (mPaymentComponentManager.getComponentMap() != null) {
            for (PaymentComponent component : mPaymentComponentManager.getComponentMap().values()) {
                for (PartialPayment payment : mPartialPayments) {
                    if (component.supportsPayment(payment)) {
                        component.onPaymentComplete();
                        break;
                    }
                }
            }
        }
        // The concessions cache is cleared only when the selected concessions include recognition
        // items.
        if (selectedConcessions.hasRecognitionItems()) {
            concessionsService.clearCache();
        }
        if (mPaymentStatus != null) {
            PaymentStatus paymentStatus = mPaymentStatus.get();
            if (paymentStatus != null) {
                paymentStatus.onPaymentSuccess();
            }
        }
    }

    /**
     * With more than one entry the order goes through the service. With one or none, a
     * self-processing component takes over with an emptied ledger and this presenter as its status
     * receiver.
     */
    public void processPayment() {
        if (mPartialPayments.size() > 1) {
            completeOrderWithLoyaltyPointsOrVouchers();
        } else {
            PaymentComponent component = mPaymentComponentManager.getSelectedPaymentComponent();
            if (component.processesPaymentItself()) {
                // payment component handles completing payment on its own
                mPartialPayments.clear();
                component.setPaymentStatus(this);
                component.startPayment();
            } else {
                completeOrderWithLoyaltyPointsOrVouchers();
            }
        }
    }

    /**
     * Removing an entry raises the balance again, so the summary and the options are recomputed.
     */
    public void removePayment(PartialPayment payment) {
        mPartialPayments.remove(payment);
        updateOrderSummary();
        updateAvailablePaymentOptions();
    }

    /**
     * Options are refreshed here because the listener may now need the first selection.
     */
    public void setPaymentStatus(PaymentStatus paymentStatus) {
        mPaymentStatus = new WeakReference<>(paymentStatus);
        updateAvailablePaymentOptions();
    }

    public void setPaymentSummary(PaymentSummary paymentSummary) {
        mPaymentSummary = new WeakReference<>(paymentSummary);
    }

    /**
     * For each component the first matching rule wins: too little balance without partial payment,
     * then exclusivity, then single use; any rule that disables a component triggers a new default
     * selection.
     */
    public void updateAvailablePaymentOptions() {
        if (mPaymentComponentManager != null && mPaymentComponentManager.getComponentMap() != null) {
            boolean changed = false;
            // An exclusive entry counts as applied only when it is the first entry.
            boolean voucherApplied = !mPartialPayments.isEmpty() && mPartialPayments.get(0).isExclusive();
            int balance = mPartialPayments.getBalanceCents();
            for (PaymentComponent paymentComponent : mPaymentComponentManager.getComponentMap().values()) {
                Integer availableBalance = paymentComponent.getAvailableBalanceInCents();
                // The available-option count is recounted for each component, so disabling one can
                // save the next. With a 3000 balance, A holding 1000 and B holding 2000 and both
                // available, A is disabled at count 2; B sees count 1, skips this rule and can be
                // enabled by a later one.
                if (!isPartialPaymentEnabled() &&
                        availableBalance != null &&
                        availableBalance < balance &&
                        numOfPaymentOptionsCurrentAvailable() >= 2) {
                    paymentComponent.setAvailable(false);
                    changed = true;
                } else if (paymentComponent.isExclusive() &&
                        mPartialPayments.size() > 0 && !voucherApplied) {
                    paymentComponent.setAvailable(false);
                    changed = true;
                } else if (!paymentComponent.isSingleUse()) {
                    paymentComponent.setAvailable(true);
                } else {
                    paymentComponent.setAvailable(true);
                    // a single use component is unavailable once one of its payments is added
                    for (PartialPayment partialPayment : mPartialPayments) {
                        if (paymentComponent.supportsPayment(partialPayment)) {
                            paymentComponent.setAvailable(false);
                            changed = true;
                            break;
                        }
                    }
                }
            }
            // Reselecting only after a component is disabled prevents the selection from staying
            // on an option that is no longer offered.
            if (changed) {
                mPaymentComponentManager.selectFirstPaymentOption();
            }
        }
    }

    /**
     * Returns true while the balance after adding is positive. Once it is zero or below, this
     * processes the order when process is set and returns false.
     */
    private boolean addPayment(final PartialPayment partialPayment, final boolean process) {
        if (partialPayment == null) {
            throw new NullPointerException("Payment info must be supplied");
        }

        mPartialPayments.add(partialPayment);
        if (mPartialPayments.getBalanceCents() > 0) {
            return true;
        }

        if (process) {
            processPayment();
        }
        return false;
    }
}
