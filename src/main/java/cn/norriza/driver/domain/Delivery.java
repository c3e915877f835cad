package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * <p> 运单
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Delivery implements Serializable{

    /**
     * Every non-private field is mapped under its own name as the JSON key, so renaming a field
     * changes the JSON that is read and written.
     */
    public String deliveryId;//业务单号 -- 运单号
    public String containerNo1;//货柜单号
    public String containerNo2;//提单号
    public String sealNo1;//进港铅封
    public String sealNo2;//出港铅封
    public String loadPhone;//装货联系电话
    public String unloadPhone;//卸货联系电话
    public String adminPhone;//调度员联系电话
    public String deliveryItemId;//所处任务id
    public String phone;//指定手机号
    /**
     * Primitive fields stay 0 or false when the key is absent, and the mapper always writes them
     * out.
     */
    public int deliveryItemStatus;// 任务状态
    public boolean takeOrderIndex;// 默认是false

    /**
     * The nested types must also stay Serializable, or Java serialization of a Delivery fails on
     * these fields.
     */
    public DeliveryFlow order;// 下单信息
    public DeliveryFlow load;// 接货地点
    public DeliveryFlow unload;// 送达点
    public DeliveryFlow finished;// 完成签收
    public DeliveryFlow mentionedCabinet;// 提柜地点
    public Car car;// 运输信息

    /**
     * 描述货物运输信息
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Car implements Serializable{
        public String goodsName;//货物名称
        public int goodsNum;// 货物数量
        public String carrierName;// 承运商名称
        public String carType;// 运输车辆种类
        public String plateNum;// 车牌号
        public String transportTypeName; // 运输方式名称

    }

    /**
     * 运单各个点的信息
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class DeliveryFlow implements Serializable {
        public String address;//地址
        /**
         * Coordinates default to 0.0, so a point with no coordinates reads as 0,0 rather than as
         * missing.
         */
        public double latitude;//纬度
        public double longitude;//经度
        public String city;// 城市
        public String province;// 省
        public String chargeName;//负责人
        public String predictionTime;//预计时间
        public String exactTime;//实际时间
        public String flowName;//所处点的名称
        public int showStatus;// 显示状态
        public boolean fenceIndex;// 默认是false
        public int fenceId;// 围栏id
        public int radius;// 围栏半径
    }
}
