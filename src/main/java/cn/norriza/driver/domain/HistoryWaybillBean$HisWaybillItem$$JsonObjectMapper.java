/*
 * Maps one history waybill item, made of five string fields, to and from a JSON object.
 * HistoryWaybillBean's mapper calls parse once per array element, and calls serialize with
 * writeStartAndEnd true for each non-null item.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HistoryWaybillBean$HisWaybillItem$$JsonObjectMapper extends JsonMapper<HistoryWaybillBean.HisWaybillItem> {
  @Override
  public HistoryWaybillBean.HisWaybillItem parse(JsonParser jsonParser) throws IOException {
    HistoryWaybillBean.HisWaybillItem instance = new HistoryWaybillBean.HisWaybillItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An element that is not an object, such as a number or null in the list, gives null and its
    // subtree is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names when an unknown key holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryWaybillBean.HisWaybillItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and an unmatched key leaves the item
    // unchanged. A non-string value such as 3 is stored as "3".
    if ("deliveryItemId".equals(fieldName)) {
      instance.deliveryItemId = jsonParser.getValueAsString(null);
    } else if ("goodsName".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("loadAddress".equals(fieldName)) {
      instance.loadAddress = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    } else if ("unloadAddress".equals(fieldName)) {
      instance.unloadAddress = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HistoryWaybillBean.HisWaybillItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so {"goodsName":"x"} round-trips unchanged and an
    // item with all fields null writes {}.
    if (object.deliveryItemId != null) {
      jsonGenerator.writeStringField("deliveryItemId", object.deliveryItemId);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("goodsName", object.goodsName);
    }
    if (object.loadAddress != null) {
      jsonGenerator.writeStringField("loadAddress", object.loadAddress);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (object.unloadAddress != null) {
      jsonGenerator.writeStringField("unloadAddress", object.unloadAddress);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
