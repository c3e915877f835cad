/*
 * Shows the driver's past waybills as a paged, pull-to-refresh list, with search in the toolbar.
 * initView injects dependencies, builds the swipe container and recycler view, then asks for the
 * first page. loadHistory posts a form with pageIndex and a page size of 15 and hands the parsed
 * items to showWaybills, where type 1 replaces the list and type 2 appends to it. pageIndex,
 * totalCount and waybillList are shared by the adapter's load-more callbacks and the network
 * callbacks, and the adapter keeps asking for pages while fewer items are held than the server's
 * count.
 */
package cn.norriza.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.norriza.driver.R;
import cn.norriza.driver.adapter.HistoryWayBillAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.domain.GetHistoryForm;
import cn.norriza.driver.domain.HistoryWaybillBean;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.util.JsonUtils;

import com.lapism.searchview.SearchView;
import com.xdandroid.simplerecyclerview.Divider;
import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历史订单
 */
public class HistoryWaybillActivity extends BaseSearchActivity {

    /**
     * Page number sent with the next request: 0 for the first page, raised by load-more, lowered
     * again if that load fails, and set back to 0 by reload.
     */
    private int pageIndex = 0;
    /**
     * Total number of waybills reported by the last successful response; compared with
     * waybillList.size() to decide whether more pages exist.
     */
    private int totalCount = 0;

    @Inject
    App app;
    @Inject
    Api api;
    @BindView(R.id.recycler_hiswaybill)
    SimpleRecyclerView mRecyclerHiswaybill;//运单历史列表
    /**
     * Set by the first page of each load or refresh and grown by later pages; it stays null until
     * a first page with a non-null list arrives, which keeps hasMoreElements false.
     */
    private List<HistoryWaybillBean.HisWaybillItem> waybillList;//运单列表
    private HistoryWayBillAdapter historyAdapter;
    @BindView(R.id.swipe_container_hiswaybill)
    SimpleSwipeRefreshLayout mSwipeContainerHiswaybill;
    @BindView(R.id.ll_hiswaybill_blankpage)
    LinearLayout llHiswaybillBlankpage;//空白页

