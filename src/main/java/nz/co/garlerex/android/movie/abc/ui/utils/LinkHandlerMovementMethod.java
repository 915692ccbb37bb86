package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Reports touches on clickable spans to a {@link LinkHandler} and consumes them.
 */
public class LinkHandlerMovementMethod extends LinkMovementMethod {
    public interface LinkHandler {
        void onLinkClicked();
    }

    public final LinkHandler mLinkHandler;

    public LinkHandlerMovementMethod(LinkHandler linkHandler) {
        mLinkHandler = linkHandler;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Both down and up on a link are consumed, so LinkMovementMethod never opens the span. The
        // handler fires only on the up event.
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch to layout coordinates. For example, x 50 with left padding 10 and
            // scroll 0 gives layout x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    mLinkHandler.onLinkClicked();
                }
                return true;
            }
        }

        // Moves, cancels and touches off any link get the default handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
