/*
 * Draws section headers for a vertical list from the adapter's section ids: getItemOffsets leaves
 * room above each section's first item, and onDrawOver paints the headers there. onDrawOver walks
 * the children from the last one up, so it knows the top edge of the highest header below before
 * drawing the stuck one for child 0. Header views come from the adapter, are cached per section
 * id, and are measured and laid out before each use. A null shadow drawable draws nothing.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators.sections;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.utils.LinearLayoutOrientationProvider;
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.utils.OrientationProvider;

/**
 * Draws a section header above the first item of each section of a vertical list; the header of
 * the section at the top stays stuck there until the next section's header pushes it up. Shadows
 * go under each header and under the stuck one.
 */
public class StickySectionsDecoration extends RecyclerView.ItemDecoration {

    public final ISectionedListAdapter adapter;
    public final OrientationProvider orientationProvider = new LinearLayoutOrientationProvider();
    public final Drawable shadowDrawable;
    public final Drawable stickySectionShadowDrawable;
    /**
     * Header holders by section id; each id's holder is created once, then rebound to the current
     * position on every use.
     */
    public final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();

    public StickySectionsDecoration(ISectionedListAdapter adapter, Drawable shadowDrawable, Drawable stickySectionShadowDrawable) {
        this.adapter = adapter;
        this.shadowDrawable = shadowDrawable;
        this.stickySectionShadowDrawable = stickySectionShadowDrawable;
    }

    /** A negative section id is an item in no section (a list without sections, a message row): it has no header. */
    private boolean isFirstInSection(int position) {
        // Position 0 with a non-negative id always starts a section.
        return adapter.getSectionId(position) >= 0 && (position == 0 || adapter.getSectionId(position) != adapter.getSectionId(position - 1));
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long sectionId = adapter.getSectionId(position);
        RecyclerView.ViewHolder holder = headers.get(sectionId);
        if (holder == null) {
            holder = adapter.onCreateSectionViewHolder(parent);
            headers.put(sectionId, holder);
        }
        View header = holder.itemView;
        // Rebinding on every call keeps a shared holder showing this position's section.
        adapter.onBindSectionViewHolder(holder, position);
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Width is exactly the parent's inner width; height is whatever the header wants, so its
        // measured height sets the offset.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        // Laying out at 0,0 lets drawHeader place the header by translating the canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Start from zero so invalid positions and non-vertical lists get no offset.
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()
                || orientationProvider.getOrientation(parent) != LinearLayoutManager.VERTICAL) {
            return;
        }
        if (isFirstInSection(position)) {
            // The room above a section's first item equals the header's height; onDrawOver draws
            // the header into this gap.
            outRect.top = getHeader(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || orientationProvider.getOrientation(parent) != LinearLayoutManager.VERTICAL) {
            return;
        }
        int left = parent.getPaddingLeft();
        // Top edge of the nearest header below the stuck one; it stays MAX_VALUE when none is
        // visible, so nothing pushes.
        int stickyBottom = Integer.MAX_VALUE;
        // Going bottom-up means stickyBottom is settled before child 0, the top one, is reached.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            boolean top = i == 0;
            // Child 0 gets a header even mid-section, and that is the stuck one; other children
            // get one only when they start a section.
            if (adapter.getSectionId(position) < 0 || !top && !isFirstInSection(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            int height = header.getMeasuredHeight();
            int headerTop = child.getTop() - height;
            if (top) {
                // The top section's header sticks, unless the next header pushes it up.
                headerTop = Math.max(parent.getPaddingTop(), headerTop);
                // Example: height 40, paddingTop 0, child top -100 gives max(0, -140) = 0; a
                // header below at 20 makes 40 > 20, so the stuck one is drawn at -20.
                if (headerTop + height > stickyBottom) {
                    headerTop = stickyBottom - height;
                }
            } else {
                // Headers below the top sit in their offset gap, directly over their item.
                stickyBottom = headerTop;
            }
            drawHeader(canvas, header, left, headerTop, top ? stickySectionShadowDrawable : null);
        }
    }

    private void drawHeader(Canvas canvas, View header, int left, int top, Drawable stickyShadow) {
        // Save and restore keep the translation from leaking into later drawing.
        canvas.save();
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
        int bottom = top + header.getMeasuredHeight();
        // The general shadow goes under every header; the sticky shadow only arrives here for
        // child 0.
        drawShadow(canvas, shadowDrawable, left, bottom, header.getMeasuredWidth());
        drawShadow(canvas, stickyShadow, left, bottom, header.getMeasuredWidth());
    }

    private void drawShadow(Canvas canvas, Drawable shadow, int left, int top, int width) {
        if (shadow == null) {
            return;
        }
        // A drawable with no intrinsic height reports -1, which becomes 0, so its bounds have no
        // height.
        int height = shadow.getIntrinsicHeight() > 0 ? shadow.getIntrinsicHeight() : 0;
        shadow.setBounds(left, top, left + width, top + height);
        shadow.draw(canvas);
    }

    /**
     * Either drawable may be left null to draw no such shadow.
     */
    public static class Builder {

        public final ISectionedListAdapter adapter;
        public Drawable shadowDrawable;
        public Drawable stickySectionShadowDrawable;

        public Builder(ISectionedListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * A shadow under every section header.
         */
        public Builder setShadowDrawable(Drawable shadowDrawable) {
            this.shadowDrawable = shadowDrawable;
            return this;
        }

        /**
         * A shadow under the header that is stuck at the top only.
         */
        public Builder setStickySectionShadowDrawable(Drawable stickySectionShadowDrawable) {
            this.stickySectionShadowDrawable = stickySectionShadowDrawable;
            return this;
        }

        public StickySectionsDecoration build() {
            return new StickySectionsDecoration(adapter, shadowDrawable, stickySectionShadowDrawable);
        }
    }
}
