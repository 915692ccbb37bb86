/*
 * Declares the sharing operations for bookings and session invitations: producing a shareable
 * image Uri asynchronously as an RxJava Single, building booking email text, and sending an intent
 * from a subject, text, MIME type and Uri.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.sharing;

import android.net.Uri;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;

import io.reactivex.Single;

public interface ISharingService {
	Single<Uri> getShareImage(Booking booking);

	void shareBooking(Booking booking, Session session);

	void shareInvitationToMovie(String movieVistaId, String cinemaVistaId, List<SessionModel> sessions);

	void sendIntent(String subject, String text, String type, Uri uri);

	String getBookingDetailsTextForEmail(Booking booking, Session session);
}
