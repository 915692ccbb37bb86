/*
 * Carries a snackbar's message, duration and optional action as plain values and turns them into a
 * shown Snackbar when show is given a view. Builder takes the message and duration up front, and
 * setAction can fill in the action later before build copies all four values into an instance.
 */
package nz.co.garlerex.android.movie.abc.binding.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar described by a view model (message, duration, action) and shown by its binding on
 * the view it is bound to.
 */
public class BindingSnackbar {

    /**
     * String resource id of the message, handed to Snackbar.make as it is.
     */
    public final int messageResId;
    public final int duration;
    /**
     * Read only when actionListener is non-null, so an action id without a listener adds no action
     * button.
     */
    public final int actionResId;
    public final View.OnClickListener actionListener;

    public BindingSnackbar(int messageResId, int duration, int actionResId, View.OnClickListener actionListener) {
        this.messageResId = messageResId;
        this.duration = duration;
        this.actionResId = actionResId;
        this.actionListener = actionListener;
    }

    public static Builder builder(int messageResId, int duration) {
        return new Builder(messageResId, duration);
    }

    /**
     * Shows the snackbar on the given view's nearest suitable parent.
     */
    public Snackbar show(View view) {
        Snackbar snackbar = Snackbar.make(view, messageResId, duration);
        if (actionListener != null) {
            snackbar.setAction(actionResId, actionListener);
        }
        snackbar.show();
        // The shown snackbar is returned so the caller can dismiss it or attach callbacks.
        return snackbar;
    }

    public static class Builder {

        public final int messageResId;
        public final int duration;
        /**
         * These stay 0 and null until setAction runs, so build makes a snackbar with no action by
         * default.
         */
        public int actionResId;
        public View.OnClickListener actionListener;

        public Builder(int messageResId, int duration) {
            this.messageResId = messageResId;
            this.duration = duration;
        }

        public Builder setAction(int actionResId, View.OnClickListener actionListener) {
            this.actionResId = actionResId;
            this.actionListener = actionListener;
            return this;
        }

        public BindingSnackbar build() {
            return new BindingSnackbar(messageResId, duration, actionResId, actionListener);
        }
    }
}
