/*
 * Converts SearchKeyworkForm to and from JSON for LoganSquare, using Jackson's streaming parser
 * and generator. parse walks the object's fields and hands each one to parseField, which fills
 * only searchContent and ignores any other name. serialize writes the field back, inside braces
 * only when writeStartAndEnd is set.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchKeyworkForm$$JsonObjectMapper extends JsonMapper<SearchKeyworkForm> {
  @Override
  public SearchKeyworkForm parse(JsonParser jsonParser) throws IOException {
    SearchKeyworkForm instance = new SearchKeyworkForm();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value other than an object, such as a JSON array or null, is skipped whole and gives
      // null instead of an empty form.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an object or array value that parseField did not consume, so the next
      // token is again a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchKeyworkForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("searchContent".equals(fieldName)) {
      // Gives null for a JSON null or for an object or array value.
      instance.searchContent = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchKeyworkForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out of the output rather than written as JSON null.
    if (object.searchContent != null) {
      jsonGenerator.writeStringField("searchContent", object.searchContent);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
