/*
 * Reads and writes ReachFenceForm as JSON with a string deliveryItemId and an int index. It uses
 * the same parse loop and null-skipping serialize as the other form mappers.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReachFenceForm$$JsonObjectMapper extends JsonMapper<ReachFenceForm> {
  @Override
  public ReachFenceForm parse(JsonParser jsonParser) throws IOException {
    ReachFenceForm instance = new ReachFenceForm();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Only an object produces a form. Other values are skipped and null is returned.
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
  public void parseField(ReachFenceForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deliveryItemId".equals(fieldName)) {
      instance.deliveryItemId = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // index reads as 0 when it is absent, null or non-numeric, so such input cannot be told
      // apart from an explicit 0.
      instance.index = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ReachFenceForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deliveryItemId != null) {
      jsonGenerator.writeStringField("deliveryItemId", object.deliveryItemId);
    }
    // index is written every time, 0 included, while deliveryItemId is left out when null.
    jsonGenerator.writeNumberField("index", object.index);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
