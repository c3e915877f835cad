// Stand-in for SimpleRecyclerView's swipe layout (com.xdandroid.simplerecyclerview): a plain SwipeRefreshLayout.
package com.xdandroid.simplerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    public SimpleSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
