/*
 * Holds the driver's company list as read from JSON. The outer object carries
 * customerCompanyMappingList, whose entries each pair an int companyId with a companyName, and the
 * JsonObject annotations let LoganSquare map the non-private fields.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * The companies the driver belongs to.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CompanyBean {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class CustomerCompanyMappingListBean implements Serializable {

        public int companyId;
        public String companyName;
    }

    public List<CustomerCompanyMappingListBean> customerCompanyMappingList;
}
