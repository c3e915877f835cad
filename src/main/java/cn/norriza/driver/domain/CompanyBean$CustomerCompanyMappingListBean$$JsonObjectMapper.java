/*
 * Reads and writes one company entry, an int companyId and a string companyName, for CompanyBean's
 * list. parse returns null for anything but an object, and the list mapper calls it once per array
 * element.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanyBean$CustomerCompanyMappingListBean$$JsonObjectMapper extends JsonMapper<CompanyBean.CustomerCompanyMappingListBean> {
  @Override
  public CompanyBean.CustomerCompanyMappingListBean parse(JsonParser jsonParser) throws IOException {
    CompanyBean.CustomerCompanyMappingListBean instance = new CompanyBean.CustomerCompanyMappingListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loops until the closing brace, taking each field name, moving to its value and handing both
    // to parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyBean.CustomerCompanyMappingListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("companyId".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or for text that is not a number, the same value an
      // absent key leaves in the field.
      instance.companyId = jsonParser.getValueAsInt();
    } else if ("companyName".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CompanyBean.CustomerCompanyMappingListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // companyId is written even when it is 0, since an int has no null to skip. companyName is
    // left out when null.
    jsonGenerator.writeNumberField("companyId", object.companyId);
    if (object.companyName != null) {
      jsonGenerator.writeStringField("companyName", object.companyName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
