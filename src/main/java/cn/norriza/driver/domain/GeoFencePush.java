/*
 * Holds one geo-fence push message, three ints and two strings, each mapped to the JSON key of the
 * same name.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class GeoFencePush implements Serializable{
    public int action;
    public String fence;
    public int fence_id;
    public String monitored_person;
    public int time;
}
