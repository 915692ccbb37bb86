package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import com.google.inject.AbstractModule;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper;

import unnamed.StringBuilders;

/**
 * Guice rejects two bindings for the same type, so each interface here should be bound in one
 * place only.
 */
public class BookingModule extends AbstractModule
{
    @Override
    public void configure()
    {
        // Untargetted binding: the concrete class is bound to itself, so the injector knows it at
        // creation time.
        bind(NotDeliverableHelper.class);

        bind(CinemaInformationViewModel.class).to(CinemaInformationViewModelImpl.class);
        bind(LinkedConcessionBookingViewModel.class).to(LinkedConcessionBookingViewModelImpl.class);
        bind(LinkedTicketBookingViewModel.class).to(LinkedTicketBookingViewModelImpl.class);

        // Classes are passed as consecutive interface and implementation pairs, in the same order
        // as the bind(...).to(...) calls above.
        StringBuilders.bindPairs(this, BookingFeeViewModel.class, BookingFeeViewModelImpl.class,
            PickupViewModel.class, PickupViewModelImpl.class);

        StringBuilders.bindPairs(this, TicketsViewModel.class, TicketsViewModelImpl.class,
            CinemaUnallocatedSeatsViewModel.class, CinemaUnallocatedSeatsViewModelImpl.class);

        StringBuilders.bindPairs(this, PrimaryInfoViewModel.class, PrimaryInfoViewModelImpl.class,
            CinemaInformationCollapsedViewModel.class, CinemaInformationCollapsedViewModelImpl.class);

        StringBuilders.bindPairs(this, BookingPrepareStatusViewModel.class, BookingPrepareStatusViewModelImpl.class,
            InviteViewModel.class, InviteViewModelImpl.class);

        StringBuilders.bindPairs(this, OrderSummaryViewModel.class, OrderSummaryViewModelImpl.class,
            OrderSummaryViewController.class, OrderSummaryViewControllerImpl.class);
    }
}
