/*
 * Shrinks a range of text to 87.5% of its size, skipping null or empty ranges; for example, range
 * 2..5 becomes a span from 2 to an exclusive end of 6.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan

fun SpannableString.applySmallerSize(rangeOfText: IntRange?) {
    if (rangeOfText != null && rangeOfText.count() > 0) {
        // IntRange.last is inclusive, the span end is exclusive
        this.setSpan(RelativeSizeSpan(0.875f), rangeOfText.first, rangeOfText.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
