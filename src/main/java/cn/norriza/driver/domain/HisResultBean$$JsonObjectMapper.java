/*
 * Converts between JSON and HisResultBean with a streaming parser and generator. parse walks the
 * top-level object key by key and parseField fills the matching field, handing each list element
 * to the item mapper held in a static field. serialize writes the same keys back and leaves out
 * any field that is null.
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

public final class HisResultBean$$JsonObjectMapper extends JsonMapper<HisResultBean> {
  /**
   * Looked up once when the class loads, then shared by every parse and serialize call that
   * handles list elements.
   */
  private static final JsonMapper<HisResultBean.HisResultItem> CN_EDYD_DRIVER_DOMAIN_HISRESULTBEAN_HISRESULTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(HisResultBean.HisResultItem.class);

  @Override
  public HisResultBean parse(JsonParser jsonParser) throws IOException {
    HisResultBean instance = new HisResultBean();
    // A fresh parser has no current token yet, so it is moved onto the first one; a parser already
    // positioned by a caller is used as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped and null is
    // returned instead of an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of an unknown key. After a handled key the parser already sits on a
      // scalar or a closing bracket, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HisResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<HisResultBean.HisResultItem> lslocallist = new ArrayList<HisResultBean.HisResultItem>();
        // A JSON null element makes the item mapper return null, and that null is added to the
        // list as it is.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HisResultBean.HisResultItem item = CN_EDYD_DRIVER_DOMAIN_HISRESULTBEAN_HISRESULTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          lslocallist.add(item);
        }
        instance.list = lslocallist;
      } else {
        // A JSON null or any other non-array value for list sets the field to null.
        instance.list = null;
      }
    } else if ("resultType".equals(fieldName)) {
      instance.resultType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HisResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<HisResultBean.HisResultItem> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (HisResultBean.HisResultItem element : lslocallist) {
        // Null elements are dropped here, so a list read as [item, null] comes back from a round
        // trip with one element.
        if (element != null) {
          CN_EDYD_DRIVER_DOMAIN_HISRESULTBEAN_HISRESULTITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.resultType != null) {
      jsonGenerator.writeStringField("resultType", object.resultType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
