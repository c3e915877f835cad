/*
 * Renders one delivery's steps as a vertical list built from five row layouts. setDelivery stores
 * the delivery, derives the step list from it and refreshes the list. getCount, getViewType and
 * onViewHolderBind all read that list, and binding also reads fields of the stored delivery, so
 * rows exist only after setDelivery has run. getViewType picks a plain timeline or a card style
 * for the whole list from whether the first step is done, and the last of two or more rows is a
 * footer. Binding sets texts, day or night colours, icons and click listeners per step status. The
 * open methods ask for phone, storage and location permissions before starting the map screen, or
 * start the pick-up screen directly.
 */
package cn.norriza.driver.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norriza.driver.R;
import cn.norriza.driver.activity.MapActivity;
import cn.norriza.driver.activity.PickUpActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.di.ServiceModule;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.service.RecyclerAdapterController;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.util.DeliveryFlowUtils;
import cn.norriza.driver.util.ImageLoader;
import cn.norriza.driver.util.TimeUtils;
import cn.norriza.driver.view.AutoCardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.xdandroid.simplerecyclerview.Adapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 订单流程
 */
public class DetailAdapter extends Adapter {

    /**
     * Context for the permission requests in the open methods; the activities themselves are
     * started from the clicked view's context.
     */
    @Inject
    App app;

    @Inject
    Api api;

    /**
     * Called with the holder at the end of binding header rows and pending rows.
     */
    @Inject
    RecyclerAdapterController adapterController;
    /**
     * The last delivery given to setDelivery. Binding reads takeOrderIndex, car.carType and
     * finished.showStatus from it. The permission callbacks read finished.showStatus only when
     * access is granted, so they see whichever delivery is set at that moment.
     */
    private Delivery delivery;
    /**
     * Steps derived from delivery, one row each and in order, indexed by adapter position; null
     * until setDelivery runs. showStatus 2 is treated as done throughout this class.
     */
    private List<Delivery.DeliveryFlow> flows;

    /**
     * Injection fills app, api and adapterController here, so App.component must already exist
     * when the adapter is built.
     */
    public DetailAdapter() {
        App.component.mainComponent(new ServiceModule()).inject(this);
    }

    @Override
    protected int getCount() {
        // A null list before setDelivery gives zero rows, so no type or bind call reaches
        // flows.get.
        return flows == null ? 0 : flows.size();
    }

