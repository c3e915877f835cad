/*
 * Converts SimpleError's errorCode and message to and from JSON. parse returns null unless the
 * value is an object, hands each key to parseField and skips any nested value. serialize leaves
 * out null fields.
 */
package cn.norriza.driver.http;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SimpleError$$JsonObjectMapper extends JsonMapper<SimpleError> {
  public SimpleError parse(JsonParser jsonParser) throws IOException {
    SimpleError instance = new SimpleError();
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

  /**
   * A numeric errorCode is kept as text, so 404 becomes "404"; a JSON null gives null.
   */
  public void parseField(SimpleError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Passing false writes only the fields, inside an object the caller has already opened.
   */
  public void serialize(SimpleError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
