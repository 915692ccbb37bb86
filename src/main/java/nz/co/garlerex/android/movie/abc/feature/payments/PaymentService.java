/*
 * Places and completes cinema orders and external-wallet payments, and loads saved payment cards,
 * by turning the current order state into requests for two back-end APIs and exposing the outcomes
 * as promises. Each public entry point first checks the shared PromiseManager under a string key
 * and, if one is found, returns the stored promise instead of sending another request. Successful
 * order completions funnel through the loyalty update and booking persistence helpers before the
 * promise resolves. HTTP 500 bodies are parsed into payment-specific errors where possible; other
 * failures map to ServiceError types and messages from the error factory.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberV2MapperKt;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.IErrorFactory;
import nz.co.garlerex.android.movie.abc.appservice.INotificationInfoCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CardWalletData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderTotalChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException;
import nz.co.garlerex.android.movie.abc.feature.payments.models.ExternalWalletPaymentResult;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentErrorMapperKt;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentErrorParser;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.promises.StandaloneAndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.payment.PaymentApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ConcessionItemDeliveryModeHelper;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderErrorResponse;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONObject;

import io.reactivex.Single;
import unnamed.StartExternalPaymentResponse;
import unnamed.LoyaltyMember;
import unnamed.EmptyPaymentRequest;
import javax.inject.Inject;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.Card;
import unnamed.NullSafeStringUtils;

public class PaymentService implements IPaymentService {

    /**
     * All collaborators are injected once through the constructor and are never reassigned, so
     * every request built here reads live state from orderState, customerService and
     * loyaltyService at call time rather than a snapshot.
     */
    public final PromiseManager promiseManager;
    public final IOrderStateReader orderState;
    public final ConnectivitySettings connectivitySettings;
    public final IRestTicketingApi restTicketingApi;
    public final MobileApi mobileApi;
    public final IErrorFactory errorFactory;
    public final StringResources stringResources;
    public final BookingService bookingService;
    public final CardWalletData cardWalletStorage;
    public final MappingService mappingService;
    public final LoyaltyService loyaltyService;
    public final ICustomerService customerService;
    public final INotificationInfoCollectionService notificationInfoCollectionService;
    public final IBookingCollectionService bookingCollectionService;
    public final PaymentErrorParser paymentErrorParser;
    public final PaymentApi paymentApi;
    public final LoyaltyMemberStorage loyaltyMemberStorage;
    public final BusInterface busInterface;
    /**
     * Receives the freshly mapped booking in processPayment before the order is persisted through
     * bookingService; finishExternalPayment does not write to it.
     */
    public final BookingsRepository mBookingRepository;

    @Inject
    public PaymentService(final PromiseManager promiseManager,
                          final IOrderStateReader orderState,
                          final ConnectivitySettings connectivitySettings,
                          final IRestTicketingApi restTicketingApi,
                          final MobileApi mobileApi,
                          final IErrorFactory errorFactory,
                          final StringResources stringResources,
                          final BookingService bookingService,
                          final CardWalletData cardWalletStorage,
                          final MappingService mappingService,
                          final LoyaltyService loyaltyService,
                          final ICustomerService customerService,
                          final INotificationInfoCollectionService notificationInfoCollectionService,
                          final IBookingCollectionService bookingCollectionService,
                          final PaymentErrorParser paymentErrorParser,
                          final PaymentApi paymentApi,
                          final LoyaltyMemberStorage loyaltyMemberStorage,
                          final BusInterface busInterface,
                          final BookingsRepository pBookingRepository) {
        this.promiseManager = promiseManager;
        this.orderState = orderState;
        this.connectivitySettings = connectivitySettings;
        this.restTicketingApi = restTicketingApi;
        this.mobileApi = mobileApi;
        this.errorFactory = errorFactory;
        this.stringResources = stringResources;
        this.bookingService = bookingService;
        this.cardWalletStorage = cardWalletStorage;
        this.mappingService = mappingService;
        this.loyaltyService = loyaltyService;
        this.customerService = customerService;
        this.notificationInfoCollectionService = notificationInfoCollectionService;
        this.bookingCollectionService = bookingCollectionService;
        this.paymentErrorParser = paymentErrorParser;
        this.paymentApi = paymentApi;
        this.loyaltyMemberStorage = loyaltyMemberStorage;
        this.busInterface = busInterface;
        this.mBookingRepository = pBookingRepository;
    }

    /**
     * Builds the mobile API confirm-order body from session, member and customer state. Null
     * session id, email, phone and zip code are sent as empty strings, while the name goes through
     * String.format, so a missing part prints as the text null (first name Ana with a null last
     * name gives "Ana null"). A null paymentRequests list leaves the payment collection unset, and
     * an empty list sends an empty array.
     */
    private ConfirmOrderRequest createConfirmOrderRequest(List<EmptyPaymentRequest> paymentRequests) {
        final ConfirmOrderRequest confirmOrderRequest = new ConfirmOrderRequest();
        confirmOrderRequest.setOptionalClientClass(connectivitySettings.getClientClass());
        confirmOrderRequest.setOptionalClientId(connectivitySettings.getClientId());

        String userSessionId = orderState.getUserSessionId();
        confirmOrderRequest.setUserSessionId(userSessionId == null ? "" : userSessionId);

        // The member id is attached only when a loyalty member is currently known; otherwise the
        // optional field stays at its default.
        LoyaltyMember loyaltyMember = loyaltyService.getCurrentLoyaltyMember();
        if (loyaltyMember != null) {
            confirmOrderRequest.setOptionalMemberId(loyaltyMember.getMemberId());
        }

        // The customer details must be non-null, because its getters are called without a check.
        final Customer customer = customerService.getExistingDetails();
        confirmOrderRequest.setCustomerName(String.format("%s %s", customer.getFirstName(), customer.getLastName()));

        String customerEmail = customer.getEmail();
        confirmOrderRequest.setCustomerEmail(customerEmail == null ? "" : customerEmail);

        String customerPhone = customer.getPhone();
        confirmOrderRequest.setCustomerPhone(customerPhone == null ? "" : customerPhone);

        String customerZipCode = orderState.getCustomerZipCode();
        confirmOrderRequest.setCustomerZipCode(customerZipCode == null ? "" : customerZipCode);

        // Requests a print stream with an empty template name, asks the server to take payment in
        // the same call, and asks for member balances back, which lets
        // updateLoyaltyMemberAndPayHistory refresh the stored member.
        confirmOrderRequest.setPrintTemplateName("");
        confirmOrderRequest.setReturnPrintStream(true);
        confirmOrderRequest.setPerformPayment(true);
        confirmOrderRequest.setOptionalReturnMemberBalances(true);


        if (paymentRequests != null) {
            final List<PaymentInfoEntity> paymentInfos = new ArrayList<>();

            // Each request converts itself to the API model, and the list order is kept in the
            // resulting array.
            for (final EmptyPaymentRequest paymentRequest : paymentRequests) {
                paymentInfos.add(paymentRequest.toApiModel());
            }

            confirmOrderRequest.setPaymentInfoCollection(paymentInfos.toArray(new PaymentInfoEntity[paymentInfos.size()]));
        }

        // Notification details are collected and attached only when the order has concession items
        // set for pickup.
        if (ConcessionItemDeliveryModeHelper.includeItemsForPickup(orderState))
            confirmOrderRequest.setNotificationInfo(notificationInfoCollectionService.CollectNotificationInfo().toApiModel());

        return confirmOrderRequest;
    }

    /**
     * Builds the completion details shared by the external payment calls. Unlike
     * createConfirmOrderRequest, customer fields are passed as returned without swapping nulls for
     * empty strings, and the full name is joined with plain concatenation.
     */
    private StartExternalPaymentRequest.OrderCompletionInfo createOrderCompletionInfo() {
        final Customer customer = customerService.getExistingDetails();

        final StartExternalPaymentRequest.CustomerInfo customerInfo = new StartExternalPaymentRequest.CustomerInfo(
                customer.getEmail(),
                customer.getPhone(),
                customer.getFirstName() + " " + customer.getLastName(),
                null,
                customer.getFirstName(),
                null
        );

        final StartExternalPaymentRequest.PrintSettings printSettings = new StartExternalPaymentRequest.PrintSettings(
                true,
                null,
                0,
                false
        );

        // Carries the order comment from the order state; the remaining constructor arguments are
        // fixed values.
        return new StartExternalPaymentRequest.OrderCompletionInfo(
                customerInfo,
                printSettings,
                orderState.getOrderComment(),
                false,
                null
        );
    }

    /**
     * Completes a directly paid order. The cache key is the fixed string "processPayment", so a
     * second call made while that key is held returns the first promise and the new
     * paymentRequests are not sent.
     */
    @Override
    public Promise<Booking, Throwable, Void> processPayment(List<EmptyPaymentRequest> paymentRequests) {
        if (promiseManager.contains("processPayment")) {
            return promiseManager.get("processPayment");
        }

        final StandaloneAndroidDeferredObject<Booking, Throwable, Void> deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);
        final ConfirmOrderRequest confirmOrderRequest = createConfirmOrderRequest(paymentRequests);

        // Tags apply only to ticketing orders, not to food-and-drink orders, whether new or added
        // to an existing booking. A friend booking's tag wins only when its session id equals the
        // current ticketing session id; for example, a friend tag for session 12 is ignored when
        // the order is for session 15, and the order's own tag is sent instead.
        if (!orderState.isFoodAndDrinkFlow() && !orderState.isFoodAndDrinkFromExistingBooking()) {
            BookingTagInfo bookingTagInfo = orderState.getFriendBookingInfo();
            // getSessionId() is dereferenced directly, so a friend booking without a session id
            // throws here.
            if (bookingTagInfo != null && bookingTagInfo.getSessionId().equals(orderState.getTicketingSessionId())) {
                confirmOrderRequest.setTags(new String[]{bookingTagInfo.getTag()});
            } else {
                confirmOrderRequest.setTags(new String[]{ orderState.getTag() });
            }
        }

        // Requests a background execution scope, so the storage and mapping work in onDone does
        // not run on the UI thread, while the deferred itself was created with the UI scope for
        // its listeners.
        DoneCallback<ConfirmOrderResponse> doneCallback = new AndroidDoneCallback<ConfirmOrderResponse>() {
            @Override
            public AndroidExecutionScope getExecutionScope() {
                return AndroidExecutionScope.BACKGROUND;
            }

            @Override
            public void onDone(ConfirmOrderResponse confirmOrderResponse) {
                // Any exception during mapping or persistence is caught below and becomes a
                // rejection, so the caller's promise always settles once the response arrives.
                try {
                    // Loyalty data and the order-total event are handled before the booking check,
                    // so they run even when the response carries no booking.
                    updateLoyaltyMemberAndPayHistory(confirmOrderResponse);
                    if (confirmOrderResponse.getBooking() != null) {
                        Booking booking = mappingService.mapBooking(confirmOrderResponse.getBooking());
                        booking.collectedDate = bookingCollectionService.getCollectedDate(booking);

                        // The booking mapped locally, including its collected date, goes into the
                        // repository, while the promise resolves with the booking returned by
                        // persistSuccessfulOrder from the raw response.
                        mBookingRepository.storeBooking(booking);

                        // Persist the successful order
                        Booking persistedBooking = bookingService.persistSuccessfulOrder(confirmOrderResponse.getBooking());
                        deferred.resolve(persistedBooking);
                    } else {
                        // A response with no booking is treated as a network error, and the
                        // rejection carries the factory's message.
                        deferred.reject(new Throwable(errorFactory.createMessage(ServiceError.Type.NetworkError), null));
                    }
                } catch (Throwable e) {
                    deferred.reject(e);
                }
            }
        };

        // Server payment errors parsed from a 500 body are preferred; any other failure reaches
        // the caller as the raw VolleyError.
        FailCallback<VolleyError> failCallback = error -> {
            PaymentException paymentException = getPaymentException(error);
            if (paymentException != null) {
                deferred.reject(paymentException);
            } else {
                deferred.reject(error);
            }
        };

        // The session id is sent both inside the request body and as a separate argument to the
        // call.
        mobileApi.completeOrder(confirmOrderRequest, orderState.getUserSessionId())
                .done(doneCallback)
                .fail(failCallback);

        final Promise promise = deferred.promise();

        // The promise is registered after the callbacks are attached, and it is the same object
        // returned to this caller.
        promiseManager.add("processPayment", promise);

        return promise;
    }

    /**
     * Returns a payment exception only for HTTP 500 responses whose body parses as a confirm-order
     * error and that the parser recognises; every other case returns null, including other status
     * codes, no response, an unparsable body, or an error the parser does not flag.
     */
    private PaymentException getPaymentException(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        if ((response != null) && (response.statusCode == 500)) {
            // Decodes the body bytes with the platform default charset before JSON parsing.
            String json = new String(response.data);
            ConfirmOrderErrorResponse errorResponse = Json.parse(json, ConfirmOrderErrorResponse.class);

            return errorResponse != null ? paymentErrorParser.checkPaymentResponseForErrors(errorResponse) : null;
        }

        return null;
    }

    /**
     * Stores the member returned with the order, converted to the domain model, when present, and
     * always posts an OrderTotalChangedEvent, even when no member came back.
     */
    private void updateLoyaltyMemberAndPayHistory(ConfirmOrderResponse confirmOrderResponse) {
        if (confirmOrderResponse.getLoyaltyMember() != null)
            loyaltyMemberStorage.updateLoyaltyMember(LoyaltyMemberV2MapperKt.toDomain(confirmOrderResponse.getLoyaltyMember()));

        busInterface.post(new OrderTotalChangedEvent());
    }

    /**
     * Unlike the other calls, this one is not cached in the PromiseManager, so each subscription
     * can issue its own token request.
     */
    @Override
    public Single<String> requestBraintreeToken(final String tenantId) {
        return paymentApi.requestPaymentAccessToken(tenantId,"Braintree")
                .map(res -> {
                    // The access-token response is a JSON string; a missing CLIENT_TOKEN key makes
                    // getString throw, which map turns into an error on the Single.
                    JSONObject jsonObject = new JSONObject(res);
                    return jsonObject.getString("CLIENT_TOKEN");
                });
    }

    /**
     * Caches per payment method, so requests for two methods can run side by side while a repeat
     * for the same method shares the first promise.
     */
    @Override
    public Promise<StartExternalPaymentResponse, ServiceError, String> startExternalPayment(final StartExternalPaymentRequest.ExternalPaymentInfo externalPaymentInfo) {
        String promiseId = "startExternalPayment:" + externalPaymentInfo.PaymentMethod;

        if (promiseManager.contains(promiseId))
            return promiseManager.get(promiseId);

        // RequestFactory fills the shared connection settings; the session and completion fields
        // are set here before sending.
        final StartExternalPaymentRequest request = RequestFactory.create(StartExternalPaymentRequest.class, connectivitySettings);

        request.UserSessionId = orderState.getUserSessionId();
        // Asks the server to complete the order automatically once the external payment succeeds.
        request.AutoCompleteOrder = true;
        request.ExternalPaymentInfo = externalPaymentInfo;
        request.OrderCompletionInfo = createOrderCompletionInfo();

        final Deferred<StartExternalPaymentResponse, ServiceError, String> deferred = new DeferredObject<>();

        // fail is attached to the original API promise, and then adds the success handler, so each
        // outcome settles the deferred exactly once.
        restTicketingApi.startExternalPayment(request)
                .fail(new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(VolleyError result) {
                        deferred.reject(errorFactory.create(ServiceError.Type.from(result)));
                    }
                })
                .then(new DoneCallback<StartExternalPaymentResponse>() {
                    @Override
                    public void onDone(StartExternalPaymentResponse result) {
                        // A bad-data response or any extended result code other than OK rejects as
                        // a business error; a null extended code counts as success.
                        if (restTicketingApi.isBadData(result))
                            deferred.reject(errorFactory.create(ServiceError.Type.BusinessError));
                        else if ((result.ExtendedResultCode != null) && (result.ExtendedResultCode != ExtendedResultCode.OK))
                            deferred.reject(errorFactory.create(ServiceError.Type.BusinessError));
                        else
                            deferred.resolve(result);
                    }
                });

        promiseManager.add(promiseId, deferred.promise());

        return deferred.promise();
    }

    /**
     * Runs one wallet payment step and reports either a redirect the caller must follow or a
     * completed booking. transientData must be non-null because its entries are copied into the
     * request, and the server's transient data is passed back in every result and in the
     * rejections that follow a server response.
     */
    @Override
    public Promise<ExternalWalletPaymentResult, PaymentError, String> externalWalletPayment(final String paymentMethod,
                                                                                            final String cardId,
                                                                                            final String returnUrl,
                                                                                            final Map<String, String> transientData) {
        String promiseId = "externalWalletPayment:" + paymentMethod;

        if (promiseManager.contains(promiseId))
            return promiseManager.get(promiseId);

        final Deferred<ExternalWalletPaymentResult, PaymentError, String> deferred = new DeferredObject<>();
        final ExternalWalletPaymentRequest request = RequestFactory.create(ExternalWalletPaymentRequest.class, connectivitySettings);

        request.UserSessionId = orderState.getUserSessionId();
        request.PaymentMethod = paymentMethod;
        request.CardId = cardId;
        request.ReturnUrl = returnUrl;
        // A new list is created before the loop because the request's field is filled in place
        // below.
        request.TransientData = new ArrayList<>();
        request.OrderCompletionInfo = createOrderCompletionInfo();

        for (final Map.Entry<String, String> entry : transientData.entrySet())
            request.TransientData.add(new KeyValuePair(entry.getKey(), entry.getValue()));

        restTicketingApi.externalWalletPayment(request)
                .fail(new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(final VolleyError error) {
                        ServiceError.Type errorType = ServiceError.Type.from(error);
                        // Transport failures map to a service error type, and its factory message
                        // becomes the PaymentError text with no transient data, since no response
                        // body is available.
                        deferred.reject(new PaymentError(errorType, errorFactory.createMessage(errorType), null));
                    }
                })
                .then(new DoneCallback<ExternalWalletPaymentResponse>() {
                    @Override
                    public void onDone(final ExternalWalletPaymentResponse result) {
                        // The checks run in a fixed order, and the first match wins: bad data,
                        // then a non-empty redirect URL, then payment not completed, then order
                        // not completed. For example, a response with a redirect URL and
                        // IsPaymentCompleted false resolves as a redirect and is not declined.
                        if (restTicketingApi.isBadData(result))
                            deferred.reject(new PaymentError(result.getResult(), errorFactory.createMessage(ServiceError.Type.BusinessError), KeyValuePair.toMap(result.TransientData)));
                        else if (!NullSafeStringUtils.isEmpty(result.PaymentRedirectUrl))
                            deferred.resolve(new ExternalWalletPaymentResult(result.PaymentRedirectUrl, returnUrl, KeyValuePair.toMap(result.TransientData)));
                        else if (!result.IsPaymentCompleted)
                            deferred.reject(new PaymentError(PaymentError.Type.PaymentDeclined, stringResources.getString(R.string.web_payment_failed), KeyValuePair.toMap(result.TransientData)));
                        else if (!result.IsOrderCompleted)
                            deferred.reject(new PaymentError(PaymentError.Type.OrderNotCompleted, stringResources.getString(R.string.web_payment_booking_not_made), KeyValuePair.toMap(result.TransientData)));
                        else {
                            // Payment and order are both reported complete, so the booking is
                            // fetched and persisted through finishExternalPayment; its failure is
                            // passed on unchanged, and its booking is wrapped with this response's
                            // transient data.
                            finishExternalPayment()
                                    .fail(new FailCallback<PaymentError>() {
                                        @Override
                                        public void onFail(PaymentError result) {
                                            // This parameter named result is the PaymentError; the
                                            // later onDone reads the outer wallet response
                                            // captured by the enclosing callback.
                                            deferred.reject(result);
                                        }
                                    })
                                    .then(new DoneCallback<Booking>() {
                                        @Override
                                        public void onDone(Booking booking) {
                                            deferred.resolve(new ExternalWalletPaymentResult(booking, KeyValuePair.toMap(result.TransientData)));
                                        }
                                    });
                        }
                    }
                });

        promiseManager.add(promiseId, deferred.promise());

        return deferred.promise();
    }

    /**
     * Completes the order the server already holds for the current session by sending no request
     * body, then persists the returned booking. Unlike processPayment, it does not store a mapped
     * copy in the bookings repository, and any exception thrown inside onDone is not caught here.
     */
    @Override
    public Promise<Booking, PaymentError, String> finishExternalPayment() {
        if (promiseManager.contains("finishExternalPayment"))
            return promiseManager.get("finishExternalPayment");

        // Created with the UI execution scope, like processPayment, while the done handler asks
        // for background execution.
        final StandaloneAndroidDeferredObject<Booking, PaymentError, String> deferred = new StandaloneAndroidDeferredObject<>(AndroidExecutionScope.UI);

        mobileApi.completeOrder(null, orderState.getUserSessionId())
                .done(new AndroidDoneCallback<ConfirmOrderResponse>() {
                    @Override
                    public AndroidExecutionScope getExecutionScope() {
                        return AndroidExecutionScope.BACKGROUND;
                    }

                    @Override
                    public void onDone(ConfirmOrderResponse confirmOrderResponse) {
                        updateLoyaltyMemberAndPayHistory(confirmOrderResponse);
                        if (confirmOrderResponse.getBooking() != null) {
                            Booking booking = bookingService.persistSuccessfulOrder(confirmOrderResponse.getBooking());
                            deferred.resolve(booking);
                        } else {
                            ServiceError.Type errorType = ServiceError.Type.NetworkError;
                            deferred.reject(new PaymentError(errorType, errorFactory.createMessage(errorType), null));
                        }
                    }
                })
                .fail(error -> {
                    // The parsed payment exception may be null; when converting it yields no
                    // PaymentError, the failure falls back to a service error type derived from
                    // the VolleyError, with the factory's message.
                    PaymentException paymentError = getPaymentException(error);
                    PaymentError pPaymentError = PaymentErrorMapperKt.toPaymentError(paymentError);
                    if(pPaymentError != null)
                        deferred.reject(pPaymentError);
                    else {
                        ServiceError.Type errorType = ServiceError.Type.from(error);
                        deferred.reject(new PaymentError(errorType, errorFactory.createMessage(errorType), null));
                    }
                });

        promiseManager.add("finishExternalPayment", deferred.promise());

        return deferred.promise();
    }

    /**
     * Fetches the card wallet held by an external wallet provider and caches the request per
     * payment method. Bad data rejects as a business error; otherwise the raw response is returned
     * without mapping or local storage.
     */
    @Override
    public Promise<GetCardWalletResponse, ServiceError, String> getExternalCardWallet(final GetCardWalletRequest.ExternalWalletParameters externalWalletParameters) {
        String promiseId = "getExternalCardWallet:" + externalWalletParameters.PaymentMethod;

        if (promiseManager.contains(promiseId))
            return promiseManager.get(promiseId);

        final GetCardWalletRequest request = RequestFactory.create(GetCardWalletRequest.class, connectivitySettings);

        request.UserSessionId = orderState.getUserSessionId();
        request.ExternalWallet = externalWalletParameters;

        final Deferred<GetCardWalletResponse, ServiceError, String> deferred = new DeferredObject<>();

        restTicketingApi.getCardWallet(request)
                .fail(new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(VolleyError result) {
                        deferred.reject(errorFactory.create(ServiceError.Type.from(result)));
                    }
                })
                .then(new DoneCallback<GetCardWalletResponse>() {
                    @Override
                    public void onDone(GetCardWalletResponse result) {
                        if (restTicketingApi.isBadData(result))
                            deferred.reject(errorFactory.create(ServiceError.Type.BusinessError));
                        else
                            deferred.resolve(result);
                    }
                });

        promiseManager.add(promiseId, deferred.promise());

        return deferred.promise();
    }

    /**
     * Loads the logged-in member's saved cards from the local wallet cache or the server. A
     * logged-out user gets an immediately rejected Unauthorised promise that is never registered
     * in the PromiseManager.
     */
    @Override
    public Promise<List<WalletCard>, ServiceError, String> getLoyaltyCardWallet(boolean useCachedData) {
        if (!loyaltyService.isMemberLoggedIn())
            return Promises.reject(errorFactory.create(ServiceError.Type.Unauthorised));

        // Keyed by member id, so a different member logging in does not receive another member's
        // pending request.
        String promiseId = "getLoyaltyCardWallet:" + loyaltyService.getLoyaltyMemberId();

        if (promiseManager.contains(promiseId))
            return promiseManager.get(promiseId);

        final Deferred<List<WalletCard>, ServiceError, String> deferred = new DeferredObject<>();

        // A cache hit resolves at once and returns before registering with the PromiseManager. If
        // the storage reports data but getData then throws NoDataAvailableException, the exception
        // is ignored and the method falls through to the network request.
        if (useCachedData && cardWalletStorage.hasData()) {
            try {
                deferred.resolve(cardWalletStorage.getData());
                return deferred.promise();
            } catch (NoDataAvailableException ignored) {
            }
        }

        final GetCardWalletRequest request = RequestFactory.create(GetCardWalletRequest.class, connectivitySettings);

        // No external wallet parameters are set, unlike getExternalCardWallet.
        request.UserSessionId = orderState.getUserSessionId();

        restTicketingApi.getCardWallet(request)
                .fail(new FailCallback<VolleyError>() {
                    @Override
                    public void onFail(VolleyError result) {
                        deferred.reject(errorFactory.create(ServiceError.Type.from(result)));
                    }
                })
                .then(new DoneCallback<GetCardWalletResponse>() {
                    @Override
                    public void onDone(GetCardWalletResponse result) {
                        if (restTicketingApi.isBadData(result))
                            deferred.reject(errorFactory.create(ServiceError.Type.BusinessError));
                        else {
                            List<WalletCard> walletCards = new ArrayList<>();

                            // A null card list is treated as empty, so the cache is overwritten
                            // with an empty list and the promise resolves with it.
                            if (result.Cards != null) {
                                for (Card card : result.Cards) {
                                    walletCards.add(mappingService.mapWalletCard(card));
                                }
                            }

                            // The fetched cards are written to the cache even when useCachedData
                            // was false, so a later cached call sees this result.
                            cardWalletStorage.setData(walletCards);

                            deferred.resolve(walletCards);
                        }
                    }
                });

        promiseManager.add(promiseId, deferred.promise());

        return deferred.promise();
    }
}
