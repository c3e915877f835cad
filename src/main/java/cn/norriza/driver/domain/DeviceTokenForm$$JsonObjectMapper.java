/*
 * Maps DeviceTokenForm to and from a JSON object with two optional string keys. parse requires an
 * opening brace, routes each value to parseField, and skips any container value that parseField
 * leaves unread. serialize writes only the tokens that are non-null, so an empty form becomes {}.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceTokenForm$$JsonObjectMapper extends JsonMapper<DeviceTokenForm> {
  @Override
  public DeviceTokenForm parse(JsonParser jsonParser) throws IOException {
    DeviceTokenForm instance = new DeviceTokenForm();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including a JSON null, gives null instead of a form.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeviceTokenForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("androidTTSDeviceToken".equals(fieldName)) {
      // A numeric or boolean value is stored as its text, and a JSON null leaves the field null.
      instance.androidTTSDeviceToken = jsonParser.getValueAsString(null);
    } else if ("iOSTTSDeviceToken".equals(fieldName)) {
      instance.iOSTTSDeviceToken = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DeviceTokenForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller place these keys inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.androidTTSDeviceToken != null) {
      jsonGenerator.writeStringField("androidTTSDeviceToken", object.androidTTSDeviceToken);
    }
    if (object.iOSTTSDeviceToken != null) {
      jsonGenerator.writeStringField("iOSTTSDeviceToken", object.iOSTTSDeviceToken);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
