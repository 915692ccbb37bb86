package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Validation field in which text cannot be selected: a long press does not start a selection, and
 * a selected range collapses to a cursor at its end.
 */
public class NoSelectionValidationEditText extends MaterialValidationEditText {
    public NoSelectionValidationEditText(final Context context) {
        super(context);
        setLongClickable(false);
    }

    public NoSelectionValidationEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
    }

    public NoSelectionValidationEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
    }

    @Override
    protected void onSelectionChanged(final int selStart, final int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart != selEnd) {
            setSelection(selEnd);
        }
    }
}
