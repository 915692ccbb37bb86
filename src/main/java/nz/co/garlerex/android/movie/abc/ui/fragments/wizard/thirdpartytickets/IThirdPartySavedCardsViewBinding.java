package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * The dialog listing the saved cards of a third-party ticket type: pick one, or add a new one.
 */
public interface IThirdPartySavedCardsViewBinding {
    String getCardType();

    ObservableField<Boolean> getValidationState();

    void select(String cardNumber);

    void addNew();

    void cancel();
}
