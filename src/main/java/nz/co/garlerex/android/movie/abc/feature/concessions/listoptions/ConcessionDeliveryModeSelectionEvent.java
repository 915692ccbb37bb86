package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

/**
 * Hears the delivery mode a radio button of the delivery choice stands for, when it is tapped.
 */
public interface ConcessionDeliveryModeSelectionEvent {
    void onRadioButtonClick(int deliveryMode);
}
