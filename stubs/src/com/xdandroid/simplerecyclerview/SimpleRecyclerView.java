// Stand-in for SimpleRecyclerView's list view (com.xdandroid.simplerecyclerview): a RecyclerView that reports how far it is scrolled.
package com.xdandroid.simplerecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SimpleRecyclerView extends RecyclerView {

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pixels scrolled down from the top of the list. */
    public int getScrolledDistance() {
        return computeVerticalScrollOffset();
    }
}
