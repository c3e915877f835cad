/*
 * Converts a GeoFencePush to and from a JSON object whose keys match the field names exactly,
 * underscores included. Three int keys and two string keys are recognised and all other keys are
 * ignored. serialize writes the three ints every time and writes the strings only when they are
 * non-null.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GeoFencePush$$JsonObjectMapper extends JsonMapper<GeoFencePush> {
  @Override
  public GeoFencePush parse(JsonParser jsonParser) throws IOException {
    GeoFencePush instance = new GeoFencePush();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested container left unread so the next name is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GeoFencePush instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // A missing key leaves the int at 0, and a value that can't be read as an int, such as a
      // JSON null, also gives 0.
      instance.action = jsonParser.getValueAsInt();
    } else if ("fence".equals(fieldName)) {
      // Numbers and booleans are kept as text, and a JSON null stays null.
      instance.fence = jsonParser.getValueAsString(null);
    } else if ("fence_id".equals(fieldName)) {
      instance.fence_id = jsonParser.getValueAsInt();
    } else if ("monitored_person".equals(fieldName)) {
      instance.monitored_person = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GeoFencePush object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written even when 0, so after a round trip a missing key and an explicit 0 look the same.
    jsonGenerator.writeNumberField("action", object.action);
    if (object.fence != null) {
      jsonGenerator.writeStringField("fence", object.fence);
    }
    jsonGenerator.writeNumberField("fence_id", object.fence_id);
    if (object.monitored_person != null) {
      jsonGenerator.writeStringField("monitored_person", object.monitored_person);
    }
    jsonGenerator.writeNumberField("time", object.time);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
