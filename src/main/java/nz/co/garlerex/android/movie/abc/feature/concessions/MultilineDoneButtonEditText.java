package nz.co.garlerex.android.movie.abc.feature.concessions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import nz.co.garlerex.android.movie.abc.ui.views.MaterialValidationAutoCompleteTextView;

/**
 * This text field keeps a Done action on the keyboard even when it is multiline.
 */
public class MultilineDoneButtonEditText extends MaterialValidationAutoCompleteTextView {

    public MultilineDoneButtonEditText(final Context context) {
        super(context);
    }

    public MultilineDoneButtonEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineDoneButtonEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        // super fills editorInfo first, so the changes below override what it set.
        InputConnection conn = super.onCreateInputConnection(editorInfo);
        // 0xff masks the action id in the low byte. IME_ACTION_DONE is 6, so the test is true for
        // ids 2 to 7: for NEXT, 5 & 6 = 4. NONE (1) and UNSPECIFIED (0) are left unchanged.
        int imeActions = editorInfo.imeOptions & 0xff;

        // if the current action shares bits with IME_ACTION_DONE then replace it with IME_ACTION_DONE
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            // clear the existing action
            editorInfo.imeOptions ^= imeActions;

            // set the DONE action
            editorInfo.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        // if IME_FLAG_NO_ENTER_ACTION is set then clear it so the action is shown
        if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return conn;
    }
}
