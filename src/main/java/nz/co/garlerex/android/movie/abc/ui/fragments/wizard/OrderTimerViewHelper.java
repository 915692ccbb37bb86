/*
 * Wires a badge layout (container, icon and text) to an order countdown display, where the text
 * content decides whether the badge is shown. When attach observation is on, attaching the
 * container starts a 50 ms polling chain on the shared static handler and detaching stops it. Each
 * tick recomputes extraTopOffset so the badge stays below the status bar while the root view sits
 * above the screen top, and setTopOffset also uses that value in its animation. Callers can
 * register a size listener through getSize, which then hears the measured size on every global
 * layout while the text is non-empty.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.utils.SystemUIUtils;

import androidx.core.view.ViewCompat;

/**
 * Convenience class around an Order Expiry timer
 */
public class OrderTimerViewHelper {

    public TextView timerTextView;
    public ImageView timerIcon;
    public View timerContainer;
    /**
     * Held weakly, so the caller must keep its own strong reference to the listener, or deliveries
     * stop once it is collected.
     */
    public WeakReference<OnTimerSizeMeasuredListener> listenerReference;

    /**
     * -1 means not captured yet; updateTranslationY records the container's layout top once and
     * reuses it on every later tick.
     */
    public int topPosition = -1;
    public int topOffset;
    /**
     * Static, so all helpers share one handler; stopTimer removes only this instance's runnable,
     * so helpers do not cancel each other.
     */
    public static Handler handler = new Handler();
    public int extraTopOffset;
    /**
     * Stays registered after it delivers, so the listener is called again on every later layout
     * pass, not just once; it is a field so getSize can remove this same instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!TextUtils.isEmpty(timerTextView.getText())) {
                deliverSize();
            }
        }
    };

    public OrderTimerViewHelper(View containerView) {
        this(containerView, false);
    }

    public OrderTimerViewHelper(View containerView, boolean observeTimerAttachState) {
        this.timerContainer = containerView.findViewById(R.id.badge_container);
        this.timerIcon = (ImageView)containerView.findViewById(R.id.badge_icon);
        this.timerTextView = (TextView)containerView.findViewById(R.id.badge_text);
        this.timerIcon.setImageResource(R.drawable.ic_schedule);
        this.timerIcon.setVisibility(View.VISIBLE);
        // Starts INVISIBLE, which keeps its layout space; the text watcher later switches it to
        // VISIBLE or GONE.
        this.timerContainer.setVisibility(View.INVISIBLE);
        setupListeners(observeTimerAttachState);
    }

    public OrderTimerViewHelper(LayoutBadgeBinding layoutBadgeBinding) {
        this.timerContainer = layoutBadgeBinding.badgeContainer;
        this.timerIcon = layoutBadgeBinding.badgeIcon;
        this.timerTextView = layoutBadgeBinding.badgeText;
        // This path sets neither the icon's nor the container's visibility; only the text watcher
        // and refreshState change visibility.
        layoutBadgeBinding.setIcon(layoutBadgeBinding.getRoot().getResources().getDrawable(R.drawable.ic_schedule));
        setupListeners(false);
    }

    private void setupListeners(boolean observeTimerAttachState) {
        if (observeTimerAttachState) {
            timerContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startTimer();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopTimer();
                }
            });
        }

        timerTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or null text hides the container with GONE rather than INVISIBLE, so it
                // stops taking layout space.
                updateVisibility(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void animateOffset() {
        // Uses the last extraTopOffset from updateTranslationY, which stays 0 until a tick has run
        // and whenever observation is off.
        timerContainer.animate().translationY(topOffset + extraTopOffset);
    }

    private boolean isMeasured() {
        return !(timerContainer.getMeasuredWidth() == 0 || timerContainer.getMeasuredHeight() == 0);
    }

    private void removeLayoutUpdatesListener() {
        timerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    private void startTimer() {
        // Clearing first keeps at most one pending chain per helper, even if the attach callback
        // fires twice.
        stopTimer();
        handler.post(checkPositionRunnable);
    }

    public Runnable checkPositionRunnable = new Runnable() {
        @Override
        public void run() {
            updateTranslationY();
            // Reposts itself, so the loop runs about every 50 ms until stopTimer removes the
            // pending post.
            handler.postDelayed(checkPositionRunnable, 50);
        }
    };

    private void stopTimer() {
        handler.removeCallbacks(checkPositionRunnable);
    }

    /**
     * When the root view sits above the screen top, the container is pushed down to stay below the
     * status bar. Example: topPosition 100, view at screen Y -40, status bar 24, topOffset 0, ViewCompat.s
     * value 0 gives newY 140 and extraTopOffset 164.
     */
    private void updateTranslationY() {
        if(this.topPosition < 0){
            // getTop is relative to the parent and is read on the first tick only, so a later
            // relayout that moves the container is not picked up.
            this.topPosition = timerContainer.getTop();
        }
        int[] rootWindowLocation = new int[2];
        timerContainer.getRootView().getLocationOnScreen(rootWindowLocation);

        // Checking the Y coordinate, if it is below zero, we will change the y location
        if(rootWindowLocation[1] < 0){
            // Get and the view's Y location
            int[] viewLocation = new int[2];
            timerContainer.getLocationOnScreen(viewLocation);
            int statusBarHeight = SystemUIUtils.getStatusBarHeight(timerContainer.getContext());
            // Y translation calculated based on: where we want the View to be, the position we have relative to the status bar and the current y translation
            float newY = this.topPosition - viewLocation[1];
            this.extraTopOffset = (int)Math.max(ViewCompat.getTranslationY(timerContainer) + newY - topOffset + statusBarHeight, 0);
        }else{
            this.extraTopOffset = 0;
        }
        float newTranslation = topOffset + extraTopOffset;

        float currentYTranslation = ViewCompat.getTranslationY(timerContainer);

        // Skipping an unchanged value avoids setting the same translation every 50 ms.
        if(newTranslation!=currentYTranslation) {
            ViewCompat.setTranslationY(timerContainer, newTranslation);
        }
    }

