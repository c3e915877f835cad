package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 原字段              含义
 * pageSize  [pageSize]  每页条数
 * pageIndex  [pageIndex]  页码
 * pickAddress  [pickAddress]  装货地点
 * dischargeAddress  [dischargeAddress]  卸货地点
 * goodsName  [goodsName]  货物名称
 */

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SystemMsgBean implements Serializable {

    public String goodsName;
    public String pickAddress;
    public String dischargeAddress;
    /**
     * Paging values are strings, so they are written as JSON strings, not numbers.
     */
    public String pageSize;
    public String pageIndex;

}
