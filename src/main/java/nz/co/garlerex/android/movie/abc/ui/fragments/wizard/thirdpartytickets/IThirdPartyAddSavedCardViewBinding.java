package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * The dialog that adds a third-party card: the number typed, whether it may be remembered, and
 * whether it was checked.
 */
public interface IThirdPartyAddSavedCardViewBinding {
    String getCardType();

    ObservableField<String> getCardNumberToAdd();

    boolean getCanRememberCard();

    ObservableField<Boolean> getHasBeenValidated();

    void submit();

    void cancel();
}
