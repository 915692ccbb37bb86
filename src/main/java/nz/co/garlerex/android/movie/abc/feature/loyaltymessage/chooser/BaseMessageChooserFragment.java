/*
 * Base for the fragments that show one selected loyalty message and collect a reply to it.
 * onCreateView inflates the subclass layout and registers the fragment with the shared
 * LoyaltyMessageController as its current chooser. It then fills the question, subject and
 * received date from the controller's selected message, and wires the reply button to send
 * getResponseText() through the controller. The button starts disabled, and subclasses enable it
 * through setReplyButtonEnabled once their input is usable; onDestroyView unregisters the chooser.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import com.google.inject.Inject;
import org.joda.time.DateTime;

public abstract class BaseMessageChooserFragment extends VistaContentFragment implements StatefulProgressButton {

	@Inject
	public LoyaltyMessageController mLoyaltyMessageController;

	public Button mReplyButton;
	public ProgressBar mReplySpinner;

	/**
	 * Exposes the reply button and spinner through StatefulProgressButton; both are null until
	 * onCreateView has run.
	 */
	@Override
	public Button getButton() {
		return mReplyButton;
	}

	@Override
	public ProgressBar getProgressBar() {
		return mReplySpinner;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(getLayoutId(), container, false);

		// Registered before the selected message is read, and paired with clearCurrentChooser in
		// onDestroyView.
		mLoyaltyMessageController.setCurrentChooser(this);

		// Goes through the overridable getQuestionText, so a subclass can supply a question view
		// that lives outside this layout.
		getQuestionText(view).setText(mLoyaltyMessageController.getSelectedMessage().MessageText);
		mReplySpinner = (ProgressBar) view.findViewById(R.id.reply_spinner);
		mReplyButton = (Button) view.findViewById(R.id.reply_button);
		mReplyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLoyaltyMessageController.respond(getResponseText());
			}
		});
		// Stays disabled until the subclass decides its input is complete.
		mReplyButton.setEnabled(false);

		TextView title = (TextView) view.findViewById(getLayoutTitleId());
		title.setText(mLoyaltyMessageController.getSelectedMessage().MessageSubject);

		TextView date = (TextView) view.findViewById(getLayoutDateId());

		// With no creation date the date view is left as inflated. Otherwise it shows the time
		// since creation relative to now, with a minimum resolution of one day.
		if (mLoyaltyMessageController.getSelectedMessage().MessageCreationDate != null) {
			date.setText(DateUtils.getRelativeTimeSpanString(
					mLoyaltyMessageController.getSelectedMessage().MessageCreationDate.getMillis(),
					(new DateTime()).getMillis(),
					DateUtils.DAY_IN_MILLIS, 0));
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mLoyaltyMessageController.clearCurrentChooser();
	}

	public TextView getQuestionText(View container) {
		return (TextView) container.findViewById(R.id.question_text);
	}

	public abstract int getLayoutId();

	public abstract int getLayoutTitleId();

	public abstract int getLayoutDateId();

	public abstract String getResponseText();

	public void setReplyButtonEnabled(boolean enabled) {
		mReplyButton.setEnabled(enabled);
	}
}
