/*
 * Maps GetHistoryForm to and from a JSON object with pageIndex and pageSize. Both are carried as
 * strings: on read a numeric value such as 2 becomes "2". On write the string is emitted quoted,
 * so the output holds "pageIndex":"2" rather than a number. Null fields are left out.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetHistoryForm$$JsonObjectMapper extends JsonMapper<GetHistoryForm> {
  @Override
  public GetHistoryForm parse(JsonParser jsonParser) throws IOException {
    GetHistoryForm instance = new GetHistoryForm();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a container value so the loop continues at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHistoryForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageIndex".equals(fieldName)) {
      // A JSON null or a container leaves the field null.
      instance.pageIndex = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GetHistoryForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.pageIndex != null) {
      jsonGenerator.writeStringField("pageIndex", object.pageIndex);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
