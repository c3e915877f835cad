// Stand-in for the lapism SearchAdapter (com.lapism.searchview): suggestion rows over a list of strings, filtered by the query.
package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<String> mData = new ArrayList<>();
    private final List<String> mResults = new ArrayList<>();
    private String mQuery = "";
    private OnItemClickListener mListener;
    private int mTextColor = Color.BLACK;

    /**
     * The context is ignored in this stub, so only the strings passed to setData are ever
     * suggested, unlike the library's adapter, which keeps the context and uses it to read saved
     * search history.
     */
    public SearchAdapter(Context context) {
    }

    /** All the strings that can be suggested; the rows shown are those containing the query. */
    public void setData(List<String> data) {
        mData = data != null ? data : new ArrayList<String>();
        filter(mQuery);
    }

    public List<String> getData() {
        return mData;
    }

    /** The text of a shown row. */
    public String getItem(int position) {
        return mResults.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the strings that contain the query, ignoring case; all of them for an empty query. */
    public void filter(CharSequence query) {
        mQuery = query == null ? "" : query.toString().trim().toLowerCase(Locale.getDefault());
        mResults.clear();
        for (String s : mData) {
            if (s != null && s.toLowerCase(Locale.getDefault()).contains(mQuery)) {
                mResults.add(s);
            }
        }
        notifyDataSetChanged();
    }

    void setTextColor(int color) {
        mTextColor = color;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2 + pad / 4, pad, pad / 2 + pad / 4);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setSingleLine(true);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(mResults.get(position));
        row.setTextColor(mTextColor);
        row.setOnClickListener(v -> {
            if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResults.size();
    }
}
