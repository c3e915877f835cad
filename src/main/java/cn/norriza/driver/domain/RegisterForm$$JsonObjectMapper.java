/*
 * Converts RegisterForm to and from JSON with the Jackson streaming API. parse checks that the
 * parser sits on an object, then passes each key and its value to parseField, which sets the
 * matching field; serialize writes the fields back in alphabetical key order. All four Date fields
 * share one Date type converter from LoganSquare, looked up on first use and kept in a static
 * field. parseField ignores keys it does not list, so fields missing from the JSON keep the
 * defaults RegisterForm sets, such as -1 for the three position ints.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class RegisterForm$$JsonObjectMapper extends JsonMapper<RegisterForm> {
  /**
   * Stays null until getjava_util_Date_type_converter first runs, so read it only through that
   * method.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;
  public RegisterForm parse(JsonParser jsonParser) throws IOException {
    RegisterForm instance = new RegisterForm();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one; a parser already placed on a value keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, gives null; skipChildren moves past an
    // array or object so the parser ends up after the value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an object or array value that parseField did not read, such as one under
      // an unknown key, so the next nextToken lands on the following key; on a scalar it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * The int and boolean fields use Jackson's lenient getters, which return 0 or false when the
   * value cannot be converted: "cityPos":null sets cityPos to 0 rather than leaving -1, while
   * "cityPos":"3" sets 3. String fields become null for a JSON null, object or array.
   */
  public void parseField(RegisterForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("availablePos".equals(fieldName)) {
      instance.availablePos = jsonParser.getValueAsInt();
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("cityPos".equals(fieldName)) {
      instance.cityPos = jsonParser.getValueAsInt();
    } else if ("driverLicenseNo".equals(fieldName)) {
      instance.driverLicenseNo = jsonParser.getValueAsString(null);
    } else if ("driverLicensePhotoPath".equals(fieldName)) {
      instance.driverLicensePhotoPath = jsonParser.getValueAsString(null);
    } else if ("idCardExpDate".equals(fieldName)) {
      instance.idCardExpDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("idCardNo".equals(fieldName)) {
      instance.idCardNo = jsonParser.getValueAsString(null);
    } else if ("idCardPermanent".equals(fieldName)) {
      instance.idCardPermanent = jsonParser.getValueAsBoolean();
    } else if ("idCardPhotoPath".equals(fieldName)) {
      instance.idCardPhotoPath = jsonParser.getValueAsString(null);
    } else if ("licenseClass".equals(fieldName)) {
      instance.licenseClass = jsonParser.getValueAsString(null);
    } else if ("licenseIssueDate".equals(fieldName)) {
      instance.licenseIssueDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("licenseValidDate".equals(fieldName)) {
      instance.licenseValidDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("portraitPhotoPath".equals(fieldName)) {
      instance.portraitPhotoPath = jsonParser.getValueAsString(null);
    } else if ("prePhone".equals(fieldName)) {
      instance.prePhone = jsonParser.getValueAsString(null);
    } else if ("provincePos".equals(fieldName)) {
      instance.provincePos = jsonParser.getValueAsInt();
    }
  }

  /**
   * Passing false for writeStartAndEnd lets a caller write these fields into an object it has
   * already opened. Primitive fields are always written and reference fields only when non-null,
   * so a new RegisterForm gives just availablePos, cityPos and provincePos as -1 and
   * idCardPermanent as false.
   */
  public void serialize(RegisterForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("availablePos", object.availablePos);
    if (object.birthday != null) {
      // The true argument makes the converter write the key itself; the text form of the date
      // depends on the converter LoganSquare has registered.
      getjava_util_Date_type_converter().serialize(object.birthday, "birthday", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("cityPos", object.cityPos);
    if (object.driverLicenseNo != null) {
      jsonGenerator.writeStringField("driverLicenseNo", object.driverLicenseNo);
    }
    if (object.driverLicensePhotoPath != null) {
      jsonGenerator.writeStringField("driverLicensePhotoPath", object.driverLicensePhotoPath);
    }
    if (object.idCardExpDate != null) {
      getjava_util_Date_type_converter().serialize(object.idCardExpDate, "idCardExpDate", true, jsonGenerator);
    }
    if (object.idCardNo != null) {
      jsonGenerator.writeStringField("idCardNo", object.idCardNo);
    }
    jsonGenerator.writeBooleanField("idCardPermanent", object.idCardPermanent);
    if (object.idCardPhotoPath != null) {
      jsonGenerator.writeStringField("idCardPhotoPath", object.idCardPhotoPath);
    }
    if (object.licenseClass != null) {
      jsonGenerator.writeStringField("licenseClass", object.licenseClass);
    }
    if (object.licenseIssueDate != null) {
      getjava_util_Date_type_converter().serialize(object.licenseIssueDate, "licenseIssueDate", true, jsonGenerator);
    }
    if (object.licenseValidDate != null) {
      getjava_util_Date_type_converter().serialize(object.licenseValidDate, "licenseValidDate", true, jsonGenerator);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.portraitPhotoPath != null) {
      jsonGenerator.writeStringField("portraitPhotoPath", object.portraitPhotoPath);
    }
    if (object.prePhone != null) {
      jsonGenerator.writeStringField("prePhone", object.prePhone);
    }
    jsonGenerator.writeNumberField("provincePos", object.provincePos);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }
}
