/*
 * Variant that collects a typed number as the reply. getResponseText returns the text of the
 * response_number field, and a watcher keeps reply enabled only while that field is non-empty. A
 * back press hides the soft keyboard bound to the field.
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

public class NumberLoyaltyMessageChooserFragment extends BaseMessageChooserFragment {
	public static final String TAG = NumberLoyaltyMessageChooserFragment.class.getSimpleName();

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

		mResponseText = (EditText) view.findViewById(R.id.response_number);

		mResponseText.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Re-evaluated on every edit, so clearing the field back to "" disables reply
				// again.
				setReplyButtonEnabled(s.toString().length() > 0);
			}
		});
		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_loyalty_message_chooser_number;
	}

	@Override
	public int getLayoutTitleId() {
		return R.id.fragment_loyalty_message_chooser_number_message_title;
	}

	@Override
	public int getLayoutDateId() {
		return R.id.fragment_loyalty_message_chooser_number_message_date_received;
	}

}