    private Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_waybill;
    }

    @Override
    protected void initView() {
        // Injection must run first, because setupRecyclerView uses app and loadHistory uses api.
        App.component.inject(this);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The swipe container and adapter are set up before the first request, so the spinner
        // shows and the adapter exists when the response lands.
        setupSwipeRefresh();
        setupRecyclerView();
        loadHistory(1);
        initSearchView();
        // In night mode the status bar is recoloured; setStatusBarColor exists only from Lollipop
        // on, hence the version check.
        if(!ColorUIUtils.sDay){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor("#111111"));
            }
        }
    }

    private void setupRecyclerView() {
        mRecyclerHiswaybill.setLayoutManager(new LinearLayoutManager(app));
        historyAdapter = new HistoryWayBillAdapter() {
            @Override
            protected void onLoadMore(Void aVoid) {
                // The page number is raised before the request is built, so loadHistory sends the
                // next page; onFailure undoes this for type 2.
                pageIndex++;
                loadHistory(2);
            }

            @Override
            protected boolean hasMoreElements(Void aVoid) {
                // Example: with a count of 40, pages 0, 1 and 2 bring the list to 15, 30 and 40
                // items, after which this returns false and no further page is requested.
                return  waybillList != null && waybillList.size() < totalCount;
            }
        };
        //item点击事件
        historyAdapter.setOnItemClickListener(HistoryWaybillItemClickListener.create(this));
        historyAdapter.setUseMaterialProgress(true, new int[] {
                getResources().getColor(
                        R.color.colorAccent) });
        // Divider
        if(ColorUIUtils.sDay) {
            // The divider colour follows the day or night theme.
            mRecyclerHiswaybill.addItemDecoration(new Divider(2, Color.parseColor("#42000000"), false, 0, 0, 0, 0));
        }else{
            mRecyclerHiswaybill.addItemDecoration(new Divider(2, Color.parseColor("#42ffffff"), false, 0, 0, 0, 0));
        }
        mRecyclerHiswaybill.setAdapter(historyAdapter);
    }

    /**
     * position indexes waybillList directly, so the list and the adapter rows must stay in step;
     * the detail screen gets the item's deliveryItemId and is told not to fetch a location.
     */
    void onItemClick(RecyclerView.ViewHolder holder, View v, int position, int viewType) {
        Intent intent=new Intent(this,DetailActivity.class);
        intent.putExtra("id",waybillList.get(position).deliveryItemId);
        intent.putExtra("doNotGetLocation",true);
        startActivity(intent);
    }

    private void setupSwipeRefresh() {
        mSwipeContainerHiswaybill.setColorSchemeResources(R.color.colorAccent);
        //下拉刷新
        mSwipeContainerHiswaybill.setOnRefreshListener(HistoryWaybillRefreshListener.create(this));
        // Shows the spinner at once for the first load that initView starts next.
        mSwipeContainerHiswaybill.setRefreshing(true);
    }

    /**
     * Starts over from the first page; the response replaces the whole list instead of appending
     * to it.
     */
    void reload() {
        pageIndex = 0;
        loadHistory(1);
    }

    /*获取运单数据列表*/
    private void loadHistory(final int type) {
        // type 1 is a first load or refresh and type 2 is a load-more page; the value decides both
        // the spinner handling and how showWaybills merges the result.
        final GetHistoryForm getHistoryForm = new GetHistoryForm();
        getHistoryForm.pageIndex = "" + pageIndex;
        getHistoryForm.pageSize = "15";
        // The request runs on the io scheduler and its callbacks on the main thread, where views
        // may be touched.
        api.postHistory(VisitorRegistrar.toJsonBody(getHistoryForm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())//可能是绑定生命周期和取消订阅
                .subscribe(new ResponseSubscriber() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        mSwipeContainerHiswaybill.setRefreshing(false);
                        // The failed page is asked for again by the next load-more.
                        if (type == 2) {
                            pageIndex--;
                        }
                        Toast.makeText(app,msg,Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onLoginExpired() {
                        // An expired session stops the spinner, opens the login screen and closes
                        // this one, so Back does not return to it.
                        mSwipeContainerHiswaybill.setRefreshing(false);
                        Intent intent = new Intent(HistoryWaybillActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onSuccess(String body) throws IOException {
                        // A first load or refresh ends here whatever the body holds.
                        if (type == 1) {
                            mSwipeContainerHiswaybill.setRefreshing(false);
                        }
                        // A null bean leaves the list, the count and the blank page untouched.
                        final HistoryWaybillBean historyWaybillBean = JsonUtils.fromJson(body, HistoryWaybillBean.class);
                        if (historyWaybillBean != null) {
                            // The count is updated on load-more pages as well, so hasMoreElements
                            // compares against the latest reported total.
                            totalCount = historyWaybillBean.count;
                            if(historyWaybillBean.list != null){
                                showWaybills(type,historyWaybillBean.list);
                            }else {
                                // A first load with no list shows the blank page but keeps any
                                // items already held.
                                if (type ==1){
                                    llHiswaybillBlankpage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    //显示列表
    private void showWaybills(int type, List<HistoryWaybillBean.HisWaybillItem> page) {
        switch (type) {
            case 1:
                // The page becomes the held list, and later load-more pages are appended to it.
                waybillList = page;
                historyAdapter.setItems(waybillList);
                mSwipeContainerHiswaybill.setRefreshing(false);
                // The blank page follows emptiness only on type 1; appended pages never show or
                // hide it.
                if (waybillList.size() == 0){
                    llHiswaybillBlankpage.setVisibility(View.VISIBLE);
                }else {
                    llHiswaybillBlankpage.setVisibility(View.GONE);
                }
                break;
            case 2:
                // waybillList is non-null here because the adapter only asks for more once
                // hasMoreElements has seen a list; onAddedAll is told how many rows were added.
                waybillList.addAll(page);
                historyAdapter.onAddedAll(page.size());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search){
            mSearchView.open(true, item);
        } else if (id == android.R.id.home) {
            finish();
        }
        // Every item counts as handled, including unknown ones.
        return true;
    }

    @Override
    protected void onStart(){
        super.onStart();
        // The search view is closed each time the activity comes to the foreground, so it does not
        // reappear open after returning from another screen.
        mSearchView.close(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful speech result for the search view's request code is used; the first,
        // most likely transcript becomes the query, and empty text is ignored.
        if (requestCode == SearchView.SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0){
                String spokenText = results.get(0);
                if (!TextUtils.isEmpty(spokenText)){
                    mSearchView.setQuery(spokenText);
                }
            }
        }

        // Every result, handled here or not, is still passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
