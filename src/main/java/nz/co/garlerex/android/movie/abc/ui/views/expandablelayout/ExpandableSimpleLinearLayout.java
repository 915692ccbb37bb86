/*
 * A LinearLayout that hides or shows its children at once, with no animation: collapse sets every
 * child at index remainCount or later to GONE, expand sets them to VISIBLE, and both update
 * isExpanded and notify the listener. The timed and interpolated variants ignore their arguments
 * and call the instant versions. Saved state is a Bundle, keyed by view id, that holds the parent
 * state, the expansion flag and remainCount.
 */
package nz.co.garlerex.android.movie.abc.ui.views.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import timber.log.Timber;
import unnamed.StringBuilders;

public class ExpandableSimpleLinearLayout extends LinearLayout implements ExpandableLayout {
    /**
     * Children with index below this stay visible when collapsed; with 5 children and the default
     * 3, only indices 3 and 4 are hidden.
     */
    public int remainCount = 3;

    public boolean isExpanded;

    public ExpandableLayoutListener listener;

    public ExpandableSimpleLinearLayout(Context context) {
        super(context);
    }

    public ExpandableSimpleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableSimpleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
    }

    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void toggle(long duration, TimeInterpolator interpolator) {
        toggle();
    }

    @Override
    public void expand() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Children below remainCount are left as they are, so expand never changes their
            // visibility.
            if (i >= remainCount) {
                getChildAt(i).setVisibility(VISIBLE);
            }
        }
        isExpanded = true;
        if (listener != null) {
            listener.onOpened();
        }
    }

    @Override
    public void expand(long duration, TimeInterpolator interpolator) {
        expand();
    }

    @Override
    public void collapse() {
        collapse(remainCount);
    }

    @Override
    public void collapse(int remainCount) {
        // Overwrites the stored threshold, so later expand and collapse() calls use this value as
        // well.
        this.remainCount = remainCount;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (i >= this.remainCount) {
                getChildAt(i).setVisibility(GONE);
            }
        }

        isExpanded = false;
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void collapse(long duration, TimeInterpolator interpolator) {
        collapse();
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Timber.d(String.valueOf(getId()), new Object[0]);
        Bundle bundle = new Bundle();
        // Appending getId() to each key makes view id 12 store "superState12", keeping views with
        // different ids apart.
        bundle.putParcelable("superState" + getId(), super.onSaveInstanceState());
        bundle.putBoolean("isExpanded" + getId(), isExpanded());
        bundle.putInt("remainCount" + getId(), remainCount);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) { // implicit null check
            Timber.d(String.valueOf(getId()), new Object[0]);
            Bundle bundle = (Bundle) state;
            // Read before setExpanded so that a collapse uses the saved threshold; a missing key
            // yields 0, which hides all children.
            remainCount = bundle.getInt("remainCount" + getId());
            setExpanded(bundle.getBoolean(StringBuilders.newStringBuilder("isExpanded").append(getId()).toString()));
            // Unwraps the parent's own state before passing it on; a non-Bundle state goes
            // straight to the parent.
            state = bundle.getParcelable("superState" + getId());
        }
        super.onRestoreInstanceState(state);
    }
}
