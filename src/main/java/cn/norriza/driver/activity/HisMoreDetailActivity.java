/*
 * Shows a paged list of history waybills filtered by one keyword, where the caller's result type
 * decides both the title and which form field carries the keyword. init reads the extras, builds
 * the swipe refresh and the recycler, then loads the first page. The adapter's load-more callback
 * and the reload path both go through loadData, which posts the form to the API and hands the
 * decoded page to showItems. pageIndex, totalCount and waybillItems are shared between these
 * callbacks and the adapter's hasMoreElements check, and tapping a row opens DetailActivity for
 * that item.
 */
package cn.norriza.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.adapter.HisMoreDetailAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.domain.HisMoreListForm;
import cn.norriza.driver.domain.HistoryWaybillBean;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.util.JsonUtils;

import com.xdandroid.simplerecyclerview.Divider;
import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HisMoreDetailActivity extends BaseActivity {
  @BindView(R.id.recycler)
  SimpleRecyclerView mRecycler;
  @BindView(R.id.swipe_container)
  SimpleSwipeRefreshLayout mSwipeContainer;
  @BindView(R.id.appbar)
  AppBarLayout appbar;
  @Inject
  Api api;
  @Inject
  App app;
  /**
   * Null until the first page arrives; after that it is the list that later pages are appended to.
   */
  private List<HistoryWaybillBean.HisWaybillItem> waybillItems;
  private HisMoreDetailAdapter adapter;
  /**
   * Zero-based page number sent with each request.
   */
  private int pageIndex=0;
  /**
   * Total reported by the server, compared against the number of loaded items to decide whether
   * more pages exist.
   */
  private long totalCount=0;
  private String keyword;
  private String resultType;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hismore_detail;
  }

  @Override
  protected void init(){
    App.component.inject(this);
    // In night mode on Lollipop and later the status bar is darkened; setStatusBarColor does not
    // exist on older versions.
    if (!ColorUIUtils.sDay) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getWindow().setStatusBarColor(Color.parseColor("#111111"));
      }
    }
    Bundle extras = getIntent().getExtras();
    // Missing keys fall back to an empty string. A resultType that matches none of the three known
    // values leaves the default title and puts the keyword in no form field.
    keyword = extras.getString("keywork", "");
    resultType = extras.getString("resulttype", "");
    if ("pickAddress".equals(resultType)){
      setTitle("提货地");
    }else if ("goodsName".equals(resultType)){
      setTitle("货物名称");
    }else if ("dischargeAddress".equals(resultType)){
      setTitle("卸货地");
    }

    setupSwipeRefresh();
    setupRecycler();
    // The spinner that setupSwipeRefresh already showed stays up until this first load succeeds or
    // fails.
    loadData(1);


  }


  private void setupSwipeRefresh() {
    mSwipeContainer.setColorSchemeResources(R.color.colorAccent);
    mSwipeContainer.setOnRefreshListener(HisMoreRefreshListener.create(this));
    mSwipeContainer.setRefreshing(true);
  }

  /**
   * Resets to page 0 and replaces the list rather than appending to it.
   */
  void reload() {
    pageIndex = 0;
    loadData(1);
  }

  private void setupRecycler() {
    adapter = new HisMoreDetailAdapter(keyword, resultType) {
      @Override
      protected void onLoadMore(Void ignore) {
        // The index is advanced before the request; onError undoes this if the page fails.
        ++pageIndex;
        loadData(2);
      }

      @Override
      protected boolean hasMoreElements(Void ignore) {
        // Example: with count 40 and pages of 15, the loaded size goes 15, 30, 40; at 40 the check
        // is false and paging stops.
        return waybillItems != null && waybillItems.size() < totalCount;
      }
    };
    adapter.setOnItemClickListener(HisMoreItemClickListener.create(this));
    adapter.setUseMaterialProgress(true, new int[]{getResources().getColor(R.color.colorAccent)});
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    // The divider colour follows the day/night flag: translucent black on light backgrounds and
    // translucent white on dark ones.
    if (ColorUIUtils.sDay) {
      mRecycler.addItemDecoration(new Divider(2, Color.parseColor("#42000000"), false, 0, 0, 0, 0));
    } else {
      mRecycler.addItemDecoration(new Divider(2, Color.parseColor("#42ffffff"), false, 0, 0, 0, 0));
    }
    mRecycler.setAdapter(adapter);
  }


  void onItemClick(RecyclerView.ViewHolder holder, View view, int position, int viewType) {
    Intent toDetailActivity = new Intent(this, DetailActivity.class);
    // position indexes waybillItems, whose order matches the items showItems handed to the
    // adapter.
    toDetailActivity.putExtra("id", waybillItems.get(position).deliveryItemId);
    toDetailActivity.putExtra("doNotGetLocation", true);
    startActivity(toDetailActivity);
  }

  // loadType 1 replaces the list (first load or refresh), 2 appends the next page
  private void loadData(final int loadType) {
    HisMoreListForm hisMoreListForm=new HisMoreListForm();
    // The form holds strings, so the page number and the page size of 15 are sent as text.
    hisMoreListForm.pageIndex=""+pageIndex;
    hisMoreListForm.pageSize="15";

    if ("pickAddress".equals(resultType)){
      hisMoreListForm.pickAddress=keyword;
    }else if ("goodsName".equals(resultType)){
      hisMoreListForm.goodsName=keyword;
    }else if ("dischargeAddress".equals(resultType)){
      hisMoreListForm.dischargeAddress=keyword;
    }
    // The request runs on the IO scheduler and callbacks return on the main thread because they
    // touch views; bindToLifecycle ties the subscription to the activity's lifecycle.
    api.postHisResultMoreList(VisitorRegistrar.toJsonBody(hisMoreListForm))
            .subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                    new ResponseSubscriber() {
                      @Override
                      protected void onError(int code, String errorBody) {
                        // The spinner is cleared for either load type, and the server's error text
                        // is shown as a long toast.
                        mSwipeContainer.setRefreshing(false);
                        // The failed page is asked for again by the next load-more.
                        if (loadType == 2) {
                          --pageIndex;
                        }
                        Toast.makeText(app,errorBody,Toast.LENGTH_LONG).show();
                      }

                      @Override
                      protected void onUnauthorized() {
                        mSwipeContainer.setRefreshing(false);
                        // A rejected session sends the user to the login screen and closes this
                        // one.
                        HisMoreDetailActivity.this.startActivity(new Intent(HisMoreDetailActivity.this, LoginActivity.class));
                        HisMoreDetailActivity.this.finish();
                      }

                      @Override
                      protected void onSuccess(String responseBody) throws IOException {
                        // A first load or refresh ends here whatever the body holds.
                        if (loadType == 1) {
                          mSwipeContainer.setRefreshing(false);
                        }
                        HistoryWaybillBean hisWayBillBean = JsonUtils.fromJson(responseBody, HistoryWaybillBean.class);
                        // A body that decodes to no bean, or to a bean with no list, leaves the
                        // shown items unchanged; totalCount is still updated whenever the bean
                        // exists.
                        if (hisWayBillBean != null) {
                          totalCount = hisWayBillBean.count;
                          if (hisWayBillBean.list != null) {
                            showItems(loadType, hisWayBillBean.list);
                          }
                        }

                      }
                    }
            );


  }
  private void showItems(int loadType,
                         List<HistoryWaybillBean.HisWaybillItem> page)
  {
    switch (loadType) {
      case 1:
        // The page list itself becomes waybillItems, so later appends modify that same list.
        waybillItems = page;
        adapter.setItems(waybillItems);
        mSwipeContainer.setRefreshing(false);
        break;
      case 2:
        // Appends into the list set by the last type-1 load, then tells the adapter how many rows
        // were added at the end.
        waybillItems.addAll(page);
        adapter.onAddedAll(page.size());
        break;

      default:
        break;
    }

  }
}
