/*
 * Wires the payment feature's dependency graph for Guice: presenters, services, error parsing,
 * quick-pay presenters and the view models for each payment option in the ticketing payment
 * screen. Services and shared state are bound in singleton scope, so one instance serves every
 * injection in the injector. Most view models carry no scope here, so each screen or option that
 * injects one gets its own. The MasterPass bindings are installed from their own module into the
 * same injector.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService;
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.MasterPassModule;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsAuthService;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsAuthServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsService;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.quickpay.EmptyQuickPayPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.quickpay.IQuickPayPresenter;
import nz.co.garlerex.android.movie.abc.feature.payments.quickpay.QuickPayPresenterProvider;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.DisabledPaymentMethodViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentErrorParser;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentErrorParserImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.CustomerDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.BraintreePaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.CreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.GiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.LoyaltyGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.LoyaltyPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.MasterpassPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.SavedCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModelImpl;

public class PaymentsModule extends AbstractModule {
    @Override
    public void configure() {
        // Both concrete classes are bound as singletons, so all injection points share one
        // instance. WebPaymentActivity reads its redirect URL from ExternalPaymentState, so that
        // URL is only visible to it because whoever set it holds this same instance.
        bind(PaymentPresenter.class).in(Singleton.class);
        bind(ExternalPaymentState.class).in(Singleton.class);

        bind(PaymentErrorParser.class).to(PaymentErrorParserImpl.class).in(Singleton.class);
        bind(IPaymentService.class).to(PaymentService.class).in(Singleton.class);
        bind(GiftCardService.class).to(GiftCardServiceImpl.class).in(Singleton.class);
        // The named key lets the empty presenter be injected explicitly with
        // @Named("EmptyQuickPayPresenter"). It is a different Guice key from the plain
        // IQuickPayPresenter binding below, so the two do not clash.
        bind(IQuickPayPresenter.class).annotatedWith(Names.named("EmptyQuickPayPresenter")).to(EmptyQuickPayPresenter.class).in(Singleton.class);
        // This unnamed binding has no scope, so Guice calls the provider on every injection of
        // IQuickPayPresenter. Which presenter comes back is decided inside
        // QuickPayPresenterProvider, not here.
        bind(IQuickPayPresenter.class).toProvider(QuickPayPresenterProvider.class);
        // The installed module's bindings join this injector. If it bound any key already bound in
        // this method, injector creation would fail with a duplicate-binding error.
        install(new MasterPassModule());

        // view models
        bind(ICreditCardPaymentOptionViewModel.class).to(CreditCardPaymentOptionViewModel.class);
        // These bindings set no scope. Unless an implementation class declares its own scope
        // annotation, each injection creates a new view model, so option view models do not share
        // state with one another.
        bind(IGiftCardPaymentOptionViewModel.class).to(GiftCardPaymentOptionViewModel.class);
        bind(ISavedCardPaymentOptionViewModel.class).to(SavedCardPaymentOptionViewModel.class);
        bind(ILoyaltyPaymentOptionViewModel.class).to(LoyaltyPaymentOptionViewModel.class);
        bind(IMasterpassPaymentOptionViewModel.class).to(MasterpassPaymentOptionViewModel.class);
        bind(IBraintreePaymentOptionViewModel.class).to(BraintreePaymentOptionViewModel.class);
        bind(QantasPointsPaymentOptionViewModel.class).to(QantasPointsPaymentOptionViewModelImpl.class);
        bind(ILoyaltyGiftCardPaymentOptionViewModel.class).to(LoyaltyGiftCardPaymentOptionViewModel.class);
        bind(IDisabledPaymentMethodViewModel.class).to(DisabledPaymentMethodViewModel.class);
        // The Qantas auth and points services are singletons even though they sit among the
        // unscoped view models. Every Qantas view model instance therefore talks to the same
        // service objects.
        bind(QantasPointsAuthService.class).to(QantasPointsAuthServiceImpl.class).in(Singleton.class);
        bind(QantasPointsService.class).to(QantasPointsServiceImpl.class).in(Singleton.class);
        // QantasPointsViewModel is unscoped while the two services above it are singletons.
        // Separate view model instances get fresh state but share those services.
        bind(QantasPointsViewModel.class).to(QantasPointsViewModelImpl.class);
        bind(ICustomerDetailViewModel.class).to(CustomerDetailViewModel.class);
        bind(TotalPartialPaymentViewModel.class).to(TotalPartialPaymentViewModelImpl.class);
        bind(PaymentOptionsListViewModel.class).to(PaymentOptionsListViewModelImpl.class);
    }
}
