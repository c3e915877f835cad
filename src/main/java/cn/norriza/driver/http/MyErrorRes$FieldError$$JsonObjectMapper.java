/*
 * Converts MyErrorRes.FieldError, a pair of String fields named field and message, to and from
 * JSON. parse returns null unless the current value is an object, so MyErrorRes's mapper receives
 * null for a missing or non-object fieldError. serialize writes only the keys whose fields are
 * non-null.
 */
package cn.norriza.driver.http;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyErrorRes$FieldError$$JsonObjectMapper extends JsonMapper<MyErrorRes.FieldError> {
  public MyErrorRes.FieldError parse(JsonParser jsonParser) throws IOException {
    MyErrorRes.FieldError instance = new MyErrorRes.FieldError();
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
      // Moves past any object or array value so the loop goes on with the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Only "field" and "message" are read; other keys are ignored.
   */
  public void parseField(MyErrorRes.FieldError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("field".equals(fieldName)) {
      instance.field = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(MyErrorRes.FieldError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.field != null) {
      jsonGenerator.writeStringField("field", object.field);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
