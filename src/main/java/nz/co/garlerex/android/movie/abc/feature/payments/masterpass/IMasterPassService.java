/*
 * MasterPass service operations, all asynchronous through jdeferred promises with String progress.
 * They load the saved card wallet, start an express payment for a card id or a standard redirect
 * payment, and finish a redirect payment from its return URI. isRedirectPaymentCompleted decides
 * whether a return URI should be finished.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.net.Uri;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.jdeferred.Promise;

import unnamed.Card;
import unnamed.StartExternalPaymentResponse;

public interface IMasterPassService {
    boolean isRedirectPaymentCompleted(Uri uri);
    Promise<ExternalWalletPaymentResult, PaymentError, String> startExpressCheckoutPayment(String id);
    Promise<StartExternalPaymentResponse, ServiceError, String> startStandardCheckoutPayment();
    Promise<Booking, PaymentError, String> finishRedirectPayment(Uri returnUri);
    Promise<List<Card>, ServiceError, String> getExternalCardWallet();

    boolean isExpressCheckoutAllowed();
}
