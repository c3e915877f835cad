package cn.norriza.driver.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;

import com.lapism.searchview.SearchAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Suggests the earlier searches, newest first. The history is kept in the preferences, so every
 * search screen shares it.
 */
public class HistorySearchAdapter extends SearchAdapter {
    private static final String KEY = "searchHistory";
    private static final int MAX_SIZE = 10;

    public HistorySearchAdapter(Context context) {
        super(context);
        reload();
    }

    /**
     * Reads the saved history again, with the searches made on the other screens meanwhile.
     */
    public void reload() {
        String saved = SharedPreferencesMgr.getString(KEY, "");
        setData(TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n"))));
    }

    /**
     * Moves the query to the top of the history, keeping the newest MAX_SIZE entries.
     */
    public void addHistory(String query) {
        String entry = query.replace('\n', ' ');
        List<String> history = new ArrayList<>(getData());
        history.remove(entry);
        history.add(0, entry);
        while (history.size() > MAX_SIZE) {
            history.remove(history.size() - 1);
        }
        setData(history);
        SharedPreferencesMgr.setString(KEY, TextUtils.join("\n", history));
    }
}