    public void setTopOffset(int offset) {
        topOffset = offset;
        // Animates rather than sets, and a running poll tick may overwrite the result at once
        // through setTranslationY.
        animateOffset();
    }

    private void updateVisibility(boolean isVisible) {
        if(isVisible) {
            timerContainer.setVisibility(View.VISIBLE);
        } else {
            timerContainer.setVisibility(View.GONE);
        }
    }

    public TextView getTimerTextView() {
        return timerTextView;
    }

    public View getTimerContainer() {
        return timerContainer;
    }

    public void refreshState(OrderTimeout orderTimeout) {
        boolean hasTimeout = orderTimeout != null;
        if (hasTimeout) {
            // Visibility set here holds only until the next text change, which the watcher turns
            // into VISIBLE or GONE on its own.
            orderTimeout.setUseFormattedText(false);
        }
        updateVisibility(hasTimeout);
    }

    private void deliverSize() {
        // All three checks must pass; before measurement either dimension is 0, so nothing is
        // delivered.
        if (listenerReference != null && listenerReference.get() != null && isMeasured()) {
            listenerReference.get().onTimerSizeMeasured(getWidth(), getHeight());
        }
    }

    public int getWidth() {
        return timerContainer.getMeasuredWidth();
    }

    public int getHeight() {
        return timerContainer.getMeasuredHeight();
    }

    /**
     * Requests the size of the view residing in the View Helper
     * @param listener - null to unregister the listener, otherwise provide a listener to retrieve the view
     */
    public void getSize(OnTimerSizeMeasuredListener listener) {
        // Removing first means repeated calls never register the layout listener twice, and a null
        // argument simply unregisters it.
        removeLayoutUpdatesListener();
        // Stored even for null, which makes deliverSize a no-op because get() then returns null.
        listenerReference = new WeakReference<>(listener);
        if (listener == null) {
            return;
        }
        timerContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public interface OnTimerSizeMeasuredListener {
        void onTimerSizeMeasured(int width, int height);
    }
}
