// Stand-in for SimpleRecyclerView's Adapter (com.xdandroid.simplerecyclerview): view types, item clicks, a load-more footer.
package com.xdandroid.simplerecyclerview;

import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the load-more footer, shown after the items while hasMoreElements is true. */
    public static final int FOOTER = 65535;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private boolean useMaterialProgress;
    private int[] progressColors;
    private boolean loading;

    protected abstract int getViewType(int position);

    protected abstract RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType);

    protected abstract void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType);

    protected abstract int getCount();

    protected abstract int getItemSpanSizeForGrid(int position, int viewType, int spanCount);

    /** Asked for the next page once the footer comes into view; answer with onAddedAll. */
    protected abstract void onLoadMore(Void v);

    protected abstract boolean hasMoreElements(Void v);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Tints the footer's spinner with colors[0] when useMaterialProgress is true. */
    public void setUseMaterialProgress(boolean useMaterialProgress, int[] colors) {
        this.useMaterialProgress = useMaterialProgress;
        this.progressColors = colors;
    }

    /** Called after newSize items were appended to the data: ends the loading and redraws. */
    public void onAddedAll(int newSize) {
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getCount() + (hasMoreElements(null) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == getCount() ? FOOTER : getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) {
            return onViewHolderCreate(parent, viewType);
        }
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        ProgressBar progress = new ProgressBar(parent.getContext());
        if (useMaterialProgress && progressColors != null && progressColors.length > 0
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(progressColors[0]));
        }
        footer.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new RecyclerView.ViewHolder(footer) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        if (viewType == FOOTER) {
            if (!loading) {
                loading = true;
                // Posted, because the owner may change the data while the list is laid out.
                holder.itemView.post(() -> onLoadMore(null));
            }
            return;
        }
        onViewHolderBind(holder, position, viewType);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    onItemClickListener.onItemClick(holder, v, holder.getAdapterPosition(), viewType));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v ->
                    onItemLongClickListener.onItemLongClick(holder, v, holder.getAdapterPosition(), viewType));
        }
    }
}
