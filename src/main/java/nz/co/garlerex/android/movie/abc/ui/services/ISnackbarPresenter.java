/*
 * Callers only ever pass text, ids and listeners; which view the snackbar attaches to is the
 * implementation's choice, except in the overloads that take a Context for it.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows short messages as snackbars on the current screen's content view and dismisses them.
 */
public interface ISnackbarPresenter {
    void dismissAll();

    void dismissIfOutsideMotionEvent(MotionEvent motionEvent);

    void showSnackbar(String message);

    void showSnackbar(Context context, String message);

    /**
     * Both the message and the action label come in as ints here, unlike the String overloads.
     */
    void showSnackbar(int messageText, int actionTextId, View.OnClickListener onClickListener);

    void showSnackbar(String message, int actionTextId, View.OnClickListener onClickListener);

    void showSnackbar(Context overrideContentViewContext, String message, int actionTextId, View.OnClickListener onClickListener);
}
