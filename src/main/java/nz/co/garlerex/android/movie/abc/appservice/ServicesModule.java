/*
 * Guice module that wires each application service interface to its implementation class when an
 * injector is built from it. Every bind call here is singleton-scoped, so all injection points
 * within one injector get the same shared instance. Some implementation classes are bound on their
 * own and also serve as the target of one or more interfaces, so those interfaces share a single
 * object. The analytics bindings come from a separate module installed into the same
 * configuration.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.analytics.AnalyticsModule;
import nz.co.garlerex.android.movie.abc.db.loyalty.MemberActivityStorage;
import nz.co.garlerex.android.movie.abc.db.loyalty.SharedPreferencesMemberActivityStorage;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderServiceImpl;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.MappingServiceImpl;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnPathFormatter;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.service.payment.CustomerService;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.service.payment.PaymentApi;
import nz.co.garlerex.android.movie.abc.service.payment.PaymentApiImpl;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.RestTicketingApiImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyLoyaltyCardStorageService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.WindowTouchEnableService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketValidationService;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;

/**
 * Registers the application services.
 */
public class ServicesModule extends AbstractModule {

    /**
     * Guice calls this once while it creates the injector. It collects all bindings first and
     * resolves them afterwards, so the order of the bind calls below does not decide which
     * dependencies each implementation can receive.
     */
    @Override
    public void configure() {
        bind(InAppMessageService.class).to(InAppMessageServiceImpl.class).in(Singleton.class);
        bind(CinemaService.class).to(DefaultCinemaService.class).in(Singleton.class);
        bind(FilmService.class).to(DefaultFilmService.class).in(Singleton.class);
        bind(BookingService.class).to(BookingServiceImpl.class).in(Singleton.class);
        bind(BookingsRepository.class).to(BookingsRepositoryImpl.class).in(Singleton.class);
        // This is an untargetted binding: StorageService is a concrete class that Guice constructs
        // itself, and the singleton scope keeps one instance per injector.
        bind(StorageService.class).in(Singleton.class);
        bind(MappingService.class).to(MappingServiceImpl.class).in(Singleton.class);
        bind(MemberActivityStorage.class).to(SharedPreferencesMemberActivityStorage.class).in(Singleton.class);

        bind(SessionService.class).to(SessionServiceImpl.class).in(Singleton.class);
        bind(ICinemaFilteringService.class).to(CinemaFilteringServiceImpl.class).in(Singleton.class);

        bind(PromiseManager.class).to(PromiseManagerImpl.class).in(Singleton.class);
        // As with StorageService, this concrete class is bound to itself, so only its scope is
        // declared.
        bind(TimeoutFactory.class).in(Singleton.class);
        bind(FeeService.class).to(FeeServiceImpl.class).in(Singleton.class);
        bind(PhoneCallService.class).to(PhoneCallServiceImpl.class).in(Singleton.class);
        // Because the implementation class itself is scoped, the LoyaltyRepository link below
        // resolves to this same instance, so code that injects either type sees shared state.
        bind(LoyaltyRepositoryImpl.class).in(Singleton.class);
        bind(MapService.class).to(MapServiceImpl.class).in(Singleton.class);
        bind(LoyaltyRepository.class).to(LoyaltyRepositoryImpl.class).in(Singleton.class);

        // DefaultLoyaltyService is one singleton that serves three interfaces. LoyaltyService,
        // IAnonymousMemberService and IUserSessionService all link to this binding, so they are
        // the same object, and changes made through one are visible through the others.
        bind(DefaultLoyaltyService.class).in(Singleton.class);

        bind(LoyaltyService.class).to(DefaultLoyaltyService.class).in(Singleton.class);
        bind(IAnonymousMemberService.class).to(DefaultLoyaltyService.class).in(Singleton.class);
        bind(IUserSessionService.class).to(DefaultLoyaltyService.class).in(Singleton.class);
        bind(IVoucherService.class).to(VoucherServiceImpl.class).in(Singleton.class);
        bind(ITicketingService.class).to(TicketingServiceImpl.class).in(Singleton.class);
        bind(IRestTicketingApi.class).to(RestTicketingApiImpl.class).in(Singleton.class);
        bind(PaymentApi.class).to(PaymentApiImpl.class).in(Singleton.class);
        bind(IThirdPartyService.class).to(ThirdPartyService.class).in(Singleton.class);
        bind(ITicketValidationService.class).to(TicketValidationService.class).in(Singleton.class);
        bind(IWindowTouchEnableService.class).to(WindowTouchEnableService.class).in(Singleton.class);
        bind(IBusinessCalendar.class).to(BusinessCalendar.class).in(Singleton.class);
        bind(IDateFormatProvider.class).to(DateFormatProvider.class).in(Singleton.class);
        bind(ICdnUrlFactory.class).to(CdnPathFormatter.class).in(Singleton.class);
        bind(IAdvanceSalesService.class).to(AdvanceSalesService.class).in(Singleton.class);
        bind(IClock.class).to(Clock.class).in(Singleton.class);
        bind(IBookingCollectionService.class).to(BookingCollectionService.class).in(Singleton.class);
        bind(IBookingManipulationService.class).to(BookingManipulationService.class).in(Singleton.class);
        bind(ISeatService.class).to(SeatService.class).in(Singleton.class);
        bind(IBookingTransformationService.class).to(BookingTransformationService.class).in(Singleton.class);
        bind(IThirdPartyLoyaltyCardStorageService.class).to(ThirdPartyLoyaltyCardStorageService.class).in(Singleton.class);


        // Installing the analytics module adds its bindings to this injector. If a type were bound
        // both there and here, Guice would fail when it creates the injector, because it rejects
        // duplicate bindings.
        install(new AnalyticsModule());

        bind(INotificationInfoCollectionService.class).to(NotificationInfoCollectionService.class).in(Singleton.class);
        bind(IErrorFactory.class).to(ErrorFactory.class).in(Singleton.class);
        bind(ICustomerService.class).to(CustomerService.class).in(Singleton.class);

        // The implementation comes from the confirmation package while the interface is in the
        // ticketing flow package. This binding lets callers depend only on OrderService.
        bind(OrderService.class).to(OrderServiceImpl.class).in(Singleton.class);
    }
}
