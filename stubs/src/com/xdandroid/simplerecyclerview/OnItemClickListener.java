// Stand-in for SimpleRecyclerView's item click listener (com.xdandroid.simplerecyclerview), written from its callers.
package com.xdandroid.simplerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {

    void onItemClick(RecyclerView.ViewHolder holder, View view, int position, int viewType);
}
