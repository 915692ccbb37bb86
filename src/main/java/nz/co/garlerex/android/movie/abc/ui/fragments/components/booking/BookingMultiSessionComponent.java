/*
 * Fragment that lists each session of a locally stored booking as an inflated row. onCreateView
 * inflates the outer layout and keeps the row container. onActivityCreated then calls setupViews,
 * which needs both that container and the activity. setupViews reads the booking id from the
 * arguments written by newInstance, fetches the booking from the repository built by
 * ServiceFactory, and replaces every row. The bus handler runs the same rebuild, so rows are
 * cleared and recreated rather than updated in place.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;

import org.joda.time.DateTime;
import unnamed.DateTimeFormatting;
import unnamed.NullSafeStringUtils;
import com.squareup.otto.Subscribe;

/**
 * Fragment showing the film title along with the date and time of each session in a booking.  The booking is
 * looked up locally by the bookingId in the supplied fragment arguments, and the list is rebuilt when the settings
 * are updated.
 */
public class BookingMultiSessionComponent extends VistaBusFragment
{
    /**
     * Argument key written by newInstance and read back in setupViews.
     */
    public static final String BOOKING_ID = "bookingId";

    /**
     * Assigned in onCreateView and stays null until then, so setupViews may only run once the view
     * exists.
     */
    public LinearLayout mSessionContainer;

    /**
     * Passes the id through the arguments Bundle rather than a field, so it survives the fragment
     * being recreated by the system.
     */
    public static BookingMultiSessionComponent newInstance(String bookingId)
    {
        final BookingMultiSessionComponent fragment = new BookingMultiSessionComponent();

        // Setup the bundle
        final Bundle bundle = new Bundle();

        bundle.putString(BOOKING_ID, bookingId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor; the booking id comes
     * back from the saved arguments instead.
     */
    public BookingMultiSessionComponent()
    {
    }

    private void setupViews()
    {
        final String bookingId = getArguments().getString(BOOKING_ID);
        // With a null or empty id the method returns before touching the container, so any rows
        // already shown are left in place.
        if (NullSafeStringUtils.isEmpty(bookingId))
        {
            return;
        }

        final Booking booking =
                ServiceFactory.INSTANCE.createBookingRepository().getLocalBooking(bookingId);

        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Clearing first keeps repeated calls from the settings event from stacking duplicate
        // rows; for example, a two-session booking always ends up with exactly two rows.
        mSessionContainer.removeAllViews();
        for (final Session session : booking.sessions)
        {
            // attachToRoot is false so the row takes layout params from the container but is only
            // added by the explicit addView at the end of the loop.
            final View sessionLayout = layoutInflater
                    .inflate(R.layout.fragment_component_booking_multi_session_detail, mSessionContainer, false);

            final TextView filmTitleTextView = (TextView)sessionLayout
                    .findViewById(R.id.fragment_component_booking_multi_session_detail_film_title);

            filmTitleTextView.setText(session.getFilm().getTitle());

            final TextView sessionTimeTextView = (TextView)sessionLayout
                    .findViewById(R.id.fragment_component_booking_multi_session_detail_session_time);

            // The showtime is wrapped in a Joda DateTime and formatted with the activity as
            // context; rerunning setupViews recomputes this text.
            sessionTimeTextView.setText(DateTimeFormatting.format(getActivity(), new DateTime(session.getShowtime())));

            mSessionContainer.addView(sessionLayout);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Called here instead of in onCreateView because it needs getActivity() for the inflater
        // and the formatter.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_component_booking_multi_session, container, false);

        mSessionContainer = (LinearLayout)view.findViewById(R.id.fragment_component_booking_multi_session_container);

        return view;
    }

    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event)
    {
        // Rebuilds the whole list through the same path as the first display.
        setupViews();
    }
}
