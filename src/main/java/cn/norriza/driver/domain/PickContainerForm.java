/*
 * A form holding two container numbers, two seal numbers and a delivery item id, sent as JSON
 * under the field names.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Every non-private field below becomes a JSON key.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PickContainerForm implements Serializable {

    public String containerNo1;
    public String containerNo2;
    public String deliveryItemId;//子任务item id
    public String sealNo1;
    public String sealNo2;

}
