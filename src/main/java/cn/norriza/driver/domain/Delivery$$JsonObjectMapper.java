/*
 * Converts a Delivery to and from JSON using LoganSquare's streaming Jackson API. parse walks one
 * JSON object token by token and hands each value to parseField, which matches the key and fills
 * the matching public field. Nested objects are passed to the Car and DeliveryFlow mappers held in
 * the static fields. serialize writes the keys back in alphabetical order, leaving out null
 * strings and null nested objects but always writing the int status and the boolean flag. One
 * DeliveryFlow mapper serves all five flow fields.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Delivery$$JsonObjectMapper extends JsonMapper<Delivery> {
  /**
   * Looked up once when the class loads, then reused for order, load, unload, finished and
   * mentionedCabinet in both directions.
   */
  private static final JsonMapper<Delivery.DeliveryFlow> CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER = LoganSquare.mapperFor(Delivery.DeliveryFlow.class);
  private static final JsonMapper<Delivery.Car> CN_EDYD_DRIVER_DOMAIN_DELIVERY_CAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Delivery.Car.class);

  @Override
  public Delivery parse(JsonParser jsonParser) throws IOException {
    Delivery instance = new Delivery();
    // On a fresh parser no token has been read yet, so step onto the first one; a nested call from
    // parseField already sits on the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null for the whole delivery, gives null rather than an
    // empty Delivery; skipChildren steps over an array value so the caller's loop stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, reads the key, then moves onto that key's value
    // before dispatching.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, for example an unknown key holding an
      // object, this skips to its end so the next nextToken reaches the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Delivery instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored. getValueAsString(null) yields null for a JSON null and
    // gives a number's text, so 5 becomes "5".
    if ("adminPhone".equals(fieldName)) {
      instance.adminPhone = jsonParser.getValueAsString(null);
    } else if ("car".equals(fieldName)) {
      instance.car = CN_EDYD_DRIVER_DOMAIN_DELIVERY_CAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("containerNo1".equals(fieldName)) {
      instance.containerNo1 = jsonParser.getValueAsString(null);
    } else if ("containerNo2".equals(fieldName)) {
      instance.containerNo2 = jsonParser.getValueAsString(null);
    } else if ("deliveryId".equals(fieldName)) {
      instance.deliveryId = jsonParser.getValueAsString(null);
    } else if ("deliveryItemId".equals(fieldName)) {
      instance.deliveryItemId = jsonParser.getValueAsString(null);
    } else if ("deliveryItemStatus".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value is null or cannot be read as a number, so a
      // missing or bad status is indistinguishable from status 0.
      instance.deliveryItemStatus = jsonParser.getValueAsInt();
    } else if ("finished".equals(fieldName)) {
      instance.finished = CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("load".equals(fieldName)) {
      instance.load = CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("loadPhone".equals(fieldName)) {
      instance.loadPhone = jsonParser.getValueAsString(null);
    } else if ("mentionedCabinet".equals(fieldName)) {
      instance.mentionedCabinet = CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("order".equals(fieldName)) {
      instance.order = CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("sealNo1".equals(fieldName)) {
      instance.sealNo1 = jsonParser.getValueAsString(null);
    } else if ("sealNo2".equals(fieldName)) {
      instance.sealNo2 = jsonParser.getValueAsString(null);
    } else if ("takeOrderIndex".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a non-zero number or the string "true", and
      // false otherwise.
      instance.takeOrderIndex = jsonParser.getValueAsBoolean();
    } else if ("unload".equals(fieldName)) {
      instance.unload = CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unloadPhone".equals(fieldName)) {
      instance.unloadPhone = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Delivery object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened the object and only the fields are written into
    // it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.adminPhone != null) {
      jsonGenerator.writeStringField("adminPhone", object.adminPhone);
    }

    if (object.car != null) {
      // The key is written first; the nested mapper is then told to emit its own braces.
      jsonGenerator.writeFieldName("car");
      CN_EDYD_DRIVER_DOMAIN_DELIVERY_CAR__JSONOBJECTMAPPER.serialize(object.car, jsonGenerator, true);
    }

    if (object.containerNo1 != null) {
      jsonGenerator.writeStringField("containerNo1", object.containerNo1);
    }

    if (object.containerNo2 != null) {
      jsonGenerator.writeStringField("containerNo2", object.containerNo2);
    }

    if (object.deliveryId != null) {
      jsonGenerator.writeStringField("deliveryId", object.deliveryId);
    }

    if (object.deliveryItemId != null) {
      jsonGenerator.writeStringField("deliveryItemId", object.deliveryItemId);
    }

    // Primitives have no null, so this is written every time; an unset status goes out as 0.
    jsonGenerator.writeNumberField("deliveryItemStatus", object.deliveryItemStatus);
    if (object.finished != null) {
      jsonGenerator.writeFieldName("finished");
      CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.serialize(object.finished, jsonGenerator, true);
    }

    if (object.load != null) {
      jsonGenerator.writeFieldName("load");
      CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.serialize(object.load, jsonGenerator, true);
    }

    if (object.loadPhone != null) {
      jsonGenerator.writeStringField("loadPhone", object.loadPhone);
    }

    if (object.mentionedCabinet != null) {
      jsonGenerator.writeFieldName("mentionedCabinet");
      CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.serialize(object.mentionedCabinet, jsonGenerator, true);
    }

    if (object.order != null) {
      jsonGenerator.writeFieldName("order");
      CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.serialize(object.order, jsonGenerator, true);
    }

    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }

    if (object.sealNo1 != null) {
      jsonGenerator.writeStringField("sealNo1", object.sealNo1);
    }

    if (object.sealNo2 != null) {
      jsonGenerator.writeStringField("sealNo2", object.sealNo2);
    }

    // Also written unconditionally, so an unset flag appears as false.
    jsonGenerator.writeBooleanField("takeOrderIndex", object.takeOrderIndex);
    if (object.unload != null) {
      jsonGenerator.writeFieldName("unload");
      CN_EDYD_DRIVER_DOMAIN_DELIVERY_DELIVERYFLOW__JSONOBJECTMAPPER.serialize(object.unload, jsonGenerator, true);
    }

    if (object.unloadPhone != null) {
      jsonGenerator.writeStringField("unloadPhone", object.unloadPhone);
    }

    // Must mirror the opening condition so the braces stay balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
