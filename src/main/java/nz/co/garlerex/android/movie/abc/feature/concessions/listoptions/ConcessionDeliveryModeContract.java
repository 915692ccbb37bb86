/*
 * Declares the contract between the delivery-mode selection screen and its view model. The view
 * model exposes loading and refreshing flags, a snackbar, three option models and the chosen next
 * booking, and it reports a user choice back through the Callback registered with setCallback.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar;
import nz.co.garlerex.android.movie.abc.models.Booking;

public interface ConcessionDeliveryModeContract {

    interface Callback {
        void onDeliveryModeSelected();
    }

    interface ViewModel {
        ObservableBoolean getLoading();

        ObservableBoolean getRefreshing();

        ObservableBindingSnackbar getSnackbar();

        NextBookingDeliverySelectionItemViewModel getExistingBookingViewModel();

        DeliveryModeSelectionItemViewModel getWithoutBookingViewModel();

        DeliveryModeSelectionItemViewModel getPickupCounterViewModel();

        Booking getNextLogicalBooking();

        boolean isSelected();

        void onRefresh();

        void onStart();

        void setCallback(Callback callback);
    }
}
