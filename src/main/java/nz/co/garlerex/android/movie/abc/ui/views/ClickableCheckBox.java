/*
 * A compound view that pairs a checkbox with a label split across three text views, so that one
 * chosen substring, the clickable text, sits in its own middle view. Constructors inflate the
 * children first, then read the clickableText and android:text attributes through the same setters
 * callers use. Each of those setters reruns setTextSections to spread the current text over the
 * three parts. Checked state, toggling and check-change listeners all go to the inner CheckBox.
 * Tapping the first or second part toggles the box until setOnClickListener swaps the second
 * part's listener.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;

public class ClickableCheckBox extends LinearLayout implements Checkable {
    public CheckBox mCheckBox;

    public TextView mPart1;

    public TextView mPart2;

    public TextView mPart3;

    public String mText;

    public String mClickableText;

    /**
     * Sets the clickable text before the full text, so the first pass of setTextSections sees a
     * null full text and puts the clickable text alone in part two; setText then redoes the split
     * with both values.
     */
    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickableCheckBox, defStyleAttr, 0);
        try {
            setClickableText(a.getString(R.styleable.ClickableCheckBox_clickableText));
        } finally {
            a.recycle();
        }

        final int[] androidAttrs = new int[] { android.R.attr.text };
        TypedArray a1 = context.obtainStyledAttributes(attrs, androidAttrs);
        try {
            CharSequence text = a1.getText(0);
            setText(text != null ? text.toString() : null);
        } finally {
            a1.recycle();
        }
    }

    /**
     * Field initializers run right after the superclass constructor and before the constructor
     * body, so this listener already exists when setupViews attaches it.
     */
    public View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mCheckBox.toggle();
        }
    };

    public ClickableCheckBox(Context context) {
        super(context);
        setupViews(context);
    }

    public ClickableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setupViews must come before loadAttributes, because the setters it triggers write into
        // the part views and would fail on nulls otherwise.
        setupViews(context);
        loadAttributes(context, attrs, 0);
    }

    public ClickableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
        loadAttributes(context, attrs, defStyleAttr);
    }

    private void setTextSections() {

        if (mText == null && mClickableText == null) {
            mPart1.setText("");
            mPart2.setText("");
            mPart3.setText("");
        } else if (mText == null) {
            mPart1.setText("");
            mPart2.setText(mClickableText);
            mPart3.setText("");
        } else if (mClickableText == null) {
            mPart1.setText(mText);
            mPart2.setText("");
            mPart3.setText("");
        } else {
            // An empty clickable text matches at index 0, so part one is empty and part three gets
            // the whole text.
            int clickableStart = mText.indexOf(mClickableText);
            int clickableEnd = -1;
            if (clickableStart >= 0) {
                clickableEnd = clickableStart + mClickableText.length();
            }

            // clickableEnd stays -1 only when the search failed, so this branch means not found.
            // The clickable text is then appended after the full text and a space.
            if (clickableStart < 0 && clickableEnd < 0) {
                mPart1.setText(mText + " ");
                mPart2.setText(mClickableText);
                mPart3.setText("");
            } else {
                if (clickableStart > 0) {
                    mPart1.setText(mText.substring(0, clickableStart));
                } else {
                    mPart1.setText("");
                }

                mPart2.setText(mClickableText);

                if (clickableEnd < mText.length()) {
                    mPart3.setText(mText.substring(clickableEnd));
                } else {
                    mPart3.setText("");
                }
            }
        }
    }

    private void setupViews(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = li.inflate(R.layout.view_clickable_checkbox, this, true);

        mCheckBox = (CheckBox) vi.findViewById(R.id.view_clickable_checkbox_checkbox);
        mPart1 = (TextView) vi.findViewById(R.id.view_clickable_checkbox_first_text);
        mPart2 = (TextView) vi.findViewById(R.id.view_clickable_checkbox_second_text);
        mPart3 = (TextView) vi.findViewById(R.id.view_clickable_checkbox_second_third);

        // Part three gets no listener here, so tapping it does not toggle the box.
        mPart1.setOnClickListener(textClickListener);
        mPart2.setOnClickListener(textClickListener);
    }

    public String getClickableText() {
        return mClickableText;
    }

    public String getText() {
        return mText;
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setChecked(boolean b) {
        mCheckBox.setChecked(b);
    }

    public void setClickableText(String clickableText) {
        mClickableText = clickableText;
        setTextSections();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(listener);
    }

    /**
     * Overrides the container's own click listener. The given listener replaces the toggle
     * listener on part two, while part one keeps toggling the box.
     */
    public void setOnClickListener(OnClickListener listener) {
        // Only the second part of the view gets the click listener
        mPart2.setOnClickListener(listener);
    }

    public void setText(String text) {
        mText = text;
        setTextSections();
    }

    public void toggle() {
        mCheckBox.toggle();
    }
}
