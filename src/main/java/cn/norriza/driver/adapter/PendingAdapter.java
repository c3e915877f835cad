/*
 * Feeds a RecyclerView with a list of DeliveryItem orders followed by one blank footer row.
 * getCount reports the list size plus one, and getViewType marks the last position as the footer
 * and picks a land or sea row from each item's transportType. onViewHolderCreate inflates the
 * matching layout, and onViewHolderBind fills the row's texts and colors them for the day or night
 * theme given by ColorUIUtils.sDay. The list passed to setItems is the only state these methods
 * share, and no rows exist until it is non-null.
 */
package cn.norriza.driver.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.colorUi.widget.ColorCardView;
import cn.norriza.driver.colorUi.widget.ColorTextView;
import cn.norriza.driver.domain.DeliveryItemListView.DeliveryItem;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.util.TimeUtils;

import com.xdandroid.simplerecyclerview.Adapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 待处理订单列表适配器
 */
public class PendingAdapter extends Adapter {
    /**
     * The three view types are distinct single bits: 0x1000, 0x2000 and 0x4000. When holders are
     * created, any value other than the first two is treated as the footer.
     */
    private static final int VIEW_TYPE_LAND = 0x1000;
    private static final int VIEW_TYPE_SEA = VIEW_TYPE_LAND << 1;
    private static final int VIEW_TYPE_LOAD_MORE = VIEW_TYPE_LAND << 2;
    /**
     * The caller's list object is kept as is, not copied. Changes made to it later reach the
     * screen only when the adapter is redrawn.
     */
    private List<DeliveryItem> items;

