/*
 * Listener for the menu click of the lapism SearchView, which responds by calling closeSearch on
 * the ResultActivity bound at creation.
 */
package cn.norriza.driver.activity;

import com.lapism.searchview.SearchView;


final class ResultSearchMenuListener implements SearchView.OnMenuClickListener {
    private final ResultActivity activity;

    private ResultSearchMenuListener(ResultActivity activity) {
        this.activity = activity;
    }

    public static SearchView.OnMenuClickListener create(ResultActivity activity) {
        return new ResultSearchMenuListener(activity);
    }

    @Override
    public void onMenuClick() {
        activity.closeSearch();
    }
}
