// Stand-in for SimpleRecyclerView's SingleViewTypeAdapter (com.xdandroid.simplerecyclerview): one row type over a list.
package com.xdandroid.simplerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class SingleViewTypeAdapter<T> extends Adapter {

    protected List<T> mList;

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder onViewHolderCreate(List<T> list, ViewGroup parent);

    protected abstract void onViewHolderBind(List<T> list, RecyclerView.ViewHolder holder, int position);

    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType) {
        return onViewHolderCreate(mList, parent);
    }

    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType) {
        onViewHolderBind(mList, holder, position);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
