/*
 * Maps CheckLoginForm to and from a JSON object holding the phone and captcha strings, using
 * Jackson's streaming parser and generator. parse drives the field loop, parseField stores the
 * known keys, and serialize emits the non-null ones.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckLoginForm$$JsonObjectMapper extends JsonMapper<CheckLoginForm> {
  @Override
  public CheckLoginForm parse(JsonParser jsonParser) throws IOException {
    CheckLoginForm instance = new CheckLoginForm();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Only an object yields a form. For null or any other value the token is skipped and null is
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
  public void parseField(CheckLoginForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. getValueAsString(null) turns a JSON null into null and a number
    // into its text, so 12 gives "12".
    if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("captcha".equals(fieldName)) {
      instance.captcha = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckLoginForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that has already
    // opened an object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.captcha != null) {
      jsonGenerator.writeStringField("captcha", object.captcha);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
