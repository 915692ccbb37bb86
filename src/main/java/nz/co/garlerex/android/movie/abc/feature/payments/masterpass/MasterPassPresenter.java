/*
 * Drives MasterPass checkout for a view. setupCards shows standard mode and, when express checkout
 * is allowed, loads the card wallet and switches to express mode. startPayment pays with the
 * selected card through express checkout, or falls back to a standard checkout that opens
 * WebPaymentActivity with a redirect URL under REQUEST_CODE. The page's result is saved by
 * onActivityResult and acted on in onResume, which finishes the payment through handleAppReturn.
 * On success the booking is tracked, the order state is reset and booking details are shown.
 * Network errors offer a snackbar retry that reruns the same step.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models.WalletCardView;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardPaymentFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import org.jdeferred.AlwaysCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import unnamed.Card;
import com.google.inject.Inject;
import unnamed.StartExternalPaymentResponse;
import unnamed.NullSafeStringUtils;

public class MasterPassPresenter implements IMasterPassPresenter {
    /**
     * Passed when opening WebPaymentActivity; onActivityResult ignores results carrying any other
     * code.
     */
    public static final int REQUEST_CODE = 1;

    public final IMasterPassService masterPassService;
    public final IErrorPresenter errorPresenter;
    public final IOrderStateService orderStateService;
    public final ISnackbarPresenter snackbarPresenter;
    public final LoyaltyService loyaltyService;
    public final IAnalyticsService analyticsService;
    public final IContextProvider contextProvider;
    public final StringResources stringResources;
    public final INavigationController navigationController;

    /**
     * Set through setView. Only setupCards checks it for null; the other methods and callbacks use
     * it directly, so it must be set before a payment starts or a result arrives.
     */
    public IMasterPassView view;

    public AlertManager alertManager;

    public OrderState orderState;

    /**
     * Holds the web page's result between onActivityResult and onResume; null when nothing is
     * pending.
     */
    public WebPaymentActivity.Result openUrlResult;

    @Inject
    public MasterPassPresenter(IContextProvider contextProvider,
                               IMasterPassService masterPassService,
                               IErrorPresenter errorPresenter,
                               IOrderStateService orderStateService,
                               ISnackbarPresenter snackbarPresenter,
                               StringResources stringResources,
                               AlertManager alertManager,
                               INavigationController navigationController,
                               OrderState orderState,
                               LoyaltyService loyaltyService,
                               IAnalyticsService analyticsService) {
        this.contextProvider = contextProvider;
        this.masterPassService = masterPassService;
        this.errorPresenter = errorPresenter;
        this.orderStateService = orderStateService;
        this.snackbarPresenter = snackbarPresenter;
        this.stringResources = stringResources;
        this.alertManager = alertManager;
        this.navigationController = navigationController;
        this.orderState = orderState;
        this.loyaltyService = loyaltyService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void setupCards() {
        // Callbacks read the field again when the wallet arrives, so they update whichever view is
        // set at that time.
        IMasterPassView view = this.view;
        if (view == null) return;

        // Standard mode is shown first, so the view has a usable mode while the wallet loads, when
        // express checkout is not allowed, or when loading fails.
        view.setMode(MasterPassCheckoutMode.Standard);

        if (masterPassService.isExpressCheckoutAllowed()) {
            this.view.setLoadingProgressVisible(true);
            masterPassService.getExternalCardWallet()
                    .then(new DoneCallback<List<Card>>() {
                        @Override
                        public void onDone(List<Card> cards) {
                            // Each card becomes a view item keyed by its access token, which
                            // startPayment later sends as the express checkout id. For example, a
                            // wallet of two cards gives an array of two items in the same order.
                            WalletCardView[] cardViews = new WalletCardView[cards.size()];
                            for (int i = 0; i < cards.size(); ++i) {
                                cardViews[i] = new WalletCardView(cards.get(i).AccessToken, cards.get(i).MaskedCardNumber);
                            }
                            MasterPassPresenter.this.view.setCards(cardViews);
                            MasterPassPresenter.this.view.setLoadingProgressVisible(false);
                            MasterPassPresenter.this.view.setMode(MasterPassCheckoutMode.Express);
                        }
                    })
                    .fail(new FailCallback<ServiceError>() {
                        @Override
                        public void onFail(final ServiceError serviceError) {
                            MasterPassPresenter.this.view.setLoadingProgressVisible(false);
                            // Only network errors offer a retry; any other failure leaves the view
                            // in standard mode without a message.
                            if (serviceError.getType() == ServiceError.Type.NetworkError) {
                                snackbarPresenter.showSnackbar(serviceError.getMessage(),
                                        R.string.label_retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        setupCards();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    public void startPayment(final Fragment parentFragment) {
        // Progress is shown before branching; the failure paths hide it, and the fallback shows it
        // again.
        view.setPaymentProgressVisible(true);
        final WalletCardView selectedCard = view.getSelectedCard();
        if (selectedCard != null) {
            masterPassService.startExpressCheckoutPayment(selectedCard.id)
                    .then(new DoneCallback<ExternalWalletPaymentResult>() {
                        @Override
                        public void onDone(ExternalWalletPaymentResult result) {
                            // An express result either needs a redirect, which opens the same web
                            // page as standard checkout, or already carries a completed booking.
                            // With neither, the callback throws IllegalStateException.
                            if (!NullSafeStringUtils.isEmpty(result.paymentRedirectUrl)) {
                                WebPaymentActivity.Companion.open(parentFragment, REQUEST_CODE, result.paymentRedirectUrl);
                            } else if (result.completedBooking != null) {
                                onPaymentComplete(result.completedBooking.vistaBookingId);
                            } else {
                                throw new IllegalStateException();
                            }
                        }
                    })
                    .fail(new FailCallback<PaymentError>() {
                        @Override
                        public void onFail(PaymentError error) {
                            MasterPassPresenter.this.view.setPaymentProgressVisible(false);
                            // Retry reruns startPayment with the same fragment, so the selected
                            // card is read from the view again.
                            if (error.getType() == ServiceError.Type.NetworkError) {
                                snackbarPresenter.showSnackbar(error.getMessage(),
                                        R.string.label_retry, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startPayment(parentFragment);
                                    }
                                });
                            } else if (error.extendedType == PaymentError.Type.BookingNotCreated) {
                                // When no booking was created, an alert is shown and its button
                                // opens past purchases instead of retrying.
                                alertManager.showAlertDialog(contextProvider.getCurrentActivity(),
                                        error.getMessage(),
                                        (dialog, which) -> {
                                            WizardPaymentFragment.openPastPurchases(contextProvider.getCurrentActivity());
                                        });
                            } else {
                                // fall back to the standard checkout for any other failure
                                startStandardCheckoutPayment(parentFragment);
                            }
                        }
                    });
        } else {
            // When the view returns no selected card, payment goes straight to the redirect
            // checkout.
            startStandardCheckoutPayment(parentFragment);
        }
    }

    private void startStandardCheckoutPayment(final Fragment parentFragment) {
        // Set again because this method is also reached from retries and from the express
        // fallback, which hide progress first.
        view.setPaymentProgressVisible(true);
        masterPassService.startStandardCheckoutPayment()
                .done(new DoneCallback<StartExternalPaymentResponse>() {
                    @Override
                    public void onDone(StartExternalPaymentResponse result) {
                        // Progress stays visible while the web page is open. It is hidden when a
                        // cancel result arrives or when handleAppReturn finishes.
                        WebPaymentActivity.Companion.open(parentFragment, REQUEST_CODE, result.getRedirectUrl());
                    }
                })
                .fail(new FailCallback<ServiceError>() {
                    @Override
                    public void onFail(ServiceError error) {
                        MasterPassPresenter.this.view.setPaymentProgressVisible(false);
                        if (error.getType() == ServiceError.Type.NetworkError) {
                            snackbarPresenter.showSnackbar(error.getMessage(),
                                    R.string.label_retry, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startStandardCheckoutPayment(parentFragment);
                                        }
                                    });
                        } else {
                            MasterPassPresenter.this.view.setPaymentProgressVisible(false);
                            errorPresenter.showError(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Only a URI that the service reports as completed is finished; any other return drops the
     * pending result and hides progress.
     */
    private void handleAppReturn(final Uri returnUri) {
        if (masterPassService.isRedirectPaymentCompleted(returnUri)) {
            view.setPaymentProgressVisible(true);
            masterPassService.finishRedirectPayment(returnUri)
                .always(new AlwaysCallback<Booking, PaymentError>() {
                    @Override
                    public void onAlways(Promise.State state, Booking booking, PaymentError e) {
                        openUrlResult = null;
                        view.setPaymentProgressVisible(false);
                    }
                })
                .done(new DoneCallback<Booking>() {
                    @Override
                    public void onDone(Booking booking) {
                        onPaymentComplete(booking.vistaBookingId);
                    }
                })
                .fail(new FailCallback<PaymentError>() {
                    @Override
                    public void onFail(PaymentError error) {
                        if (error.getType() == ServiceError.Type.NetworkError) {
                            snackbarPresenter.showSnackbar(error.getMessage(),
                                    R.string.label_retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry sends the same return URI through the whole
                                    // check-and-finish step again.
                                    handleAppReturn(returnUri);
                                }
                            });
                        } else if (error.extendedType == PaymentError.Type.BookingNotCreated) {
                            alertManager.showAlertDialog(contextProvider.getCurrentActivity(),
                                    error.getMessage(),
                                    (dialog, which) -> {
                                        WizardPaymentFragment.openPastPurchases(contextProvider.getCurrentActivity());
                                    });
                        } else {
                            view.setPaymentProgressVisible(false);
                            errorPresenter.showError(error.getMessage());
                        }
                    }
                });
        } else {
            openUrlResult = null;
            view.setPaymentProgressVisible(false);
        }
    }

    private void onPaymentComplete(String bookingId) {
        view.setPaymentProgressVisible(false);

        // The value sent as the ticket count is the number of concession selections in the order.
        int ticketCount = orderState.getSelectedConcessions().getSelections().size();
        VistaAnalytics_ViewModelExtensionsKt.trackBookingComplete(this, orderState, ticketCount, loyaltyService.isMemberLoggedIn());
        // The reset comes after tracking, because tracking reads the order state.
        orderStateService.reset();
        navigationController.showBookingDetails(bookingId, true);
    }

    private void onPaymentFailed(String message) {
        view.setPaymentProgressVisible(false);
        errorPresenter.showError(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // A cancel only hides progress; any other result code is wrapped and kept for
            // onResume.
            if (resultCode != Activity.RESULT_CANCELED) {
                // handled later in onResume
                openUrlResult = WebPaymentActivity.Companion.createResult(resultCode, data);
            } else {
                view.setPaymentProgressVisible(false);
            }
        }
    }

    @Override
    public void onResume() {
        // An error result is reported and cleared at once. A return URL is cleared and then
        // handed on, so it is acted on only once.
        if (openUrlResult != null) {
            if (openUrlResult.getError() != null) {
                // Every error result shows the same interrupted message, whatever its kind.
                onPaymentFailed(stringResources.getString(R.string.web_payment_interrupted));
                openUrlResult = null;
            } else {
                Uri returnUrl = openUrlResult.getReturnUrl();
                openUrlResult = null;
                handleAppReturn(returnUrl);
            }
        }
    }

    @Override
    public void setView(IMasterPassView view) {
        // Replaced on each call; while it is null, setupCards does nothing.
        this.view = view;
    }
}
