package cn.norriza.driver.service;

import android.support.v7.widget.RecyclerView;

/**
 * Receives attach and detach events for the view holders of the adapter set here.
 */
public interface RecyclerAdapterController {
    void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter);

    void onViewHolderAttached(RecyclerView.ViewHolder holder);

    void onViewHolderDetached(RecyclerView.ViewHolder holder);

    void reset();
}
