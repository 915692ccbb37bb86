package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * The third-party card being entered or picked: its number, whether the check of it passed (null
 * until it has been checked), and the check's message.
 */
public class ThirdPartyCardModel {
    public final ObservableField<String> cardNumber;
    public final ObservableField<Boolean> hasBeenValidated = new ObservableField<>();
    public final ObservableField<String> validationMessage = new ObservableField<>("");

    public ThirdPartyCardModel(String cardNumber) {
        this.cardNumber = new ObservableField<>(cardNumber);
    }
}
