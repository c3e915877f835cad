/*
 * Converts CustomerInfo to and from JSON through Jackson's streaming parser and generator. parse
 * walks one object's tokens and hands each key and value to parseField, which stores the value on
 * the public field of the same name. customerCompanyViewList elements go through a shared
 * CustomerCompanyViewList mapper, which serialize also uses. serialize always writes numbers and
 * booleans but writes string and list fields only when non-null, so a null string comes back null
 * after a round trip.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CustomerInfo$$JsonObjectMapper extends JsonMapper<CustomerInfo> {
  /**
   * Looked up once at class load and shared by parse and serialize for every
   * customerCompanyViewList element.
   */
  private static final JsonMapper<CustomerInfo.CustomerCompanyViewList> CN_EDYD_DRIVER_DOMAIN_CUSTOMERINFO_CUSTOMERCOMPANYVIEWLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerInfo.CustomerCompanyViewList.class);

  @Override
  public CustomerInfo parse(JsonParser jsonParser) throws IOException {
    CustomerInfo instance = new CustomerInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by a caller, as inside an array, keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null, yields null instead of an instance; skipChildren
    // consumes an array value so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value, lets parseField consume it, then calls
    // skipChildren. That call acts only on a START_OBJECT or START_ARRAY token, so it does nothing
    // after a nested value that parseField already read to its end, but it skips the whole value
    // of an unknown key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("createBy".equals(fieldName)) {
      instance.createBy = jsonParser.getValueAsString(null);
    } else if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("customerCompanyViewList".equals(fieldName)) {
      // Only a JSON array yields a list; a null or any other token sets the field to null. An
      // empty array gives an empty list, and a null element is stored as null because the element
      // mapper returns null for non-objects.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CustomerInfo.CustomerCompanyViewList> collection = new ArrayList<CustomerInfo.CustomerCompanyViewList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CustomerInfo.CustomerCompanyViewList mapped = CN_EDYD_DRIVER_DOMAIN_CUSTOMERINFO_CUSTOMERCOMPANYVIEWLIST__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(mapped);
        }
        instance.customerCompanyViewList = collection;
      } else {
        instance.customerCompanyViewList = null;
      }
    } else if ("driverCompanyNum".equals(fieldName)) {
      instance.driverCompanyNum = jsonParser.getValueAsInt();
    } else if ("headImgUrl".equals(fieldName)) {
      instance.headImgUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("idCardNo".equals(fieldName)) {
      instance.idCardNo = jsonParser.getValueAsString(null);
    } else if ("idCardPermanent".equals(fieldName)) {
      instance.idCardPermanent = jsonParser.getValueAsBoolean();
    } else if ("idCardUrl".equals(fieldName)) {
      instance.idCardUrl = jsonParser.getValueAsString(null);
    } else if ("licenseStatus".equals(fieldName)) {
      instance.licenseStatus = jsonParser.getValueAsInt();
    } else if ("licenseValidityPeriod".equals(fieldName)) {
      instance.licenseValidityPeriod = jsonParser.getValueAsString(null);
    } else if ("mail".equals(fieldName)) {
      instance.mail = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("newCustomer".equals(fieldName)) {
      instance.newCustomer = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsInt();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("unreadMessageCount".equals(fieldName)) {
      instance.unreadMessageCount = jsonParser.getValueAsInt();
    } else if ("updateBy".equals(fieldName)) {
      instance.updateBy = jsonParser.getValueAsString(null);
    } else if ("updateTime".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, and the caller must open and close the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.createBy != null) {
      jsonGenerator.writeStringField("createBy", object.createBy);
    }
    if (object.createTime != null) {
      jsonGenerator.writeStringField("createTime", object.createTime);
    }
    List<CustomerInfo.CustomerCompanyViewList> lists = object.customerCompanyViewList;
    // A null list writes no key, and an empty one writes []. Null elements are skipped, so a list
    // [a, null, b] is written as two objects and parses back as two elements.
    if (lists != null) {
      jsonGenerator.writeFieldName("customerCompanyViewList");
      jsonGenerator.writeStartArray();
      for (CustomerInfo.CustomerCompanyViewList element : lists) {
        if (element != null) {
          CN_EDYD_DRIVER_DOMAIN_CUSTOMERINFO_CUSTOMERCOMPANYVIEWLIST__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields have no null state and are always written, 0 and false included.
    jsonGenerator.writeNumberField("driverCompanyNum", object.driverCompanyNum);
    if (object.headImgUrl != null) {
      jsonGenerator.writeStringField("headImgUrl", object.headImgUrl);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.idCardNo != null) {
      jsonGenerator.writeStringField("idCardNo", object.idCardNo);
    }
    jsonGenerator.writeBooleanField("idCardPermanent", object.idCardPermanent);
    if (object.idCardUrl != null) {
      jsonGenerator.writeStringField("idCardUrl", object.idCardUrl);
    }
    jsonGenerator.writeNumberField("licenseStatus", object.licenseStatus);
    if (object.licenseValidityPeriod != null) {
      jsonGenerator.writeStringField("licenseValidityPeriod", object.licenseValidityPeriod);
    }
    if (object.mail != null) {
      jsonGenerator.writeStringField("mail", object.mail);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeBooleanField("newCustomer", object.newCustomer);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    jsonGenerator.writeNumberField("sex", object.sex);
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("unreadMessageCount", object.unreadMessageCount);
    if (object.updateBy != null) {
      jsonGenerator.writeStringField("updateBy", object.updateBy);
    }
    if (object.updateTime != null) {
      jsonGenerator.writeStringField("updateTime", object.updateTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
