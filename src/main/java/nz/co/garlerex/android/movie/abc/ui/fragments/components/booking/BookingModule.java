/*
 * Guice module that binds the booking-screen view-model interfaces, along with the order summary
 * view model and controller, to their implementation classes. Code that injects one of these
 * interfaces receives the paired class. None of the bindings declares a scope, so each injection
 * point gets a fresh instance unless the implementation class carries its own scope annotation.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import com.google.inject.AbstractModule;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper;


/**
 * Each bind call applies when an injector is built with this module; adding a new component
 * interface here is what makes it injectable.
 */
public class BookingModule extends AbstractModule
{
    @Override
    public void configure()
    {
        // Untargeted binding that registers the concrete helper as itself, with no interface in
        // front of it.
        bind(NotDeliverableHelper.class);

        bind(CinemaInformationViewModel.class).to(CinemaInformationViewModelImpl.class);
        bind(LinkedConcessionBookingViewModel.class).to(LinkedConcessionBookingViewModelImpl.class);
        bind(LinkedTicketBookingViewModel.class).to(LinkedTicketBookingViewModelImpl.class);

        bind(BookingFeeViewModel.class).to(BookingFeeViewModelImpl.class);
        bind(PickupViewModel.class).to(PickupViewModelImpl.class);

        bind(TicketsViewModel.class).to(TicketsViewModelImpl.class);
        bind(CinemaUnallocatedSeatsViewModel.class).to(CinemaUnallocatedSeatsViewModelImpl.class);

        bind(PrimaryInfoViewModel.class).to(PrimaryInfoViewModelImpl.class);
        bind(CinemaInformationCollapsedViewModel.class).to(CinemaInformationCollapsedViewModelImpl.class);

        bind(BookingPrepareStatusViewModel.class).to(BookingPrepareStatusViewModelImpl.class);
        bind(InviteViewModel.class).to(InviteViewModelImpl.class);

        // These two bindings are for types from the ticketing-flow confirmation package, but they
        // are registered in this same module.
        bind(OrderSummaryViewModel.class).to(OrderSummaryViewModelImpl.class);
        bind(OrderSummaryViewController.class).to(OrderSummaryViewControllerImpl.class);
    }
}
