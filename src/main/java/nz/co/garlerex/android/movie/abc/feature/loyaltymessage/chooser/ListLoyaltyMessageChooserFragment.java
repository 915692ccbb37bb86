/*
 * Single-choice variant: the message's response options fill a ListView, and the title/date block
 * and the question header sit above them as two non-selectable header rows. A row tap redraws the
 * check marks and enables reply. getResponseText maps the checked list position back to an option
 * string by subtracting the header count.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

public class ListLoyaltyMessageChooserFragment extends BaseMessageChooserFragment {
	public static final String TAG = ListLoyaltyMessageChooserFragment.class.getSimpleName();

	public View mListHeader;
	public ListView mResponseList;
	public ArrayAdapter<String> adapter;

	/**
	 * Ignores container and reads the question from mListHeader, which is why onCreateView must
	 * inflate that header before calling super.
	 */
	@Override
	public TextView getQuestionText(View container) {
		return super.getQuestionText(mListHeader);
	}

	@Override
	public String getResponseText() {
		// Checked positions include the header rows: with two headers, checking list position 3
		// returns option index 1. Reply stays disabled until a row is tapped, so a choice exists
		// by the time this is called.
		return adapter.getItem(mResponseList.getCheckedItemPosition() - mResponseList.getHeaderViewsCount());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mListHeader = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_loyalty_message_chooser_list_question, null, false);

		final View view = super.onCreateView(inflater, container, savedInstanceState);

		mResponseList = (ListView) view.findViewById(R.id.response_list);

		String[] options = mLoyaltyMessageController.getSelectedMessage().ResponseOptionList;
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.listitem_loyalty_message_option,
				R.id.listitem_loyalty_message_option_text, options) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				final CheckedTextView text = (CheckedTextView) view.findViewById(
						R.id.listitem_loyalty_message_option_text);

				// The 2 matches the two header views added below, so list position 2 checks option
				// 0.
				text.setChecked(position == mResponseList.getCheckedItemPosition() - 2);

				return view;
			}
		};

		// A view can have only one parent, so the title block is detached from the inflated layout
		// and given AbsListView layout params before it becomes a list header.
		View titleAndSubject = view.findViewById(R.id.fragment_loyalty_message_chooser_list_message_title_and_date);
		((ViewGroup) titleAndSubject.getParent()).removeView(titleAndSubject);
		titleAndSubject.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Added in this order, the title block is at position 0 and the question at position 1.
		// Passing false for isSelectable keeps both rows from being checked.
		mResponseList.addHeaderView(titleAndSubject, null, false);
		mResponseList.addHeaderView(mListHeader, null, false);
		mResponseList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mResponseList.setAdapter(adapter);
		mResponseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Redraws the rows so getView updates each CheckedTextView to the new checked
				// position.
				adapter.notifyDataSetChanged();
				setReplyButtonEnabled(true);
			}
		});

		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_loyalty_message_chooser_list;
	}

	@Override
	public int getLayoutTitleId() {
		return R.id.fragment_loyalty_message_chooser_list_message_title;
	}

	@Override
	public int getLayoutDateId() {
		return R.id.fragment_loyalty_message_chooser_list_message_date_received;
	}
}
