/*
 * Paging request whose index and size are kept as strings; null values are left out of the JSON.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class GetHistoryForm implements Serializable{

    public String pageIndex;
    public String pageSize;
}
