/*
 * Lets the user pay through a web page. startPayment asks the service task manager to start an
 * external payment, or goes straight to completing the order when the shared ExternalPaymentState
 * already records success. Progress comes back as Otto bus notifications for the start task and
 * the completion task. The two handlers map each task state to the PaymentComponent callbacks
 * onPaymentStarted, onPaymentStopped, onPaymentComplete or onPaymentFailed. A finished start that
 * has a token opens WebPaymentActivity. On resume, a recorded success sends the completion request
 * unless that task is already running.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.payments.ExternalPaymentState;
import nz.co.garlerex.android.movie.abc.feature.payments.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.WebPartialPayment;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.CompleteExternalPaymentOrderNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.StartExternalPaymentNotification;

import com.google.inject.Inject;
import com.squareup.otto.Subscribe;

public class WebPaymentComponent extends PaymentComponent {
    @Inject
    public ExternalPaymentState mExternalPaymentState;
    @Inject
    public IServiceTaskManager mServiceTaskManager;
    @Inject
    public OrderState mOrderState;
    @Inject
    public PaymentSettings mPaymentSettings;
    @Inject
    public INavigationController navigationController;

    /**
     * Null until onCreateView inflates the layout, so getRadioButton returns null before the view
     * exists.
     */
    public RadioButton mRadioButton;

    @Override
    public void clear() {
        // Resetting drops any recorded success, so the next startPayment starts a new external
        // payment instead of only completing the order.
        mExternalPaymentState.reset();
    }

    @Override
    public PartialPayment getPaymentInfo(int amountInCentsRemaining) {
        // The whole remaining amount passed in is assigned to this web payment.
        PartialPayment paymentInfo = new WebPartialPayment(amountInCentsRemaining);
        paymentInfo.setTitle(getString(R.string.web_payment_heading));
        return paymentInfo;
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    @Subscribe
    public void onCompleteWebPaymentOrderNotification(CompleteExternalPaymentOrderNotification notification) {
        // Started and Running both leave the component in its in-progress state.
        switch (notification.getState().state) {
            case Started:
            case Running:
                onPaymentStarted();
                break;

            case Finished:
                // The state is reset before reporting completion so that a later onResume does not
                // send a second completion request for an order that is already done.
                mExternalPaymentState.reset();
                onPaymentComplete();
                break;

            // The dialog cannot be cancelled, so the user must pick one of two buttons. Retry
            // sends the completion request again for the same order state. Cancel resets the
            // shared state, so the next startPayment begins a new external payment.
            case FailedServerError:
            case FailedNetworkError:
            case FailedBadData:
                onPaymentFailed(R.string.payment_processing_error);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.web_payment_booking_failed)
                        .setNeutralButton(R.string.label_retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mServiceTaskManager.completeExternalPaymentForOrder(mOrderState);
                            }
                        })
                        .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                mExternalPaymentState.reset();
                            }
                        })
                        .setCancelable(false)
                        .create();

                navigationController.showDialog(dialog);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_component_web_payment, container, false);

        mRadioButton = (RadioButton) view.findViewById(R.id.fragment_component_web_payment_radio_button);
        // The checked state is restored from the base class's selection each time the view is
        // created.
        mRadioButton.setChecked(isRadioButtonSelected());
        mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a change to checked notifies the listener; clearing the button sends
                // nothing.
                if (isChecked) {
                    notifyOnSelectedListener();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Success is recorded only in the shared state, so this retries completion whenever the
        // screen comes back. The running-task check stops a second request while one is still in
        // flight.
        if (mExternalPaymentState.isSucceeded && !mServiceTaskManager.taskIsRunning(CompleteExternalPaymentOrderNotification.class)) {
            mServiceTaskManager.completeExternalPaymentForOrder(mOrderState);
        }
    }

    @Subscribe
    public void onStartExternalPaymentNotification(StartExternalPaymentNotification notification) {
        switch (notification.getState().state) {
            case Started:
            case Running:
                onPaymentStarted();
                break;

            case Finished:
                // A finished start without a token is treated as a failure with the default
                // message, and no web page is opened.
                if (mExternalPaymentState.token != null) {
                    onPaymentStopped();
                    WebPaymentActivity.open(getActivity());
                } else {
                    onPaymentFailed();
                }
                break;

            case FailedServerError:
            case FailedNetworkError:
                onPaymentFailed();
                break;

            // Bad data is reported with the order timeout message rather than the default payment
            // failure.
            case FailedBadData:
                onPaymentFailed(R.string.order_timeout_message);
                break;
        }
    }

    /**
     * Left empty, so requests to show or hide the button have no effect.
     */
    @Override
    public void showRadioButton(boolean show) {
    }

    @Override
    public void startPayment() {
        // A recorded success means the external payment is done but the order is not yet
        // completed, so only the completion step is run.
        if (!mExternalPaymentState.isSucceeded) {
            mServiceTaskManager.startExternalPayment(mOrderState, mPaymentSettings.getWebPaymentProvider(), false);
        } else {
            mServiceTaskManager.completeExternalPaymentForOrder(mOrderState);
        }
    }

    @Override
    public boolean supportsPayment(PartialPayment paymentInfo) {
        return paymentInfo instanceof WebPartialPayment;
    }

    @Override
    public boolean isExclusive() {
        return true;
    }

    @Override
    public boolean processesPaymentItself() {
        return true;
    }
}
