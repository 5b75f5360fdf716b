/*
 * Reserves and paints grid gaps whose sizes are the drawable's intrinsic width and height.
 * getItemOffsets leaves the gap on the right and bottom of each item, and onDraw paints the
 * drawable into those same gaps, so both must agree on which items end a row or column. The two
 * static helpers decide this from the GridLayoutManager's span lookup. Any other layout manager is
 * treated as a single column.
 */
package com.dornevan.cxzyk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider: draws a drawable between the items of a RecyclerView, below every row but the
 * last and right of every column but the last. The gaps are the drawable's intrinsic height
 * (between rows) and intrinsic width (between columns).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerWidth;
    private final int dividerHeight;

    /**
     * @param context     used to load the drawable
     * @param drawableRes the divider drawable, e.g. R.drawable.divider_bg
     */
    public DividerItemDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
        // A missing drawable or a negative intrinsic size, such as the -1 a colour drawable
        // reports, gives a zero gap instead of a negative offset.
        dividerWidth = divider == null ? 0 : Math.max(0, divider.getIntrinsicWidth());
        dividerHeight = divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed or not yet bound have no adapter position, so they get no gap
        // because both the row check and the column check need one.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With 3 spans and 7 items, item 2 gets only a bottom gap because it ends its row. Item 6,
        // alone in the last row, gets only a right gap.
        outRect.set(0, 0,
                isLastColumn(parent, position) ? 0 : dividerWidth,
                isLastRow(parent, position) ? 0 : dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Margins widen the bounds so the lines sit in the offset gap outside each item's
            // margins.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean lastColumn = isLastColumn(parent, position);
            // 行间横线：宽度覆盖到右侧竖线，交叉处不留空
            if (!isLastRow(parent, position) && dividerHeight > 0) {
                int left = child.getLeft() - lp.leftMargin;
                int right = child.getRight() + lp.rightMargin + (lastColumn ? 0 : dividerWidth);
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(left, top, right, top + dividerHeight);
                divider.draw(c);
            }
            // 列间竖线
            if (!lastColumn && dividerWidth > 0) {
                int left = child.getRight() + lp.rightMargin;
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                divider.setBounds(left, top, left + dividerWidth, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * An item ends its row when its start span plus its size reaches the span count. For example,
     * with 4 spans an item at index 2 with size 2 gives 2+2=4, so it gets no right gap. Without a
     * grid every item counts as last, so lists never get a column gap.
     */
    private static boolean isLastColumn(RecyclerView parent, int position) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) >= spanCount;
        }
        return true;
    }

    private static boolean isLastRow(RecyclerView parent, int position) {
        // With no adapter or no items, every position counts as the last row and no bottom gap is
        // reserved.
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        if (itemCount == 0) {
            return true;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            // Compares row (span group) indexes, not positions, so every item of a short final row
            // counts as last. With 3 spans and 7 items, position 4 is in group 1 and the final
            // item is in group 2.
            return lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        // Outside a grid, only the final item skips the bottom gap.
        return position == itemCount - 1;
    }
}
