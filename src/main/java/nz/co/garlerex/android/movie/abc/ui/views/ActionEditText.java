/*
 * Edit field that adjusts the editor options sent to the keyboard: it may force the action to Done
 * and clears the no-enter-action flag, then returns the base connection unchanged.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

// This class changes the keyboard action button to "Done" and clears the no-enter-action flag.
public class ActionEditText extends EditText {
	public ActionEditText(Context context) {
		super(context);
	}

	public ActionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection con = super.onCreateInputConnection(outAttrs);
		// Only the action bits are tested; XOR with them zeroes the action field, so the following
		// OR leaves exactly Done while keeping the other flags.
		int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;

		if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
			outAttrs.imeOptions ^= imeActions;
			outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
		}

		int extraScreenSpace = outAttrs.imeOptions;
		// Cleared so the keyboard shows the action key rather than a plain enter key.
		if ((extraScreenSpace & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
			outAttrs.imeOptions = extraScreenSpace & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		}

		return con;
	}
}
