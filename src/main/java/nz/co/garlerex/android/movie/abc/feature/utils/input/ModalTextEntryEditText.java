/*
 * An EditText that reports when the back key is released while it has input focus, through an
 * optional OnKeyboardHidden callback, and places the cursor after any existing text each time it
 * is attached to a window. Every constructor runs init, which looks up the InputMethodManager from
 * the given context.
 */
package nz.co.garlerex.android.movie.abc.feature.utils.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class ModalTextEntryEditText extends AppCompatEditText {

    public InputMethodManager mgr;

    /**
     * Callback fired on back-key release; null means nothing is notified.
     */
    public OnKeyboardHidden mOnKeyboardHidden;

    public interface OnKeyboardHidden {
        void onKeyboardHidden();
    }

    public ModalTextEntryEditText(Context context) {
        super(context);
        init(context);
    }

    public ModalTextEntryEditText(Context context, AttributeSet attrs) {
        // Passes android.R.attr.editTextStyle as the default style attribute, so instances inflated from
        // XML get the standard edit-text look.
        super(context, attrs, android.R.attr.editTextStyle);
        init(context);
    }

    public ModalTextEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Shared by all three constructors, so mgr is set however the view is created.
     */
    private void init(Context context) {
        mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    /**
     * For existing text "Hello" the selection becomes 5; for empty text it becomes 0.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //Forcing the cursor to be at the end of the string
        setSelection(getText().length());
    }

    /**
     * Back arrives here before the input method handles it, and both its down and up events come
     * through; reacting only to ACTION_UP fires the callback once per press.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {

                if (mOnKeyboardHidden != null)
                    mOnKeyboardHidden.onKeyboardHidden();
            }
        }
        // The event is always passed on to super rather than consumed, so the usual back handling
        // still follows the callback.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    public void setOnKeyboardHidden(OnKeyboardHidden onKeyboardHidden) {
        mOnKeyboardHidden = onKeyboardHidden;
    }
}
