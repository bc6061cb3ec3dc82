/*
 * Adds gaps between the cells of a grid and paints them with one colour. getItemOffsets works out
 * each cell's column and row from its adapter position and splits the horizontal gap so every
 * column gives up the same total width. It leaves the last row without a bottom gap unless
 * showLastLine is set. onDraw fills each cell's decorated area except the cell itself. Build
 * instances with Builder, which holds resource ids that the constructor turns into pixels and a
 * colour.
 */
package com.talnetra.threejzwork.customprovider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a GridLayoutManager, filled with a colour. The cells keep equal
 * widths; no gap is left under the last row unless showLastLine.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        // The constructor looks up all three resource ids, so each of them must be set on the
        // Builder before build() is called.
        horizontalSpan = builder.context.getResources().getDimensionPixelSize(builder.horizontalSpan);
        verticalSpan = builder.context.getResources().getDimensionPixelSize(builder.verticalSpan);
        showLastLine = builder.showLastLine;
        paint.setColor(ContextCompat.getColor(builder.context, builder.color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager. The column and row are computed from the position
        // alone, so the layout is correct only when every item takes up one span.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with 7 items and 3 spans: the last row is (7 - 1) / 3 = 2, so only position 6 (6
        // / 3 = 2) counts as the last row and has no bottom gap.
        boolean lastRow = position / spanCount == (state.getItemCount() - 1) / spanCount;
        // Example with spanCount 3 and horizontalSpan 30: the left/right offsets are 0/20, 10/10
        // and 20/0. Every cell loses 20 px, and each gap between neighbours is 20 + 10 = 30 px.
        outRect.set(column * horizontalSpan / spanCount, 0,
                horizontalSpan - (column + 1) * horizontalSpan / spanCount,
                lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // One Rect is reused for every child so that drawing does not allocate per cell.
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // save/restore undoes each child's clip, so one child's exclusion does not carry over
            // to the next child.
            canvas.save();
            // DIFFERENCE removes the child's own area from the clip, so drawRect paints only the
            // offsets around it, which are the gaps.
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), Region.Op.DIFFERENCE);
            canvas.drawRect(bounds, paint);
            canvas.restore();
        }
    }

    /**
     * Setters take resource ids rather than pixels or colours, and each setter returns the builder
     * so calls can be chained.
     */
    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(int dimenRes) {
            horizontalSpan = dimenRes;
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = dimenRes;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = colorRes;
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
