/*
 * Header view that adds two binders, one for a secondary details line and one for a price line, on
 * top of ToolBarHeaderView.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.utils.TextViewUtils;

public class FlexibleSpaceHeaderView extends ToolBarHeaderView {

    public FlexibleSpaceHeaderView(Context context) {
        super(context);
    }

    public FlexibleSpaceHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleSpaceHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlexibleSpaceHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each binder looks up its TextView by id on every call and passes it, with the string, to
     * TextViewUtils.setTextAndVisibility; the id must exist in this view's hierarchy, since
     * findViewById returns null otherwise.
     */
    public void bindToDetailsView(String description) {
        TextView imageView = (TextView) this.findViewById(R.id.view_header_concessions_item_secondary_details);
        TextViewUtils.setTextAndVisibility(imageView, description);
    }

    /**
     * Same lookup as bindToDetailsView, against the price id.
     */
    public void bindToPriceView(String priceText) {
        TextView imageView = (TextView) this.findViewById(R.id.view_header_concessions_item_price);
        TextViewUtils.setTextAndVisibility(imageView, priceText);
    }
}
