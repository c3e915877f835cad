package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * One page of history waybills: the server's total count and the items of this page.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HistoryWaybillBean {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class HisWaybillItem implements Serializable {

        public String deliveryItemId;//子运单id
        public String goodsName;//货物的名称
        public String loadAddress;//起点
        public String time;//到达时间
        public String unloadAddress;//终点
    }

    public int count;
    public List<HisWaybillItem> list;
}
