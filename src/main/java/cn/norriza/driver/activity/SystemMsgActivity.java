/*
 * Lists system messages in a recycler with pull-to-refresh. initData injects dependencies, turns
 * the spinner on, builds the adapter and loads the messages at once. A load fills a fresh list,
 * hands it to the adapter and turns the spinner off. reloadMessages repeats that load with the
 * same argument initData uses.
 */
package cn.norriza.driver.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.norriza.driver.R;
import cn.norriza.driver.adapter.SystemMsgAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.domain.SystemMsgBean;
import cn.norriza.driver.http.Api;

import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class SystemMsgActivity extends BaseActivity {


    private SystemMsgAdapter adapter;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recycler)
    SimpleRecyclerView mRecycler;
    @BindView(R.id.swipe_container)
    SimpleSwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_blankpage_system_msg)
    LinearLayout mLlBlankpageSystemMsg;
    /**
     * Replaced by a new list on every load, never appended to.
     */
    private ArrayList<SystemMsgBean> messages;
    @Inject
    Api          api;
    @Inject
    App          app;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initData() {
        App.component.inject(this);

        // setupRecycler must run before loadMessages, which writes into the adapter. The load
        // finishes synchronously, so the spinner switched on here is off again before initData
        // returns.
        setupRefresh();
        setupRecycler();
        loadMessages(1);


        // In night mode on Lollipop and later, the status bar gets a fixed color.
        if (!ColorUIUtils.sDay && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(Color.parseColor("#111111"));
        }
    }

    private void setupRecycler() {
        // The anonymous subclass supplies the two hooks the adapter declares: hasMoreElements
        // always answers false, and onLoadMore does nothing.
        adapter = new SystemMsgAdapter() {
            @Override
            protected void onLoadMore(Void param) {

            }

            @Override
            protected boolean hasMoreElements(Void parameter) {
                return false;
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
    }

    private void setupRefresh() {
        mSwipeContainer.setColorSchemeResources(R.color.colorAccent);
        mSwipeContainer.setOnRefreshListener(SystemMsgRefreshListener.create(this));
        mSwipeContainer.setRefreshing(true);
    }

    void reloadMessages() {
        loadMessages(1);
    }

    //TODO 假数据
    private void loadMessages(int loadType) {
        messages= new ArrayList<>();
        messages.add(new SystemMsgBean());
        messages.add(new SystemMsgBean());
        messages.add(new SystemMsgBean());
        adapter.setData(messages);
        mSwipeContainer.setRefreshing(false);
    }
}
