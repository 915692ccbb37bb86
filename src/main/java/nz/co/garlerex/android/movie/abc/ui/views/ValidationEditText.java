/*
 * Edit field that reports validation errors through an icon on its right rather than TextView's
 * built-in error handling. A non-null error stores the message and shows the icon, and any edit
 * clears both. An up event on the icon hands the message to the provider's error presenter.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenterProvider;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;

public class ValidationEditText extends EditText {




    public CharSequence mErrorMessage;
    public ErrorPresenterProvider mErrorPresenterProvider = ErrorPresenterProvider.INSTANCE;

    public ValidationEditText(Context context) {
        super(context);
    }

    public ValidationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidationEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean errorDrawableContainsPoint(float x, float y) {
        // getCompoundDrawables returns drawables in left, top, right, bottom order, so index 2 is
        // the right one. The hit box begins where the right compound padding starts and spans the
        // icon's bounds from the top compound padding down.
        Drawable errorDrawable = getCompoundDrawables()[2];
        if (errorDrawable == null) return false;


        int left = getWidth() - getCompoundPaddingRight();
        int top = getCompoundPaddingTop();

        int right = left + errorDrawable.getBounds().width();
        int bottom = top + errorDrawable.getBounds().height();

        Rect bounds = new Rect(left, top, right, bottom);
        return bounds.contains((int) x, (int) y);
    }

    public IErrorPresenter getErrorPresenter() {
        return mErrorPresenterProvider.getErrorPresenter();
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Each change to the text removes any shown error.
        setError(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mErrorMessage == null)
            return super.onTouchEvent(event);

        if(errorDrawableContainsPoint(event.getX(), event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getErrorPresenter().showError(mErrorMessage);
            }

            // Touches on the icon return true for every action, which keeps them from the normal
            // text handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setError(final CharSequence error) {
        setError(error, null);
    }

    @Override
    public void setError(final CharSequence error, Drawable icon) {
        mErrorMessage = error;
        // Clearing the error also clears the left, top and bottom compound drawables, since all
        // four are set together.
        if (error == null) {
            icon = null;
        } else {
            if (icon == null) {
                icon = getContext().getResources().getDrawable(R.drawable.indicator_input_error);
                // Bounds are given explicitly because setCompoundDrawables draws with the
                // drawable's existing bounds.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
        }
        setCompoundDrawables(null, null, icon, null);
    }

}
