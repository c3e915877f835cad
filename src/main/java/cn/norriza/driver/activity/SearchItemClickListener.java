package cn.norriza.driver.activity;

import android.view.View;

import cn.norriza.driver.adapter.HistorySearchAdapter;

import com.lapism.searchview.SearchAdapter;

/**
 * Forwards search-history item clicks to the activity, together with the adapter this listener was
 * created with.
 */
final class SearchItemClickListener implements SearchAdapter.OnItemClickListener {
    private final HistorySearchAdapter handler;
    private final BaseSearchActivity   activity;

    private SearchItemClickListener(BaseSearchActivity activity, HistorySearchAdapter handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public static SearchAdapter.OnItemClickListener create(BaseSearchActivity activity, HistorySearchAdapter handler) {
        return new SearchItemClickListener(activity, handler);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onHistoryItemClick(handler, view, position);
    }
}
