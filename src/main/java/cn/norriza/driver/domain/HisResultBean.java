/*
 * Holds a list of HisResultItem records plus a resultType string. LoganSquare maps both to and
 * from JSON under their field names.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * NONPRIVATE_FIELDS makes every non-private field a JSON key, with no annotation needed on each
 * field.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HisResultBean {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class HisResultItem implements Serializable {

        public String carrier;//承运商
        public String deliveryId;//运单id
        public String deliveryItemId;//子运单id
        public String goodsName;//货物的名称
        public boolean hasMore;//是否是多票次子运单
        public String loadAddress;//起点
        public String time;//到达时间
        public String unloadAddress;//终点
    }

    /**
     * Stays null when the JSON has no list key or gives a non-array value for it.
     */
    public List<HisResultItem> list;
    public String resultType;
}
