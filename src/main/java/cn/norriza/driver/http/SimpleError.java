/*
 * Holds an error code and a message as Strings for JSON mapping.
 */
package cn.norriza.driver.http;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SimpleError implements Serializable {

    public String errorCode;
    public String message;

}
