/*
 * Maps the innermost department object, two levels deep, between JSON and CustomerDepartmentView.
 * The CustomerCompanyViewList mapper calls its parse and serialize for the customerDepartmentView
 * key.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerInfo$CustomerCompanyViewList$CustomerDepartmentView$$JsonObjectMapper extends JsonMapper<CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView> {
  @Override
  public CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView parse(JsonParser jsonParser) throws IOException {
    CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView instance = new CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object value returns null, which the caller stores directly as its
    // field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under a key that parseField did not consume. For
      // {"departmentId":3,"extra":{"a":1}}, the loop ends at the outer closing brace with
      // departmentId set to 3.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView instance,
                         String fieldName, JsonParser jsonParser) throws IOException {
    if ("departmentId".equals(fieldName)) {
      instance.departmentId = jsonParser.getValueAsInt();
    } else if ("departmentName".equals(fieldName)) {
      instance.departmentName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CustomerInfo.CustomerCompanyViewList.CustomerDepartmentView object,
                        JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // departmentId is written even when 0; departmentName is left out when null, so a later parse
    // leaves it null.
    jsonGenerator.writeNumberField("departmentId", object.departmentId);
    if (object.departmentName != null) {
      jsonGenerator.writeStringField("departmentName", object.departmentName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
