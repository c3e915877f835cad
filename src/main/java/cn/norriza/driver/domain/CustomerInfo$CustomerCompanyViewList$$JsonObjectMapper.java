/*
 * Reads and writes one CustomerCompanyViewList object with the same token loop as the CustomerInfo
 * mapper, which calls it for each element of customerCompanyViewList. In both directions, the
 * nested customerDepartmentView object is handed to a CustomerDepartmentView mapper held in a
 * static field.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerInfo$CustomerCompanyViewList$$JsonObjectMapper extends JsonMapper<CustomerInfo.CustomerCompanyViewList> {
  private static final JsonMapper<CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView> CN_EDYD_DRIVER_DOMAIN_CUSTOMERINFO_CUSTOMERCOMPANYVIEWLIST_CUSTOMERDEPARTMENTVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView.class);

  @Override
  public CustomerInfo.CustomerCompanyViewList parse(JsonParser jsonParser) throws IOException {
    CustomerInfo.CustomerCompanyViewList instance = new CustomerInfo.CustomerCompanyViewList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerInfo.CustomerCompanyViewList instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and the int ids coerce a JSON null or non-numeric text to 0
    // through getValueAsInt.
    if ("companyId".equals(fieldName)) {
      instance.companyId = jsonParser.getValueAsInt();
    } else if ("companyName".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    } else if ("customerDepartmentView".equals(fieldName)) {
      // The department mapper receives the parser positioned on the value. A JSON null or
      // non-object value leaves this field null. After an object, its parse stops on the closing
      // brace, so the outer loop's skipChildren does nothing.
      instance.customerDepartmentView = CN_EDYD_DRIVER_DOMAIN_CUSTOMERINFO_CUSTOMERCOMPANYVIEWLIST_CUSTOMERDEPARTMENTVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CustomerInfo.CustomerCompanyViewList object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // companyId and customerId are always written even when 0, while companyName is omitted when
    // null.
    jsonGenerator.writeNumberField("companyId", object.companyId);
    if (object.companyName != null) {
      jsonGenerator.writeStringField("companyName", object.companyName);
    }
    // A null department writes no key; otherwise it is written as a full object with its own
    // braces.
    if (object.customerDepartmentView != null) {
      jsonGenerator.writeFieldName("customerDepartmentView");
      CN_EDYD_DRIVER_DOMAIN_CUSTOMERINFO_CUSTOMERCOMPANYVIEWLIST_CUSTOMERDEPARTMENTVIEW__JSONOBJECTMAPPER.serialize(object.customerDepartmentView, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("customerId", object.customerId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
