/*
 * Lists the companies returned by getCompanyListByCustomerId and lets the user leave one of them.
 * initData injects App and Api, sets up pull-to-refresh and the list, then starts the first load.
 * A long press on a company row records its index and opens a context menu whose only item shows a
 * confirm dialog. Confirming calls api.deleteResign for that company and reloads the list on
 * success. Each load result stops the refresh spinner, toggles the blank page, updates the adapter
 * and posts a CompanyEvent on RxBus. Errors show a toast, and a logout response opens
 * LoginActivity and finishes.
 */
package cn.norriza.driver.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norriza.driver.R;
import cn.norriza.driver.adapter.CompanyAdapter;
import cn.norriza.driver.app.App;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;
import cn.norriza.driver.domain.CompanyBean;
import cn.norriza.driver.bean.CompanyEvent;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.util.DialogUtils;
import cn.norriza.driver.util.JsonUtils;

import com.hwangjr.rxbus.RxBus;
import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BelongCompanyActivity extends BaseActivity {

    @Inject
    App app;
    @Inject
    Api api;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recycler)
    SimpleRecyclerView mRecycler;
    @BindView(R.id.swipe_container)
    SimpleSwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_blankpage_company)
    LinearLayout llBlankpageCompany;
    @BindView(R.id.tv_company_phone)
    TextView mTvCompanyPhone;

    private CompanyAdapter companyAdapter;
    /**
     * The last non-empty list from the server. An empty result does not replace it, and it stays
     * null until a load succeeds with data.
     */
    private List<CompanyBean.CustomerCompanyMappingListBean> companies;
    /**
     * Index into companies, set by onItemLongClick before the menu opens and read by
     * showExitDialog and onExitConfirmed.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belong_company;
    }

    @Override
    protected void initData() {
        // Injection has to come before loadCompanyList, whose request uses api.
        App.component.inject(this);

        // initSwipeRefresh turns the spinner on; each load callback turns it off.
        initSwipeRefresh();
        initRecycler();
        loadCompanyList(1);

        if (!ColorUIUtils.sDay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#111111"));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item id 0 is the only entry, and onContextItemSelected matches on that id.
        menu.add(0, 0, 0, "退出该公司");
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                showExitDialog();
                break;
            default:
                break;
        }
        // Returns true for every item, so each selection counts as handled.
        return true;
    }

    @SuppressLint("CommitPrefEdits")
    private void showExitDialog() {
        AlertDialog.Builder dialogBuilder;
        // A stored theme of 1 picks NightDialog; any other value, including the default 0 when
        // nothing is stored, picks DayDialog.
        if (SharedPreferencesMgr.getInt("theme", 0) == 1) {
            dialogBuilder = new AlertDialog.Builder(this, R.style.NightDialog);
        } else {
            dialogBuilder = new AlertDialog.Builder(this, R.style.DayDialog);
        }

        // The dialog cannot be cancelled, so it closes only through one of its two buttons; the
        // message is the name of the company at selectedPosition.
        dialogBuilder.setTitle("要退出该公司吗？")
                .setMessage(companies.get(selectedPosition).companyName)
                .setCancelable(false)
                .setPositiveButton("退出", BelongCompanyClickListener.create(this))
                .setNegativeButton("保留公司", BelongCompanyDismissListener.getInstance())
                .show();
    }

    /**
     * Leaves the company at selectedPosition, passing its id as a string built by concatenation;
     * on success the list is reloaded, and that reload stops the spinner.
     */
    void onExitConfirmed(DialogInterface dialog, int which) {
        mSwipeContainer.setRefreshing(true);
        api.deleteResign(companies.get(selectedPosition).companyId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    protected void onSuccess(String responseBody) throws IOException {
                        loadCompanyList(2);
                    }

                    @Override
                    protected void onError(int code, String errorBody) {
                        mSwipeContainer.setRefreshing(false);
                        Toast.makeText(app, errorBody, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onLogout() {
                        mSwipeContainer.setRefreshing(false);
                        // A logout response sends the user to LoginActivity and closes this
                        // screen.
                        startActivity(new Intent(BelongCompanyActivity.this, LoginActivity.class));
                        finish();
                    }
                });
    }

    private void initRecycler() {
        companyAdapter = new CompanyAdapter();
        // Long presses on rows come back to this activity so it can record which company was
        // chosen.
        companyAdapter.setOnItemLongClickListener(BelongCompanyItemLongClickListener.create(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(companyAdapter);
    }

    boolean onItemLongClick(RecyclerView.ViewHolder holder, View view, int position, int viewType) {
        // Only viewType 1 rows are companies. Adapter positions start one above list indexes, for
        // example position 3 selects companies.get(2).
        if (viewType == 1) {
            selectedPosition = position - 1;
            // The row is registered just before the menu opens so it can show the context menu
            // that onCreateContextMenu fills.
            registerForContextMenu(view);
            openContextMenu(view);
        }
        return true;
    }

    private void loadCompanyList(int updateType) {
        api.getCompanyListByCustomerId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    protected void onSuccess(String responseBody) throws IOException {
                        // The result counts as empty when the parsed bean or its list is null, the
                        // list has no entries, or its first entry is null; for example, a list
                        // whose first element is null shows the blank page.
                        CompanyBean companyBean = JsonUtils.fromJson(responseBody, CompanyBean.class);
                        if (companyBean != null && companyBean.customerCompanyMappingList != null &&
                                companyBean.customerCompanyMappingList.size() != 0 &&
                                companyBean.customerCompanyMappingList.get(0) != null) {
                            companies = companyBean.customerCompanyMappingList;
                            companyAdapter.setCompanies(companies);
                            mSwipeContainer.setRefreshing(false);
                            llBlankpageCompany.setVisibility(View.GONE);

                            CompanyEvent companyEvent = new CompanyEvent();
                            // Subscribers receive the number of companies, for example 3 for a
                            // three-entry list.
                            companyEvent.companyNum = companies.size();
                            RxBus.get().post(companyEvent);
                        } else {
                            llBlankpageCompany.setVisibility(View.VISIBLE);
                            mSwipeContainer.setRefreshing(false);
                            // The empty case posts a new CompanyEvent whose companyNum keeps its
                            // default value.
                            RxBus.get().post(new CompanyEvent());
                            // The adapter gets null, while the companies field keeps its previous
                            // value.
                            companyAdapter.setCompanies(null);
                        }
                    }

                    @Override
                    protected void onError(int code, String errorBody) {
                        mSwipeContainer.setRefreshing(false);
                        Toast.makeText(app, errorBody, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onLogout() {
                        mSwipeContainer.setRefreshing(false);
                        startActivity(new Intent(BelongCompanyActivity.this, LoginActivity.class));
                        finish();
                    }
                });
    }

    private void initSwipeRefresh() {
        mSwipeContainer.setColorSchemeResources(R.color.colorAccent);
        mSwipeContainer.setOnRefreshListener(BelongCompanyRefreshListener.create(this));
        // The spinner starts before the first load so that progress shows at once.
        mSwipeContainer.setRefreshing(true);
    }

    void refresh() {
        // Reloads the list in the same way as the first load in initData.
        loadCompanyList(1);
    }

    @OnClick(R.id.tv_company_phone)
    public void onClick() {
        // Opens the same customer hotline dialog as the about screen.
        DialogUtils.showCallDialog(BelongCompanyActivity.this, "客服", "400-000-0000");
    }
}
