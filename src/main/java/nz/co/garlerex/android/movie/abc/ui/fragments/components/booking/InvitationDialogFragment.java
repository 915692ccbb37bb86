/*
 * Dialog that shows an invitation for one booking. onCreate injects its fields, loads the booking
 * from the local repository by the "bookingId" argument, and hands it to the invite view model.
 * onCreateView binds the layout to that view model and dismisses the dialog when the view model
 * reports it is no longer visible. onResume stretches the dialog window to the full screen width.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import nz.co.garlerex.android.movie.abc.databinding.BookingInfoInviteBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;

import androidx.fragment.app.DialogFragment;
import javax.inject.Inject;

public class InvitationDialogFragment extends DialogFragment
{
    public static final String TAG = InvitationDialogFragment.class.getSimpleName();
    @Inject
    public InviteViewModel inviteViewModel;

    @Inject
    public BookingsRepository bookingRepository;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before the injected fields are used on the next lines.
        Injection.getInjector().injectMembers(this);

        // Same key string as BookingMultiSessionComponent.BOOKING_ID; the caller must set it in
        // the arguments.
        String bookingId = getArguments().getString("bookingId");

        Booking booking = bookingRepository.getLocalBooking(bookingId);

        inviteViewModel.setup(booking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent because the dialog window hosts the view.
        BookingInfoInviteBinding binding = BookingInfoInviteBinding.inflate(inflater, null, false);
        binding.setViewModel(inviteViewModel);

        // A false value closes the dialog; true values are ignored.
        inviteViewModel.getVisibilityChangedEvent().subscribe(visible ->
        {
            if (!visible)
            {
                dismiss();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        // Make the dialog fill the width of the screen
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        // Set before super.onResume so the window already has full width and content height when
        // the dialog is shown.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }
}
