/*
 * Lists past waybills found by a search and colours each place where the keyword matched. The
 * constructor fixes the keyword and the result type, and setItems replaces the list and refreshes.
 * onViewHolderBind uses the result type to pick which of load address, goods name or unload
 * address goes through highlightKeyword. It then writes the date from formatTime and sets the day
 * or night card colour.
 */
package cn.norriza.driver.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HisMoreDetailAdapter extends Adapter {
    private List<HistoryWaybillBean.HisWaybillItem> items;
    private String keyword;
    private String resultType;
    
    public void setItems(List<HistoryWaybillBean.HisWaybillItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    public HisMoreDetailAdapter(String keyword,String resultType){
        this.keyword = keyword;
        this.resultType = resultType;
    }
    @Override
    protected int getViewType(int adapterPosition) {
        // Each position is its own view type, so holders are never shared between positions;
        // onViewHolderCreate ignores the type and always inflates the same layout.
        return adapterPosition;
    }
    
    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View view = inflater.inflate(R.layout.item_history, parent, false);
        AutoUtils.auto(view);
        holder = new NormalVH(view);
        return holder;
    }
    
    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType) {
        Resources res = holder.itemView.getContext().getResources();
        HistoryWaybillBean.HisWaybillItem hisBean = items.get(position);
        NormalVH normalVH = (NormalVH) holder;
        //搜索到提货地
        if ("pickAddress".equals(resultType)){
            // The goods line is hidden in this branch and in the dischargeAddress branch and shown
            // only for goodsName. With any other resultType none of the three branches runs, and
            // the three text lines keep whatever was set before.
            normalVH.tvGoodName.setVisibility(View.GONE);
            SpannableString spStr = highlightKeyword("提货地 - " + hisBean.loadAddress);
            normalVH.tvLoadAddress.setText(spStr);
            normalVH.tvUnloadAddress.setText("卸货地 - " + hisBean.unloadAddress);
        }
        //搜索到货物名称
        else if ("goodsName".equals(resultType)){
            SpannableString spStr = highlightKeyword("货物名称 - " + hisBean.goodsName);
            normalVH.tvGoodName.setText(spStr);
            normalVH.tvGoodName.setVisibility(View.VISIBLE);
            normalVH.tvLoadAddress.setText("提货地 - " + hisBean.loadAddress);
            normalVH.tvUnloadAddress.setText("卸货地 - " + hisBean.unloadAddress);
        }
        //搜索到卸货地
        else if ("dischargeAddress".equals(resultType)){
            normalVH.tvGoodName.setVisibility(View.GONE);
            normalVH.tvLoadAddress.setText("提货地 - " + hisBean.loadAddress);
            SpannableString spStr = highlightKeyword("卸货地 - " + hisBean.unloadAddress);
            normalVH.tvUnloadAddress.setText(spStr);
        }
        String date  = formatTime(hisBean.time);
        normalVH.tvDateHis.setText(date);
        normalVH.cvHisItem.setCardBackgroundColor(ColorUIUtils.sDay ? res.getColor(R.color.itemCardviewBg) : res.getColor(R.color.itemCardviewDarkBg));
    }
    /**
     * Splits at the space into year-month-day and hours:minutes:seconds and returns month, 月, day,
     * 日, a space and hour:minute, keeping leading zeros. A null time gives an empty string.
     */
    private static String formatTime(String time) {
        String s;
        if (time == null)
            s = "";
        else {
            // The seconds are dropped.
            String[] parts = time.split(" ");
            String[] ymd = parts[0].split("-");
            String[] hms = parts[1].split(":");
            s = ymd[1] + "月" + ymd[2] + "日 " + hms[0] + ":" + hms[1];
        }
        return s;
    }
    
    @NonNull
    private SpannableString highlightKeyword(String str) {
        // Each literal match gets its own orange span. find resumes after the previous match, so
        // overlapping matches are not all marked: keyword "aa" in "aaa" colours only indices 0 to
        // 2. A null keyword makes Pattern.quote throw NullPointerException.
        SpannableString s = new SpannableString(str);
        // 关键字按字面匹配
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
    
    @Override
    protected int getCount() {
        // Zero until setItems supplies a list, so no row is bound before then.
        return items == null ? 0 : items.size();
    }
    
    @Override
    protected int getItemSpanSizeForGrid(int adapterPosition, int viewType, int totalSpan) {
        return 1;
    }
    
    static final class NormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_his)
        TextView tvDateHis;
        @BindView(R.id.tv_loadAddress)
        TextView tvLoadAddress;
        @BindView(R.id.tv_unloadAddress)
        TextView tvUnloadAddress;
        @BindView(R.id.tv_resultType)
        TextView tvGoodName;
        @BindView(R.id.cv_his_item)
        AutoCardView cvHisItem;
        
        NormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
