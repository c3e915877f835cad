/*
 * Abstract adapter for the message list. setData replaces the items and redraws. Every row
 * inflates the same item_system_msg layout into a NormalVH. Binding sets only the divider's
 * visibility.
 */
package cn.norriza.driver.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norriza.driver.R;
import cn.norriza.driver.domain.SystemMsgBean;

import com.xdandroid.simplerecyclerview.Adapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 消息中心数据的Adapter
 */
public abstract class SystemMsgAdapter extends Adapter
{
    /**
     * Null until setData is called, and getCount then reports 0, so no row binds before a list is
     * set.
     */
    private List<SystemMsgBean> items;


    public void setData(List<SystemMsgBean> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_system_msg, parent, false);
        AutoUtils.auto(view);
        return new NormalVH(view);
    }


    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType)
    {
        NormalVH normalVH = (NormalVH) holder;
        // 隐藏最后一项的分割线
        if (position == items.size() - 1)
        {
            normalVH.viewDividerSysmsg.setVisibility(View.GONE);
        }
        else
        {
            // The divider must be restored because a holder recycled from the last row arrives
            // with it hidden. With three items, positions 0 and 1 show the divider and position 2
            // hides it.
            normalVH.viewDividerSysmsg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getCount()
    {
        return items == null ? 0 : items.size();
    }


    @Override
    protected int getViewType(int position)
    {
        // Returns the position itself, so each row gets its own type number. onViewHolderCreate
        // ignores the type and builds the same holder for every row.
        return position;
    }


    @Override
    protected int getItemSpanSizeForGrid(int position, int viewType, int spanCount)
    {
        return 1;
    }


    /**
     * Holder whose six fields are filled by SystemMsgAdapter$NormalVH_ViewBinding through
     * ButterKnife.bind.
     */
    static class NormalVH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_msg_type_icon)
        ImageView ivMsgTypeIcon;
        @BindView(R.id.tv_msg_title)
        TextView  tvMsgTitle;
        @BindView(R.id.tv_msg_date)
        TextView  tvMsgDate;
        @BindView(R.id.tv_msg_desc)
        TextView  tvMsgDesc;
        @BindView(R.id.view_divider_sysmsg)
        View      viewDividerSysmsg;
        @BindView(R.id.view_red_point)
        View      viewRedPoint;


        NormalVH(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
