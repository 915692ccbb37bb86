/*
 * Routes the app between screens and dialogs, always starting from whichever activity the context
 * provider reports as current when a method runs. Top-level moves usually launch the target
 * activity and finish the current one unless it is already the target type, then publish the new
 * section on a BehaviorSubject that starts at HOME. Methods that need an answer back wrap the
 * launched activity or dialog in an RxJava Single, Maybe or Completable, turning result codes and
 * intent extras into values or errors. It also keeps the registered MainActivity for fragment and
 * progress-dialog calls, and a pending concession scan URI. The constructor registers it on the
 * event bus so that it receives activity results.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.google.android.gms.wallet.Cart;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.LinkedList;

import net.openid.appauth.AuthorizationException;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PromptOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.cinemadetails.CinemaDetailsDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackNavigatorImpl;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsBottomDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsDialogListener;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingActivity;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.EditCustomerDetailActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.BraintreeException;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryActivity;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryModel;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowUtils;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.BarcodeActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.DestinationWebPageActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.WebPageActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InvitationDialogFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.ShowcaseView;
import nz.co.garlerex.android.movie.abc.utils.showcaseview.targets.Target;

import unnamed.ActivityResultStream;
import unnamed.CardDetails;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import com.google.zxing.BarcodeFormat;
import net.openid.appauth.AuthorizationService;
import io.reactivex.subjects.BehaviorSubject;
import net.openid.appauth.TokenResponse;
import com.google.inject.Inject;
import io.reactivex.internal.functions.ObjectHelper;
import androidx.fragment.app.DialogFragment;
import io.reactivex.Completable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import com.google.zxing.integration.android.IntentIntegrator;
import com.squareup.otto.Subscribe;
import com.google.zxing.integration.android.IntentResult;

public class NavigationController implements INavigationController {
    public final IErrorPresenter mErrorPresenter;
    public final UserSettings mUserSettings;
    public final OrderState mOrderState;
    public final LocationSettings mLocationSettings;
    public final IContextProvider mContextProvider;
    public final VistaApplication mVistaApplication;
    public final IAnalyticsService analyticsService;

    public final StringResources mStringResources;
    public final FooterActivityManager footerActivityManager;
    /**
     * Holds the latest top-level section. The constructor seeds it with HOME. setCurrentSection
     * and most top-level show methods update it, and a new subscriber immediately receives the
     * latest value.
     */
    public BehaviorSubject<Type> currentSectionObservable;
    public final FilmService mFilmService;
    /**
     * The one progress dialog being tracked. showProgressDialog dismisses it before assigning a
     * new one. hideProgressDialog dismisses it but keeps the reference.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Set by launchConcessionScannerPage and returned by getScanUri. cleanScanUri resets it to
     * null, which means there is no pending scan.
     */
    public Uri concessionScannedUri = null;

    /**
     * Null until registerMainActivity runs and again after unregisterMainActivity. popFragment,
     * pushFragment and showProgressDialog(int) dereference it directly. showProgressDialog(String)
     * does nothing while it is null.
     */
    public MainActivity mMainActivity;

    @Inject
    public NavigationController(VistaApplication vistaApplication, BusInterface mbus, IErrorPresenter errorPresenter,
                                UserSettings userSettings, OrderState orderState, LocationSettings locationSettings,
                                IContextProvider contextProvider, StringResources stringResources,
                                FilmService mFilmService, FooterActivityManager footerActivityManager,
                                IAnalyticsService analyticsService) {
        this.mVistaApplication = vistaApplication;
        this.mContextProvider = contextProvider;
        this.footerActivityManager = footerActivityManager;
        // Registering on the bus is what makes onActivityResultEvent receive ActivityResultEvent
        // posts.
        mbus.register(this);
        mErrorPresenter = errorPresenter;
        this.mUserSettings = userSettings;
        this.mOrderState = orderState;
        this.mLocationSettings = locationSettings;
        this.mStringResources = stringResources;
        this.mFilmService = mFilmService;
        this.analyticsService = analyticsService;

        // createDefault gives subscribers a HOME value straight away, before any navigation has
        // happened.
        currentSectionObservable = BehaviorSubject.createDefault(Type.HOME);
    }

    /**
     * Looked up on every call and never cached, so each navigation starts from the activity that
     * is current at that moment.
     */
    private Activity getCurrentActivity() {
        return mContextProvider.getCurrentActivity();
    }

    /**
     * Applies optional title and content string resources to a coach-mark builder. When
     * R.bool.use_custom_coach_mark_font is true, the strings are resolved and set with a typeface
     * loaded from assets. Otherwise the resource ids are passed straight through. A null argument
     * leaves that part unset; for example, showPreferredCinemasCoachMark passes a null title, so
     * only the content text is applied.
     */
    private void setTextOnShowcaseBuilderWithCorrectFont(Context context, ShowcaseView.Builder builder, Integer title, Integer content) {
        if (context.getResources().getBoolean(R.bool.use_custom_coach_mark_font)) {

            // The typeface is created from assets on every call rather than kept between calls.
            final Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/journal.ttf");
            if (title != null) {
                builder.setContentTitleWithCustomTypeFace(context.getString(title), tf);
            }
            if (content != null) {
                builder.setContentTextWithCustomTypeFace(context.getString(content), tf);
            }

        } else {
            if (title != null) {
                builder.setContentTitle(title);
            }
            if (content != null) {
                builder.setContentText(content);
            }
        }
    }

    @Override
    public void cleanScanUri() {
        this.concessionScannedUri = null;
    }

    @Override
    public BehaviorSubject<Type> getCurrentSectionObservable() {
        return currentSectionObservable;
    }

    @Override
    public MainActivity getMainActivity() {
        return this.mMainActivity;
    }

    @Override
    public Uri getScanUri() {
        return concessionScannedUri;
    }

    @Override
    public void gotoSystemNotificationSettings() {
        Intent intent = new Intent();
        Activity activity = getCurrentActivity();
        // Versions newer than N_MR1 use the platform EXTRA_APP_PACKAGE key. Older versions get the
        // package name and uid under the "app_package" and "app_uid" keys instead. Both branches
        // use the same settings action.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(intent);
    }

    @Override
    public void handleOrderTimeOut() {
        // The footer is cleared before the activity check, so even an activity that does not
        // handle timeouts loses its footer.
        footerActivityManager.clearFooter(getCurrentActivity());

        Activity activity = mContextProvider.getCurrentActivity();

        // Only an activity implementing IOrderTimeOutAction gets the callback; any other activity
        // is left as it is.
        if (activity instanceof IOrderTimeOutAction) {
            ((IOrderTimeOutAction) activity).handleOrderTimeOut();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Any exception from dismiss is swallowed, so calling this when no dialog is showing, or
        // after its window is gone, has no visible effect.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ignored) { /* safe ignore */ }
    }

    @Override
    public void launchConcessionScannerPage(Uri eventData) {
        // The URI is stored before the scanner page opens, so getScanUri returns it until
        // cleanScanUri runs.
        this.concessionScannedUri = eventData;
        PurchaseFlowActivity.launchConcessionScannerPage(getCurrentActivity(), eventData);
    }

    /**
     * Only a RESULT_OK for request code CONCESSION_ITEM_SELECTION_REQUEST_CODE triggers timeout
     * handling. Every other result posted on the bus is ignored here.
     */
    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent event) {
        if (MainActivity.CONCESSION_ITEM_SELECTION_REQUEST_CODE == event.requestCode &&
                Activity.RESULT_OK == event.resultCode) {
            // A successful concession item selection goes down the same path as an order timeout:
            // the footer is cleared and the current activity's handleOrderTimeOut is called.
            handleOrderTimeOut();
        }
    }

    @Override
    public void popFragment() {
        // Requires a registered MainActivity; the back-stack pop is delegated to it.
        mMainActivity.popBackStack();
    }

    @Override
    public void pushFragment(VistaContentFragment fragment, String tag) {
        // Requires a registered MainActivity, which shows the fragment under the given tag with
        // back navigation enabled.
        mMainActivity.showFragmentEnableBack(fragment, tag);
    }

    @Override
    public void registerMainActivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    @Override
    public void setCurrentSection(Type section) {
        // Emits to current subscribers, and the BehaviorSubject keeps it as the value replayed to
        // later subscribers.
        currentSectionObservable.onNext(section);
    }

    /**
     * Runs a two-step OAuth exchange. First it launches the authorization activity and reads
     * either an AuthorizationResponse or an AuthorizationException from the result intent. Then it
     * sends the code-exchange token request asynchronously. A failure in either step comes out as
     * the Single's error. The AuthorizationService is disposed in doFinally on success, error or
     * disposal.
     */
    @Override
    public Single<TokenResponse> showAppAuth(AuthorizationRequest authRequest) {
        Activity activity = getCurrentActivity();
        final AuthorizationService appAuth = new AuthorizationService(activity, AppAuthConfiguration.DEFAULT);
        final Intent authIntent = appAuth.getAuthorizationRequestIntent(authRequest);

        // cache() lets later subscribers share the first subscription's activity result instead of
        // subscribing upstream again.
        return new ActivityResultStream<>(activity).start(authIntent).cache().flatMap(activityResult -> {
            final AuthorizationResponse authResponse = AuthorizationResponse.fromIntent(activityResult.getData());
            final AuthorizationException authException = AuthorizationException.fromIntent(activityResult.getData());
            // The exception is checked first, and the response is used only when no exception came
            // back in the intent.
            if (authException != null) {
                return Single.error(authException);
            } else {
                return Single.create((SingleOnSubscribe<TokenResponse>) emitter ->
                        appAuth.performTokenRequest(authResponse.createTokenExchangeRequest(),
                                (tokenResponse, authException1) -> {
                                    if (authException1 != null) {
                                        // tryOnError does not forward an error that arrives after
                                        // the subscriber has disposed, so a late token failure is
                                        // not sent to the global RxJava error handler.
                                        emitter.tryOnError(authException1);
                                    } else {
                                        emitter.onSuccess(tokenResponse);
                                    }
                                })
                );
            }
        }).doFinally(appAuth::dispose);
    }

    /**
     * Passes the request code, result code and intent to the ZXing IntentIntegrator parser. A null
     * parse result means the result did not match the scanner request and becomes an
     * IllegalStateException. Otherwise the scanned text is emitted.
     */
    @Override
    public Single<String> showBarcodeScanner() {
        Activity activity = getCurrentActivity();
        return RxActivityResult.INSTANCE.startBarcodeScanner(activity)
                .map(result -> {
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(result.getRequestCode(), result.getResultCode(), result.getData());
                    if (scanResult == null) {
                        throw new IllegalStateException("Can't parse barcode scan result");
                    }
                    return scanResult.getContents();
                });

    }

    /**
     * Same as the two-argument form with isFinishThisActivity set to false.
     */
    @Override
    public void showBookingDetails(String bookingId) {
        showBookingDetails(bookingId, false);
    }

    /**
     * Relaunches MainActivity with an action string naming the page to show. The current activity
     * is finished unless it is already a MainActivity, so Back does not return to the old screen.
     * The WALLET section is then published. The other MainActivity-based show methods follow the
     * same pattern.
     */
    @Override
    public void showCardWallet() {
        Activity activity = getCurrentActivity();
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CARD_WALLET");
        if (!(activity instanceof MainActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.WALLET);
    }

    /**
     * The current activity must be a FragmentActivity for the cast to succeed. Looking up the
     * existing fragment by tag first stops repeated calls from stacking duplicate dialogs; while
     * one is showing, a new cinemaId is ignored.
     */
    @Override
    public void showCinemaDetails(String cinemaId) {
        FragmentManager fragmentManager = ((FragmentActivity) getCurrentActivity()).getSupportFragmentManager();
        CinemaDetailsDialogFragment fragmentEdit = (CinemaDetailsDialogFragment) fragmentManager
                .findFragmentByTag(CinemaDetailsDialogFragment.TAG);

        if (fragmentEdit == null) {
            CinemaDetailsDialogFragment cinemaDetailsDialogFragment = new CinemaDetailsDialogFragment();

            Bundle args = new Bundle();
            args.putString("cinemaId", cinemaId);
            cinemaDetailsDialogFragment.setArguments(args);

            cinemaDetailsDialogFragment.show(fragmentManager, CinemaDetailsDialogFragment.TAG);
        }
    }

    /**
     * Saves the cinemas-first ticketing choice in user settings and tells analytics about the flow
     * before the purchase flow opens. The current activity is finished unless it is already a
     * PurchaseFlowActivity.
     */
    @Override
    public void showCinemaList() {
        Activity activity = getCurrentActivity();
        mUserSettings.setTicketingFlow(TicketingFlow.CINEMAS);
        analyticsService.setFlow(StateMachineFlowType.CinemasFirst);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.CinemasFirst);
        if (!(activity instanceof PurchaseFlowActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.CINEMAS);
    }

    @Override
    public void showConcessionGridFromExistingBooking() {
        // Builds a saved FoodAndDrink flow whose state list runs NONE, then
        // CINEMA_LIST_CONCESSIONS, then CONCESSION_GRID, and hands it to PurchaseFlowActivity to
        // restore. The current activity is not finished.
        final LinkedList<State> states = new LinkedList<>();
        states.add(State.NONE);
        states.add(State.CINEMA_LIST_CONCESSIONS);
        states.add(State.CONCESSION_GRID);

        SavedPurchaseFlowState savedPurchaseFlowState =
                new SavedPurchaseFlowState(StateMachineFlowType.FoodAndDrink, states);
        PurchaseFlowActivity.launchPurchaseFlowActivity(getCurrentActivity(), savedPurchaseFlowState);
    }

    @Override
    public Single<CardDetails> showCreditCardScanner() {
        Activity activity = getCurrentActivity();
        Intent scanIntent = new Intent(activity, CardIOActivity.class);
        // Configures card.io to skip manual entry and the confirmation screen, keep the app theme,
        // and leave the card image out of the result.
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, false);

        return RxActivityResult.INSTANCE.startActivityForResult(activity, scanIntent, 195)
                .map(result -> {
                    Intent resultIntent = result.getData();
                    // A result with no intent data, such as a closed scanner, becomes an error
                    // instead of a CardDetails.
                    if (resultIntent == null) {
                        throw new IllegalStateException("Failed to scan credit card details");
                    }
                    CreditCard scanResult = resultIntent.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                    // An invalid expiry turns into zeros and a missing CVV into an empty string.
                    // For example, a scan with no readable expiry and no CVV gives
                    // CardDetails(number, 0, 0, "").
                    int expMonth = scanResult.isExpiryValid() ? scanResult.expiryMonth : 0;
                    int expYear = scanResult.isExpiryValid() ? scanResult.expiryYear : 0;
                    String cvv = scanResult.cvv != null ? scanResult.cvv : "";
                    return new CardDetails(scanResult.cardNumber, expMonth, expYear, cvv);
                });
    }

    @Override
    public void showCroutonAlert(String alert) {
        mErrorPresenter.showError(alert);
    }

    /**
     * Shows the default MainActivity page. While a DestinationWebPageActivity is current, it
     * returns straight away: nothing is launched and nothing is finished.
     */
    @Override
    public void showDefaultPage() {
        Activity activity = getCurrentActivity();
        if (activity instanceof DestinationWebPageActivity) {
            return;
        }
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_DEFAULT");
        if (!(activity instanceof MainActivity))
            activity.finish();
    }

    @Override
    public void showDestinationWebPage(String url, TrackingSource trackingSource) {
        DestinationWebPageActivity.open(getCurrentActivity(), url, trackingSource);
    }

    @Override
    public void showDialog(Dialog dialog) {
        dialog.show();
    }

    /**
     * Launches the Braintree Drop-in UI, built from the client token, the cart, and the value
     * passed as nonce, which goes to amount. RESULT_OK emits the DropInResult extra.
     * RESULT_CANCELED raises a BraintreeException with the flag set to true. Any other code raises
     * a BraintreeException carrying the returned error's message with the flag set to false.
     * cache() shares one outcome among subscribers, and hide() keeps callers from seeing the
     * cached Single itself.
     */
    @Override
    public Single<DropInResult> showDropIn(String token, Cart cart, String nonce) {
        Activity activity = getCurrentActivity();

        Intent dropIn = new DropInRequest()
                .clientToken(token)
                .androidPayCart(cart)
                .amount(nonce)
                .getIntent(activity);

        return new ActivityResultStream<>(activity).start(dropIn)
                .map(result -> {
                    Intent data = result.getData();

                    switch (result.getResultCode()) {
                        case Activity.RESULT_OK:
                            return (DropInResult) data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);

                        case Activity.RESULT_CANCELED:
                            throw new BraintreeException("User canceled payment", true);

                        default:
                            Exception error = (Exception) data.getSerializableExtra(DropInActivity.EXTRA_ERROR);
                            throw new BraintreeException(error.getMessage(), false);
                    }
                })
                .cache().hide();
    }

    @Override
    public void showEditCustomerDetail() {
        Activity activity = getCurrentActivity();
        Intent intent = new Intent(activity, EditCustomerDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showExperienceRatingPage(String experienceID) {
        RatingActivity.launch(getCurrentActivity(), experienceID, null);
    }

    @Override
    public void showExternalBrowser(String url) {
        // ACTION_VIEW with the parsed URL lets the system choose which app opens it.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getCurrentActivity().startActivity(mapIntent);
    }

    @Override
    public void showFeedback() {
        Activity activity = getCurrentActivity();
        // A new FeedbackNavigatorImpl is made for each call and bound to the current activity.
        new FeedbackNavigatorImpl(activity).giveFeedback();
    }

    @Override
    public void showFilterSettings(FilterPageType filterPageType) {
        FilterActivity.open(mContextProvider.getCurrentActivity(), filterPageType);
    }

    /**
     * Unlike the movie and cinema lists, this records only the analytics flow and does not change
     * the ticketing flow in user settings. The current activity is finished unless it is already a
     * PurchaseFlowActivity.
     */
    @Override
    public void showFoodWizard() {
        Activity activity = getCurrentActivity();
        analyticsService.setFlow(StateMachineFlowType.FoodAndDrink);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.FoodAndDrink);
        if (!(activity instanceof PurchaseFlowActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.FOOD);
    }

    @Override
    public Completable showGetHelp(Booking booking) {
        Activity activity = getCurrentActivity();
        // Started without a request code. RESULT_OK completes, and any other result code errors
        // with a plain Throwable.
        return RxActivityResult.INSTANCE.startActivityForResult(activity, GetHelpActivity.Companion.getLaunchIntent(activity, booking), RxActivityResult.NO_REQUEST_CODE)
                .flatMapCompletable(result -> {
                    if (result.getResultCode() == Activity.RESULT_OK)
                        return Completable.complete();
                    return Completable.error(new Throwable("Error in getHelp request: no booking"));
                });
    }

    @Override
    public void showHome() {
        Activity activity = getCurrentActivity();
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_HOME");
        if (!(activity instanceof MainActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.HOME);
    }

    @Override
    public void showInvitationPopup(String invitaionToken, Activity activity) {
        // A null activity falls back to the current one. An activity that is not a
        // FragmentActivity gets no dialog at all. The token is stored under the "bookingId"
        // argument.
        if (activity == null) {
            activity = getCurrentActivity();
        }

        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            InvitationDialogFragment fragmentEdit = (InvitationDialogFragment) fragmentManager
                    .findFragmentByTag(InvitationDialogFragment.TAG);

            // The tag lookup stops a second invitation dialog from opening while one is already
            // shown.
            if (fragmentEdit == null) {
                InvitationDialogFragment invitationDialogFragment = new InvitationDialogFragment();

                Bundle args = new Bundle();
                args.putString("bookingId", invitaionToken);
                invitationDialogFragment.setArguments(args);

                invitationDialogFragment.show(fragmentManager, InvitationDialogFragment.TAG);
            }
        }
    }

    @Override
    public void showLogin() {
        // Opens login on top of the current screen with the final flag set to false. Nothing is
        // finished and no section is published.
        LoyaltyLoginActivity.launch(getCurrentActivity(), MainActivity.LOGIN_REQUEST_CODE, false);
    }

    /**
     * The top-level login passes true, finishes the current activity unless it is already a
     * LoyaltyLoginActivity, and publishes LOGIN.
     */
    @Override
    public void showLoginTopLevel() {
        Activity activity = getCurrentActivity();
        LoyaltyLoginActivity.launch(activity, MainActivity.LOGIN_REQUEST_CODE, true);
        if (!(activity instanceof LoyaltyLoginActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.LOGIN);
    }

    @Override
    public void showLoyaltyMember() {
        Activity activity = getCurrentActivity();
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY");
        if (!(activity instanceof MainActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.LOYALTY);
    }

    /**
     * Behaves the same as showLoyaltyMessagesTopLevel: same action string, same finish rule, same
     * MESSAGES section.
     */
    @Override
    public void showLoyaltyMessages() {
        Activity activity = getCurrentActivity();
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGES");
        if (!(activity instanceof MainActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.MESSAGES);
    }

    @Override
    public void showLoyaltyMessagesTopLevel() {
        Activity activity = getCurrentActivity();
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGES");
        if (!(activity instanceof MainActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.MESSAGES);
    }

    /**
     * Neither rewards method publishes a section, so the observable keeps whatever section was
     * last set.
     */
    @Override
    public void showLoyaltyRewards() {
        Activity activity = getCurrentActivity();
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY_REWARDS");
        if (!(activity instanceof MainActivity))
            activity.finish();
    }

    @Override
    public void showLoyaltyRewardsTopLevel() {
        Activity activity = getCurrentActivity();
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY_REWARDS");
        if (!(activity instanceof MainActivity))
            activity.finish();
    }

    @Override
    public void showMemberBarcode(String barcode, BarcodeFormat barcodeFormat) {
        // Starts the barcode screen for a result, passing both the barcode value and its ZXing
        // format.
        BarcodeActivity.startNewInstanceForResult(getCurrentActivity(), barcode, barcodeFormat);
    }

    @Override
    public void showMovieList() {
        Activity activity = getCurrentActivity();
        // Saves the movies-first ticketing choice and tells analytics about the flow before
        // opening the purchase flow, mirroring showCinemaList.
        mUserSettings.setTicketingFlow(TicketingFlow.MOVIES);
        analyticsService.setFlow(StateMachineFlowType.FilmsFirst);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.FilmsFirst);
        if (!(activity instanceof PurchaseFlowActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.MOVIES);
    }

    @Override
    public void showMovieRatingPage(String movieID) {
        // RatingActivity is given a null experience id and the movie id, the reverse of
        // showExperienceRatingPage.
        RatingActivity.launch(getCurrentActivity(), null, movieID);
    }

    @Override
    public void showPreferredCinemasCoachMark(Activity activity) {
        // Builds a coach mark with no highlighted target that hides on any touch. Its content text
        // is then set again by the font helper, which may switch it to the custom typeface.
        ShowcaseView.Builder builder = new ShowcaseView.Builder(activity, false)
                .setTarget(Target.NONE)
                .hideOnTouchAnywhere()
                .setContentText(R.string.coach_mark_tip_preferred_cinemas);
        setTextOnShowcaseBuilderWithCorrectFont(activity, builder, null, R.string.coach_mark_tip_preferred_cinemas);

        ShowcaseView showcaseView = builder.build();
        showcaseView.bringToFront();
        // The shown flag is saved after the view is built. showPreferredCinemasCoachMarkIfNeeded
        // checks this flag, so the mark appears only once.
        mUserSettings.setHasShownPreferredCinemasCoachMark();
    }

    @Override
    public void showPreferredCinemasCoachMarkIfNeeded(Activity activity) {
        // Both conditions must hold: the mark has never been shown, and the location prompt
        // setting is something other than NONE.
        if (!mUserSettings.hasShownPreferredCinemasCoachMark() && mLocationSettings.getAskLocationOnStartup() != PromptOption.NONE) {
            showPreferredCinemasCoachMark(activity);
        }
    }

    @Override
    public void showProgressDialog(int messageResourceId) {
        // The message is resolved through the registered MainActivity, so this overload needs
        // registerMainActivity to have been called first.
        showProgressDialog(mMainActivity.getString(messageResourceId));
    }

    @Override
    public void showProgressDialog(String message) {
        // With no MainActivity registered, no dialog is shown. Otherwise the previous dialog is
        // dismissed first, so only one dialog is ever tracked. The new one has no title and is
        // passed false for indeterminate.
        if (mMainActivity != null) {
            hideProgressDialog();
            mProgressDialog = ProgressDialog.show(mMainActivity, null, message, false);
        }
    }

    @Override
    public void showPurchases() {
        Activity activity = getCurrentActivity();
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.Purchases);
        if (!(activity instanceof PurchaseFlowActivity))
            activity.finish();
        // Finishes the current activity unless it is already a PurchaseFlowActivity, then
        // publishes PURCHASES.
        currentSectionObservable.onNext(INavigationController.Type.PURCHASES);
    }

    @Override
    public Maybe<Integer> showQantasSlider(QantasPointsParams qantasPointsParams) {
        // Emits the chosen points, or completes without a value when the dialog is dismissed.
        MaybeOnSubscribe onSubscribe = emitter -> {
            // This runs at subscribe time, so the dialog is shown on the activity that is current
            // then, and each subscription shows its own dialog.
            FragmentActivity activity = (FragmentActivity) getCurrentActivity();
            DialogFragment qantasPointsFragmentDialog =
                    QantasPointsBottomDialogFragment.Companion.newInstance(qantasPointsParams, new QantasPointsDialogListener() {
                        @Override
                        public void onComplete(int points) {
                            emitter.onSuccess(points);
                        }

                        @Override
                        public void onDismiss() {
                            emitter.onComplete();
                        }
                    });

            // Cancelable, so the user can close the dialog without choosing any points.
            qantasPointsFragmentDialog.setCancelable(true);
            qantasPointsFragmentDialog.show(activity.getSupportFragmentManager(), "QANTAS_POINTS");
        };
        ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
        return Maybe.create(onSubscribe);
    }

    @Override
    public Completable showRefund(Booking booking) {
        Activity activity = getCurrentActivity();
        // Started without a request code. RESULT_OK completes, and any other result code errors
        // with a RuntimeException.
        return RxActivityResult.INSTANCE.startActivityForResult(activity, RefundActivity.Companion.getLaunchIntent(activity, booking), RxActivityResult.NO_REQUEST_CODE)
                .flatMapCompletable(result -> {
                    if (result.getResultCode() == Activity.RESULT_OK)
                        return Completable.complete();
                    return Completable.error(new RuntimeException("User canceled refund"));
                });
    }

    @Override
    public void showStateForBasket() {
        Activity activity = getCurrentActivity();
        // A saved state is relaunched only when one exists. The analytics flow and the selected
        // menu option are both derived from its flow type before launch.
        if (mOrderState.getSavedPurchaseFlowState() != null) {
            SavedPurchaseFlowState savedPurchaseFlowState = mOrderState.getSavedPurchaseFlowState();
            analyticsService.setFlow(savedPurchaseFlowState.getStateMachineFlowType());
            mVistaApplication.setSelectedMenuOption(PurchaseFlowUtils
                    .getMenuOptionForAction(savedPurchaseFlowState.getStateMachineFlowType(),
                            mVistaApplication.getSelectedMenuOption()));
            PurchaseFlowActivity.launchPurchaseFlowActivity(activity, savedPurchaseFlowState);
        }
        // This check runs whether or not a saved state was found, and finishes any current
        // activity that is not a PurchaseFlowActivity.
        if (!(activity instanceof PurchaseFlowActivity)) {
            activity.finish();
        }
    }

    @Override
    public Single<String> showTextEntry(ModalTextEntryModel args) {
        Activity activity = getCurrentActivity();
        Intent textInputActivityIntent = ModalTextEntryActivity.Companion.getLaunchIntent(activity, args);
        // RESULT_OK emits the string stored under the "modal-text-entry_activity-extra-result"
        // extra. Any other code errors with "Text Entry Canceled". cache() and hide() work as in
        // showDropIn.
        return new ActivityResultStream<>(activity).start(textInputActivityIntent)
                .map(result -> {
                    Intent data = result.getData();

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        return data.getStringExtra("modal-text-entry_activity-extra-result");
                    } else {
                        throw new RuntimeException("Text Entry Canceled");
                    }
                })
                .cache().hide();
    }

    @Override
    public void showTicketSelection() {
        final SavedPurchaseFlowState savedPurchaseFlowState;
        // Seeds a FilmsFirst flow whose state list runs NONE, then FILM_LIST, then
        // CINEMA_SESSION_SELECTION, then TICKET_LIST, and hands it to PurchaseFlowActivity to
        // restore. The current activity is not finished.
        final LinkedList<State> states = new LinkedList<>();
        states.add(State.NONE);
        states.add(State.FILM_LIST);
        states.add(State.CINEMA_SESSION_SELECTION);
        states.add(State.TICKET_LIST);
        savedPurchaseFlowState = new SavedPurchaseFlowState(StateMachineFlowType.FilmsFirst, states);
        PurchaseFlowActivity.launchPurchaseFlowActivity(getCurrentActivity(), savedPurchaseFlowState);
    }

    @Override
    public void showTicketingWizardWithFilmHoCode(String filmHoCode) {
        // Looks up the film for the HO code through FilmService and continues with that film's id.
        showTicketingWizardWithFilmId(mFilmService.getFilmForHoCode(filmHoCode).getId());
    }

    @Override
    public void showTicketingWizardWithFilmId(String filmId) {
        // Selects the Films menu option, then starts a new order filled from user settings. The
        // film id is set and then committed with a copy of that value. The order's flow type is
        // recorded as FilmsFirst, while the activity itself is launched with the CinemaSelection
        // flow type. The current activity is finished unless it is already a PurchaseFlowActivity,
        // and MOVIES is published.
        mVistaApplication.setSelectedMenuOption(MenuOption.Films);
        OrderState orderState = mOrderState.newOrder().populateCustomerDetails(mUserSettings);
        orderState.getFilmId().setValue(filmId);
        String filmIdAttribute = orderState.getFilmId().getValue();
        orderState.getFilmId().commit(new String(filmIdAttribute));
        orderState.setCurrentFlowType(StateMachineFlowType.FilmsFirst);
        Activity activity = getCurrentActivity();
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.CinemaSelection);
        if (!(activity instanceof PurchaseFlowActivity))
            activity.finish();
        currentSectionObservable.onNext(Type.MOVIES);
    }

    @Override
    public void showToast(int messageResourceId) {
        // Uses the application context, so the toast does not depend on which activity is current.
        Toast.makeText(mVistaApplication, mStringResources.getString(messageResourceId),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public Single<WebPaymentActivity.Result> showWebPayment(String url) {
        Activity activity = getCurrentActivity();

        Intent webPaymentLaunchIntent = WebPaymentActivity.Companion.newLaunchIntent(activity, url);
        // Request code 196 is used. The result code and intent are converted into a
        // WebPaymentActivity.Result by the activity's own createResult.
        Single<WebPaymentActivity.Result> fdsaf =
                RxActivityResult.INSTANCE.startActivityForResult(activity, webPaymentLaunchIntent, 196)
                        .map(result -> WebPaymentActivity.Companion.createResult(result.getResultCode(), result.getData()));

        return fdsaf;
    }

    @Override
    public void showWebView(String url) {
        WebPageActivity.open(getCurrentActivity(), url);
    }

    @Override
    public void unregisterMainActivity() {
        // After this, popFragment, pushFragment and showProgressDialog(int) cannot be used, and
        // showProgressDialog(String) does nothing.
        this.mMainActivity = null;
    }

    @Override
    public void showBookingDetails(String bookingId, boolean isFinishThisActivity) {
        // PurchaseFlowActivity opens the booking details page, and the flag controls whether the
        // current activity is finished.
        PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(getCurrentActivity(), bookingId, isFinishThisActivity);
    }

    @Override
    public void showCroutonAlert(int alertId) {
        // The alert id is resolved to text first, then shown through the same error presenter as
        // the String overload.
        mErrorPresenter.showError(mStringResources.getString(alertId));
    }
}
