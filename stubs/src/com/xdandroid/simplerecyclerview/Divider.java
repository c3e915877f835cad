// Stand-in for SimpleRecyclerView's Divider (com.xdandroid.simplerecyclerview): draws a coloured line under each row.
package com.xdandroid.simplerecyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Divider extends RecyclerView.ItemDecoration {

    private final int size;
    private final int marginLeft, marginTop, marginRight, marginBottom;
    private final Paint paint = new Paint();

    /**
     * size: line thickness in px; horizontalList: every caller passes false (a vertical list);
     * margins in px around each line.
     */
    public Divider(int size, int color, boolean horizontalList,
                   int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // horizontalList is ignored, so lines always go under rows; the library Divider draws them
        // beside the items for a horizontal list.
        this.size = size;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, marginTop + size + marginBottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY()) + marginTop;
            c.drawRect(parent.getPaddingLeft() + marginLeft, top,
                    parent.getWidth() - parent.getPaddingRight() - marginRight, top + size, paint);
        }
    }

    /** No line under the load-more footer. */
    private static boolean hasLine(View child, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        return holder == null || holder.getItemViewType() != Adapter.FOOTER;
    }
}
