/*
 * Spinner that wraps the caller's adapter in a proxy with two leading rows, a hint placeholder at
 * 0 and a selection summary at 1, so real items sit two positions later. Tapping opens an
 * AlertDialog instead of the dropdown, and its single- or multi-choice callbacks write a per-item
 * flag array, mSelection, then move the spinner to the row that should show. setupView fills the
 * selected view's two text fields from the hint, the joined summary text or an item. An error
 * message adds an icon to the placeholder row, and touches on that icon show the message through
 * the error presenter. Saved state carries the flag array across recreation.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenterProvider;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.widget.AppCompatSpinner;

// Spinner with a hint placeholder and an optional multi-selection dialog.
public class AdvancedSpinner
		extends AppCompatSpinner
		implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
	/**
	 * Row 0 shows the hint and row 1 the multi-select summary; EXTRA_ITEMS is how far each real
	 * item is shifted, so real item 0 is proxy row 2.
	 */
	public static final int PLACEHOLDER_ITEM_INDEX = 0;
	public static final int SELECTED_ITEM_INDEX = 1;
	public static final int EXTRA_ITEMS = 2;

	/**
	 * One flag per real adapter item, indexed by real position; created in createProxyAdapter,
	 * replaced on restore and read by every selection method, so those need an adapter set first.
	 */
	public boolean[] mSelection;
	public SpinnerAdapter mActualAdapter;
	public LayoutInflater mInflater;
	public String mHint;
	/**
	 * Comma-joined labels of the flagged items; an empty string makes updateSelectionDisplay fall
	 * back to the placeholder row.
	 */
	public String mDisplayText = null;
	/**
	 * Non-null only while the chooser dialog is showing; the dismiss listener resets it.
	 */
	public AlertDialog mDialog;
	/**
	 * Stored even when no view exists yet; a non-null value turns on the icon touch handling in
	 * onTouchEvent.
	 */
	public CharSequence mErrorMessage;
	public ErrorPresenterProvider mErrorPresenterProvider = ErrorPresenterProvider.INSTANCE;
	/**
	 * Caller hook forwarded after the chooser dialog closes.
	 */
	public DialogInterface.OnDismissListener dismissListener;

	/**
	 * When true, setupView greys and italicises both labels.
	 */
	public Boolean showDisabledColor = false;

	public boolean mMultiSelect;

	public AdvancedSpinner(Context context) {
		super(context, null);
	}

	public AdvancedSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		extractAttributes(context, attrs, 0);
	}

	public AdvancedSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, -1);
		extractAttributes(context, attrs, defStyle);
	}

	public AdvancedSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
		super(context, attrs, defStyle, mode);
		extractAttributes(context, attrs, defStyle);
	}

	public AdvancedSpinner(Context context, int mode) {
		super(context, mode);
	}

	private void extractAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
		// Reads the multi-select flag, default false, and the hint; recycle in finally releases
		// the TypedArray even if a setter throws.
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvancedSpinner, defStyle, 0);
		try {
			setMultiSelect(a.getBoolean(R.styleable.AdvancedSpinner_spinnerMultiSelect, false));
			setHint(a.getString(R.styleable.AdvancedSpinner_spinnerHint));
		} finally {
			a.recycle();
		}
	}

	/**
	 * Reset selection
	 */
	public void clearSelection() {
		// Flags are cleared here only in multi-select mode; the single-choice click clears them
		// itself with Arrays.fill.
		if (mMultiSelect) {
			for (int i = 0; i < mSelection.length; i++) {
				mSelection[i] = false;
			}
		}

		super.setSelection(PLACEHOLDER_ITEM_INDEX);
	}

	private SpinnerAdapter createProxyAdapter() {
		mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Sized from the wrapped adapter's count when it is set, so each new adapter starts with
		// every flag false.
		mSelection = new boolean[mActualAdapter.getCount()];

		return new SpinnerAdapter() {
			@Override
			public int getCount() {
				// Example: a wrapped adapter of 3 items gives 5 rows.
				return mActualAdapter.getCount() + EXTRA_ITEMS;
			}

			@Override
			public Object getItem(int position) {
				// Rows 0 and 1 have no item; row 3 maps to wrapped item 1.
				return position > SELECTED_ITEM_INDEX ? mActualAdapter.getItem(position - EXTRA_ITEMS) : null;
			}

			@Override
			public long getItemId(int position) {
				return position > SELECTED_ITEM_INDEX ? mActualAdapter.getItemId(position - EXTRA_ITEMS) : 0L;
			}

			@Override
			public int getItemViewType(int position) {
				switch (position) {
					case 0:
						return 1;
					case 1:
						return 2;
					default:
						return 0;
				}
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Recycled views are kept; synthetic rows and items share the same two-text
					// layout, filled by setupView.
					convertView = mInflater.inflate(R.layout.spinner_item_with_label, parent, false);
				}

				setupView(convertView, position);

				return convertView;
			}

			@Override
			public int getViewTypeCount() {
				return 1;
			}

			@Override
			public void registerDataSetObserver(DataSetObserver ds) {

			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver ds) {

			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public boolean isEmpty() {
				return false;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);

				final CheckedTextView textView = (CheckedTextView) view;

				// The two synthetic rows are hidden and collapsed to zero height so the dropdown
				// lists only real items; a fresh view is inflated for every row, so convertView is
				// not used.
				if (position <= SELECTED_ITEM_INDEX) {
					view.setVisibility(View.GONE);
					textView.setCheckMarkDrawable(null);
					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.height = 0;
					view.setLayoutParams(params);
				} else {
					textView.setText(getItem(position).toString());
				}

				return view;
			}
		};
	}

	private boolean errorDrawableContainsPoint(float eventX, float eventY) {
		// Decides whether a touch lands on the end-side icon of the selected view's text1; false
		// when there is no selected view or no icon.
		View view = this.getSelectedView();

		if (view == null) {
			return false;
		}

		TextView textView = (TextView) view.findViewById(android.R.id.text1);

		Drawable[] drawables = textView.getCompoundDrawables();

		if (drawables[2] == null) {
			return false;
		}

		// Rect takes left, top, right, bottom, so this local is the box's left edge, where the
		// right compound padding begins; the box runs to the TextView's getRight and getBottom,
		// and event coordinates are truncated to int.
		int right = textView.getWidth() - textView.getCompoundPaddingRight() - textView.getPaddingLeft();
		int top = textView.getCompoundPaddingTop() - textView.getPaddingTop();
		int left = textView.getRight();
		int bottom = textView.getBottom();

		Rect rect = new Rect(right, top, left, bottom);

		return rect.contains((int) eventX, (int) eventY);
	}

	private String buildSelectedItemString() {
		StringBuilder sb = new StringBuilder();

		// With no adapter the result is empty. Example: flags true, false, true over items A, B, C
		// give "A, C".
		if (mActualAdapter != null) {
			for (int i = 0; i < mActualAdapter.getCount(); i++) {
				if (mSelection[i]) {
					if (sb.length() > 0) {
						sb.append(", ");
					}

					sb.append(mActualAdapter.getItem(i).toString());
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Return the error presenter.
	 */
	public IErrorPresenter getErrorPresenter() {
		return this.mErrorPresenterProvider.getErrorPresenter();
	}

	public String getHint() {
		return mHint;
	}

	/**
	 * Return the indicies of all of the selected items.
	 *
	 * @return List of indices which are selected.
	 */
	public List<Integer> getSelectedIndicies() {
		// Ascending real positions of flagged items; needs an adapter.
		List<Integer> items = new LinkedList<>();

		for (int i = 0; i < mActualAdapter.getCount(); i++) {
			if (mSelection[i]) {
				items.add(i);
			}
		}

		return items;
	}

	@Override
	public Object getSelectedItem() {
		// A negative real position means row 0 or 1 is selected; on row 1 in multi-select mode the
		// whole flagged list is returned, otherwise null.
		if (getActualSelectedItemPosition() >= 0) {
			return mActualAdapter.getItem(getActualSelectedItemPosition());
		} else if (mMultiSelect && super.getSelectedItemPosition() == SELECTED_ITEM_INDEX) {
			return getSelectedItems();
		} else {
			return null;
		}
	}

	@Override
	public long getSelectedItemId() {
		// Rows 0 and 1 report id 0.
		if (getActualSelectedItemPosition() >= 0) {
			return mActualAdapter.getItemId(getActualSelectedItemPosition());
		}

		return 0L;
	}

	/**
	 * Return all selected items.
	 *
	 * @param <T>
	 *            Object type to potentially cast the item to.
	 *
	 * @return List of items which are selected.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> getSelectedItems() {
		// The cast is unchecked, so a wrong T only fails when the caller reads an element.
		List<T> items = new LinkedList<>();

		for (int i = 0; i < mActualAdapter.getCount(); i++) {
			if (mSelection[i]) {
				items.add((T) mActualAdapter.getItem(i));
			}
		}

		return items;
	}

	private int getActualSelectedItemPosition() {
		// Example: proxy row 4 gives real position 2; row 0 gives -2.
		return super.getSelectedItemPosition() - EXTRA_ITEMS;
	}

	@Override
	public View getSelectedView() {
		return super.getSelectedView();
	}

	/**
	 * Single-choice dialog item clicked.
	 */
	@Override
	public void onClick(DialogInterface dialog, final int position) {
		clearSelection();
		// Flags are reset in both modes, so at most the chosen one stays set.
		Arrays.fill(mSelection, false);

		// A position beyond the flags leaves nothing chosen and the dialog open.
		if (mSelection.length > position) {
			mSelection[position] = true;

			setError(null);
			// Dialog index maps to proxy row index plus 2.
			super.setSelection(position + EXTRA_ITEMS);

			// Close the dialog once a single item is chosen.
			if (this.mDialog != null) {
				this.mDialog.dismiss();
			}
		}
	}

	@Override
	public void onRestoreInstanceState(final Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		final SavedState ss = (SavedState) state;

		super.onRestoreInstanceState(ss.getSuperState());

		// The restored array replaces the one built for the adapter, so its length must cover the
		// adapter count for the getters; the selected row itself comes from the super state.
		mSelection = ss.selectedItems;
		mDisplayText = buildSelectedItemString();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		SavedState ss = new SavedState(superState);
		// The array is stored by reference and parcelled in writeToParcel.
		ss.selectedItems = this.mSelection;

		return ss;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mErrorMessage == null) {
			return super.onTouchEvent(event);
		}
		// Only the error icon on the placeholder row is handled here. Touches on it are consumed,
		// so the dialog does not open. The error is shown once, on ACTION_UP.
		if (getSelectedItemPosition() == PLACEHOLDER_ITEM_INDEX) {
			if (this.errorDrawableContainsPoint(event.getX(), event.getY())) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					getErrorPresenter().showError(mErrorMessage);
				}

				return true;
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Open dialog on tapping.
	 */
	@Override
	public boolean performClick() {
		// Setup alert.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// Labels come from the wrapped adapter, with null items shown as empty strings.
		builder.setTitle(getPrompt());

		CharSequence[] itemList = new CharSequence[mActualAdapter.getCount()];
		for (int i = 0; i < mActualAdapter.getCount(); i++) {
			Object item = mActualAdapter.getItem(i);
			if (item != null) {
				itemList[i] = item.toString();
			} else {
				itemList[i] = "";
			}
		}

		// Display lists
		if (mMultiSelect) {
			// Multi-select pre-checks from mSelection; single choice pre-checks the real position,
			// which is negative while row 0 or 1 is selected.
			builder.setMultiChoiceItems(itemList, mSelection, this);
		} else {
			builder.setSingleChoiceItems(itemList, this.getActualSelectedItemPosition(), this);
		}

		mDialog = builder.show();
		// Set on the dialog returned by show; clearing mDialog stops the single-choice click from
		// dismissing a closed dialog, then the caller's listener runs.
		mDialog.setOnDismissListener(dialog -> {
			mDialog = null;

			if (dismissListener != null) {
				dismissListener.onDismiss(dialog);
			}
		});
		// Returns true without calling super, so this path never opens the spinner's own dropdown.
		return true;
	}

	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
	}

	public void setError(CharSequence newError) {
		this.setError(newError, null);
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		// Null detaches the proxy; otherwise a new proxy and flag array are built and the view
		// returns to the hint.
		mActualAdapter = adapter;

		if (adapter != null) {
			super.setAdapter(createProxyAdapter());
			clearSelection();
		} else {
			super.setAdapter(null);
		}
	}

	public void setError(CharSequence error, Drawable icon) {
		mErrorMessage = error;

		// A null error removes the icon; a missing icon falls back to the default drawable, with
		// bounds set because setCompoundDrawables draws with the drawable's own bounds.
		if (error == null) {
			icon = null;
		} else if (icon == null) {
			icon = ResourcesCompat.getDrawable(getResources(), R.drawable.indicator_input_error, null);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		}

		View view = this.getSelectedView();

		// Without a selected view only the message is stored.
		if (view == null) {
			return;
		}

		TextView textView = (TextView) view.findViewById(android.R.id.text1);

		// The icon is placed only while the placeholder row is selected.
		if (getSelectedItemPosition() == PLACEHOLDER_ITEM_INDEX) {
			textView.setCompoundDrawables(null, null, icon, null);
		}
	}

	public void setHint(String hint) {
		// Null-safe comparison; the refresh runs only on a change, and before an adapter is set it
		// just selects row 0.
		final boolean equal = (hint != null && hint.equals(mHint)) || (hint == null && mHint == null);
		if (!equal) {
			mHint = hint;
			updateSelectionDisplay();
		}
	}

	public void setMultiSelect(boolean multiSelect) {
		if (this.mMultiSelect != multiSelect) {
			this.mMultiSelect = multiSelect;
		}
	}

	/**
	 * Supports showing selected items label in disabled color (greyed out)
	 *
	 * @param isDisabled
	 *            True to display label in disabled color (greyed out). False for normal color.
	 */
	public void showDisabledColor(final Boolean isDisabled) {
		this.showDisabledColor = isDisabled;
	}

	/**
	 * Set the items which should be selected.
	 *
	 * Must be multi select mode to call this method directly.
	 *
	 * @param items
	 *            Items which should be selected, deselects all others if adapter contains them.
	 */
	public <T> void setSelectedItems(final List<T> items) {
		if (!mMultiSelect) {
			throw new IllegalStateException("Setting of items when not in multi select mode is not allowed");
		}

		for (int i = 0; i < mActualAdapter.getCount(); i++) {
			mSelection[i] = false;

			Object adapterItem = mActualAdapter.getItem(i);

			// Each real item is flagged if it equals any requested item; requested items absent
			// from the adapter are ignored, and the cost is adapter size times list size.
			for (T selectedItem : items) {
				if (adapterItem.equals(selectedItem)) {
					mSelection[i] = true;
					break;
				}
			}
		}

		updateSelectionDisplay();
	}

	/**
	 * Multi-choice dialog item toggled.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Flags the toggled real index, clears any error, then shows row 1, or row 0 if nothing is
		// left flagged.
		mSelection[which] = isChecked;

		setError(null);
		updateSelectionDisplay();
	}

	/**
	 * Refresh the displayed selection text.
	 */
	private void updateSelectionDisplay() {
		mDisplayText = buildSelectedItemString();

		// Non-empty text selects the summary row, empty text falls back to the hint; setupView
		// then fills the selected view from the new text.
		if (mDisplayText.length() > 0) {
			super.setSelection(SELECTED_ITEM_INDEX);
			setupView(getSelectedView(), SELECTED_ITEM_INDEX);
		} else {
			super.setSelection(PLACEHOLDER_ITEM_INDEX);
			setupView(getSelectedView(), PLACEHOLDER_ITEM_INDEX);
		}
	}

	private void setupView(final View container, int position) {
		if (container == null) {
			return;
		}

		TextView text1 = (TextView) container.findViewById(android.R.id.text1);
		TextView text2 = (TextView) container.findViewById(android.R.id.text2);

		text1.setPadding(0, 0, 0, 0);
		text2.setPadding(0, 0, 0, 0);

		switch (position) {
			case PLACEHOLDER_ITEM_INDEX:
				text1.setText(mHint);
				text1.setVisibility(View.VISIBLE);
				text2.setVisibility(View.GONE);
				break;
			case SELECTED_ITEM_INDEX:
				// Row 1 shows the summary in text2 only in multi-select mode with something
				// flagged; otherwise it repeats the hint.
				if (mMultiSelect && mDisplayText.length() > 0) {
					text2.setText(mDisplayText);
					text2.setVisibility(View.VISIBLE);
					text1.setVisibility(View.GONE);
				} else {
					text1.setText(mHint);
					text1.setVisibility(View.VISIBLE);
					text2.setVisibility(View.GONE);
				}
				break;
			default:
				// Item rows read through the proxy adapter, which subtracts the two extra rows.
				text2.setText(getAdapter().getItem(position).toString());
				text2.setVisibility(View.VISIBLE);
				text1.setVisibility(View.GONE);
				break;
		}

		// Grey italic styling is applied only when the flag is true.
		if (showDisabledColor) {
			// use the disabled color as greyed out color
			text2.setTextColor(getResources().getColor(R.color.medium));
			text2.setTypeface(null, Typeface.ITALIC);

			text1.setTextColor(getResources().getColor(R.color.medium));
			text1.setTypeface(null, Typeface.ITALIC);
		}
	}

	/**
	 * Saved state holding the multi-selection.
	 */
	static class SavedState extends BaseSavedState {
		/**
		 * Selection flags, written after the base state and read back in the same order.
		 */
		public boolean[] selectedItems;

		public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(final Parcel parcel) {
				return new SavedState(parcel);
			}

			@Override
			public SavedState[] newArray(final int i) {
				return new SavedState[i];
			}
		};

		public SavedState(final Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel source) {
			super(source);

			// Read after the base fields, matching the order in writeToParcel.
			selectedItems = source.createBooleanArray();
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			super.writeToParcel(dest, flags);

			dest.writeBooleanArray(selectedItems);
		}
	}
}
