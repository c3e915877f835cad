/*
 * Converts a Delivery.DeliveryFlow to and from JSON. The Delivery mapper calls it for each of its
 * five flow keys. parse reads one object field by field through parseField, and serialize writes
 * the keys alphabetically. Strings are written only when non-null, while the int, double and
 * boolean fields are always written, so a round trip turns an absent number into 0 or 0.0 and an
 * absent flag into false.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Delivery$DeliveryFlow$$JsonObjectMapper extends JsonMapper<Delivery.DeliveryFlow> {
  @Override
  public Delivery.DeliveryFlow parse(JsonParser jsonParser) throws IOException {
    Delivery.DeliveryFlow instance = new Delivery.DeliveryFlow();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or scalar value for a flow key returns null, so that flow on the Delivery stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the token stream aligned after a key whose object or array value was not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Delivery.DeliveryFlow instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("chargeName".equals(fieldName)) {
      instance.chargeName = jsonParser.getValueAsString(null);
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("exactTime".equals(fieldName)) {
      instance.exactTime = jsonParser.getValueAsString(null);
    } else if ("fenceId".equals(fieldName)) {
      // getValueAsInt returns 0 for null or unparseable input, and also accepts a numeric string
      // such as "12".
      instance.fenceId = jsonParser.getValueAsInt();
    } else if ("fenceIndex".equals(fieldName)) {
      // True only for JSON true, a non-zero number or the string "true".
      instance.fenceIndex = jsonParser.getValueAsBoolean();
    } else if ("flowName".equals(fieldName)) {
      instance.flowName = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      // getValueAsDouble returns 0.0 when the value is missing or unreadable, and parses a string
      // such as "31.2" to 31.2.
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("predictionTime".equals(fieldName)) {
      instance.predictionTime = jsonParser.getValueAsString(null);
    } else if ("province".equals(fieldName)) {
      instance.province = jsonParser.getValueAsString(null);
    } else if ("radius".equals(fieldName)) {
      instance.radius = jsonParser.getValueAsInt();
    } else if ("showStatus".equals(fieldName)) {
      instance.showStatus = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Delivery.DeliveryFlow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }

    if (object.chargeName != null) {
      jsonGenerator.writeStringField("chargeName", object.chargeName);
    }

    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }

    if (object.exactTime != null) {
      jsonGenerator.writeStringField("exactTime", object.exactTime);
    }

    // fenceId and fenceIndex are emitted even when never set, as 0 and false.
    jsonGenerator.writeNumberField("fenceId", object.fenceId);
    jsonGenerator.writeBooleanField("fenceIndex", object.fenceIndex);
    if (object.flowName != null) {
      jsonGenerator.writeStringField("flowName", object.flowName);
    }

    // Coordinates are always written, so a flow with no position goes out as latitude 0.0 and
    // longitude 0.0, not as absent keys.
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    if (object.predictionTime != null) {
      jsonGenerator.writeStringField("predictionTime", object.predictionTime);
    }

    if (object.province != null) {
      jsonGenerator.writeStringField("province", object.province);
    }

    jsonGenerator.writeNumberField("radius", object.radius);
    // radius and showStatus also fall back to 0 when unset, matching what parseField produces for
    // a missing key.
    jsonGenerator.writeNumberField("showStatus", object.showStatus);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
