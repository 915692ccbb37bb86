/*
 * Declares the app's payment operations, all of them asynchronous. The Braintree token request
 * returns an RxJava Single. The rest return jdeferred Promises, whose three type parameters are
 * the success value, the failure value and the progress value. Card-wallet lookups and starting an
 * external payment fail with ServiceError, while the external wallet payment and finishing an
 * external payment fail with PaymentError. processPayment can fail with any Throwable and reports
 * no progress (Void).
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

import org.jdeferred.Promise;

import unnamed.EmptyPaymentRequest;
import io.reactivex.Single;
import unnamed.StartExternalPaymentResponse;

public interface IPaymentService {

    Single<String> requestBraintreeToken(String sessionId);

    /**
     * Takes the amount as a String rather than a number, together with a string-to-string metadata
     * map.
     */
    Promise<ExternalWalletPaymentResult, PaymentError, String> externalWalletPayment(String cardId,
                                                                 String cvn,
                                                                 String amount,
                                                                 Map<String,
                                                                 String> metadata);

    Promise<List<WalletCard>, ServiceError, String> getLoyaltyCardWallet(boolean forceRefresh);

    Promise<GetCardWalletResponse, ServiceError, String> getExternalCardWallet(GetCardWalletRequest.ExternalWalletParameters externalWalletParameters);

    Promise<Booking, PaymentError, String> finishExternalPayment();

    Promise<StartExternalPaymentResponse, ServiceError, String> startExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo requestOjb);

    /**
     * Unlike the other promises, failure here is typed only as Throwable, so callers cannot rely
     * on a ServiceError or PaymentError.
     */
    Promise<Booking, Throwable, Void> processPayment(List<EmptyPaymentRequest> emptyPaymentRequest);
}
