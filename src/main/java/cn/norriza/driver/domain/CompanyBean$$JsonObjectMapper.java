/*
 * Converts CompanyBean to and from JSON. Its one known field, customerCompanyMappingList, is an
 * array of company objects, and each element is handed to the CustomerCompanyMappingListBean
 * mapper, both when reading in parseField and when writing in serialize.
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

public final class CompanyBean$$JsonObjectMapper extends JsonMapper<CompanyBean> {
  /**
   * Looked up once when the class loads, then shared by all calls for the array elements.
   */
  private static final JsonMapper<CompanyBean.CustomerCompanyMappingListBean> CN_NORRIZA_DRIVER_DOMAIN_COMPANYBEAN_CUSTOMERCOMPANYMAPPINGLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CompanyBean.CustomerCompanyMappingListBean.class);

  @Override
  public CompanyBean parse(JsonParser jsonParser) throws IOException {
    CompanyBean instance = new CompanyBean();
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
      // After the list branch the parser sits on END_ARRAY, where this does nothing. It only skips
      // the values of unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerCompanyMappingList".equals(fieldName)) {
      // A non-array value sets the list to null. For an object value, the skipChildren in parse
      // then steps over it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CompanyBean.CustomerCompanyMappingListBean> lslocalcustomerCompanyMappingList = new ArrayList<CompanyBean.CustomerCompanyMappingListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper finds START_OBJECT already current and does not advance. A
          // non-object element, such as 5 in [{...},5], is added as null, so the list keeps one
          // entry per array slot.
          CompanyBean.CustomerCompanyMappingListBean item = CN_NORRIZA_DRIVER_DOMAIN_COMPANYBEAN_CUSTOMERCOMPANYMAPPINGLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          lslocalcustomerCompanyMappingList.add(item);
        }
        instance.customerCompanyMappingList = lslocalcustomerCompanyMappingList;
      } else {
        instance.customerCompanyMappingList = null;
      }
    }
  }

  @Override
  public void serialize(CompanyBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CompanyBean.CustomerCompanyMappingListBean> lslocalcustomerCompanyMappingList = object.customerCompanyMappingList;
    // A null list leaves the key out entirely, while an empty list writes [].
    if (lslocalcustomerCompanyMappingList != null) {
      jsonGenerator.writeFieldName("customerCompanyMappingList");
      jsonGenerator.writeStartArray();
      for (CompanyBean.CustomerCompanyMappingListBean element : lslocalcustomerCompanyMappingList) {
        // Null entries are dropped when writing, so [{...},null] is written as a one-element
        // array.
        if (element != null) {
          CN_NORRIZA_DRIVER_DOMAIN_COMPANYBEAN_CUSTOMERCOMPANYMAPPINGLISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
