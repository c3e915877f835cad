/*
 * Converts SystemMsgBean to and from JSON. parse walks a JSON object key by key and calls
 * parseField for each one, which fills one of the five String fields and ignores any other key. A
 * value that is not an object makes parse return null. serialize writes only the fields that are
 * non-null, so an empty bean with writeStartAndEnd true gives {}.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SystemMsgBean$$JsonObjectMapper extends JsonMapper<SystemMsgBean> {
  public SystemMsgBean parse(JsonParser jsonParser) throws IOException {
    SystemMsgBean instance = new SystemMsgBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested object or array that parseField left unread, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Every field is a String, so numbers are kept as their text: "pageSize":20 sets pageSize to
   * "20", and a JSON null sets null.
   */
  public void parseField(SystemMsgBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dischargeAddress".equals(fieldName)) {
      instance.dischargeAddress = jsonParser.getValueAsString(null);
    } else if ("goodsName".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("pageIndex".equals(fieldName)) {
      instance.pageIndex = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("pickAddress".equals(fieldName)) {
      instance.pickAddress = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false, no braces are written, so the caller must have an object open
   * on the generator.
   */
  public void serialize(SystemMsgBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
