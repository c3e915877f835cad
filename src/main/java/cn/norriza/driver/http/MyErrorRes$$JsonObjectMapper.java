/*
 * Converts MyErrorRes, which holds a String errorCode and a nested FieldError, to and from JSON.
 * The nested object goes through the FieldError mapper, which is fetched from LoganSquare once
 * when this class loads. parse and serialize call that mapper at the nested key, while errorCode
 * is handled directly.
 */
package cn.norriza.driver.http;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyErrorRes$$JsonObjectMapper extends JsonMapper<MyErrorRes> {
  /**
   * Initialised once when the class loads, so LoganSquare must be able to supply a FieldError
   * mapper by then.
   */
  private static final JsonMapper<MyErrorRes.FieldError> CN_EDYD_DRIVER_HTTP_MYERRORRES_FIELDERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyErrorRes.FieldError.class);

  public MyErrorRes parse(JsonParser jsonParser) throws IOException {
    MyErrorRes instance = new MyErrorRes();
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
      // After a nested FieldError has been parsed the parser rests on that object's END_OBJECT, so
      // this call does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(MyErrorRes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("fieldError".equals(fieldName)) {
      // The nested parse returns null for a JSON null or any non-object value, so fieldError
      // becomes null in those cases.
      instance.fieldError = CN_EDYD_DRIVER_HTTP_MYERRORRES_FIELDERROR__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(MyErrorRes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.fieldError != null) {
      jsonGenerator.writeFieldName("fieldError");
      // The true argument makes the nested mapper write its own braces after the key written just
      // above.
      CN_EDYD_DRIVER_HTTP_MYERRORRES_FIELDERROR__JSONOBJECTMAPPER.serialize(object.fieldError, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
