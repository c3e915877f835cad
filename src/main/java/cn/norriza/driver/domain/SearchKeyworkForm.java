/*
 * Holds the text of one keyword search; its single public field is what LoganSquare reads and
 * writes.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Body of the keyword search: {"searchContent":"<text>"}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SearchKeyworkForm implements Serializable {

    public String searchContent;
}
