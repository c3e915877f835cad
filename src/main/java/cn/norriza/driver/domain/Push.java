package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A LeanCloud push as it arrives in the "com.avos.avoscloud.Data" extra.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Push implements Serializable {

    public String title;
    public String alert;
    public PushCustomParams pushCustomParams;

    /**
     * type is one of stopTracking, resign, rejected, accepted and deliveryItemDetail.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PushCustomParams implements Serializable {
        public String type;
        public String deliveryItemId;
        public String subType;
    }
}