    /**
     * Both fields are replaced before the refresh, so every rebound row reads the new delivery and
     * its steps together.
     */
    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
        flows = DeliveryFlowUtils.getDeliveryFlows(delivery);
        notifyDataSetChanged();
    }

    /**
     * Returning false reports that no further page exists; all rows come from setDelivery, which
     * is why onLoadMore is empty.
     */
    @Override
    protected boolean hasMoreElements(Void unused) {
        return false;
    }

    @Override
    protected void onLoadMore(Void unused) {

    }

    @Override
    protected int getViewType(int position) {
        int items = getCount();
        // Types: 1 timeline header, 2 timeline pending row, 3 card header, 4 card row, 5 footer.
        // Position 0 is tested first, so a one-step list gets 1 or 3 and no footer. Otherwise the
        // last row is 5. Middle rows are 2 unless the first step is done; then each is 3 if it is
        // itself done and 4 if not. Example: statuses [2,2,1,0] give 3,3,4,5, and statuses [1,0,0]
        // give 1,2,5.
        return position == 0 ? (flows.get(0).showStatus == 2 ? 3 : 1) : position == items - 1 ? 5 : flows.get(0).showStatus == 2 ? (flows.get(position).showStatus == 2 ? 3 : 4) : 2;
    }

    @Override
    protected int getItemSpanSizeForGrid(int position, int viewType, int maxSpanSize) {
        // Every row takes one span, so in a grid each step fills a single cell.
        return 1;
    }

    @Override
    protected RecyclerView.ViewHolder onViewHolderCreate(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        RecyclerView.ViewHolder result = null;
        // Each type inflates its own layout without attaching it to parent, and the holder
        // constructor binds the view fields at once.
        switch (viewType) {
            case 1:
                itemView = inflater.inflate(R.layout.item_detail_header, parent, false);
                result = new HeaderVH(itemView);
                // The AutoUtils adjustment is applied once per created holder, not again on each
                // bind.
                AutoUtils.auto(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.item_detail_pending, parent, false);
                result = new NormalVH(itemView);
                AutoUtils.auto(itemView);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.item_pickup_carton_header, parent, false);
                result = new CardHeaderVH(itemView);
                AutoUtils.auto(itemView);
                break;
            case 4:
                itemView = inflater.inflate(R.layout.item_pickup_carton_normal, parent, false);
                result = new CardNormalVH(itemView);
                AutoUtils.auto(itemView);
                break;
            case 5:
                itemView = inflater.inflate(R.layout.item_detail_footer, parent, false);
                result = new FooterVH(itemView);
                AutoUtils.auto(itemView);
                break;
        }
        return result;
    }

    @Override
    protected void onViewHolderBind(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Resources come from the row's own context, and every day or night colour below is
        // resolved at bind time.
        Resources resources = holder.itemView.getContext().getResources();
        Delivery.DeliveryFlow flow = flows.get(position);
        switch (viewType) {
            case 1:
                HeaderVH headerVH = (HeaderVH) holder;
                headerVH.mTvFlow.setText(flow.flowName);
                //第一个item的时间处理
                if (flow.showStatus == 2)//已完成
                {
                    // The warning icon is set in all three time branches, so a recycled header
                    // never keeps the icon state of an earlier step.
                    headerVH.mIvWarn.setVisibility(View.GONE);
                    headerVH.mTvRemaining.setText(flow.exactTime);
                    headerVH.mTvRemaining.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                } else {
                    // A negative remaining time means the predicted time has passed; the row then
                    // shows the fixed 已超时 text in the warning colour.
                    if (TimeUtils.getRemainingMillis(flow.predictionTime) < 0)//超时
                    {
                        headerVH.mIvWarn.setVisibility(View.VISIBLE);
                        headerVH.mTvRemaining.setText("已超时");
                        headerVH.mTvRemaining.setTextColor(resources.getColor(R.color.warnTime));
                    } else { //未完成
                        // Below twelve hours (3600*1000*12 = 43,200,000 ms) the countdown appears
                        // with the warning icon and warning colour. At or above that, the same
                        // countdown shows in the normal colour with no icon.
                        if (TimeUtils.getRemainingMillis(flow.predictionTime) < 3600 * 1000 * 12) { //小于12小时
                            headerVH.mIvWarn.setVisibility(View.VISIBLE);
                            headerVH.mTvRemaining.setText(TimeUtils.formatCountdown(flow.predictionTime));
                            headerVH.mTvRemaining.setTextColor(resources.getColor(R.color.warnTime));
                        } else {  //大于12小时
                            headerVH.mIvWarn.setVisibility(View.GONE);
                            headerVH.mTvRemaining.setText(TimeUtils.formatCountdown(flow.predictionTime));
                            headerVH.mTvRemaining.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                        }

                    }
                }

                // The extra label is hidden only when delivery.takeOrderIndex is true.
                headerVH.mTvExist.setVisibility(delivery.takeOrderIndex ? View.GONE : View.VISIBLE);
                headerVH.mTvFlow.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                adapterController.adjustHeaderLine(holder);

                break;
            case 2:
                NormalVH normalVH = (NormalVH) holder;
                normalVH.mTvFlow.setText(flow.flowName);
                //时间处理
                if (flow.showStatus == 2)//已完成
                {
                    // A done step shows its exact time instead of a countdown, in the muted
                    // colour.
                    normalVH.mTvRemaining.setText(flow.exactTime);
                    normalVH.mTvRemaining.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));
                } else {
                    // Zero remaining still shows the countdown; only a negative value switches to
                    // the overdue text in the warning colour.
                    if (TimeUtils.getRemainingMillis(flow.predictionTime) >= 0) { //未完成
                        normalVH.mTvRemaining.setText(TimeUtils.formatCountdown(flow.predictionTime));
                        normalVH.mTvRemaining.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));
                    } else { //超时
                        normalVH.mTvRemaining.setText("已超时");
                        normalVH.mTvRemaining.setTextColor(resources.getColor(R.color.warnTime));
                    }
                }
                // Province and city appear only when both are non-empty, bracketed before the
                // address. For example, province "A", city "B" and address "C" give "【AB】C". If
                // either is empty, the address is shown alone.
                if (!TextUtils.isEmpty(flow.province) && !TextUtils.isEmpty(flow.city)) {
                    normalVH.mTvAddress.setText("【" + flow.province + flow.city + "】" + flow.address);
                } else {
                    normalVH.mTvAddress.setText(flow.address);
                }
                // With no charge name the company row is hidden. Otherwise it is made visible
                // again, which a recycled row needs if an earlier step hid it.
                if (TextUtils.isEmpty(flow.chargeName)) {
                    normalVH.mLlCompany.setVisibility(View.GONE);
                } else {
                    normalVH.mLlCompany.setVisibility(View.VISIBLE);
                    String prefix = "";
                    // The prefix follows the step name: a name containing 提货 gives 发货方-, one
                    // containing 卸货 gives 收货方-, and any other gives none. flowName must be
                    // non-null here.
                    if (flow.flowName.contains("提货"))
                        prefix = "发货方-";
                    else if (flow.flowName.contains("卸货"))
                        prefix = "收货方-";
                    normalVH.mTvCompany.setText(prefix + flow.chargeName);
                }
                // Title, address and company colours are reapplied on every bind, so a day or
                // night switch takes effect once rows are rebound.
                normalVH.mTvFlow.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                normalVH.mTvAddress.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                normalVH.mTvCompany.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));
                adapterController.adjustNormalLine(holder);


                break;
            case 3:
                CardHeaderVH cardHeaderVH = (CardHeaderVH) holder;
                cardHeaderVH.mTvDetailFlow.setText(flow.flowName);
                //背景
                cardHeaderVH.mCvHead.setCardBackgroundColor(ColorUIUtils.sDay ? resources.getColor(R.color.itemCardviewBg) : resources.getColor(R.color.itemCardviewDarkBg));
                //时间处理
                if (flow.showStatus == 2)//已完成
                {
                    cardHeaderVH.mTvDetailTimestamp.setText(flow.exactTime);
                    cardHeaderVH.mTvDetailTimestamp.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));

                } else {
                    // As in the pending row, only a negative remaining time counts as overdue.
                    if (TimeUtils.getRemainingMillis(flow.predictionTime) >= 0)//未完成
                    {
                        cardHeaderVH.mTvDetailTimestamp.setText(TimeUtils.formatCountdown(flow.predictionTime));
                        cardHeaderVH.mTvDetailTimestamp.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));
                    } else {
                        cardHeaderVH.mTvDetailTimestamp.setText("已超时");
                        cardHeaderVH.mTvDetailTimestamp.setTextColor(resources.getColor(R.color.warnTime));
                    }
                }
                // The step named 已接单 shows only its title and time. The dashed divider and the
                // info block are removed, and the header divider is INVISIBLE so it keeps its
                // space. The row listener is cleared so that a recycled row drops any click set
                // for an earlier step.
                if ("已接单".equals(flow.flowName)) {
                    cardHeaderVH.mDivDashed.setVisibility(View.GONE);
                    cardHeaderVH.mLlInfo.setVisibility(View.GONE);

                    cardHeaderVH.mDivHeader.setVisibility(View.INVISIBLE);
                    cardHeaderVH.itemView.setOnClickListener(null);

                } else {
                    cardHeaderVH.mDivDashed.setVisibility(View.VISIBLE);
                    cardHeaderVH.mLlInfo.setVisibility(View.VISIBLE);

                    cardHeaderVH.mDivHeader.setVisibility(View.VISIBLE);
                    // The same address rule as the pending row: the bracketed prefix appears only
                    // when both province and city are non-empty.
                    if (!TextUtils.isEmpty(flow.province) && !TextUtils.isEmpty(flow.city)) {
                        cardHeaderVH.mTvAddress.setText("【" + flow.province + flow.city + "】" + flow.address);
                    } else {
                        cardHeaderVH.mTvAddress.setText(flow.address);
                    }
                    // A name containing 提柜 shows the car icon and the delivery's car type instead
                    // of the charge name, so delivery.car must be non-null then.
                    if (flow.flowName.contains("提柜")) {
                        cardHeaderVH.mIvIndicator.setImageResource(ColorUIUtils.sDay ? R.mipmap.pickupcarton_car : R.mipmap.pickupcarton_car_dark);
                        cardHeaderVH.mTvCompany.setText(delivery.car.carType);
                    } else {
                        cardHeaderVH.mIvIndicator.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_company : R.mipmap.schedulelist_company_dark);
                        cardHeaderVH.mTvCompany.setText(flow.chargeName);
                    }

                    // The button is visible only for 已提柜, but it gets a listener for every step
                    // that reaches this branch. INVISIBLE keeps its space, and openPickUp repeats
                    // the name check.
                    cardHeaderVH.mBtnInfo.setVisibility("已提柜".equals(flow.flowName) ? View.VISIBLE : View.INVISIBLE);
                    cardHeaderVH.mBtnInfo.setOnClickListener(FlowPickUpClickListener.create(this, flow));
                    // The row listener is replaced on each bind, which also undoes the null set
                    // when the holder last showed a 已接单 step.
                    cardHeaderVH.itemView.setOnClickListener(FlowMapIfNotFinishedClickListener.create(this, flow));
                }
                cardHeaderVH.mTvDetailFlow.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                cardHeaderVH.mTvAddress.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                cardHeaderVH.mTvCompany.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));

                break;
            case 4:
                CardNormalVH cardNormalVH = (CardNormalVH) holder;
                cardNormalVH.mTvDetailFlow.setText(flow.flowName);
                //时间处理
                if (flow.showStatus == 2)//已完成
                {
                    cardNormalVH.mTvDetailRemaining.setText(flow.exactTime);
                    cardNormalVH.mTvDetailRemaining.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));

                } else {
                    if (TimeUtils.getRemainingMillis(flow.predictionTime) >= 0)//未完成
                    {
                        cardNormalVH.mTvDetailRemaining.setText(TimeUtils.formatCountdown(flow.predictionTime));
                        cardNormalVH.mTvDetailRemaining.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));
                    } else {
                        cardNormalVH.mTvDetailRemaining.setText("已超时");
                        cardNormalVH.mTvDetailRemaining.setTextColor(resources.getColor(R.color.warnTime));
                    }
                }
                // The card background is chosen by day or night mode on every bind, as in the card
                // header.
                cardNormalVH.mCardPickupNormal.setCardBackgroundColor(ColorUIUtils.sDay ? resources.getColor(R.color.itemCardviewBg) : resources.getColor(R.color.itemCardviewDarkBg));
                if (!TextUtils.isEmpty(flow.province) && !TextUtils.isEmpty(flow.city)) {
                    cardNormalVH.mTvDetailAddress.setText("【" + flow.province + flow.city + "】" + flow.address);
                } else {
                    cardNormalVH.mTvDetailAddress.setText(flow.address);
                }
                // The same icon and company rule as the card header: a name containing 提柜 shows
                // the car type from delivery.car.
                if (flow.flowName.contains("提柜")) {
                    cardNormalVH.mIvIndicator.setImageResource(ColorUIUtils.sDay ? R.mipmap.pickupcarton_car : R.mipmap.pickupcarton_car_dark);
                    cardNormalVH.mTvDetailCompany.setText(delivery.car.carType);
                } else {
                    cardNormalVH.mIvIndicator.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_company : R.mipmap.schedulelist_company_dark);
                    cardNormalVH.mTvDetailCompany.setText(flow.chargeName);
                }
                // Status picks the dot image and the title colour: 0 gives a grey dot and a muted
                // title, 1 a yellow dot, and 2 the completed dot, both of the last with the main
                // title colour.
                switch (flow.showStatus) {
                    case 0:
                        cardNormalVH.mIvDetailPoint.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_dot_grey : R.mipmap.schedulelist_dot_grey_dark);
                        cardNormalVH.mTvDetailFlow.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));
                        break;
                    case 1:
                        cardNormalVH.mIvDetailPoint.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_dot_yellow : R.mipmap.schedulelist_dot_yellow_dark);
                        cardNormalVH.mTvDetailFlow.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                        break;
                    case 2:
                        cardNormalVH.mIvDetailPoint.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_dot_completed : R.mipmap.pickupcarton_dot_completed_dark);
                        cardNormalVH.mTvDetailFlow.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                        break;
                }
                // The map thumbnail is loaded from the step's longitude and latitude into the
                // drawee view on each bind.
                ImageLoader.loadMapImage(flow.longitude, flow.latitude, cardNormalVH.mIvDetailMap);
                // Unlike the card header, this card's listener is set for every card row, whatever
                // the step's status.
                cardNormalVH.mCardPickupNormal.setOnClickListener(FlowMapClickListener.create(this, flow));
                cardNormalVH.mTvDetailAddress.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                cardNormalVH.mTvDetailCompany.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));

                break;
            case 5:
                FooterVH footerVH = (FooterVH) holder;
                footerVH.mTvFlow.setText(flow.flowName);
                // The footer has three looks. If the whole delivery's finished step is done, it
                // gets the completed dot, FIT_CENTER, 65dp bottom padding and no trailing line.
                // Otherwise, if the first step is done (the card layout), it gets a grey dot with
                // the same padding and no line. Otherwise the plain timeline gets a grey dot,
                // CENTER_INSIDE, 32.5dp padding and a visible line.
                if (delivery.finished.showStatus == 2) {
                    footerVH.mTvFlow.setTextColor(resolveColor(resources, R.color.colorTextMain, R.color.colorTextMainDark));
                    footerVH.mIvFooter.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_dot_completed : R.mipmap.pickupcarton_dot_completed_dark);
                    footerVH.mIvFooter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    footerVH.mLlFooter.setPadding(0, 0, 0, CommonUtils.dp2px(65f));
                    footerVH.mLineFooter.setVisibility(View.GONE);
                } else if (flows.get(0).showStatus == 2) {
                    footerVH.mTvFlow.setTextColor(resolveColor(resources, R.color.tcMainMark, R.color.colorTextHintDark));
                    footerVH.mIvFooter.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_dot_grey : R.mipmap.schedulelist_dot_grey_dark);
                    footerVH.mIvFooter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    footerVH.mLlFooter.setPadding(0, 0, 0, CommonUtils.dp2px(65f));
                    footerVH.mLineFooter.setVisibility(View.GONE);
                } else {
                    footerVH.mTvFlow.setTextColor(ColorUIUtils.sDay ? resources.getColor(R.color.tcMainMark) : resources.getColor(R.color.colorTextHintDark));
                    footerVH.mIvFooter.setImageResource(ColorUIUtils.sDay ? R.mipmap.schedulelist_dot_grey : R.mipmap.schedulelist_dot_grey_dark);
                    footerVH.mIvFooter.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    footerVH.mLlFooter.setPadding(0, 0, 0, CommonUtils.dp2px(32.5f));
                    footerVH.mLineFooter.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 已提柜 item
     */
    void openPickUp(Delivery.DeliveryFlow flow, View v) {

        // Only the 已提柜 step opens the pick-up screen, with the whole stored delivery as the
        // "delivery" extra, started from the view's context. Other steps do nothing.
        if ("已提柜".equals(flow.flowName)) {
            Intent intent = new Intent(v.getContext(), PickUpActivity.class);
            intent.putExtra("delivery", delivery);
            v.getContext().startActivity(intent);
        }
    }

    /**
     * 流程未完成时打开地图
     */
    void openMapIfNotFinished(Delivery.DeliveryFlow flow, View v) {
        //流程未完成
        if (flow.showStatus != 2) {
            // Done steps (showStatus 2) never reach this permission request. The request uses the
            // application context, while the map activity is started from the clicked view's
            // context.
            new TedPermission(app)
                    .setRationaleMessage("我们需要使用以下 Android 权限以启动地图和导航服务: 电话、存储空间和位置信息。\n当 Android 系统请求将这些权限授予 小红旗 时，请选择『允许』。")
                    .setDeniedMessage("如果您不授予 小红旗 电话、存储空间和位置信息权限，您将不能正常使用地图和导航服务。")
                    .setRationaleConfirmText("确定")
                    .setDeniedCloseButtonText("关闭")
                    .setGotoSettingButtonText("设定")
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // On grant, the map opens only if App.mapInitFailed is false and the
                            // stored delivery's finished step is not done; the step goes in as the
                            // "flow" extra.
                            if (!App.mapInitFailed) {
                                if (delivery.finished.showStatus != 2) {
                                    Intent intent = new Intent(v.getContext(), MapActivity.class);
                                    intent.putExtra("flow", flow);
                                    v.getContext().startActivity(intent);
                                }
                            }
                        }

                        // Denial starts nothing; only the denied message configured above applies.
                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                        }
                    })
                    .setPermissions(new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION})
                    .check();
        }
    }

    /**
     * 打开地图
     */
    void openMap(Delivery.DeliveryFlow flow, View v) {
        // Makes the same permission request and grant checks as openMapIfNotFinished but without
        // the step-status check, so done steps also get the prompt. The map still opens only while
        // the delivery's finished step is not done.
        new TedPermission(app)
                .setRationaleMessage("我们需要使用以下 Android 权限以启动地图和导航服务: 电话、存储空间和位置信息。\n当 Android 系统请求将这些权限授予 小红旗 时，请选择『允许』。")
                .setDeniedMessage("如果您不授予 小红旗 电话、存储空间和位置信息权限，您将不能正常使用地图和导航服务。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (!App.mapInitFailed) {
                            if (delivery.finished.showStatus != 2) {
                                Intent intent = new Intent(v.getContext(), MapActivity.class);
                                intent.putExtra("flow", flow);
                                v.getContext().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                })
                .setPermissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION})
                .check();

    }

    /**
     * Chooses between the day and night colour from ColorUIUtils.sDay as it stands at the call, so
     * colours change only when rows are bound again.
     */
    private int resolveColor(Resources resources, int dayRes, int nightRes) {
        return ColorUIUtils.sDay ? resources.getColor(dayRes) : resources.getColor(nightRes);
    }

    /**
     * Holder for view type 1. Its public fields are filled by ButterKnife.bind in the constructor
     * through the matching view-binding class.
     */
    public static final class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_detail_header_line)
        public LinearLayout mLlLine;

        @BindView(R.id.ll_detail_header_content)
        public LinearLayout mLlContent;

        @BindView(R.id.tv_detail_header_flow)
        public TextView mTvFlow;

        @BindView(R.id.iv_detail_header_warn)
        public ImageView mIvWarn;

        @BindView(R.id.tv_detail_header_remaining)
        public TextView mTvRemaining;

        @BindView(R.id.tv_detail_header_exist)
        public TextView mTvExist;

        @BindView(R.id.div_detail_header)
        public ImageView mDivHeader;

        public HeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 2, the middle rows of the plain timeline, inflated from item_detail_pending.
     */
    public static final class NormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_detail_line)
        public FrameLayout mFlLine;

        @BindView(R.id.tv_detail_flow)
        public TextView mTvFlow;

        @BindView(R.id.tv_detail_remaining)
        public TextView mTvRemaining;

        @BindView(R.id.tv_detail_address)
        public TextView mTvAddress;

        @BindView(R.id.tv_detail_company)
        public TextView mTvCompany;

        @BindView(R.id.ll_detail_company)
        public LinearLayout mLlCompany;

        @BindView(R.id.ll_detail_content)
        public LinearLayout mLlContent;

        public NormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 3. Its fields are package-private, so only code in this package, such as its
     * binding class, can set them.
     */
    public static final class CardHeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_flow)
        TextView mTvDetailFlow;

        @BindView(R.id.tv_detail_timestamp)
        TextView mTvDetailTimestamp;

        @BindView(R.id.iv_detail_indicator)
        ImageView mIvIndicator;

        @BindView(R.id.div_detail_header)
        View mDivHeader;

        @BindView(R.id.ll_detail_info)
        LinearLayout mLlInfo;

        @BindView(R.id.tv_detail_address)
        TextView mTvAddress;

        @BindView(R.id.tv_detail_company)
        TextView mTvCompany;

        @BindView(R.id.btn_detail_info)
        Button mBtnInfo;

        @BindView(R.id.div_detail_dashed)
        ImageView mDivDashed;

        @BindView(R.id.cv_head)
        AutoCardView mCvHead;

        public CardHeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 4, the card rows for steps that are not done when the first step is done.
     */
    public static final class CardNormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_flow)
        TextView mTvDetailFlow;

        @BindView(R.id.tv_detail_remaining)
        TextView mTvDetailRemaining;

        @BindView(R.id.iv_detail_map)
        SimpleDraweeView mIvDetailMap;

        @BindView(R.id.tv_detail_address)
        TextView mTvDetailAddress;

        @BindView(R.id.tv_detail_company)
        TextView mTvDetailCompany;

        @BindView(R.id.iv_detail_point)
        ImageView mIvDetailPoint;

        @BindView(R.id.card_pickup_normal)
        AutoCardView mCardPickupNormal;

        @BindView(R.id.iv_detail_indicator)
        ImageView mIvIndicator;

        public CardNormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 5, always the last row when the list has two or more steps.
     */
    public static final class FooterVH extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_detail_footer)
        public LinearLayout mLlFooter;

        @BindView(R.id.line_detail_footer)
        public View mLineFooter;

        @BindView(R.id.iv_detail_footer)
        public ImageView mIvFooter;

        @BindView(R.id.tv_detail_footer_flow)
        public TextView mTvFlow;

        public FooterVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
