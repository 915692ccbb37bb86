package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.GetCardWalletVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.Card;

/**
 * This operation gets the cards associated with an account.
 *
 */
@Deprecated
public class GetCardWalletOperation extends WalletOperation {

    /**
     * Taken from the injector in the constructor, as is the mapping service, so the injector must
     * be ready before this operation is created.
     */
    public RequestQueue requestQueue;
    public final DataProvider dataProvider;
    public final UserSessionProvider userSessionProvider;
    public final ConnectivitySettings connectivitySettings;
    public final MappingService mappingService;

    public GetCardWalletOperation(VistaApplication vistaApplication, DataProvider dataProvider,
                                  UserSessionProvider userSessionProvider, ConnectivitySettings connectivitySettings) {
        // The same connectivity settings go to WalletOperation and are kept here for
        // RequestFactory.
        super(vistaApplication, connectivitySettings);
        this.requestQueue = Injection.getInjector().getInstance(RequestQueue.class);
        this.mappingService = Injection.getInjector().getInstance(MappingService.class);
        this.dataProvider = dataProvider;
        this.userSessionProvider = userSessionProvider;
        this.connectivitySettings = connectivitySettings;
    }

    @Override
    public void executeAsync(final OperationCompletionListener completionListener,
                             List<OperationResult> followingOperations) {
        // The URL comes from WalletOperation.
        String url = getUrl();
        GetCardWalletRequest request = RequestFactory.create(GetCardWalletRequest.class, connectivitySettings);
        // The session id is read at execution time, so it reflects the session current when the
        // operation runs.
        request.UserSessionId = userSessionProvider.getUserSessionId();

        GetCardWalletVolleyRequest volleyRequest =
                new GetCardWalletVolleyRequest(url, request, new Response.Listener<GetCardWalletResponse>() {
                    @Override
                    public void onResponse(GetCardWalletResponse getCardWalletResponse) {
                        if (getCardWalletResponse.ResultCode ==  ResultCode.OK) {
                                // The wallet data object is fetched only after an OK reply, so
                                // failures leave it untouched.
                                CardWalletData data = dataProvider.getCardWalletData();
                                List<WalletCard> walletCards = new ArrayList<WalletCard>();
                                ArrayList<Card> resultCards = getCardWalletResponse.Cards;
                                // A null Cards list yields an empty list, so the stored wallet is
                                // cleared. Three cards in the response become three WalletCard
                                // entries, in the same order.
                                if (resultCards != null) {
                                    for (Card card : resultCards) {
                                        walletCards.add(mappingService.mapWalletCard(card));
                                    }
                                }
                            // The data is replaced before the listener fires, so code reacting to
                            // completion sees the new cards.
                            data.setData(walletCards);
                            // Completes without an OperationResult.
                            completionListener.onOperationComplete();
                        } else {
                            // Any non-OK result code, whatever its value, becomes
                            // FailedServerError with no result attached.
                            completionListener.onOperationFailure(TaskSuccessState.FailedServerError);
                        }
                    }
                }, getErrorListener(completionListener));

        requestQueue.add(volleyRequest);
    }
}
