package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Answer of the visitor registration: the new visitor id.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CreateReturnForm implements Serializable {
    public String id;
}
