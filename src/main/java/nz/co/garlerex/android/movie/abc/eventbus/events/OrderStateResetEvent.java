/*
 * Event carrying one flag, fixed at construction, that says whether the reset should return to the
 * wizard entry point. The getter returns the same public field.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

public class OrderStateResetEvent {
    public final boolean shouldReturnToWizardEntryPoint;

    public OrderStateResetEvent(boolean shouldReturnToWizardEntryPoint) {
            this.shouldReturnToWizardEntryPoint = shouldReturnToWizardEntryPoint;
    }

    public boolean isShouldReturnToWizardEntryPoint() {
        return shouldReturnToWizardEntryPoint;
    }
}
