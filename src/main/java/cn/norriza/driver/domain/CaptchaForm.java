package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Body of the SMS captcha request; type "1" asks for a login captcha.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CaptchaForm implements Serializable {
    public String phone;
    public String type;
}
