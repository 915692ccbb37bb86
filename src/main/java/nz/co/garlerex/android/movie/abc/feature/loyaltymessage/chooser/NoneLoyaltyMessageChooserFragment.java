/*
 * Variant whose message needs no typed answer: reply is enabled at once and the response text is
 * empty. The selected message's action decides what the extra action button does. It opens the
 * movie list, a movie's details, a URL, a recognition or a booking through the named destination
 * controller, each tagged with a tracking source built from the message id. The movie-list and
 * movie actions also place a carousel or a film detail component into a child container through
 * one child fragment transaction, committed after the switch. When the action is missing or
 * unrecognised, or its film or local booking can't be found, the separator and action button are
 * hidden.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.inject.name.Named;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.FilmTicketDetailView;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.FilmDetailInfoComponent;
import nz.co.garlerex.android.movie.abc.ui.homepage.FilmCarouselComponent;

import androidx.fragment.app.FragmentTransaction;
import unnamed.LoyaltyMessage;
import com.google.inject.Inject;

public class NoneLoyaltyMessageChooserFragment extends BaseMessageChooserFragment {
	public static final String TAG = NoneLoyaltyMessageChooserFragment.class.getSimpleName();

	@Inject
	public FilmService mFilmService;

	@Inject
	public LoyaltyRewardsController mLoyaltyRewardsController;

	@Named("MessageDestinationController")
	@Inject
	public TrackedDestinationController mMessageDestinationController;

	@Inject
	public BookingsRepository mBookingsRepository;

	public FilmTicketDetailView filmTicketDetailView;
	public Button mActionButton;
	public View mSeparator;

	/**
	 * Sets only the label and click handler; visibility is left as inflated.
	 */
	private void setupActionButton(final int buttonTextId, View.OnClickListener actionListener) {
		mActionButton.setText(buttonTextId);
		mActionButton.setOnClickListener(actionListener);
	}

	/**
	 * Shows the film carousel in the message's content area, and the button opens the full movie
	 * list.
	 */
	private void setupMovieListMessage(FragmentTransaction transaction, final String messageId) {
		setupActionButton(R.string.loyalty_message_view_movies, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TrackingSource trackingSource = TrackingSource.message(messageId);
				mMessageDestinationController.showMovieList(trackingSource);
			}
		});

		transaction.replace(R.id.fragment_loyalty_message_chooser_none_carousel, new FilmCarouselComponent());
	}

	private void setupSpecificMovieMessage(FragmentTransaction transaction, String movieId, final String messageId) {
		// The action argument is looked up as an HO code. With no matching film the button is
		// hidden and nothing is added to the transaction.
		final Film film = mFilmService.getFilmForHoCode(movieId);
		if (film == null) {
			mSeparator.setVisibility(View.GONE);
			mActionButton.setVisibility(View.GONE);
			return;
		}

		setupActionButton(R.string.loyalty_message_view_movie, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TrackingSource trackingSource = TrackingSource.message(messageId);
				mMessageDestinationController.showMovieDetails(film.getHoCode(), trackingSource);
			}
		});

		// The detail component is given the film id and the message id.
		transaction.replace(R.id.fragment_loyalty_message_chooser_none_carousel,
				FilmDetailInfoComponent.newInstance(film.getId(), true, false, messageId));
	}

	/**
	 * The action argument is passed through unchanged as the URL to open.
	 */
	private void setupUrlMessage(final String url, final String messageId) {
		setupActionButton(R.string.loyalty_message_view_website, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TrackingSource trackingSource = TrackingSource.message(messageId);
				mMessageDestinationController.showUrlContent(url, trackingSource);
			}
		});
	}

	private void setupRecognitionMessage(final String recognitionId, final String messageId) {

		setupActionButton(R.string.loyalty_message_view_recognition, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TrackingSource trackingSource = TrackingSource.message(messageId);
				mMessageDestinationController.showRecognitionDetails(recognitionId, trackingSource);			}
		});
	}

	/**
	 * Only bookings found in the local repository get a button and a ticket view; for any other
	 * booking the action is hidden.
	 */
	private void setupBookingMessage(String bookingId, final String messageId) {
		final String vistaBookingId = bookingId;

		// check if booking is not available
		if (mBookingsRepository.getLocalBooking(vistaBookingId) == null) {
			mSeparator.setVisibility(View.GONE);
			mActionButton.setVisibility(View.GONE);
			return;
		}

		setupActionButton(R.string.loyalty_message_view_booking, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TrackingSource source = TrackingSource.message(messageId);
				mMessageDestinationController.showBookingDetails(vistaBookingId, source);
			}
		});


		// load the film ticket detail view
		filmTicketDetailView.newInstanceForBooking(vistaBookingId, null, false, false);
		// setupMessageActions hid this view, and this booking path is the only place that shows
		// it.
		filmTicketDetailView.setVisibility(View.VISIBLE);
	}

	private void setupMessageActions(View v) {
		filmTicketDetailView = (FilmTicketDetailView) v.findViewById(R.id.film_ticket_detail);
		// Hidden by default, so messages without a booking action never show a ticket.
		filmTicketDetailView.setVisibility(View.GONE);
		mActionButton = (Button) v.findViewById(R.id.action_button);
		mSeparator = v.findViewById(R.id.button_separator);

		final LoyaltyMessage message = mLoyaltyMessageController.getSelectedMessage();

		// Returns before a transaction is begun, so nothing is committed for a message without an
		// action.
		if (message.MessageAction == null) {
			mSeparator.setVisibility(View.GONE);
			mActionButton.setVisibility(View.GONE);
			return;
		}

		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		// Each case reads MessageActionArg differently: as an HO code, a URL, a recognition id or
		// a booking id. MovieList does not use it.
		switch (PushConst.getActionType(message.MessageAction)) {
			case MovieList:
				setupMovieListMessage(transaction, message.MessageId);
				break;

			case Movie:
				setupSpecificMovieMessage(transaction, message.MessageActionArg, message.MessageId);
				break;

			case Url:
				setupUrlMessage(message.MessageActionArg, message.MessageId);
				break;

			case Recognition:
				setupRecognitionMessage(message.MessageActionArg, message.MessageId);
				break;

			case Booking:
				setupBookingMessage(message.MessageActionArg, message.MessageId);
				break;

			default:
				mSeparator.setVisibility(View.GONE);
				mActionButton.setVisibility(View.GONE);
				break;
		}

		// Committed even when the chosen branch added nothing to it, as in the URL, recognition
		// and booking cases.
		transaction.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Super sets the title, date, question and reply wiring first, and setupMessageActions
		// then looks up views in the inflated layout.
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		// There is no input to wait for, so reply is usable immediately and sends an empty
		// response.
		setReplyButtonEnabled(true);
		setupMessageActions(view);
		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_loyalty_message_chooser_none;
	}

	@Override
	public int getLayoutTitleId() {
		return R.id.fragment_loyalty_message_chooser_none_message_title;
	}

	@Override
	public int getLayoutDateId() {
		return R.id.fragment_loyalty_message_chooser_none_message_date_received;
	}

	@Override
	public String getResponseText() {
		// This is the text sent through the controller when reply is pressed.
		return "";
	}
}
