package cn.norriza.driver.activity;

import android.content.Intent;
import android.view.View;

import cn.norriza.driver.adapter.HistorySearchAdapter;
import cn.norriza.driver.base.BaseActivity;

import com.lapism.searchview.SearchView;

/**
 * A screen with the search bar. A submitted query, a spoken one (request code 4000, which the
 * subclasses put into the bar) or a history row opens ResultActivity with the text as extra "text".
 */
public abstract class BaseSearchActivity extends BaseActivity {
    SearchView mSearchView;
    private HistorySearchAdapter historyAdapter;

    void initSearchView() {
        historyAdapter = new HistorySearchAdapter(this);
        historyAdapter.setOnItemClickListener(SearchItemClickListener.create(this, historyAdapter));
        mSearchView.setAdapter(historyAdapter);
        mSearchView.setVoice(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /** Back from another screen, whose searches are offered here too. */
    @Override
    protected void onRestart() {
        super.onRestart();
        historyAdapter.reload();
    }

    /** Submits the history row's text as the query. */
    void onHistoryItemClick(HistorySearchAdapter adapter, View view, int position) {
        mSearchView.setQuery(adapter.getItem(position));
    }

    private void search(String text) {
        historyAdapter.addHistory(text);
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
    }
}
