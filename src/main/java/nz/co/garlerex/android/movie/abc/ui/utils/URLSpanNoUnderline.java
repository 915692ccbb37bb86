package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link span drawn without an underline; TextViewUtils.stripUnderlines puts it in place of each URLSpan.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
