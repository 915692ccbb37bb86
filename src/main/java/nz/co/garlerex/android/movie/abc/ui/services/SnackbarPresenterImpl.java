/*
 * Shows snackbars on the main content view found by the content view provider, and tracks the ones
 * still visible so they can be dismissed together or when a touch lands outside them. Each shown
 * snackbar goes into visibleSnackbars and leaves it through the shared dismiss callback.
 * Dismissing from here first clears that callback, then the snackbar is dropped from the set
 * directly. Plain messages last a short time; messages with an action last long. The set is a
 * plain HashSet with no locking.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import com.google.inject.Inject;

public class SnackbarPresenterImpl implements ISnackbarPresenter {
    public final IContentViewProvider contentViewProvider;

    public final StringResources stringResources;

    /**
     * Shared by every snackbar shown here; it takes a snackbar out of the visible set whenever it
     * is dismissed by any means.
     */
    public final Snackbar.Callback onDismissCallback = new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            visibleSnackbars.remove(snackbar);
        }
    };

    public final Set<Snackbar> visibleSnackbars;

    @Inject
    public SnackbarPresenterImpl(IContentViewProvider contentViewProvider, StringResources stringResources) {
        this.contentViewProvider = contentViewProvider;
        this.stringResources = stringResources;
        visibleSnackbars = new HashSet<>();
    }

    private void dismissSnackbar(Snackbar snackbar) {
        if (snackbar != null) {
            // The callback is cleared first so it does not also remove the snackbar; callers take
            // it out of the set themselves.
            snackbar.setCallback(null);
            snackbar.dismiss();
        }
    }

    @Override
    public void dismissAll() {
        for (Snackbar snackbar : visibleSnackbars) {
            dismissSnackbar(snackbar);
        }
        // The set is cleared after the loop, not inside it, since removing from a HashSet during a
        // for-each throws ConcurrentModificationException.
        visibleSnackbars.clear();
    }

    @Override
    public void dismissIfOutsideMotionEvent(MotionEvent motionEvent) {
        // Uses an explicit iterator so that entries can be removed mid-loop. Each snackbar's
        // global visible rect is tested against the raw touch point. For example, a rect
        // (0,1800)-(1080,1920) contains a touch at (500,1850), so that snackbar stays, while a
        // touch at (500,400) dismisses it.
        for (Iterator<Snackbar> iterator = visibleSnackbars.iterator(); iterator.hasNext(); ) {
            Snackbar snackbar = iterator.next();
            Rect globalVisibleRect = new Rect();
            snackbar.getView().getGlobalVisibleRect(globalVisibleRect);
            if (!globalVisibleRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                dismissSnackbar(snackbar);
                iterator.remove();
            }
        }
    }

    @Override
    public void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(),
                                          message,
                                          Snackbar.LENGTH_SHORT);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }

    @Override
    public void showSnackbar(Context context, String message) {
        // Anchors to the view of the given context instead of the current activity; that context
        // must be an IContentView or an Activity.
        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(context),
                                          message,
                                          Snackbar.LENGTH_SHORT);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }

    @Override
    public void showSnackbar(int messageText, int actionTextId, View.OnClickListener onClickListener) {
        // messageText is a string resource id, resolved through StringResources before delegating.
        String message = stringResources.getString(messageText);

        showSnackbar(message, actionTextId, onClickListener);
    }

    @Override
    public void showSnackbar(String message, int actionTextId, View.OnClickListener onClickListener) {
        // Returns without showing anything when there is no content view, since Snackbar.make
        // throws when it finds no parent for the view.
        if (contentViewProvider.getMainContentView() == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(),
                                          message,
                                          Snackbar.LENGTH_LONG);
        // The action label is resolved through the snackbar's own context. Tapping the action also
        // dismisses the snackbar, which fires onDismissCallback.
        snackbar.setAction(snackbar.getContext().getText(actionTextId), onClickListener);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }

    @Override
    public void showSnackbar(Context overrideContentViewContext, String message, int actionTextId, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(overrideContentViewContext),
                                          message,
                                          Snackbar.LENGTH_LONG);
        snackbar.setAction(snackbar.getContext().getText(actionTextId), onClickListener);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }
}
