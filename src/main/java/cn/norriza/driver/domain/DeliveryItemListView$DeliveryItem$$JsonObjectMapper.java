/*
 * Reads and writes one DeliveryItem as a flat JSON object of three int keys and eight string keys.
 * The list mapper calls parse once per array element, and parse follows the same positioning rules
 * as that list mapper. parseField matches exact, case-sensitive key names and ignores all other
 * keys. serialize always writes the three ints and writes each string only when it is non-null.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeliveryItemListView$DeliveryItem$$JsonObjectMapper extends JsonMapper<DeliveryItemListView.DeliveryItem> {
  @Override
  public DeliveryItemListView.DeliveryItem parse(JsonParser jsonParser) throws IOException {
    DeliveryItemListView.DeliveryItem instance = new DeliveryItemListView.DeliveryItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element such as null returns null, and the list mapper stores that null as a
    // list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays left unread, including a container given for a known key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeliveryItemListView.DeliveryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carrierId".equals(fieldName)) {
      // getValueAsInt with no default gives 0 when the token can't be read as an int, for example
      // a JSON null or an object.
      instance.carrierId = jsonParser.getValueAsInt();
    } else if ("carrierName".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a container, and gives the text of
      // numbers and booleans, so 5 becomes "5".
      instance.carrierName = jsonParser.getValueAsString(null);
    } else if ("dischargeAddress".equals(fieldName)) {
      instance.dischargeAddress = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("pickAddress".equals(fieldName)) {
      instance.pickAddress = jsonParser.getValueAsString(null);
    } else if ("pickupAddress".equals(fieldName)) {
      // pickAddress and pickupAddress are distinct keys, and each fills only its own field.
      instance.pickupAddress = jsonParser.getValueAsString(null);
    } else if ("predictDischargeTime".equals(fieldName)) {
      instance.predictDischargeTime = jsonParser.getValueAsString(null);
    } else if ("predictPickTime".equals(fieldName)) {
      instance.predictPickTime = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("transportMode".equals(fieldName)) {
      instance.transportMode = jsonParser.getValueAsString(null);
    } else if ("transportType".equals(fieldName)) {
      instance.transportType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DeliveryItemListView.DeliveryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Int fields have no null state, so they are always written; an item parsed from {} serializes
    // with carrierId, status and transportType all 0.
    jsonGenerator.writeNumberField("carrierId", object.carrierId);
    // Null strings are left out, so after a round trip they read back as null.
    if (object.carrierName != null) {
      jsonGenerator.writeStringField("carrierName", object.carrierName);
    }
    if (object.dischargeAddress != null) {
      jsonGenerator.writeStringField("dischargeAddress", object.dischargeAddress);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.pickAddress != null) {
      jsonGenerator.writeStringField("pickAddress", object.pickAddress);
    }
    if (object.pickupAddress != null) {
      jsonGenerator.writeStringField("pickupAddress", object.pickupAddress);
    }
    if (object.predictDischargeTime != null) {
      jsonGenerator.writeStringField("predictDischargeTime", object.predictDischargeTime);
    }
    if (object.predictPickTime != null) {
      jsonGenerator.writeStringField("predictPickTime", object.predictPickTime);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.transportMode != null) {
      jsonGenerator.writeStringField("transportMode", object.transportMode);
    }
    jsonGenerator.writeNumberField("transportType", object.transportType);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
