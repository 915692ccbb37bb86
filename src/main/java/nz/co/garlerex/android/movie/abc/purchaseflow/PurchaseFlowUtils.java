package nz.co.garlerex.android.movie.abc.purchaseflow;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * Helpers for resuming a purchase flow.
 */
public final class PurchaseFlowUtils {

    private PurchaseFlowUtils() {
    }

    /**
     * The menu option a purchase flow belongs to. A flow of no menu option of its own (choosing a
     * cinema) keeps the current option.
     */
    public static MenuOption getMenuOptionForAction(StateMachineFlowType flowType, MenuOption currentMenuOption) {
        if (flowType == null) {
            return currentMenuOption;
        }
        switch (flowType) {
            case FilmsFirst:
                return MenuOption.Films;
            case CinemasFirst:
                return MenuOption.Cinemas;
            case FoodAndDrink:
            case FoodAndDrinkExistingBooking:
                return MenuOption.FoodAndDrink;
            case Purchases:
                return MenuOption.Purchases;
            default:
                return currentMenuOption;
        }
    }
}
