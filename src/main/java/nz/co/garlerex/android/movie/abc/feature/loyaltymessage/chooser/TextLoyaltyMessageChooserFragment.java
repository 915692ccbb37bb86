/*
 * Variant that collects free text as the reply. getResponseText returns the contents of the
 * response_text field, and a watcher enables reply only while that field holds at least one
 * character. A back press hides the soft keyboard bound to the field.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.SimpleTextWatcher;

public class TextLoyaltyMessageChooserFragment extends BaseMessageChooserFragment {
	public static final String TAG = TextLoyaltyMessageChooserFragment.class.getSimpleName();

	public EditText mResponseText;

	@Override
	public String getResponseText() {
		return mResponseText.getText().toString();
	}

	private void hideKeyboard() {
		hideKeyboard(mResponseText);
	}

	@Override
	public boolean onBackPressed() {
		hideKeyboard();
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Super must run first because it creates the reply button that the watcher below enables.
		final View view = super.onCreateView(inflater, container, savedInstanceState);

		mResponseText = (EditText) view.findViewById(R.id.response_text);
		mResponseText.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Checked after every edit: one character enables reply and deleting it disables
				// reply again.
				setReplyButtonEnabled(s.toString().length() > 0);
			}
		});

		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_loyalty_message_chooser_text;
	}

	@Override
	public int getLayoutTitleId() {
		return R.id.fragment_loyalty_message_chooser_text_message_title;
	}

	@Override
	public int getLayoutDateId() {
		return R.id.fragment_loyalty_message_chooser_text_message_date_received;
	}

}
