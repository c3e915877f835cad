/*
 * Shows search results for a query passed in the launching intent. initData sets up the refresh
 * spinner, the result list and the search view, then fires searchKeyword, which posts the query
 * and handles the reply. A successful reply is parsed into beans and shown by showResults. An
 * error shows a toast, and an unauthorized reply opens LoginActivity and closes this screen.
 * searchText is the shared state: onNewIntent replaces it and searches again. The error,
 * unauthorized, success and JSON-failure paths each stop the spinner.
 */
package cn.norriza.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.norriza.driver.R;
import cn.norriza.driver.adapter.ResultHisAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.domain.HisResultBean;
import cn.norriza.driver.domain.SearchKeyworkForm;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.subscriber.ResponseSubscriber;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lapism.searchview.SearchView;
import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultActivity extends BaseSearchActivity {

    @Inject
    Api          api;
    @Inject
    App          app;
    @BindView(R.id.recycler_result)
    SimpleRecyclerView mRecyclerResult;
    @BindView(R.id.swipe_container_result)
    SimpleSwipeRefreshLayout mSwipeContainerResult;
    /**
     * Holds the current query. initData and onNewIntent write it; searchKeyword reads it for the
     * request and showResults reads it for the adapter.
     */
    private String          searchText;
    /**
     * Created in setupRecycler. The success path writes results into it, so it must exist before
     * any reply arrives.
     */
    private ResultHisAdapter adapter;
    @BindView(R.id.ll_result_blankpage)
    LinearLayout llResultBlankpage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        App.component.inject(this);

        // In night mode on Lollipop and later, the status bar gets a fixed color;
        // setStatusBarColor exists only from API 21.
        if (!ColorUIUtils.sDay && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(Color.parseColor("#111111"));
        }

        // The launching intent must carry extras. getExtras returns null when it has none, and
        // this line then throws.
        searchText = getIntent().getExtras().getString("text");

        // The spinner is switched on here and stopped by the reply handlers. The adapter is built
        // before the request goes out.
        setupRefresh();
        setupRecycler();

        initSearchView();

        mSearchView.setOnMenuClickListener(ResultSearchMenuListener.create(this));

        configSearchView();

        mSearchView.open(false);
        mSearchView.removeFocus();

        searchKeyword();

        // This only fills the input box; the request above was already built from searchText.
        mSearchView.setTextInput(searchText);
    }

    void closeSearch() {
        mSearchView.removeFocus();
        this.finish();
    }

    final void searchKeyword() {
        SearchKeyworkForm form = new SearchKeyworkForm();
        form.searchContent = searchText;
        // The request runs on the io scheduler, while the callbacks are delivered on the main
        // thread, where they can touch views.
        api.postKeywordSearch(VisitorRegistrar.toJsonBody(form))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    protected void onError(int statusCode, String error) {
                        mSwipeContainerResult.setRefreshing(false);
                        Toast.makeText(app, error, Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    protected void onUnauthorized() {
                        mSwipeContainerResult.setRefreshing(false);
                        startActivity(new Intent(ResultActivity.this, LoginActivity.class));
                        ResultActivity.this.finish();
                    }

                    @Override
                    protected void onSuccess(String body) throws IOException {
                        try {
                            JSONObject json = new JSONObject(body);
                            // The body must hold a "list" array. Otherwise the JSONException is
                            // printed and the spinner stops.
                            JSONArray jsonArr = json.getJSONArray("list");
                            showResults(jsonArr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mSwipeContainerResult.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Only entries whose own list is non-null are kept. When none are left, the blank page is
     * shown over an emptied list.
     */
    private void showResults(JSONArray jsonArr) throws JSONException, IOException {
        ArrayList<HisResultBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject resultJson = jsonArr.getJSONObject(i);
            // Each element is turned back into a JSON string and parsed by LoganSquare into a
            // bean. A parse failure throws IOException out of showResults.
            HisResultBean bean = LoganSquare.parse(resultJson.toString(), HisResultBean.class);
            if (bean.list != null) {
                list.add(bean);
            }
        }
        adapter.setData(list, searchText);
        // For example, three entries whose lists are non-null, null and non-null give two beans
        // and hide the blank page. Three null lists give an empty adapter and show it.
        if (list.size() == 0) {
            llResultBlankpage.setVisibility(View.VISIBLE);
        } else {
            llResultBlankpage.setVisibility(View.GONE);
        }
        mSwipeContainerResult.setRefreshing(false);
    }

    private void setupRecycler() {
        adapter = new ResultHisAdapter();
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerResult.setAdapter(adapter);
    }

    private void setupRefresh() {
        mSwipeContainerResult.setColorSchemeResources(R.color.colorAccent);
        mSwipeContainerResult.setOnRefreshListener(ResultRefreshListener.create(this));
        mSwipeContainerResult.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Voice search result: put the first recognized phrase into the search view
        if ((requestCode == SearchView.SPEECH_REQUEST_CODE) && (resultCode == RESULT_OK)) {
            List<String> results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // A missing or empty result list is ignored, and so is an empty first phrase.
            if (results != null && results.size() > 0) {
                String searchWrd = results.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    mSearchView.setQuery(searchWrd);
                }
            }
        }
        // Called for every request code, not only the speech one.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The theme follows ColorUIUtils.sDay: light in day mode, dark otherwise.
     */
    protected void configSearchView() {
        mSearchView.setVersion(SearchView.VERSION_TOOLBAR);
        mSearchView.setVersionMargins(SearchView.VERSION_MARGINS_TOOLBAR_SMALL);
        if (ColorUIUtils.sDay) {
            mSearchView.setTheme(SearchView.THEME_LIGHT, true);
        } else {
            mSearchView.setTheme(SearchView.THEME_DARK, true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same extras rule as in initData applies. The new query replaces the old one before
        // the search is sent again.
        searchText = intent.getExtras().getString("text");
        searchKeyword();
    }
}
