/*
 * Lists running delivery items using a single row layout. setList swaps the list and redraws. Each
 * bind sets the card's day or night background, picks the next-station background by transport
 * type, and shows one address chosen by status. Paging is off: hasMoreElements returns false.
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
import cn.norriza.driver.colorUi.widget.ColorCardView;
import cn.norriza.driver.domain.DeliveryItemListView;

import com.xdandroid.simplerecyclerview.SingleViewTypeAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RunningOrderAdapter extends SingleViewTypeAdapter<DeliveryItemListView.DeliveryItem>
{


    @Override
    public void setList(List<DeliveryItemListView.DeliveryItem> list)
    {
        // Assigns the inherited mList directly, without copying, and redraws all rows.
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(List<DeliveryItemListView.DeliveryItem> list, ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_runningorder, parent, false);
        VH holder = new VH(view);
        AutoUtils.auto(view);
        return holder;
    }


    @Override
    protected void onViewHolderBind(List<DeliveryItemListView.DeliveryItem> list, RecyclerView.ViewHolder holder, int position)
    {
        DeliveryItemListView.DeliveryItem item = list.get(position);
        VH hold = (VH) holder;
        Resources res = hold.itemView.getContext().getResources();
        // The background follows ColorUIUtils.sDay as read on each bind, so rows pick up the
        // current day or night setting when they rebind.
        hold.cardRunning.setCardBackgroundColor(
                ColorUIUtils.sDay ? res.getColor(R.color.itemCardviewBg)
                        : res.getColor(R.color.itemCardviewDarkBg));

        // Only transportType 0 selects the land background; every other value gets the sea
        // background.
        if (item.transportType == 0)
        {//陆运
            hold.tvNextStation.setBackgroundResource(R.drawable.shape_runorder_land);
        }
        else
        {
            hold.tvNextStation.setBackgroundResource(R.drawable.shape_runorder_sea);
        }

        // Status 2 shows pickupAddress, 3 shows pickAddress and 4 shows dischargeAddress. Any
        // other status sets no text, so the view keeps whatever text the holder last had.
        switch (item.status)
        {
            case 2:
                hold.tvStationAddress.setText(item.pickupAddress);
                break;

            case 3:
                hold.tvStationAddress.setText(item.pickAddress);
                break;

            case 4:
                hold.tvStationAddress.setText(item.dischargeAddress);
                break;

        }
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


    @Override
    protected int getItemSpanSizeForGrid(int position, int viewType, int spanCount)
    {
        return 1;
    }


    /**
     * Holder whose three view fields are filled by RunningOrderAdapter$VH_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static final class VH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_station_address)
        TextView         tvStationAddress;
        @BindView(R.id.tv_next_station)
        TextView         tvNextStation;//下一站
        @BindView(R.id.card_running)
        ColorCardView cardRunning;


        VH(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
