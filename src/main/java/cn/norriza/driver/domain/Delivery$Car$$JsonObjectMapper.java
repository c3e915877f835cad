/*
 * Converts a Delivery.Car to and from JSON, following the same token walk as the Delivery mapper,
 * which calls this one for the "car" key. parse reads one object and passes each value to
 * parseField. serialize writes the keys alphabetically, skipping null strings but always writing
 * goodsNum.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Delivery$Car$$JsonObjectMapper extends JsonMapper<Delivery.Car> {
  @Override
  public Delivery.Car parse(JsonParser jsonParser) throws IOException {
    Delivery.Car instance = new Delivery.Car();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null for "car" lands here and yields null, leaving the Delivery's car field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any object or array value that parseField did not consume, so unknown nested
      // keys do not break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Delivery.Car instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carType".equals(fieldName)) {
      instance.carType = jsonParser.getValueAsString(null);
    } else if ("carrierName".equals(fieldName)) {
      instance.carrierName = jsonParser.getValueAsString(null);
    } else if ("goodsName".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("goodsNum".equals(fieldName)) {
      // A missing, null or non-numeric value reads as 0.
      instance.goodsNum = jsonParser.getValueAsInt();
    } else if ("plateNum".equals(fieldName)) {
      instance.plateNum = jsonParser.getValueAsString(null);
    } else if ("transportTypeName".equals(fieldName)) {
      instance.transportTypeName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Delivery.Car object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.carType != null) {
      jsonGenerator.writeStringField("carType", object.carType);
    }

    if (object.carrierName != null) {
      jsonGenerator.writeStringField("carrierName", object.carrierName);
    }

    if (object.goodsName != null) {
      jsonGenerator.writeStringField("goodsName", object.goodsName);
    }

    // Written even when unset, so a car without a count serializes as goodsNum 0.
    jsonGenerator.writeNumberField("goodsNum", object.goodsNum);
    if (object.plateNum != null) {
      jsonGenerator.writeStringField("plateNum", object.plateNum);
    }

    if (object.transportTypeName != null) {
      jsonGenerator.writeStringField("transportTypeName", object.transportTypeName);
    }

    // Closes only what this call opened; the Delivery mapper passes true.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
