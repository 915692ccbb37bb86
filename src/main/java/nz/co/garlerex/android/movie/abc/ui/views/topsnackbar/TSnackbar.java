/*
 * Builds a top snackbar in three steps: make inflates its layout without attaching it, setAction
 * and setCallback configure it, then show attaches it. show adds it to the parent at the top and
 * slides it in, then starts its timeout on the main thread. The timeout, the action button and the
 * public dismiss all end in the private dismiss, which runs once, slides the view up, removes it
 * and reports why to the callback.
 */
package nz.co.garlerex.android.movie.abc.ui.views.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import nz.co.garlerex.android.movie.abc.databinding.TsnackbarLayoutIncludeBinding;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;

/**
 * A snackbar that slides in at the top of the screen, showing a notification's message and action
 * from its view model. It goes away after its duration, on its action, or on dismiss().
 */
public final class TSnackbar {

    /** The durations, as the framework's snackbar names them. */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Why the snackbar went away. */
    public static final int DISMISS_EVENT_ACTION = 1;
    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_MANUAL = 3;

    private static final long SHORT_DURATION_MS = 1500;
    private static final long LONG_DURATION_MS = 2750;
    private static final long ANIMATION_DURATION_MS = 250;

    /** Hears the snackbar shown and dismissed. */
    public abstract static class Callback {
        /**
         * Both methods are empty so a subclass overrides only the one it needs.
         */
        public void onShown(TSnackbar snackbar) {
        }

        public void onDismissed(TSnackbar snackbar, int event) {
        }
    }

    private final ViewGroup parent;
    private final TsnackbarLayoutIncludeBinding binding;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same Runnable instance is kept so dismiss can remove it from the handler.
     */
    private final Runnable timeout = () -> dismiss(DISMISS_EVENT_TIMEOUT);
    private Callback callback;
    /**
     * Stops a second dismissal, for example a timeout firing just after the action was tapped.
     */
    private boolean dismissed;

    private TSnackbar(ViewGroup parent, int duration, ITopSnackbarViewModel viewModel) {
        this.parent = parent;
        this.duration = duration;
        // The parent is given only so the root's layout attributes resolve; false keeps it
        // unattached until show adds it.
        binding = TsnackbarLayoutIncludeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setViewModel(viewModel);
        // Binds the view model now, so the text is in place before the view is first measured.
        binding.executePendingBindings();
    }

    public static TSnackbar make(ViewGroup parent, int duration, ITopSnackbarViewModel viewModel) {
        return new TSnackbar(parent, duration, viewModel);
    }

    /** The action button shows text and, when tapped, runs the listener and dismisses the snackbar. */
    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        binding.snackbarAction.setText(text);
        // A null listener hides the button, so it cannot be tapped.
        binding.snackbarAction.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        binding.snackbarAction.setOnClickListener(view -> {
            // The caller's listener runs first, then the snackbar leaves with the action event.
            listener.onClick(view);
            dismiss(DISMISS_EVENT_ACTION);
        });
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public View getView() {
        return binding.getRoot();
    }

    public void show() {
        final View view = binding.getRoot();
        final ViewGroup.LayoutParams params;
        // A CoordinatorLayout needs its own LayoutParams to carry gravity; any other parent gets
        // FrameLayout params.
        if (parent instanceof CoordinatorLayout) {
            final CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            coordinatorParams.gravity = Gravity.TOP;
            params = coordinatorParams;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        }
        parent.addView(view, params);
        // Slides down from above the top edge once its height is known.
        view.post(() -> {
            // Posted because the height is only known after layout; before that getHeight returns
            // 0.
            view.setTranslationY(-view.getHeight());
            view.animate().translationY(0).setDuration(ANIMATION_DURATION_MS).start();
        });
        if (callback != null) {
            // onShown fires as soon as the view is added, before the slide-in finishes.
            callback.onShown(this);
        }
        if (duration != LENGTH_INDEFINITE) {
            // LENGTH_SHORT waits 1500 ms and LENGTH_LONG 2750 ms; a duration of 4000 waits 4000
            // ms.
            handler.postDelayed(timeout, duration == LENGTH_SHORT ? SHORT_DURATION_MS
                    : duration == LENGTH_LONG ? LONG_DURATION_MS : duration);
        }
    }

    public void dismiss() {
        dismiss(DISMISS_EVENT_MANUAL);
    }

    private void dismiss(final int event) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // Removes any pending timeout, so it cannot fire after this dismissal.
        handler.removeCallbacks(timeout);
        final View view = binding.getRoot();
        view.animate().translationY(-view.getHeight()).setDuration(ANIMATION_DURATION_MS)
                .withEndAction(() -> {
                    // The view leaves the parent only after sliding out, and the callback hears of
                    // it after that.
                    parent.removeView(view);
                    if (callback != null) {
                        callback.onDismissed(this, event);
                    }
                }).start();
    }
}
