/*
 * Carries identity card, driving licence and personal details, all as strings except the
 * idCardPermanent boolean. Its mapper reads and writes each field under its own name.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * NONPRIVATE_FIELDS maps each public field here without a per-field annotation.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RegUpdateForm implements Serializable {
    /**
     * 出生日期
     */
    public String birthday;

    /**
     * 驾驶证号
     */
    public String driverLicenseNo;
    /**
     * 驾驶证URL
     */
    public String driverLicenseUrl;

    /**
     * Written under the key "headImgUrl" and left out of the JSON when null, like the other
     * strings.
     */
    public String headImgUrl;

    /**
     * 身份证有效期至
     */
    public String idCardExpDate;

    /**
     * 身份证号
     */
    public String idCardNo;

    /**
     * 身份证是否永久有效
     */
    public boolean idCardPermanent;

    /**
     * 身份证实名图片路径
     */
    public String idCardUrl;

    /**
     * 准驾车型
     */
    public String licenseClass;


    /**
     * 初次领证日期
     */
    public String licenseIssueDate;

    /**
     * 驾驶证有效期至
     */
    public String licenseValidDate;

    /**
     * 有效起止时间
     */
    public String licenseValidityPeriod;

    /**
     * 姓名
     */
    public String name;

    /**
     * 驾驶证开证城市
     */
    public String seatLicensingCity;

    /**
     * 驾驶证开证省份
     */
    public String seatLicensingProvince;

}
