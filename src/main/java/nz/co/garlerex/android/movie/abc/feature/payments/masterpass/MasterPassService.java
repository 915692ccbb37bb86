/*
 * Runs the wallet side of payments: standard checkout, express checkout with a saved card, and the
 * redirect callback. Each path reads or updates a per-member lat value, a transaction id and a
 * cached card list held in IMasterPassStorage. Standard checkout starts an external payment that
 * redirects to RETURN_URL. finishRedirectPayment then saves the lat query parameter and asks the
 * payment service to finish. getExternalCardWallet serves the cached cards for
 * CARD_WALLET_CACHE_MINUTES and otherwise fetches them with the stored lat, saving what comes
 * back. startExpressCheckoutPayment pays with a chosen card using the stored lat and transaction
 * id. A failure with ResultCode.ExternalCardWalletUnavailable wipes all stored wallet state.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.appservice.IClock;
import nz.co.garlerex.android.movie.abc.appservice.IErrorFactory;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import unnamed.Card;
import org.joda.time.DateTime;
import javax.inject.Inject;
import unnamed.StartExternalPaymentResponse;
import unnamed.NullSafeStringUtils;

public class MasterPassService implements IMasterPassService {
    public static final String PAYMENT_METHOD = "MasterPass";
    /**
     * Sent to the server as the redirect target, and also used as the prefix that marks a
     * completed redirect.
     */
    public static final String RETURN_URL = "exampleapp://webpayment/callback";
    public static final String KEY_LAT = "lat";
    public static final String KEY_TXN_ID_LAT = "precheckoutTransactionId";
    public static final int CARD_WALLET_CACHE_MINUTES = 15;

    public final IPaymentService paymentService;
    public final IMasterPassStorage masterPassStorage;
    public final LoyaltyService loyaltyService;
    public final IErrorFactory errorFactory;
    public final IClock clock;

    @Inject
    public MasterPassService(IPaymentService paymentService, IMasterPassStorage masterPassStorage,
                             LoyaltyService loyaltyService, IErrorFactory errorFactory,
                             IClock clock) {
        this.paymentService = paymentService;
        this.masterPassStorage = masterPassStorage;
        this.loyaltyService = loyaltyService;
        this.errorFactory = errorFactory;
        this.clock = clock;
    }

    @Override
    public boolean isRedirectPaymentCompleted(Uri uri) {
        // This is a plain prefix test on the whole URI string, so RETURN_URL followed by any query
        // or extra path still counts as completed.
        return uri.toString().startsWith(RETURN_URL);
    }

    @Override
    public Promise<Booking, PaymentError, String> finishRedirectPayment(Uri returnUri) {
        // Throws rather than rejecting, so callers must check isRedirectPaymentCompleted first.
        if (!isRedirectPaymentCompleted(returnUri)) {
            throw new IllegalArgumentException("Return url should start with " + RETURN_URL);
        }
        // A URI with no query at all is rejected as a server error, and nothing is stored. A query
        // without lat still goes on to finish, using whatever lat was stored before.
        if(returnUri.getQuery()==null){
            final ServiceError.Type type = ServiceError.Type.ServerError;
            return Promises.reject(new PaymentError(type, errorFactory.createMessage(type), null));
        }

        String lat = returnUri.getQueryParameter(KEY_LAT);

        if (lat != null) {
            // A '+' in the token comes back decoded as a space
            masterPassStorage.storeLat(lat.replace(' ', '+'));
        }

        return paymentService.finishExternalPayment();
    }

    @Override
    public Promise<List<Card>, ServiceError, String> getExternalCardWallet() {
        DateTime storedAt = masterPassStorage.getCardWalletLastStored();
        // The cache is used only while now is strictly before the save time plus 15 minutes. For
        // example, a list saved at minute 0 is served at minute 14, and at minute 15 a fresh fetch
        // is made.
        if (storedAt != null && storedAt.plusMinutes(CARD_WALLET_CACHE_MINUTES).isAfter(clock.getNow())) {
            Card[] cardWallet = masterPassStorage.getCardWallet();
            // A save time without a stored list falls through to a fetch.
            if (cardWallet != null) {
                return Promises.resolve(Arrays.asList(cardWallet));
            }
        }

        GetCardWalletRequest.ExternalWalletParameters parameters = new GetCardWalletRequest.ExternalWalletParameters();
        parameters.PaymentMethod = PAYMENT_METHOD;
        parameters.TransientData = new ArrayList<>();
        // The current lat is sent as is, even when none is stored.
        parameters.TransientData.add(new KeyValuePair(KEY_LAT, masterPassStorage.getLat()));

        return paymentService.getExternalCardWallet(parameters)
                .then(new DonePipe<GetCardWalletResponse, List<Card>, ServiceError, String>() {
                    @Override
                    public Promise<List<Card>, ServiceError, String> pipeDone(GetCardWalletResponse result) {
                        // Saving the list also stamps the current time, which restarts the cache
                        // window.
                        masterPassStorage.storeCardWallet(result.Cards);

                        if (result.TransientData != null) {
                            masterPassStorage.storeLat(KeyValuePair.findValue(result.TransientData, KEY_LAT));
                            masterPassStorage.storeTxnId(KeyValuePair.findValue(result.TransientData, KEY_TXN_ID_LAT));
                        }
                        return Promises.resolve(result.Cards);
                    }
                })
                .fail(new FailCallback<ServiceError>() {
                    @Override
                    public void onFail(ServiceError result) {
                        // Other failures leave storage untouched. fail only observes, so the
                        // caller still receives the rejection.
                        if (result.resultCode == ResultCode.ExternalCardWalletUnavailable) {
                            clearExpressCheckout();
                        }
                    }
                });
    }

    @Override
    public Promise<ExternalWalletPaymentResult, PaymentError, String> startExpressCheckoutPayment(String walletCardId) {
        Map<String, String> transientData = new HashMap<>();
        transientData.put(KEY_LAT, masterPassStorage.getLat());
        transientData.put(KEY_TXN_ID_LAT, masterPassStorage.getTxnId());

        // then with a DoneCallback and fail only observe, so the caller gets the service's result
        // or error unchanged.
        return this.paymentService.externalWalletPayment(PAYMENT_METHOD, walletCardId, RETURN_URL, transientData)
                .then(new DoneCallback<ExternalWalletPaymentResult>() {
                    @Override
                    public void onDone(ExternalWalletPaymentResult response) {
                        // Dropping the cached cards forces the next getExternalCardWallet call to
                        // fetch from the server.
                        masterPassStorage.storeLat(response.transientData.get(KEY_LAT));
                        masterPassStorage.storeCardWallet(null);
                    }
                })
                .fail(new FailCallback<PaymentError>() {
                    @Override
                    public void onFail(PaymentError response) {
                        // When the error carries transient data, only lat is refreshed and nothing
                        // is cleared. Clearing happens only when there is no transient data and
                        // the code is ExternalCardWalletUnavailable.
                        if (response.transientData != null) {
                            masterPassStorage.storeLat(response.transientData.get(KEY_LAT));
                        } else if (response.resultCode == ResultCode.ExternalCardWalletUnavailable) {
                            clearExpressCheckout();
                        }
                    }
                });
    }

    @Override
    public Promise<StartExternalPaymentResponse, ServiceError, String> startStandardCheckoutPayment() {
        String lat = masterPassStorage.getLat();
        List<KeyValuePair> transientData = new ArrayList<>();
        // Pairing is offered to logged-in members who have no stored token yet
        transientData.add(new KeyValuePair("PAIRING_ALLOWED", loyaltyService.isMemberLoggedIn() && NullSafeStringUtils.isEmpty(lat) ? "true" : "false"));

        return this.paymentService.startExternalPayment(new StartExternalPaymentRequest.ExternalPaymentInfo(PAYMENT_METHOD, RETURN_URL, false, transientData));
    }

    @Override
    public boolean isExpressCheckoutAllowed() {
        // Express checkout needs both a logged-in member and a non-empty lat for that member.
        return loyaltyService.isMemberLoggedIn() && !NullSafeStringUtils.isEmpty(masterPassStorage.getLat());
    }

    /**
     * Clearing the card wallet also removes its save time, so the next wallet request goes to the
     * server.
     */
    private void clearExpressCheckout() {
        masterPassStorage.storeLat(null);
        masterPassStorage.storeTxnId(null);
        masterPassStorage.storeCardWallet(null);
    }

}
