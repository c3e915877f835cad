/*
 * Converts CaptchaForm to and from a JSON object with the string fields phone and type, over
 * Jackson's streaming API. parse walks the object's fields and passes each one to parseField, and
 * serialize writes only the fields that are non-null.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CaptchaForm$$JsonObjectMapper extends JsonMapper<CaptchaForm> {
  @Override
  public CaptchaForm parse(JsonParser jsonParser) throws IOException {
    CaptchaForm instance = new CaptchaForm();
    // A fresh parser has no token yet. A parser already on START_OBJECT, as when this mapper is
    // called for a nested value, is not advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar is skipped whole and yields null, not an empty form.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value that parseField did not consume, so the loop next sees
      // a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CaptchaForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CaptchaForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
