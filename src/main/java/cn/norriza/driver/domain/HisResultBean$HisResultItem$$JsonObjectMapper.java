/*
 * Reads and writes HisResultItem as a flat JSON object of string fields plus one boolean. parse
 * steps through the object key by key and passes each value to parseField, which skips any key it
 * does not match. serialize writes each string field only when it is non-null, while hasMore is
 * written every time.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HisResultBean$HisResultItem$$JsonObjectMapper extends JsonMapper<HisResultBean.HisResultItem> {
  @Override
  public HisResultBean.HisResultItem parse(JsonParser jsonParser) throws IOException {
    HisResultBean.HisResultItem instance = new HisResultBean.HisResultItem();
    // Moves a fresh parser onto its first token. Inside a list the caller has already stepped onto
    // the element, so no extra advance happens.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a null element in the list, gives null instead of an
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an unknown key so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HisResultBean.HisResultItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carrier".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and the text form for
      // a number or boolean, so 12 is stored as "12".
      instance.carrier = jsonParser.getValueAsString(null);
    } else if ("deliveryId".equals(fieldName)) {
      instance.deliveryId = jsonParser.getValueAsString(null);
    } else if ("deliveryItemId".equals(fieldName)) {
      instance.deliveryItemId = jsonParser.getValueAsString(null);
    } else if ("goodsName".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("hasMore".equals(fieldName)) {
      // JSON true, a non-zero integer or the string "true" give true. JSON false or null gives
      // false.
      instance.hasMore = jsonParser.getValueAsBoolean();
    } else if ("loadAddress".equals(fieldName)) {
      instance.loadAddress = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    } else if ("unloadAddress".equals(fieldName)) {
      instance.unloadAddress = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HisResultBean.HisResultItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The list mapper passes true, so each item is written as its own braced object inside the
    // array.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.carrier != null) {
      jsonGenerator.writeStringField("carrier", object.carrier);
    }
    if (object.deliveryId != null) {
      jsonGenerator.writeStringField("deliveryId", object.deliveryId);
    }
    if (object.deliveryItemId != null) {
      jsonGenerator.writeStringField("deliveryItemId", object.deliveryItemId);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("goodsName", object.goodsName);
    }
    // Always written, so an item read without a hasMore key is written back with "hasMore": false.
    jsonGenerator.writeBooleanField("hasMore", object.hasMore);
    if (object.loadAddress != null) {
      jsonGenerator.writeStringField("loadAddress", object.loadAddress);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (object.unloadAddress != null) {
      jsonGenerator.writeStringField("unloadAddress", object.unloadAddress);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
