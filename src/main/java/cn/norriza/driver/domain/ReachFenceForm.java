package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Body of POST /deliveryItem/mobile/reachFence. index: 0 提柜, 1 提货, 2 卸货.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ReachFenceForm implements Serializable {

    public String deliveryItemId;
    public int index;
}
