/*
 * A LinearLayout header whose only added behaviour is putting a title into a descendant TextView
 * found by id.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;

public class ToolBarHeaderView extends LinearLayout {

    public ToolBarHeaderView(final Context context) {
        super(context);
    }

    public ToolBarHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarHeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Targets API 21 and up, where LinearLayout gained the constructor that takes a default style
     * resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ToolBarHeaderView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void bindToTitle(final String title) {
        // The TextView is looked up again on every call, so the children must already be inflated
        // when a title is bound.
        final TextView headerTitle = (TextView) findViewById(R.id.view_header_concessions_item_title);
        TextViewUtils.setTextAndVisibility(headerTitle, title);
    }
}
