/*
 * Shows waybill history as cards and starts a new month group wherever a row's month differs from
 * the row above. getViewType returns 2 for the first row and for each month change, and 1
 * otherwise. It also fills a missing time with the current time, and because formatTime cannot
 * take null, it has to run for a row before that row is bound. onViewHolderCreate inflates the
 * titled layout for type 2 and the plain layout for type 1. onViewHolderBind fills in the date,
 * the addresses and the day or night card colour, and adds the month title for group rows.
 */
package cn.norriza.driver.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.domain.HistoryWaybillBean;
import cn.norriza.driver.view.AutoCardView;

import com.xdandroid.simplerecyclerview.Adapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class HistoryWayBillAdapter extends Adapter {
    private List<HistoryWaybillBean.HisWaybillItem> items;
    
    public void setItems(List<HistoryWaybillBean.HisWaybillItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for any view type other than 1 or 2.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_history_title, parent, false);
            AutoUtils.auto(view);
            holder = new GroupVH(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_history, parent, false);
            AutoUtils.auto(view);
            holder = new NormalVH(view);
        }
        return holder;
    }
    
    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType) {
        Resources res = holder.itemView.getContext().getResources();
        HistoryWaybillBean.HisWaybillItem hisBean = items.get(position);
        if (viewType == 2) {
            //每月第一条，带月份标题
            GroupVH groupVH = (GroupVH) holder;
            // A type-2 row shows the month title plus every field a type-1 row shows, since
            // GroupVH extends NormalVH.
            String mon = formatMonth(hisBean.time);
            groupVH.tvTitleHis.setText(mon);
            String date = formatTime(hisBean.time);
            groupVH.tvDateHis.setText(date);
            groupVH.tvLoadAddress.setText("提货地 - " + hisBean.loadAddress);
            groupVH.tvUnloadAddress.setText("卸货地 - " + hisBean.unloadAddress);
            groupVH.cvHisItem.setCardBackgroundColor(ColorUIUtils.sDay ? res.getColor(R.color.itemCardviewBg) : res.getColor(R.color.itemCardviewDarkBg));
        }
        //同月的普通项
        else if (viewType == 1) {
            NormalVH normalVH = (NormalVH) holder;
            normalVH.tvDateHis.setText(formatTime(items.get(position).time));
            normalVH.tvLoadAddress.setText("提货地 - " + hisBean.loadAddress);
            normalVH.tvUnloadAddress.setText("卸货地 - " + hisBean.unloadAddress);
            normalVH.cvHisItem.setCardBackgroundColor(ColorUIUtils.sDay ? res.getColor(R.color.itemCardviewBg) : res.getColor(R.color.itemCardviewDarkBg));
        }
    }
    
    /**
     * There is no null check here; getViewType fills in missing times before binding. Month and
     * day keep their leading zeros, then hour:minute follows.
     */
    private static String formatTime(String time) {
        String[] parts = time.split(" ");
        String[] ymd = parts[0].split("-");
        String[] hms = parts[1].split(":");
        return ymd[1] + "月" + ymd[2] + "日 " + hms[0] + ":" + hms[1];
    }
    
    /**
     * Parses the second dash-separated field as an integer, which drops a leading zero: "03"
     * becomes "3月".
     */
    private static String formatMonth(String time) {
        String[] fields = time.split("-");
        String mon = fields[1];
        return Integer.parseInt(mon) + "月";
    }
    
    /**
     * @return 1：normal, 2：group（月份与上一条不同时分组）
     */
    @Override
    protected int getViewType(int position) {
        HistoryWaybillBean.HisWaybillItem entityCurr = items.get(position);
        if (entityCurr.time == null){
            // The filled-in time is written back to the item, so later calls and binds see the
            // same value.
            String currTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            entityCurr.time = currTime;
        }
        if (position == 0) {
            return 2;
        }
        String dateCurrentStr = entityCurr.time;
        String[] arrCur = dateCurrentStr.split("-");
        // Only the month field is compared, so the same month in different years stays in one
        // group.
        String currentMonth = arrCur[1];
        // A previous row not asked for yet gets its missing time filled the same way first.
        if (items.get(position - 1).time == null) {
            // The recursion goes back only as far as consecutive rows lack a time, so a long run
            // of timeless items deepens the call stack.
            getViewType(position - 1);
        }
        String datePreviousStr = items.get(position - 1).time;
        String[] arrPre = datePreviousStr.split("-");
        String previousMonth = arrPre[1];
        boolean isGroup;
        // For example, months "04" above and "05" here give type 2, while "05" above and "05" here
        // give type 1.
        if (!previousMonth.equals(currentMonth))
            isGroup = true;
        else
            isGroup = false;

        return isGroup ? 2 : 1;

    }
    @Override
    protected int getCount() {
        // Zero until setItems runs, so getViewType is never asked about a null list.
        return items == null ? 0 : items.size();
    }
    
    @Override
    protected int getItemSpanSizeForGrid(int adapterPosition, int viewType, int totalSpan) {
        return 1;
    }
    
    static class NormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_his)
        TextView tvDateHis;
        @BindView(R.id.tv_loadAddress)
        TextView tvLoadAddress;
        @BindView(R.id.tv_unloadAddress)
        TextView tvUnloadAddress;
        @BindView(R.id.cv_his_item)
        AutoCardView cvHisItem;
        
        
        NormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    static final class GroupVH extends NormalVH {
        @BindView(R.id.tv_title_his)
        TextView tvTitleHis;
        
        GroupVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
