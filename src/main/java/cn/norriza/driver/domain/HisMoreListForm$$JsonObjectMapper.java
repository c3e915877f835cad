/*
 * Converts HisMoreListForm to and from a JSON object of five optional string keys: two addresses,
 * a goods name and the same paging pair as GetHistoryForm. parse requires an opening brace, sends
 * each value through parseField, and skips containers that are left unread. serialize emits the
 * keys in a fixed alphabetical order and leaves out nulls.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HisMoreListForm$$JsonObjectMapper extends JsonMapper<HisMoreListForm> {
  @Override
  public HisMoreListForm parse(JsonParser jsonParser) throws IOException {
    HisMoreListForm instance = new HisMoreListForm();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array value so the next iteration reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HisMoreListForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dischargeAddress".equals(fieldName)) {
      instance.dischargeAddress = jsonParser.getValueAsString(null);
    } else if ("goodsName".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("pageIndex".equals(fieldName)) {
      // A numeric page index such as 3 is stored as "3".
      instance.pageIndex = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("pickAddress".equals(fieldName)) {
      instance.pickAddress = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HisMoreListForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these keys in an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each null field is skipped, so a form with only paging set writes just pageIndex and
    // pageSize.
    if (object.dischargeAddress != null) {
      jsonGenerator.writeStringField("dischargeAddress", object.dischargeAddress);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("goodsName", object.goodsName);
    }
    if (object.pageIndex != null) {
      jsonGenerator.writeStringField("pageIndex", object.pageIndex);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    if (object.pickAddress != null) {
      jsonGenerator.writeStringField("pickAddress", object.pickAddress);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