    public void setItems(List<DeliveryItem> items) {
        this.items = items;
        // notifyDataSetChanged makes the RecyclerView rebind every row from the new list,
        // including the footer.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only the land and sea types inflate a layout. Their holder constructors bind fields by
        // id and throw if the layout lacks one.
        if (viewType == VIEW_TYPE_LAND) {
            // Passing false lets the row take its layout params from parent without being
            // attached, because the RecyclerView attaches rows itself.
            View view = inflater.inflate(R.layout.item_pending_land, parent, false);
            holder = new LandVH(view);
            AutoUtils.auto(view);
        } else if (viewType == VIEW_TYPE_SEA) {
            View view = inflater.inflate(R.layout.item_pending_sea, parent, false);
            holder = new SeaVH(view);
            AutoUtils.auto(view);
        } else {
            // The footer is an empty View sized only by its minimum height.
            // RecyclerView.ViewHolder is abstract, which is why an anonymous subclass is used
            // below.
            View view = new View(parent.getContext());
            view.setMinimumHeight(CommonUtils.getFooterHeight());
            holder = new RecyclerView.ViewHolder(view) {
            };
        }

        return holder;
    }

    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType) {
        Resources resources = holder.itemView.getContext().getResources();
        DeliveryItem item = null;

        // The footer's position equals items.size(), so reading the list there would throw
        // IndexOutOfBoundsException. For the footer, item stays null.
        if (viewType != VIEW_TYPE_LOAD_MORE)
            item = items.get(position);

        switch (viewType) {
            case VIEW_TYPE_LAND:
                LandVH landVH = (LandVH) holder;
                //-----设置属性-----//
                landVH.mCardPending.setCardBackgroundColor(ColorUIUtils.sDay ? resources.getColor(R.color.itemCardviewBg) : resources.getColor(R.color.itemCardviewDarkBg));

                landVH.mTvPendingTitle.setText(item.carrierName);
                landVH.mTvPendingPick.setText(item.pickAddress);

                // A negative remaining time shows the overdue text in the warning color instead of
                // a formatted time.
                if (TimeUtils.getRemainingMillis(item.predictPickTime) < 0) {
                    landVH.mTvPendingPickPredict.setText("已超时");
                    landVH.mTvPendingPickPredict.setTextColor(resources.getColor(R.color.warnTime));
                } else {
                    landVH.mTvPendingPickPredict.setText(TimeUtils.formatOrderTime(item.predictPickTime));

                    // 1000 * 60 * 30 * 24 is 43,200,000 ms, which is twelve hours. With 18,000,000
                    // left (five hours) the time shows in the warning color; with 72,000,000 left
                    // (twenty hours) it shows in the theme's mark color.
                    if (TimeUtils.getRemainingMillis(item.predictPickTime) < 1000 * 60 * 30 * 24)
                        landVH.mTvPendingPickPredict.setTextColor(resources.getColor(R.color.warnTime));
                    else
                        landVH.mTvPendingPickPredict.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.tcMainMark) : resources.getColor(R.color.tcMainMarkDark));
                }

                landVH.mTvPendingDischarge.setText(item.dischargeAddress);

                // The discharge time follows the same three cases as the pick time: overdue text,
                // warning color under twelve hours, and mark color otherwise.
                if (TimeUtils.getRemainingMillis(item.predictDischargeTime) < 0) {
                    landVH.mTvPendingDischargePredict.setText("已超时");
                    landVH.mTvPendingDischargePredict.setTextColor(resources.getColor(R.color.warnTime));
                } else {
                    landVH.mTvPendingDischargePredict.setText(TimeUtils.formatOrderTime(item.predictDischargeTime));

                    if (TimeUtils.getRemainingMillis(item.predictDischargeTime) < 1000 * 60 * 30 * 24)
                        landVH.mTvPendingDischargePredict.setTextColor(resources.getColor(R.color.warnTime));
                    else
                        landVH.mTvPendingDischargePredict.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.tcMainMark) : resources.getColor(R.color.tcMainMarkDark));
                }

                // Title and address texts take the theme's main text color on every bind, for the
                // same recycling reason as the card background.
                landVH.mTvPendingTitle.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.colorTextMain) : resources.getColor(R.color.colorTextMainDark));
                landVH.mTvPendingPick.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.colorTextMain) : resources.getColor(R.color.colorTextMainDark));
                landVH.mTvPendingDischarge.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.colorTextMain) : resources.getColor(R.color.colorTextMainDark));
                break;

            case VIEW_TYPE_SEA:
                // Sea rows repeat the land logic and also fill the pickup address view with
                // item.pickupAddress and its main text color.
                SeaVH seaVH = (SeaVH) holder;
                //-----设置属性-----//
                seaVH.mCardPending.setCardBackgroundColor(ColorUIUtils.sDay ? resources.getColor(R.color.itemCardviewBg) : resources.getColor(R.color.itemCardviewDarkBg));

                seaVH.mTvPendingTitle.setText(item.carrierName);
                seaVH.mTvPendingPickup.setText(item.pickupAddress);
                seaVH.mTvPendingPick.setText(item.pickAddress);

                if (TimeUtils.getRemainingMillis(item.predictPickTime) < 0) {
                    seaVH.mTvPendingPickPredict.setText("已超时");
                    seaVH.mTvPendingPickPredict.setTextColor(resources.getColor(R.color.warnTime));
                } else {
                    seaVH.mTvPendingPickPredict.setText(TimeUtils.formatOrderTime(item.predictPickTime));

                    if (TimeUtils.getRemainingMillis(item.predictPickTime) < 1000 * 60 * 30 * 24)
                        seaVH.mTvPendingPickPredict.setTextColor(resources.getColor(R.color.warnTime));
                    else
                        seaVH.mTvPendingPickPredict.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.tcMainMark) : resources.getColor(R.color.tcMainMarkDark));
                }

                seaVH.mTvPendingDischarge.setText(item.dischargeAddress);

                if (TimeUtils.getRemainingMillis(item.predictDischargeTime) < 0) {
                    seaVH.mTvPendingDischargePredict.setText("已超时");
                    seaVH.mTvPendingDischargePredict.setTextColor(resources.getColor(R.color.warnTime));
                } else {
                    seaVH.mTvPendingDischargePredict.setText(TimeUtils.formatOrderTime(item.predictDischargeTime));

                    if (TimeUtils.getRemainingMillis(item.predictDischargeTime) < 1000 * 60 * 30 * 24)
                        seaVH.mTvPendingDischargePredict.setTextColor(resources.getColor(R.color.warnTime));
                    else
                        seaVH.mTvPendingDischargePredict.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.tcMainMark) : resources.getColor(R.color.tcMainMarkDark));
                }

                seaVH.mTvPendingTitle.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.colorTextMain) : resources.getColor(R.color.colorTextMainDark));
                seaVH.mTvPendingPickup.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.colorTextMain) : resources.getColor(R.color.colorTextMainDark));
                seaVH.mTvPendingPick.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.colorTextMain) : resources.getColor(R.color.colorTextMainDark));
                seaVH.mTvPendingDischarge.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.colorTextMain) : resources.getColor(R.color.colorTextMainDark));
                break;

            // The footer carries no data, so nothing is bound.
            case VIEW_TYPE_LOAD_MORE:
                break;
        }
    }

    @Override
    protected int getViewType(int position) {
        int viewType;

        // With three items getCount is 4, so positions 0 to 2 map to items and position 3 is the
        // footer. An empty list yields only the footer, at position 0.
        if (position == getCount() - 1)
            viewType = VIEW_TYPE_LOAD_MORE;
        else {
            DeliveryItem deliveryItem = items.get(position);
            // transportType 0 gives a land row, and any other value gives a sea row.
            viewType = deliveryItem.transportType == 0 ? VIEW_TYPE_LAND : VIEW_TYPE_SEA;
        }

        return viewType;
    }

    @Override
    protected int getCount() {
        // A null list gives zero rows, without even a footer. Otherwise one extra row is counted
        // for the footer.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    protected int getItemSpanSizeForGrid(int position, int viewType, int spanCount) {
        // When the list is laid out as a grid, each row fills a single span regardless of its
        // type.
        return 1;
    }

    @Override
    protected boolean hasMoreElements(Void params) {
        return false;
    }

    @Override
    protected void onLoadMore(Void params) {
    }

    /**
     * Holder for a land-order row. ButterKnife.bind fills the annotated fields by id from the row
     * view through PendingAdapter$LandVH_ViewBinding. The fields are package-private so that class
     * can assign them.
     */
    static final class LandVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pending_title)
        ColorTextView mTvPendingTitle;
        @BindView(R.id.tv_pending_pick)
        ColorTextView mTvPendingPick;
        @BindView(R.id.tv_pending_pick_predict)
        ColorTextView mTvPendingPickPredict;
        @BindView(R.id.tv_pending_discharge)
        ColorTextView mTvPendingDischarge;
        @BindView(R.id.tv_pending_discharge_predict)
        ColorTextView mTvPendingDischargePredict;
        @BindView(R.id.card_pending)
        ColorCardView mCardPending;

        LandVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a sea-order row, with pickup address and pickup time views in addition to the
     * land row's six. Binding works the same way, through PendingAdapter$SeaVH_ViewBinding.
     */
    static final class SeaVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pending_title)
        ColorTextView mTvPendingTitle;
        @BindView(R.id.tv_pending_pickup)
        ColorTextView mTvPendingPickup;
        @BindView(R.id.tv_pending_pickup_predict)
        ColorTextView mTvPendingPickupPredict;
        @BindView(R.id.tv_pending_pick)
        ColorTextView mTvPendingPick;
        @BindView(R.id.tv_pending_pick_predict)
        ColorTextView mTvPendingPickPredict;
        @BindView(R.id.tv_pending_discharge)
        ColorTextView mTvPendingDischarge;
        @BindView(R.id.tv_pending_discharge_predict)
        ColorTextView mTvPendingDischargePredict;
        @BindView(R.id.card_pending)
        ColorCardView mCardPending;

        SeaVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
