/*
 * Static helpers that set a text view's text and hide the view when there is nothing to show. They
 * also turn HTML into link text without underlines, optionally sending link taps to a handler.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import unnamed.StringBuilders;
import unnamed.NullSafeStringUtils;

public class TextViewUtils {

    public static void setTextAndVisibility(TextView textView, String caption, boolean visible) {
        // When hidden, the old text stays in place; only the visibility changes.
        if (visible) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(caption);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void setTextAndVisibility(TextView textView, String caption) {
        boolean visible = !NullSafeStringUtils.isEmpty(caption);
        setTextAndVisibility(textView, caption, visible);
    }

    public static void setTextAndVisibility(TextView textView, int salesDays) {
        // A zero or negative count hides the view; e.g. 3 shows "3".
        boolean visible = salesDays > 0;
        setTextAndVisibility(textView, String.valueOf(salesDays), visible);
    }

    public static void linkify(TextView textView, String stringToLinkify, LinkHandlerMovementMethod.LinkHandler linkHandler) {

        textView.setText(Html.fromHtml(stringToLinkify));
        if (linkHandler != null) {
            textView.setMovementMethod(new LinkHandlerMovementMethod(linkHandler));
        }
        stripUnderlines(textView);
    }

    public static void stripUnderlines(TextView textView) {
        try {
            // Each URLSpan is swapped for a URLSpanNoUnderline over the same range and URL.
            // setText is then called again so the view shows the new spans.
            Spannable text = (Spannable) textView.getText();
            URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                text.setSpan(span, start, end, 0);
            }
            textView.setText(text);
        } catch (ClassCastException ex) {
            // The text is not spannable; leave it as it is.
        }
    }

    public static String wrapInAnchorTags(String phoneNumber) {
        // For example, "0800" becomes <a href="#clickable">0800</a>, which linkify renders as a
        // tappable link.
        return StringBuilders.concat("<a href=\"#clickable\">", phoneNumber, "</a>");
    }
}
