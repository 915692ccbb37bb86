/*
 * Collects the Guice bindings for the purchase flow: the state machine with its storage,
 * transition factory and three named configurations, plus the view models behind the flow's
 * screens. Bindings with .in(Singleton.class) share one instance per injector, while the others
 * carry no scope here. StateMachineImpl is scoped once on its own class and then reached through
 * IStateMachine and IStateMachineActions, so both interfaces lead to the same object.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import nz.co.garlerex.android.movie.abc.feature.ColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IModifierConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.INormalConcessionDetailView;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IPackageConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IParentConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ModifierConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.NormalConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.PackageConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ParentConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModel;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel;
import nz.co.garlerex.android.movie.abc.feature.messages.InAppMessageViewModel;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel;
import nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletViewModel;
import nz.co.garlerex.android.movie.abc.feature.wallet.CardWalletViewModelImpl;
import nz.co.garlerex.android.movie.abc.statemachine.FilmStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.FoodAndDrinkStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineConfigurationFactory;
import nz.co.garlerex.android.movie.abc.statemachine.PurchasesStateMachineConfiguration;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineConfigurationFactory;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineImpl;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineStorage;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineStorageImpl;
import nz.co.garlerex.android.movie.abc.statemachine.TransitionFactory;
import nz.co.garlerex.android.movie.abc.statemachine.TransitionFactoryImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingConfirmationViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingDetailConcessionViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoStartMyOrderViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.ComingSoonFilmListViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.IComingSoonFilmListViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.INowShowingFilmListViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.NowShowingFilmListViewModel;

public class PurchaseFlowModule extends AbstractModule {

    @Override
    public void configure() {
        // One TransitionFactoryImpl is shared by every class that injects TransitionFactory within
        // the injector.
        bind(TransitionFactory.class).to(TransitionFactoryImpl.class).in(Singleton.class);

        // The three configurations share one interface and differ only by their @Named key, so an
        // injection point picks one by naming it. The film key is a literal string while the other
        // two come from TAG constants, and an injection point whose name matches none of them gets
        // none of these bindings.
        bind(IStateMachineConfiguration.class)
                .annotatedWith(Names.named("FilmStateMachineConfiguration"))
                .to(FilmStateMachineConfiguration.class)
                .in(Singleton.class);

        bind(IStateMachineConfiguration.class)
                .annotatedWith(Names.named(FoodAndDrinkStateMachineConfiguration.TAG))
                .to(FoodAndDrinkStateMachineConfiguration.class)
                .in(Singleton.class);

        bind(IStateMachineConfiguration.class)
                .annotatedWith(Names.named(PurchasesStateMachineConfiguration.TAG))
                .to(PurchasesStateMachineConfiguration.class)
                .in(Singleton.class);

        // The scope sits on the concrete class, so the two linked bindings below both resolve to
        // this single instance. Scoping the two interface bindings instead would give each
        // interface its own separate instance.
        bind(StateMachineImpl.class).in(Singleton.class);
        bind(IStateMachine.class).to(StateMachineImpl.class);
        bind(IStateMachineActions.class).to(StateMachineImpl.class);
        // The configuration factory and the storage are also one shared instance each, so every
        // class injecting StateMachineStorage sees the same storage object.
        bind(IStateMachineConfigurationFactory.class).to(StateMachineConfigurationFactory.class).in(Singleton.class);
        bind(StateMachineStorage.class).to(StateMachineStorageImpl.class).in(Singleton.class);

        // From here on the view model bindings carry no scope. Unless an implementation class
        // declares a scope itself, each injection creates a fresh instance and no state is shared
        // between screens through it.
        bind(INowShowingFilmListViewModel.class).to(NowShowingFilmListViewModel.class);

        bind(IComingSoonFilmListViewModel.class).to(ComingSoonFilmListViewModel.class);
        bind(CardWalletViewModel.class).to(CardWalletViewModelImpl.class);

        // ColorProviderViewModel is the only view model bound as Singleton in this module, so one
        // instance is shared by every injection of IColorProviderViewModel.
        bind(IColorProviderViewModel.class).to(ColorProviderViewModel.class).in(Singleton.class);
        bind(IInAppMessageViewModel.class).to(InAppMessageViewModel.class);

        bind(IBookingInfoStartMyOrderViewModel.class).to(BookingInfoStartMyOrderViewModel.class);

        bind(IBookingConfirmationButtonBarViewModel.class).to(BookingConfirmationButtonBarViewModel.class);
        bind(IBookingDetailConcessionViewModel.class).to(BookingDetailConcessionViewModel.class);

        bind(IBookingConfirmationViewModel.class).to(BookingConfirmationViewModel.class);
        bind(RefundViewModel.class).to(RefundViewModelImpl.class);

        // GetHelpViewModel and GetHelpGridItemViewModel are bound separately and unscoped, so each
        // grid item view model obtained from the injector is a new object, independent of the
        // screen's view model.
        bind(GetHelpViewModel.class).to(GetHelpViewModelImpl.class);
        bind(GetHelpGridItemViewModel.class).to(GetHelpGridItemViewModelImpl.class);

        // The four concession detail interfaces each link to a matching implementation.
        // INormalConcessionDetailView is the one whose name lacks the ViewModel suffix, so an
        // injection point must ask for that exact type to receive NormalConcessionDetailViewModel.
        bind(INormalConcessionDetailView.class).to(NormalConcessionDetailViewModel.class);
        bind(IParentConcessionDetailViewModel.class).to(ParentConcessionDetailViewModel.class);

        bind(IPackageConcessionDetailViewModel.class).to(PackageConcessionDetailViewModel.class);
        bind(IModifierConcessionDetailViewModel.class).to(ModifierConcessionDetailViewModel.class);
    }

}
