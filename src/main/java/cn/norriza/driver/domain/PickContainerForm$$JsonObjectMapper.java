/*
 * Converts PickContainerForm to and from JSON, with one string per key. parse walks the object and
 * passes each value to parseField, which matches five key names and ignores the rest. serialize
 * writes the same keys back and omits any that are null, so a round trip keeps only the fields
 * that were set.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PickContainerForm$$JsonObjectMapper extends JsonMapper<PickContainerForm> {
  @Override
  public PickContainerForm parse(JsonParser jsonParser) throws IOException {
    PickContainerForm instance = new PickContainerForm();
    // Advances a fresh parser onto its first token before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array yields null rather than an empty form.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value under an unknown key. A scalar value needs no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PickContainerForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("containerNo1".equals(fieldName)) {
      // A number here comes back as its text, so 123 is stored as "123". A JSON null leaves the
      // field null.
      instance.containerNo1 = jsonParser.getValueAsString(null);
    } else if ("containerNo2".equals(fieldName)) {
      instance.containerNo2 = jsonParser.getValueAsString(null);
    } else if ("deliveryItemId".equals(fieldName)) {
      instance.deliveryItemId = jsonParser.getValueAsString(null);
    } else if ("sealNo1".equals(fieldName)) {
      instance.sealNo1 = jsonParser.getValueAsString(null);
    } else if ("sealNo2".equals(fieldName)) {
      instance.sealNo2 = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PickContainerForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller owns the enclosing braces and these fields are added to its open
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.containerNo1 != null) {
      jsonGenerator.writeStringField("containerNo1", object.containerNo1);
    }
    if (object.containerNo2 != null) {
      jsonGenerator.writeStringField("containerNo2", object.containerNo2);
    }
    if (object.deliveryItemId != null) {
      jsonGenerator.writeStringField("deliveryItemId", object.deliveryItemId);
    }
    if (object.sealNo1 != null) {
      jsonGenerator.writeStringField("sealNo1", object.sealNo1);
    }
    if (object.sealNo2 != null) {
      jsonGenerator.writeStringField("sealNo2", object.sealNo2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
