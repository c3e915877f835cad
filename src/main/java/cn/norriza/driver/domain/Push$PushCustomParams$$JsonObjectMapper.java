/*
 * Reads and writes the nested custom parameters of a push, the strings type, subType and
 * deliveryItemId. Push's mapper calls parse with the parser already on the nested object's
 * START_OBJECT.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Push$PushCustomParams$$JsonObjectMapper extends JsonMapper<Push.PushCustomParams> {
  @Override
  public Push.PushCustomParams parse(JsonParser jsonParser) throws IOException {
    Push.PushCustomParams instance = new Push.PushCustomParams();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Because a current token already exists when this mapper is called for a nested value, the
    // null check above does not move the parser. A non-object value is skipped and null is
    // returned.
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
  public void parseField(Push.PushCustomParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString coerces values of other JSON types: a number like 12 becomes "12", while
    // null, an object or an array gives null.
    if ("deliveryItemId".equals(fieldName)) {
      instance.deliveryItemId = jsonParser.getValueAsString(null);
    } else if ("subType".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Push.PushCustomParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null fields are written, so a params object with just type set serializes as
    // {"type":...}.
    if (object.deliveryItemId != null) {
      jsonGenerator.writeStringField("deliveryItemId", object.deliveryItemId);
    }
    if (object.subType != null) {
      jsonGenerator.writeStringField("subType", object.subType);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
