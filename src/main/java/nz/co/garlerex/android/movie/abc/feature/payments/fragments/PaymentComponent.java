package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.view.View;
import android.widget.RadioButton;

import nz.co.garlerex.android.movie.abc.feature.payments.PaymentStatus;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;

/**
 * A fragment defining and representing a payment component.
 */
public abstract class PaymentComponent extends VistaBusFragment {

    /**
     * Interface for listening to selections of radio-buttons of individual
     * fragments.
     */
    public interface OnSelectedListener {

        /**
         * Called when a radio-button of a PaymentComponent has been selected.
         *
         * @param component The component that was selected.
         */
        void onSelected(PaymentComponent component);
    }

    /**
     * This flag is the source of truth for selection. select() and deselect() set it even when no
     * radio-button exists yet, and subclasses read it in onCreateView to restore the checked
     * state.
     */
    public boolean mRadioButtonSelected = false;
    public boolean mRadioButtonVisible = true;

    public OnSelectedListener mSelectedListener;

    public PaymentStatus mPaymentStatus;
    public boolean mPaymentComplete;

    /**
     * Sets the radio-button selected flag to false.
     */
    public void deselect() {
        mRadioButtonSelected = false;
        // Without a radio-button (the base class always returns null), only the flag changes.
        if (getRadioButton() != null) {
            getRadioButton().setChecked(false);
        }
    }

    /**
     * Returns true if the view of this component is visible.
     *
     * @return True when the view is visible.
     */
    public boolean isAvailable() {
        // Having no view counts as unavailable. Both GONE and INVISIBLE also count as unavailable.
        if (getView() == null) {
            return false;
        }

        return getView() != null && getView().getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true if the radio-button of this component is selected.
     *
     * @return True if the radio-button is selected.
     */
    public final boolean isRadioButtonSelected() {
        return mRadioButtonSelected;
    }

    /**
     * Returns true if the radio-button of this component should be visible.
     *
     * @return True if the radio-button should be visible.
     */
    public final boolean isRadioButtonVisible() {
        return mRadioButtonVisible;
    }

    /**
     * Notifies the selection listener, if any, that this component was selected.
     */
    public final void notifyOnSelectedListener() {
        if (mSelectedListener != null) {
            // The listener receives this component, so a single listener can serve several
            // components.
            mSelectedListener.onSelected(PaymentComponent.this);
        }
    }

    /**
     * Returns the underlying partial payment object for this payment component for the specified balance in cents.
     *
     * @param totalInCents The total for this order, in cents.
     * @return The underlying partial payment for this component.
     */
    public abstract PartialPayment getPaymentInfo(int totalInCents);

    /**
     * Returns the radio-button object of this fragment. Can return null if it
     * is not currently attached.
     *
     * @return The radio-button of this fragment.
     */
    public RadioButton getRadioButton() {
        // A component without a radio-button keeps this default. Every caller in this class checks
        // for null first.
        return null;
    }

    /**
     * Returns the available balance of this payment component in cents, or null if it has none.
     *
     * @return The balance of the payment component.
     */
    public Integer getAvailableBalanceInCents() {
        // The default of null means this component reports no balance of its own.
        return null;
    }


    /**
     * Returns true if the payment component is exclusive.
     *
     * @return True if the component is exclusive.
     */
    public boolean isExclusive() {
        return false;
    }

    /**
     * Checks to see if payment component can only be used once in transaction.
     *
     * @return true or false
     */
    public boolean isSingleUse() {
        return false;
    }


    /**
     * Returns true if the payment component supports processing payments itself.
     *
     * @return True if the component processes payments.
     */
    public boolean processesPaymentItself() {
        return false;
    }

    /**
     * Returns true if the given partial payment can be executed by this component.
     *
     * @param payment The payment to check.
     * @return True if the payment can be executed by this component.
     */
    public abstract boolean supportsPayment(PartialPayment payment);

    /**
     * Validates the users input.
     *
     * @return Returns true if validated.
     */
    public boolean validate() {
        return true;
    }


    /**
     * Deals with the payment being completed.
     */
    public void onPaymentComplete() {
        // The flag is set before the status listener is told. This way paymentIsCompleted() is
        // already true inside onPaymentSuccess(), and it is still recorded when no listener is
        // set.
        mPaymentComplete = true;

        if (mPaymentStatus != null) {
            mPaymentStatus.onPaymentSuccess();
        }
    }

    /**
     * Deals with a payment that failed altogether.
     */
    public void onPaymentFailed() {
        // None of the failure paths clears mPaymentComplete, so a component completed earlier
        // stays completed.
        if (mPaymentStatus != null) {
            mPaymentStatus.onPaymentFailed();
        }
    }

    /**
     * Deals with a payment that failed with error code from payment processing
     */
    public void onPaymentFailed(int code) {
        if (mPaymentStatus != null) {
            mPaymentStatus.onPaymentFailed(code);
        }
    }

    /**
     * Deals with a payment that failed with error message from payment processing
     */
    public void onPaymentFailed(String message) {
        if (mPaymentStatus != null) {
            mPaymentStatus.onPaymentFailed(message);
        }
    }
    /**
     * Deals with a payment starting.
     */
    public void onPaymentStarted() {
        if (mPaymentStatus != null) {
            mPaymentStatus.onPaymentStarted();
        }
    }

    /**
     * Deals with a payment that started
     */
    public void onPaymentStarted(int code) {
        if (mPaymentStatus != null) {
            mPaymentStatus.onPaymentStarted(code);
        }
    }


    /**
     * Deals with payment controller exiting without payment transaction completing.
     */
    public void onPaymentStopped() {
        if (mPaymentStatus != null) {
            mPaymentStatus.onPaymentStopped();
        }
    }

    /**
     * Returns true if the payment component has already been processed and marked as paid.
     *
     * @return True if the payment has been marked as paid.
     */
    public final boolean paymentIsCompleted() {
        return mPaymentComplete;
    }

    /**
     * Sets the radio-button selected flag to true and checks the radio-button.
     */
    public void select() {
        mRadioButtonSelected = true;
        if (getRadioButton() != null) {
            getRadioButton().setChecked(true);
        }
    }

    /**
     * Sets the component as available or not.
     *
     * @param available True if the component should be available.
     */
    public void setAvailable(final boolean available) {
        if (getView() == null) {
            return;
        }

        // GONE releases the layout space, unlike INVISIBLE. Before onCreateView this call does
        // nothing and the value is not remembered.
        getView().setVisibility(available ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers a listener for listening to selection events of radio-buttons.
     *
     * @param selectedListener The listener listening to the events of this
     *                         component.
     */
    public void setOnSelectedListener(final OnSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    /**
     * Sets the listener for the status of the payment being processed.
     *
     * @param paymentStatus The status of the final payment being processed.
     */
    public void setPaymentStatus(final PaymentStatus paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    /**
     * Sets the radio-button visibility flag of this component.
     *
     * @param visible If true, the radio-button of this component is visible.
     */
    public void showRadioButton(final boolean visible) {
        mRadioButtonVisible = visible;

        getRadioButton();
    }

    /**
     * Process the payment
     */
    public void startPayment() {
        // The two messages tell apart a call on a component that never processes payments from a
        // self-processing subclass that failed to override this method.
        if (!processesPaymentItself()) {
            throw new IllegalStateException("This payment component does not process payments");
        }

        throw new IllegalStateException("Not implemented");
    }

    /**
     * Tears down any un-used stuff
     */
    public void clear() {
        // Override if this should be implemented
    }
}
