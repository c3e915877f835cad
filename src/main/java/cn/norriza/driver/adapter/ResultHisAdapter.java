/*
 * Shows grouped search-history results. setData stores the groups and the search keyword, and each
 * group is drawn from the first entry of its list. Groups whose first entry has hasMore use view
 * type 3, whose extra card opens HisMoreDetailActivity for that result type; all other groups use
 * type 2. bindHistoryItem fills the labels and addresses according to the result type and
 * highlights the keyword. Clicking the item card opens DetailActivity for that entry.
 */
package cn.norriza.driver.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norriza.driver.R;
import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.HisMoreDetailActivity;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.domain.HisResultBean;
import cn.norriza.driver.view.AutoCardView;

import com.xdandroid.simplerecyclerview.Adapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultHisAdapter extends Adapter
{
    /**
     * Null until setData is called, and getCount reports 0 in that state. Every group needs a
     * non-empty list, because binding and getViewType both read element 0.
     */
    private List<HisResultBean> items;
    /**
     * Used to highlight matches and is sent to HisMoreDetailActivity. It must be non-null when a
     * row binds, because it goes straight into Pattern.quote.
     */
    private String              keyword;


    /**
     * Replaces both fields and redraws the whole list. The list is kept by reference, so later
     * changes to it appear on the next bind.
     */
    public void setData(List<HisResultBean> items, String keyword)
    {
        this.keyword = keyword;
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2)
        {
            View view = inflater.inflate(R.layout.item_history_title, parent, false);
            AutoUtils.auto(view);
            vh = new GroupVH(view);
        }
        else if (viewType == 3)
        {
            View view = inflater.inflate(R.layout.item_history_title_more, parent, false);
            AutoUtils.auto(view);
            vh = new GroupMoreVH(view);
        }
        return vh;
    }


    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType)
    {
        Resources res = holder.itemView.getContext().getResources();
        HisResultBean resultHisBean = items.get(position);
        // Only the group's first entry is displayed. The holder type was chosen from this same
        // entry's hasMore flag.
        HisResultBean.HisResultItem resultItem = resultHisBean.list.get(0);
        if (viewType == 2)
        {
            GroupVH groupVH = (GroupVH) holder;
            bindHistoryItem(resultHisBean, resultItem, groupVH);
            // The listener is set again on every bind, so a recycled holder opens the entry it
            // currently shows.
            groupVH.cvHisItem.setOnClickListener(v -> openItemDetail(holder, resultItem, v));
        }
        else if (viewType == 3)
        {
            GroupMoreVH groupMoreVH = (GroupMoreVH) holder;
            bindHistoryItem(resultHisBean, resultItem, groupMoreVH);
            groupMoreVH.cvMore.setOnClickListener(
                    v -> startHisMoreDetail(resultHisBean, holder, v));
            groupMoreVH.cvHisItem.setOnClickListener(
                    v -> openMoreItemDetail(holder, resultItem, v));
            // Both cards take the day or night background according to ColorUIUtils.sDay at bind
            // time. A theme switch therefore shows only after the rows rebind.
            groupMoreVH.cvMore.setCardBackgroundColor(
                    ColorUIUtils.sDay ? res.getColor(R.color.itemCardviewBg)
                            : res.getColor(R.color.itemCardviewDarkBg));
            groupMoreVH.cvHisItem.setCardBackgroundColor(
                    ColorUIUtils.sDay ? res.getColor(R.color.itemCardviewBg)
                            : res.getColor(R.color.itemCardviewDarkBg));
        }
    }


    /**
     * Starts DetailActivity with the entry's deliveryItemId under the id extra and
     * doNotGetLocation set to true. The clicked view is unused.
     */
    static void openItemDetail(RecyclerView.ViewHolder holder, HisResultBean.HisResultItem resultItem, View v)
    {
        Intent intent = new Intent(holder.itemView.getContext(), DetailActivity.class);
        intent.putExtra("id", resultItem.deliveryItemId);
        intent.putExtra("doNotGetLocation", true);
        holder.itemView.getContext().startActivity(intent);
    }


    /**
     * The keyword is read when the click happens, so the screen receives the one from the latest
     * setData call, under the key keywork, together with the group's resultType.
     */
    void startHisMoreDetail(HisResultBean resultHisBean, RecyclerView.ViewHolder holder, View v)
    {
        String resultType = resultHisBean.resultType;
        Intent intent = new Intent(holder.itemView.getContext(), HisMoreDetailActivity.class);
        intent.putExtra("keywork", keyword);
        intent.putExtra("resulttype", resultType);
        holder.itemView.getContext().startActivity(intent);
    }


    static void openMoreItemDetail(RecyclerView.ViewHolder holder, HisResultBean.HisResultItem resultItem, View v)
    {
        Intent intent = new Intent(holder.itemView.getContext(), DetailActivity.class);
        intent.putExtra("id", resultItem.deliveryItemId);
        intent.putExtra("doNotGetLocation", true);
        holder.itemView.getContext().startActivity(intent);
    }


    private void bindHistoryItem(HisResultBean resultHisBean, HisResultBean.HisResultItem resultItem,
            GroupVH groupVH)
    {
        Resources res = groupVH.itemView.getContext().getResources();

        String resultType = resultHisBean.resultType;
        // Only the field matching resultType is highlighted: pickAddress highlights the load
        // address, goodsName the goods name, and dischargeAddress the unload address.
        if ("pickAddress".equals(resultType))
        {
            groupVH.tvTitleHis.setText("提货地");
            // tvGoodName is hidden for the two address types and shown again for goodsName,
            // because a recycled holder may still carry the other state.
            groupVH.tvGoodName.setVisibility(View.GONE);
            SpannableString spStr = highlightKeyword("提货地 - " + resultItem.loadAddress);
            groupVH.tvLoadAddress.setText(spStr);
            groupVH.tvUnloadAddress.setText("卸货地 - " + resultItem.unloadAddress);
        }
        else if ("goodsName".equals(resultType))
        {
            groupVH.tvTitleHis.setText("货物名称");
            SpannableString spStr = highlightKeyword("货物名称 - " + resultItem.goodsName);
            groupVH.tvGoodName.setText(spStr);
            groupVH.tvGoodName.setVisibility(View.VISIBLE);
            groupVH.tvLoadAddress.setText("提货地 - " + resultItem.loadAddress);
            groupVH.tvUnloadAddress.setText("卸货地 - " + resultItem.unloadAddress);
        }
        else if ("dischargeAddress".equals(resultType))
        {
            groupVH.tvTitleHis.setText("卸货地");
            groupVH.tvGoodName.setVisibility(View.GONE);
            groupVH.tvLoadAddress.setText("提货地 - " + resultItem.loadAddress);
            SpannableString spStr = highlightKeyword("卸货地 - " + resultItem.unloadAddress);
            groupVH.tvUnloadAddress.setText(spStr);
        }

        String date = formatTime(resultItem.time);
        groupVH.tvDateHis.setText(date);

        // 设置背景色
        groupVH.cvHisItem.setCardBackgroundColor(
                ColorUIUtils.sDay ? res.getColor(R.color.itemCardviewBg)
                        : res.getColor(R.color.itemCardviewDarkBg));
    }


    /**
     * Colors every non-overlapping literal occurrence of the keyword in str. For example, keyword
     * "ab" in "xabyab" gets spans over [1,3) and [4,6).
     */
    @NonNull
    private SpannableString highlightKeyword(String str)
    {
        SpannableString s = new SpannableString(str);
        // 关键字按字面匹配
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(s);
        while (m.find())
        {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }


    /**
     * Turns a value shaped like "yyyy-MM-dd HH:mm:ss" into month 月 day 日 hour:minute, dropping the
     * year and the seconds. Null or empty input gives "". A non-empty value lacking a space, two
     * dashes or a colon throws ArrayIndexOutOfBoundsException.
     */
    private static String formatTime(String time)
    {
        String s;
        if (TextUtils.isEmpty(time)) s = "";
        else
        {
            String[] parts = time.split(" ");
            String[] ymd = parts[0].split("-");
            String[] hms = parts[1].split(":");
            s = ymd[1] + "月" + ymd[2] + "日 " + hms[0] + ":" + hms[1];
        }
        return s;
    }


    /**
     * Returns 3 when the group's first entry has hasMore and 2 otherwise. These are the only types
     * that onViewHolderCreate and onViewHolderBind handle.
     */
    @Override
    protected int getViewType(int position)
    {
        return items.get(position).list.get(0).hasMore ? 3 : 2;
    }


    @Override
    protected int getCount()
    {
        return items == null ? 0 : items.size();
    }


    @Override
    protected int getItemSpanSizeForGrid(int adapterPosition, int viewType, int spanCount)
    {
        return 1;
    }


    @Override
    protected void onLoadMore(Void payload)
    {

    }


    @Override
    protected boolean hasMoreElements(Void payload)
    {
        return false;
    }


    /**
     * Holder for a type-2 row. ButterKnife.bind fills its fields through
     * ResultHisAdapter$GroupVH_ViewBinding, and GroupMoreVH builds on it.
     */
    static class GroupVH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_title_his)
        TextView      tvTitleHis;
        @BindView(R.id.tv_date_his)
        TextView      tvDateHis;
        @BindView(R.id.tv_loadAddress)
        TextView      tvLoadAddress;
        @BindView(R.id.tv_unloadAddress)
        TextView      tvUnloadAddress;
        @BindView(R.id.tv_resultType)
        TextView      tvGoodName;
        @BindView(R.id.cv_his_item)
        AutoCardView cvHisItem;


        GroupVH(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static final class GroupMoreVH extends GroupVH
    {
        @BindView(R.id.cv_more)
        AutoCardView cvMore;


        GroupMoreVH(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
