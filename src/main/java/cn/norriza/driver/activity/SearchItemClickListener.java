/*
 * Turns a search list item click into a call to onHistoryItemClick of BaseSearchActivity. It adds
 * the HistorySearchAdapter given at creation, so the activity receives the adapter together with
 * the clicked view and its position.
 */
package cn.norriza.driver.activity;

import android.view.View;

import cn.norriza.driver.adapter.HistorySearchAdapter;

import com.lapism.searchview.SearchAdapter;

final class SearchItemClickListener implements SearchAdapter.OnItemClickListener {
    private final HistorySearchAdapter adapter;
    private final BaseSearchActivity   activity;

    private SearchItemClickListener(BaseSearchActivity activity, HistorySearchAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public static SearchAdapter.OnItemClickListener create(BaseSearchActivity activity, HistorySearchAdapter adapter) {
        return new SearchItemClickListener(activity, adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onHistoryItemClick(adapter, view, position);
    }
}
