/*
 * Shows a list of company names under a single header row in a RecyclerView. setCompanies swaps
 * the list and refreshes everything. getCount adds one slot for the header, and getViewType marks
 * position 0 as type 2 (header) and every other position as type 1 (company row). onViewHolderBind
 * shifts the position down by one to index the list. Each company row gets its divider inset and
 * its colour from the row's place in the list and from the ColorUIUtils.sDay day/night flag.
 * hasMoreElements reports no further pages.
 */
package cn.norriza.driver.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.domain.CompanyBean;
import cn.norriza.driver.util.CommonUtils;

import com.xdandroid.simplerecyclerview.Adapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CompanyAdapter extends Adapter {
    
    /**
     * Null until setCompanies is first called; until then getCount reports zero, so no row is
     * bound.
     */
    private List<CompanyBean.CustomerCompanyMappingListBean> companies;
    
    public void setCompanies(List<CompanyBean.CustomerCompanyMappingListBean> companies) {
        this.companies = companies;
        notifyDataSetChanged();
    }
    
    @Override
    protected int getViewType(int adapterPosition) {
        // Only the first adapter position is the header: with three companies, positions 0..3 give
        // types 2, 1, 1, 1.
        return adapterPosition == 0 ? 2 : 1;
    }
    
    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == 2){
            View view = inflater.inflate(R.layout.item_company_head, parent, false);
            AutoUtils.auto(view);
            holder = new HeadVH(view);
        } else {
            View view = inflater.inflate(R.layout.item_company, parent, false);
            AutoUtils.auto(view);
            holder = new NormalVH(view);
        }
        return holder;
    }
    
    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Adapter position 0 is the header, so adapter position 1 maps to companies index 0. A
        // header bind yields -1 here, but the type-1 branch below skips it, so the list is not
        // read.
        position -= 1;
        Resources res = holder.itemView.getContext().getResources();
        if (viewType == 1) {
            NormalVH normalVH = (NormalVH) holder;
            
            normalVH.tvCompanyName.setText(companies.get(position).companyName);
            // 最后一条的分割线不留左边距
            if (position == companies.size() - 1) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1);
                normalVH.viewDividerCompany.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1);
                // Dividers other than the last are inset on the left by CommonUtils.dp2px(16.0F). The
                // height stays 1 in both cases.
                params.leftMargin = CommonUtils.dp2px(16.0F);
                normalVH.viewDividerCompany.setLayoutParams(params);
            }
            // The colour is chosen on every bind, so a recycled row picks up the current day or
            // night setting.
            normalVH.viewDividerCompany.setBackgroundColor(ColorUIUtils.sDay ?
                    res.getColor(R.color.bgcDetailLine) : res.getColor(R.color.bgcDetailLineDark));
        }
    }
    
    @Override
    protected int getCount() {
        // One extra slot for the header; an empty list still shows the header alone.
        return companies == null ? 0 : companies.size() + 1;
    }
    
    @Override
    protected int getItemSpanSizeForGrid(int adapterPosition, int viewType, int totalSpan) {
        return 1;
    }
    
    @Override
    protected void onLoadMore(Void key) {
        
    }
    
    @Override
    protected boolean hasMoreElements(Void key) {
        // Reports no further pages, so the rows shown are exactly what setCompanies supplied.
        return false;
    }
    
    static final class HeadVH extends RecyclerView.ViewHolder {
        HeadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    static final class NormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.view_divider_company)
        View viewDividerCompany;
        
        NormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
