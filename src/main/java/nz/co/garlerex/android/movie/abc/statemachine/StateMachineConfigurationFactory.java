/*
 * Picks the configuration for a flow type from four injected configurations and reads each one's
 * default initial state. The same injected instances come back on every call, so flow types mapped
 * to one configuration share its map.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import javax.inject.Inject;

public class StateMachineConfigurationFactory implements IStateMachineConfigurationFactory {

    public final FilmStateMachineConfiguration filmStateMachineConfiguration;
    public final CinemaStateMachineConfiguration cinemaStateMachineConfiguration;
    public final FoodAndDrinkStateMachineConfiguration foodAndDrinkStateMachineConfiguration;
    public final PurchasesStateMachineConfiguration purchasesStateMachineConfiguration;

    @Inject
    public StateMachineConfigurationFactory(
            final FilmStateMachineConfiguration filmStateMachineConfiguration,
            final CinemaStateMachineConfiguration cinemaStateMachineConfiguration,
            final FoodAndDrinkStateMachineConfiguration foodAndDrinkStateMachineConfiguration,
            final PurchasesStateMachineConfiguration purchasesStateMachineConfiguration) {

        this.filmStateMachineConfiguration = filmStateMachineConfiguration;
        this.cinemaStateMachineConfiguration = cinemaStateMachineConfiguration;
        this.foodAndDrinkStateMachineConfiguration = foodAndDrinkStateMachineConfiguration;
        this.purchasesStateMachineConfiguration = purchasesStateMachineConfiguration;
    }

    @Override
    public IStateMachineConfiguration getConfigurationForFlow(final StateMachineFlowType flowType) {
        // CinemaSelection reuses the films-first configuration, and both food-and-drink types
        // share one, so FoodAndDrinkExistingBooking, for example, starts at
        // CINEMA_LIST_CONCESSIONS. A null flowType makes the enum switch throw
        // NullPointerException, and any flow type without a case reaches the RuntimeException.
        switch (flowType) {
            case FilmsFirst:
                return filmStateMachineConfiguration;
            case CinemasFirst:
                return cinemaStateMachineConfiguration;
            case FoodAndDrink:
            case FoodAndDrinkExistingBooking:
                return foodAndDrinkStateMachineConfiguration;
            case CinemaSelection:
                return filmStateMachineConfiguration;
            case Purchases:
                return purchasesStateMachineConfiguration;
            default:
                throw new RuntimeException("Unsupported flow type: " + flowType);
        }
    }

    @Override
    public State getDefaultInitialStateForFlow(StateMachineFlowType flowType) {
        // Goes through getConfigurationForFlow, so unsupported types throw here too; Purchases,
        // for example, gives BOOKING_LIST.
        final IStateMachineConfiguration configurationForFlow = getConfigurationForFlow(flowType);
        return configurationForFlow.getDefaultInitialState();
    }

}
