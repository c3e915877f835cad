/*
 * Holds a customer record with its list of company links, each carrying one department, as plain
 * public fields that the three JsonObjectMapper classes read and write by exact name.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * NONPRIVATE_FIELDS lets LoganSquare map every non-private field without per-field annotations. A
 * field added here also needs a matching branch in each mapper's parseField and serialize to
 * travel through JSON.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CustomerInfo implements Serializable {
    public int id;
    public String phone;
    public String mail;
    public String name;
    public int sex;
    public int licenseStatus;
    public String licenseValidityPeriod;
    public int status;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public boolean idCardPermanent;
    public String idCardNo;
    public String idCardUrl;
    public String reason;
    public String headImgUrl;
    public boolean newCustomer;
    public int driverCompanyNum;
    /**
     * Null when the JSON key is absent or its value is not an array; individual elements may be
     * null.
     */
    public List<CustomerCompanyViewList> customerCompanyViewList;
    public int unreadMessageCount;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class CustomerCompanyViewList implements Serializable {
        public int customerId;
        public int companyId;
        public String companyName;
        public CustomerDepartmentView customerDepartmentView;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
        public static class CustomerDepartmentView implements Serializable {
            public int departmentId;
            public String departmentName;
        }
    }


}
