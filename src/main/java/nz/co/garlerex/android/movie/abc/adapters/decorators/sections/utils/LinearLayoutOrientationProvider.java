/*
 * Reads the scroll direction and reverse-layout flag from a RecyclerView's layout manager. It
 * accepts any LinearLayoutManager, including its subclass GridLayoutManager, and rejects every
 * other manager with an IllegalStateException.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators.sections.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutOrientationProvider implements OrientationProvider {

    /**
     * Both getters call this before their cast. A RecyclerView with no layout manager also throws
     * here, since null fails the instanceof check.
     */
    private void throwIfNotLinearLayoutManager(final RecyclerView.LayoutManager adapter) {
        if (!(adapter instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a " +
                "LinearLayoutManager.");
        }
    }

    @Override public int getOrientation(final RecyclerView parent) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        throwIfNotLinearLayoutManager(layoutManager);

        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override public boolean isReverseLayout(final RecyclerView parent) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        throwIfNotLinearLayoutManager(layoutManager);

        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }
}
