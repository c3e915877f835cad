/*
 * Converts a Push to and from JSON. title and alert are plain strings, while pushCustomParams is a
 * nested object handled by the PushCustomParams mapper, which parse reaches through parseField and
 * which serialize calls to write the object with its own braces.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Push$$JsonObjectMapper extends JsonMapper<Push> {
  private static final JsonMapper<Push.PushCustomParams> CN_NORRIZA_DRIVER_DOMAIN_PUSH_PUSHCUSTOMPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Push.PushCustomParams.class);

  @Override
  public Push parse(JsonParser jsonParser) throws IOException {
    Push instance = new Push();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A push body that is not an object yields null, so callers get null rather than an empty
    // Push.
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
  public void parseField(Push instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alert".equals(fieldName)) {
      instance.alert = jsonParser.getValueAsString(null);
    } else if ("pushCustomParams".equals(fieldName)) {
      // The nested mapper starts on the current START_OBJECT and returns on its END_OBJECT, so the
      // skipChildren after parseField does nothing. A non-object value gives null.
      instance.pushCustomParams = CN_NORRIZA_DRIVER_DOMAIN_PUSH_PUSHCUSTOMPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Push object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.alert != null) {
      jsonGenerator.writeStringField("alert", object.alert);
    }
    // A null pushCustomParams drops the key. Otherwise the nested mapper writes a complete {...}
    // after the field name.
    if (object.pushCustomParams != null) {
      jsonGenerator.writeFieldName("pushCustomParams");
      CN_NORRIZA_DRIVER_DOMAIN_PUSH_PUSHCUSTOMPARAMS__JSONOBJECTMAPPER.serialize(object.pushCustomParams, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
