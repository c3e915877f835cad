/*
 * Carries two device token strings under JSON keys that match the field names; either may be null
 * and is then left out when written.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class DeviceTokenForm implements Serializable{

    public String androidTTSDeviceToken;
    public String iOSTTSDeviceToken;
}
