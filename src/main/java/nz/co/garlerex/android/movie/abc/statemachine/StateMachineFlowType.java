/*
 * Flow kinds that the configuration factory switches on to choose a configuration.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

public enum StateMachineFlowType {
    FilmsFirst,
    CinemasFirst,
    FoodAndDrink,
    FoodAndDrinkExistingBooking,
    CinemaSelection,
    Purchases,
}
