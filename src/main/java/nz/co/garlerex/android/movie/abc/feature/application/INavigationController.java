/*
 * Declares the navigation contract that the application module binds to a single
 * NavigationController. Through it, code registers the MainActivity, pushes and pops content
 * fragments, opens named screens, and shows dialogs, alerts and modal flows. Section changes go in
 * through setCurrentSection and come out through a BehaviorSubject, so a late subscriber still
 * gets the latest section.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.braintreepayments.api.dropin.DropInResult;
import com.google.android.gms.wallet.Cart;

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.TokenResponse;
import unnamed.CardDetails;
import io.reactivex.Single;
import com.google.zxing.BarcodeFormat;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Contract for screen navigation, dialogs and modal flows. Methods that return a Single, Maybe or Completable
 * hand back their outcome through that type instead of through a callback.
 */
public interface INavigationController {
	void handleOrderTimeOut();

	void pushFragment(VistaContentFragment fragment, String animation);

	void popFragment();

	MainActivity getMainActivity();

	/**
	 * A Single cannot complete without a value, so any outcome other than card details has to
	 * arrive as an error.
	 */
	Single<CardDetails> showCreditCardScanner();

	Uri getScanUri();

	void cleanScanUri();

	void launchConcessionScannerPage(Uri uri);

	void registerMainActivity(MainActivity mainActivity);

	void unregisterMainActivity();

	void showProgressDialog(int messageId);

	void showProgressDialog(String message);

	void hideProgressDialog();

	void showDestinationWebPage(String ticketUrl, TrackingSource sourceOfTicketUrl);

    void showConcessionGridFromExistingBooking();

    @Deprecated
    void showToast(int identifier);

	void showStateForBasket();

	void showTicketingWizardWithFilmHoCode(String filmHoCode);

	void showHome();

	void showLogin();

	void showLoginTopLevel();

	void showCinemaList();

	void showMovieList();

	void showFeedback();

	void showFoodWizard();

	void showCardWallet();
	
	void showBookingDetails(String sessionId, boolean canEditBooking);
	
	void showBookingDetails(String sessionId);

	void showPurchases();

	void showTicketingWizardWithFilmId(String filmId);

	void showCroutonAlert(int message);

	void showCroutonAlert(String message);

	void showEditCustomerDetail();

	void showTicketSelection();

    void setCurrentSection(Type currentSection);

    /**
     * The BehaviorSubject replays its latest Type to each new subscriber once one has been set, so
     * observers learn the current section as soon as they subscribe, not only on the next change.
     */
    BehaviorSubject<Type> getCurrentSectionObservable();

    void showCinemaDetails(String cinemaId);

    void showLoyaltyMember();

    void showLoyaltyRewards();

    void showLoyaltyMessages();

    void showLoyaltyRewardsTopLevel();

    void showLoyaltyMessagesTopLevel();

	void showExperienceRatingPage(String url);

	void gotoSystemNotificationSettings();

	void showFilterSettings(FilterPageType pageType);

	void showPreferredCinemasCoachMark(Activity activity);

	void showPreferredCinemasCoachMarkIfNeeded(Activity activity);

	void showDialog(Dialog dialog);

	/**
	 * A Completable reports only completion or error and carries no result value; showRefund works
	 * the same way.
	 */
	Completable showGetHelp(Booking booking);

	Completable showRefund(Booking booking);

	Single<String> showTextEntry(ModalTextEntryModel formModel);

	Single<String> showBarcodeScanner();

	void showInvitationPopup(String memberid, Activity activity);

	void showMovieRatingPage(String url);

	/**
	 * A Maybe may complete without emitting, which gives an outcome distinct from both an Integer
	 * result and an error.
	 */
	Maybe<Integer> showQantasSlider(QantasPointsParams qantasPointsParams);

	void showDefaultPage();

	void showWebView(String url);

	void showExternalBrowser(String url);


	/**
	 * Shows the app auth dialog
	 *
	 * @return the app auth result
	 */
	Single<TokenResponse> showAppAuth(AuthorizationRequest appAuthRequest);

	void showMemberBarcode(final String memberId, final BarcodeFormat barcodeFormat);

	Single<DropInResult> showDropIn(final String clientToken, final Cart cart, final String amount);

	Single<WebPaymentActivity.Result> showWebPayment(final String ticketUrl);


	/**
	 * App sections passed to setCurrentSection and emitted through getCurrentSectionObservable.
	 */
	public enum Type {
        HOME,
        MOVIES,
        CINEMAS,
        FOOD,
        PURCHASES,
        MESSAGES,
        LOYALTY,
        LOGIN,
        BARCODE,
        FEEDBACK,
        WALLET,
    }
}
