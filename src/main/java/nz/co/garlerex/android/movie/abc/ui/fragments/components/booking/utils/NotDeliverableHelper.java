/*
 * Picks and shows the warning for a session whose food and drink cannot be delivered. getMessage
 * chooses one of four string resources from two facts: whether the delivery cut-off of a seated,
 * deliverable session has passed, and whether the food and drink mode allows pick-up. showMessage
 * then shows that text on the current activity. When pick-up is not allowed it is a plain alert;
 * when it is, it is an OK/Cancel dialog whose OK runs the caller's pick-up callback.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.models.Session;

import javax.inject.Inject;

public class NotDeliverableHelper {
    /**
     * Supplies the activity that each dialog is attached to, read at the moment the dialog is
     * shown.
     */
    public final IContextProvider contextProvider;
    public AlertManager alertManager;
    public UiFlowSettings uiFlowSettings;

    @Inject
    public NotDeliverableHelper(
            final IContextProvider contextProvider,
            final AlertManager alertManager, final UiFlowSettings uiFlowSettings) {

        this.contextProvider = contextProvider;
        this.alertManager = alertManager;
        this.uiFlowSettings = uiFlowSettings;
    }

    @SuppressWarnings("ConstantConditions")
    public int getMessage(final Session session) {
        // The cut-off message applies only when the session both has a deliverable area and uses
        // allocated seating; otherwise the generic not-deliverable text is used even if an end
        // time has passed.
        final boolean deliverableEnd =
                session.getHasDeliverableArea() && session.getIsAllocatedSeating();
        if (deliverableEnd
                && session.getDeliveryEndTime() != null
                && session.getDeliveryEndTime().isBeforeNow()) {
            // The first resource of each pair is chosen when pick-up is enabled, the no_fallback
            // one otherwise.
            return isPickUpEnabled()
                    ? R.string.concession_warn_session_deliverable_end_time_has_passed
                    : R.string.concession_warn_session_deliverable_end_time_has_passed_no_fallback;
        } else {
            return isPickUpEnabled()
                    ? R.string.concession_warn_session_is_not_deliverable
                    : R.string.concession_warn_session_not_deliverable_no_fallback;
        }
    }

    public void showMessage(final SessionModel sessionModel, final Runnable onProceedWithPickUp) {
        Session session = sessionModel.getSession();
        showMessage(session, onProceedWithPickUp);
    }

    public void showMessage(final Session session, final Runnable onProceedWithPickUp) {
        showAlertMessage(getMessage(session), onProceedWithPickUp);
    }

    private void showAlertMessage(
            final int message,
            final Runnable onProceedWithPickUp) {

        // The callback runs only when pick-up is enabled and the user presses OK; Cancel does
        // nothing.
        if (!isPickUpEnabled()) {
            alertManager.showAlertDialog(contextProvider.getCurrentActivity(), message);
        } else {
            alertManager.showOKCancelWithMessageAndAction(
                    contextProvider.getCurrentActivity(),
                    message,
                    R.string.general_ok,
                    R.string.general_cancel,
                    (dialog, which) -> onProceedWithPickUp.run(), (dialog, which) -> { });
        }
    }

    /**
     * True for the COUNTERPICKUPONLY and PICKUPANDDELIVERY modes; every other mode counts as no
     * pick-up.
     */
    private boolean isPickUpEnabled() {
        return uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY
                || uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.PICKUPANDDELIVERY;
    }
}
