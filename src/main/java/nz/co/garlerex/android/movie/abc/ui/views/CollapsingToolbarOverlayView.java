/*
 * An overlay laid over a collapsing app bar that shows a title, a subtitle, two address lines, a
 * distance and a play icon, and shrinks and shifts them as the bar collapses. setState loads the
 * content and the sizing inputs, and must run before the offset callbacks, since onOffsetChanged
 * reads the stored scale, margin and play icon. onOffsetChanged turns each new app bar offset into
 * a fraction from 0 (expanded) to -1 (collapsed). From that fraction it scales the text block,
 * moves the margins and hides the detail rows once the fraction passes a threshold.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.youtube.PlayIcon;

import timber.log.Timber;
import unnamed.NullSafeStringUtils;

public class CollapsingToolbarOverlayView extends FrameLayout implements ICollapsingToolbarOverlayView {

    /**
     * A fraction of -1 means the bar is fully collapsed, which is the only point where the title
     * switches to the toolbar typeface.
     */
    public static final float TITLE_TEXT_THRESHOLD = -1.0F;
    /**
     * Once the bar is 62 percent or more collapsed, the detail rows, the play icon and the
     * distance are made invisible.
     */
    public static final float HIDE_SUBTEXT_THRESHOLD = -0.62F;

    public LinearLayout root;
    public LinearLayout outerTextContentContainer;
    public LinearLayout innerDetailContentContainer;
    public ImageView playIconView;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView addressText2;
    public TextView addressText3;
    public TextView cinemaDistanceText;
    public RelativeLayout cinemaDistanceContainer;

    public PlayIcon playIcon;
    public Typeface mPrimaryTextFontFaceDefault;
    /**
     * Starts at 0, so a first callback with offset 0 (fully expanded) is skipped and the layout
     * set by setState stays in place.
     */
    public int previousVerticalOffset;
    public float marginExtraPaddingInPx;
    public float titleTextScale;

    public static final Typeface toolbarTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    public CollapsingToolbarOverlayView(Context context) {
        super(context);
        init();
    }

    public CollapsingToolbarOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollapsingToolbarOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CollapsingToolbarOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Full width, wrapped height and anchored to the bottom, with the same margin on all four
     * sides, truncated to whole pixels.
     */
    private FrameLayout.LayoutParams getDefaultLayoutParams(float marginPaddingInPixels) {

        FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.setMargins((int) marginPaddingInPixels, (int) marginPaddingInPixels, (int) marginPaddingInPixels,
            (int) marginPaddingInPixels);
        return layoutParams;
    }

    /**
     * Returns the relative difference between the collapsed and the expanded title size. Multiplied by the
     * negative offset fraction, 1 + the result stays below 1.
     */
    private float getTitleTextDimensions(float minScale, float maxScale) {

        // For example, a minimum of 20dp and a maximum of 40dp give (40 - 20) / 40 = 0.5, so the
        // text block reaches half size when fully collapsed. Equal sizes give 0, which means no
        // scaling.
        float convertedMin = ViewUtils.convertPixelsToDp(minScale, getContext());
        float convertedMax = ViewUtils.convertPixelsToDp(maxScale, getContext());

        float diff = convertedMax - convertedMin;
        float tmp = diff / convertedMax;
        return tmp;
    }

    private void init() {

        View rootView = inflate(getContext(), R.layout.collapsing_toolbar_overlay_layout, this);
        root = (LinearLayout) rootView.findViewById(R.id.collapsing_toolbar_overlay_layout);

        outerTextContentContainer = (LinearLayout) rootView.findViewById(R.id.collapsing_toolbar_content_text_container);

        innerDetailContentContainer =
            (LinearLayout) rootView.findViewById(R.id.collapsing_toolbar_content_detail_text_container);
        playIconView = (ImageView) findViewById(R.id.play_icon);

        primaryText = (TextView) rootView.findViewById(R.id.collapsing_toolbar_content_primary_text);
        secondaryText = (TextView) rootView.findViewById(R.id.collapsing_toolbar_content_secondary_text);
        addressText2 = (TextView) rootView.findViewById(R.id.collapsing_toolbar_content_address2);
        addressText3 = (TextView) rootView.findViewById(R.id.collapsing_toolbar_content_city);
        cinemaDistanceText = (TextView) rootView.findViewById(R.id.collapsing_toolbar_content_info_cinema_distance);
        cinemaDistanceContainer = (RelativeLayout) rootView.findViewById(R.id.cinema_distance_container);

        // Keeps the layout's own title typeface so it can be restored when the bar expands again.
        mPrimaryTextFontFaceDefault = primaryText.getTypeface();

        String name = rootView.getClass().getName();
        Timber.d("Initializing Overlay view: %s", new Object[] { this });
        Timber.d("Initializing Overlay view: %s", new Object[] { name });
    }

    /**
     * Clears every text field and hides the optional ones. The distance container hides along with
     * its text so it takes no space.
     */
    private void resetState() {

        primaryText.setText(null);
        secondaryText.setText(null);

        setTextFieldValueOrHide(addressText2, null);
        setTextFieldValueOrHide(addressText3, null);
        setTextFieldValueOrHide(cinemaDistanceText, null);

        if ((cinemaDistanceText.getVisibility() == View.GONE || cinemaDistanceText.getVisibility() == View.INVISIBLE)) {
            cinemaDistanceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty values leave the view GONE, so it takes no room in the layout.
     */
    private void setTextFieldValueOrHide(TextView textView, String value) {

        if (!NullSafeStringUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(null);
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // The scroll range guard avoids dividing by zero when the bar cannot scroll.
        if (previousVerticalOffset != verticalOffset && appBarLayout.getTotalScrollRange() > 0) {

            previousVerticalOffset = verticalOffset;

            // For example, a range of 400 and an offset of -200 give -0.5. With a titleTextScale
            // of 0.5, the scale becomes 1 + 0.5 * -0.5 = 0.75.
            float verticalOffsetScale = (float) verticalOffset / appBarLayout.getTotalScrollRange();

            float yScale = 1 + (titleTextScale * verticalOffsetScale);

            outerTextContentContainer.setScaleX(yScale);
            outerTextContentContainer.setScaleY(yScale);

            FrameLayout.LayoutParams layoutParams = (LayoutParams) root.getLayoutParams();

            // A negative fraction grows the left margin: at -0.5 it becomes 1.5 times the base
            // margin. The same fraction reduces the bottom margin by that share of the detail
            // container's height, so the title drops into the space the hidden details leave.
            layoutParams.setMargins((int) (marginExtraPaddingInPx - (marginExtraPaddingInPx * verticalOffsetScale)),
                (int) (marginExtraPaddingInPx), (int) (marginExtraPaddingInPx),
                (int) (marginExtraPaddingInPx + (getDetailContentContainerHeight() * verticalOffsetScale)));

            if (verticalOffsetScale <= HIDE_SUBTEXT_THRESHOLD) {
                // INVISIBLE rather than GONE keeps the detail container's height, so the bottom
                // margin above can still use it.
                innerDetailContentContainer.setVisibility(View.INVISIBLE);
                playIconView.setVisibility(View.INVISIBLE);
                cinemaDistanceText.setVisibility(View.INVISIBLE);

                if (verticalOffsetScale <= TITLE_TEXT_THRESHOLD) {
                    primaryText.setTypeface(toolbarTypeface);
                } else {
                    primaryText.setTypeface(mPrimaryTextFontFaceDefault);
                }
            } else {
                innerDetailContentContainer.setVisibility(View.VISIBLE);

                // The icon comes back only if the stored play icon asks for it. playIcon is set
                // only by setState.
                if (playIcon.isShowIcon()) {
                    playIconView.setVisibility(View.VISIBLE);
                }

                cinemaDistanceText.setVisibility(View.VISIBLE);
            }

            // Reassigning the params is what applies the changed margins and requests a new
            // layout.
            root.setLayoutParams(layoutParams);
        }
    }

    public void setState(float minTitleTextSize, float marginExtraPaddingInPx, String titleText, String subText,
        String address2, String address3, String distanceText, PlayIcon playIcon) {

        // Clears values left from earlier content so that fields missing this time end up hidden,
        // not stale.
        resetState();

        // The title's current text size acts as the expanded size that the minimum is measured
        // against.
        titleTextScale = getTitleTextDimensions(minTitleTextSize, primaryText.getTextSize());
        this.marginExtraPaddingInPx = marginExtraPaddingInPx;
        primaryText.setText(titleText);
        secondaryText.setText(subText);
        setTextFieldValueOrHide(addressText2, address2);
        setTextFieldValueOrHide(addressText3, address3);
        setTextFieldValueOrHide(cinemaDistanceText, distanceText);
        cinemaDistanceContainer.setVisibility(cinemaDistanceText.getVisibility());

        this.playIcon = playIcon;

        if (playIcon.isShowIcon()) {
            playIconView.setVisibility(View.VISIBLE);
            playIconView.setOnClickListener(playIcon.getOnClickListener());
        } else {
            playIconView.setVisibility(View.GONE);
        }

        // Fresh default params drop any margins left by an earlier scroll position.
        root.setLayoutParams(getDefaultLayoutParams(this.marginExtraPaddingInPx));
    }

    @Override
    public int getCollapsingToolbarOffset() {
        // The last offset that was handled, or 0 if none has changed yet.
        return previousVerticalOffset;
    }

    @Override
    public int getDetailContentContainerHeight() {
        // Reports 0 until the container has been laid out.
        return innerDetailContentContainer.getHeight();
    }
}
