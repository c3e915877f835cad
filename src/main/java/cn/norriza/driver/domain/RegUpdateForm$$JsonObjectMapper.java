/*
 * Maps RegUpdateForm to and from JSON. parse reads one object and calls parseField for each key.
 * parseField matches fifteen keys, reading fourteen as strings and idCardPermanent as a boolean,
 * and ignores any other key. serialize writes the keys back in alphabetical order and skips null
 * strings, but always writes idCardPermanent, so an empty form becomes {"idCardPermanent":false}.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegUpdateForm$$JsonObjectMapper extends JsonMapper<RegUpdateForm> {
  @Override
  public RegUpdateForm parse(JsonParser jsonParser) throws IOException {
    RegUpdateForm instance = new RegUpdateForm();
    // A parser that has not started yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned, so callers must handle a null form.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys with object or array values are skipped here, so the next nextToken call
      // lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegUpdateForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("birthday".equals(fieldName)) {
      // Dates stay as strings and no format is checked, so any text is stored as given and a
      // number is stored as its text.
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("driverLicenseNo".equals(fieldName)) {
      instance.driverLicenseNo = jsonParser.getValueAsString(null);
    } else if ("driverLicenseUrl".equals(fieldName)) {
      instance.driverLicenseUrl = jsonParser.getValueAsString(null);
    } else if ("headImgUrl".equals(fieldName)) {
      instance.headImgUrl = jsonParser.getValueAsString(null);
    } else if ("idCardExpDate".equals(fieldName)) {
      instance.idCardExpDate = jsonParser.getValueAsString(null);
    } else if ("idCardNo".equals(fieldName)) {
      instance.idCardNo = jsonParser.getValueAsString(null);
    } else if ("idCardPermanent".equals(fieldName)) {
      // JSON true, a non-zero integer or the string "true" give true. JSON false or null gives
      // false.
      instance.idCardPermanent = jsonParser.getValueAsBoolean();
    } else if ("idCardUrl".equals(fieldName)) {
      instance.idCardUrl = jsonParser.getValueAsString(null);
    } else if ("licenseClass".equals(fieldName)) {
      instance.licenseClass = jsonParser.getValueAsString(null);
    } else if ("licenseIssueDate".equals(fieldName)) {
      instance.licenseIssueDate = jsonParser.getValueAsString(null);
    } else if ("licenseValidDate".equals(fieldName)) {
      instance.licenseValidDate = jsonParser.getValueAsString(null);
    } else if ("licenseValidityPeriod".equals(fieldName)) {
      instance.licenseValidityPeriod = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("seatLicensingCity".equals(fieldName)) {
      instance.seatLicensingCity = jsonParser.getValueAsString(null);
    } else if ("seatLicensingProvince".equals(fieldName)) {
      instance.seatLicensingProvince = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegUpdateForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller merge these fields into an object it has already started and
    // will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    if (object.driverLicenseNo != null) {
      jsonGenerator.writeStringField("driverLicenseNo", object.driverLicenseNo);
    }
    if (object.driverLicenseUrl != null) {
      jsonGenerator.writeStringField("driverLicenseUrl", object.driverLicenseUrl);
    }
    if (object.headImgUrl != null) {
      jsonGenerator.writeStringField("headImgUrl", object.headImgUrl);
    }
    if (object.idCardExpDate != null) {
      jsonGenerator.writeStringField("idCardExpDate", object.idCardExpDate);
    }
    if (object.idCardNo != null) {
      jsonGenerator.writeStringField("idCardNo", object.idCardNo);
    }
    // Written even when never set, because a boolean has no null value to skip.
    jsonGenerator.writeBooleanField("idCardPermanent", object.idCardPermanent);
    if (object.idCardUrl != null) {
      jsonGenerator.writeStringField("idCardUrl", object.idCardUrl);
    }
    if (object.licenseClass != null) {
      jsonGenerator.writeStringField("licenseClass", object.licenseClass);
    }
    if (object.licenseIssueDate != null) {
      jsonGenerator.writeStringField("licenseIssueDate", object.licenseIssueDate);
    }
    if (object.licenseValidDate != null) {
      jsonGenerator.writeStringField("licenseValidDate", object.licenseValidDate);
    }
    if (object.licenseValidityPeriod != null) {
      jsonGenerator.writeStringField("licenseValidityPeriod", object.licenseValidityPeriod);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.seatLicensingCity != null) {
      jsonGenerator.writeStringField("seatLicensingCity", object.seatLicensingCity);
    }
    if (object.seatLicensingProvince != null) {
      jsonGenerator.writeStringField("seatLicensingProvince", object.seatLicensingProvince);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
