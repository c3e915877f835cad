package cn.norriza.driver.service;

import android.support.v7.widget.RecyclerView;

/**
 * Fits the line view of a bound header or normal row, and keeps the adapter set here refreshing.
 */
public interface RecyclerAdapterController {
    void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter);

    void adjustHeaderLine(RecyclerView.ViewHolder holder);

    void adjustNormalLine(RecyclerView.ViewHolder holder);

    void reset();
}
