/*
 * Converts ErrorResponse to and from JSON. parse moves the parser onto its first token if needed
 * and returns null unless that token opens an object. It then reads each key's value through
 * parseField, which fills errorCode, exceptionClass, exceptionTrace or message, and skips any
 * nested value left unread. serialize writes the four keys in alphabetical order and leaves out
 * those whose field is null.
 */
package cn.norriza.driver.http;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ErrorResponse$$JsonObjectMapper extends JsonMapper<ErrorResponse> {
  public ErrorResponse parse(JsonParser jsonParser) throws IOException {
    ErrorResponse instance = new ErrorResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops at the END_OBJECT of this object, since nested objects are consumed inside the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys are ignored; a JSON null, object or array value sets the field to null.
   */
  public void parseField(ErrorResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("exceptionClass".equals(fieldName)) {
      instance.exceptionClass = jsonParser.getValueAsString(null);
    } else if ("exceptionTrace".equals(fieldName)) {
      instance.exceptionTrace = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(ErrorResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.exceptionClass != null) {
      jsonGenerator.writeStringField("exceptionClass", object.exceptionClass);
    }
    if (object.exceptionTrace != null) {
      jsonGenerator.writeStringField("exceptionTrace", object.exceptionTrace);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
