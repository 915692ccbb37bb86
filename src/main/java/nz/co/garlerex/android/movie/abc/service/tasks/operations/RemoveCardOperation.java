/*
 * Asks the server to remove one card, identified by its access token, from the loyalty member's
 * wallet, then drops the matching card from the wallet data held by the DataProvider. The
 * constructor stores its collaborators and has the injector fill requestQueue, so executeAsync can
 * be called right after construction. executeAsync builds the request from the session id, the
 * card token and the stored loyalty member id, then queues it. It reports through the no-argument
 * onOperationComplete or a failure state, and HTTP errors go through getErrorListener, which never
 * refreshes the session or retries.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.RemoveCardFromWalletRequest;
import nz.co.garlerex.android.framework.service.responses.RemoveCardFromWalletResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.RemoveCardFromWalletVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import javax.inject.Inject;

public class RemoveCardOperation extends WalletOperation {
    public final DataProvider dataProvider;
    public final ConnectivitySettings connectivitySettings;
    public final String mCardAccessToken;
    public final UserSessionProvider userSessionProvider;

    /**
     * Set by injectMembers at the end of the constructor rather than passed in; executeAsync adds
     * its request to this queue.
     */
    @Inject
    public RequestQueue requestQueue;

    public RemoveCardOperation(VistaApplication vistaApplication, DataProvider dataProvider,
                               ConnectivitySettings connectivitySettings, UserSessionProvider userSessionProvider, String cardAccessToken) {
        super(vistaApplication, connectivitySettings);
        this.dataProvider = dataProvider;
        this.connectivitySettings = connectivitySettings;
        this.userSessionProvider = userSessionProvider;
        mCardAccessToken = cardAccessToken;
        //noinspection ConstantConditions
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void executeAsync(final OperationCompletionListener completionListener, List<OperationResult> previousResults) {
        String requestUrl = getUrl();

        // RequestFactory creates the request from the connectivity settings; the three fields
        // below then say who is asking and which card to remove.
        RemoveCardFromWalletRequest request = RequestFactory.create(RemoveCardFromWalletRequest.class, connectivitySettings);
        request.UserSessionId = userSessionProvider.getUserSessionId();
        request.AccessToken = mCardAccessToken;
        request.MemberId = ServiceFactory.INSTANCE.getMemberStorage().getLoyaltyMemberId();

        RemoveCardFromWalletVolleyRequest volleyPostRequest = new RemoveCardFromWalletVolleyRequest(requestUrl, request,
                new Response.Listener<RemoveCardFromWalletResponse>() {
                    @Override
                    public void onResponse(RemoveCardFromWalletResponse response) {
                        // Only a result code of OK counts as success; any other code is reported
                        // as FailedServerError, and the local wallet data is left untouched.
                        if (response.ResultCode == ResultCode.OK) {
                            CardWalletData cardWalletData = dataProvider.getCardWalletData();
                            List<WalletCard> walletCards = null;
                            // If the provider has no wallet data yet, the exception is swallowed
                            // and walletCards stays null, so the local removal is skipped but the
                            // operation still completes.
                            try {
                                walletCards = cardWalletData.getData();
                            } catch (NoDataAvailableException exp) {
                            }

                            if (walletCards != null) {
                                WalletCard cardToRemove = null;
                                // Matches on access token and stops at the first hit, so if two
                                // cards share a token only the first is removed; when none
                                // matches, the list is left as it is.
                                for (WalletCard card : walletCards) {
                                    if (mCardAccessToken.equals(card.getAccessToken())) {
                                        cardToRemove = card;
                                        break;
                                    }
                                }

                                if (cardToRemove != null) {
                                    walletCards.remove(cardToRemove);
                                }
                            }
                            completionListener.onOperationComplete();
                        } else {
                            completionListener.onOperationFailure(TaskSuccessState.FailedServerError);
                        }
                    }
                },
                getErrorListener(completionListener)
        );

        requestQueue.add(volleyPostRequest);
    }
}
