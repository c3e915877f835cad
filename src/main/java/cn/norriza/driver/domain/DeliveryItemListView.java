/*
 * Holds two lists of delivery items, read and written as JSON by the mapper classes above and also
 * Java-serializable. The annotation's field policy makes each non-private field a JSON key of the
 * same name.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class DeliveryItemListView implements Serializable{

    /**
     * Null when the key is absent or not an array, and may hold null entries after a parse.
     */
    public List<DeliveryItem> deliveryItemList;
    public List<DeliveryItem> solvedDeliveryItemList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class DeliveryItem implements Serializable{
        public int carrierId;
        public String carrierName;
        public String dischargeAddress;
        public String id;
        public String pickAddress;
        public String pickupAddress;
        public String predictDischargeTime;
        public String predictPickTime;
        public int status;
        public String transportMode;
        public int transportType;
    }
}
