/*
 * Holds an error body's four String fields for ErrorResponse$$JsonObjectMapper to fill or write.
 */
package cn.norriza.driver.http;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ErrorResponse implements Serializable {

    public String errorCode;
    public String message;
    public String exceptionClass;
    public String exceptionTrace;

}
