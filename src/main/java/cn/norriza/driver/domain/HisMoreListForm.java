/*
 * Filter and paging form with five string fields, each mapped to the JSON key of the same name and
 * left out of the output when null.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HisMoreListForm implements Serializable{


    public String dischargeAddress;
    public String goodsName;
    public String pageIndex;
    public String pageSize;
    public String pickAddress;
}
