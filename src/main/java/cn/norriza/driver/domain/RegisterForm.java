/*
 * Holds a registration form's values in public fields, which RegisterForm$$JsonObjectMapper maps
 * to and from JSON; the class is also Serializable.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RegisterForm implements Serializable {

    //实体类

    public String name;
    public String phone;
    public String prePhone;

    public String idCardNo;
    public String driverLicenseNo;
    public String licenseClass;
    public Date licenseIssueDate;
    public Date licenseValidDate;
    public boolean idCardPermanent;
    public Date idCardExpDate;
    public Date birthday;

    public String portraitPhotoPath;
    public String idCardPhotoPath;
    public String driverLicensePhotoPath;

    //界面

    public int provincePos = -1;
    /**
     * All three position ints start at -1. They stay -1 when their keys are missing from parsed
     * JSON, but a JSON null makes them 0.
     */
    public int cityPos = -1;
    public int availablePos = -1;

}
