/*
 * Converts one page of history waybills, an int count and a list of HisWaybillItem objects, to and
 * from JSON. List elements are parsed and written through the item mapper held in a static field.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryWaybillBean$$JsonObjectMapper extends JsonMapper<HistoryWaybillBean> {
  private static final JsonMapper<HistoryWaybillBean.HisWaybillItem> CN_NORRIZA_DRIVER_DOMAIN_HISTORYWAYBILLBEAN_HISWAYBILLITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(HistoryWaybillBean.HisWaybillItem.class);

  @Override
  public HistoryWaybillBean parse(JsonParser jsonParser) throws IOException {
    HistoryWaybillBean instance = new HistoryWaybillBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null or any non-object body, after skipping its contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryWaybillBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // A JSON null or a non-numeric count reads as 0, and so does an absent key.
      instance.count = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      // Any list value that is not an array leaves list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<HistoryWaybillBean.HisWaybillItem> lslocallist = new ArrayList<HistoryWaybillBean.HisWaybillItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each non-object element becomes a null entry, so {"count":2,"list":[{},7]} gives a
          // list of size 2 whose second entry is null.
          HistoryWaybillBean.HisWaybillItem item = CN_NORRIZA_DRIVER_DOMAIN_HISTORYWAYBILLBEAN_HISWAYBILLITEM__JSONOBJECTMAPPER.parse(jsonParser);
          lslocallist.add(item);
        }
        instance.list = lslocallist;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(HistoryWaybillBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count is always written, and a page that never set it writes 0.
    jsonGenerator.writeNumberField("count", object.count);
    List<HistoryWaybillBean.HisWaybillItem> lslocallist = object.list;
    // A null list leaves the key out. Null entries are skipped, so the example above serializes
    // back as one item under count 2.
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (HistoryWaybillBean.HisWaybillItem element : lslocallist) {
        if (element != null) {
          CN_NORRIZA_DRIVER_DOMAIN_HISTORYWAYBILLBEAN_HISWAYBILLITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
