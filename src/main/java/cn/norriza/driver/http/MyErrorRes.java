/*
 * Holds an error code plus one FieldError with a field name and a message; both classes are
 * annotated so LoganSquare maps them to JSON.
 */
package cn.norriza.driver.http;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MyErrorRes implements Serializable {

    public String errorCode;
    public FieldError fieldError;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class FieldError implements Serializable {
        public String field;
        public String message;
    }
}
