package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * One saved third-party card in the list: its number, position and check result.
 */
public interface IThirdPartySavedCardViewBinding {
    String getCardNumber();

    int getCardPosition();

    Boolean getHasBeenValidated();

    String getValidationMessage();

    void select();
}
