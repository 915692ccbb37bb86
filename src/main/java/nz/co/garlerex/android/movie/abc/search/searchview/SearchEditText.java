/*
 * EditText inside SearchView that lets a back key release close an open search before the soft
 * keyboard handles it, when the view is set to hide on keyboard close.
 */
package nz.co.garlerex.android.movie.abc.search.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.R;

public class SearchEditText extends AppCompatEditText
{

    public SearchView mSearchView;

    public SearchEditText(final Context context)
    {
        super(context);
    }

    public SearchEditText(final Context context, final AttributeSet attrs)
    {
        // Passes appcompat's editTextStyle as the default style attribute.
        super(context, attrs, R.attr.editTextStyle);
    }

    public SearchEditText(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event)
    {
        // setSearchView must be called before any key arrives, since mSearchView is read here
        // first. Only the release of back is consumed, and only when the option is on and search
        // is open.
        if (mSearchView.getShouldHideOnKeyboardClose() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            if (mSearchView != null && mSearchView.isSearchOpen())
            {
                mSearchView.close(true);
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void setSearchView(SearchView searchView)
    {
        this.mSearchView = searchView;
    }
}
