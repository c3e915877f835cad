/*
 * Converts between JSON and DeliveryItemListView, whose two lists of DeliveryItem are read and
 * written through a single item mapper obtained from LoganSquare. parse checks that the parser is
 * on an opening brace and then hands each field's value token to parseField. For either known
 * array key, parseField builds a fresh ArrayList by calling the item mapper once per element.
 * serialize writes the same two keys back and leaves out null lists and null elements, while
 * unknown keys are ignored on read.
 */
package cn.norriza.driver.domain;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DeliveryItemListView$$JsonObjectMapper extends JsonMapper<DeliveryItemListView> {
  /**
   * Looked up once when the class initialises and shared by both lists and by every parse and
   * serialize call.
   */
  private static final JsonMapper<DeliveryItemListView.DeliveryItem> DELIVERY_ITEM_MAPPER = LoganSquare.mapperFor(DeliveryItemListView.DeliveryItem.class);

  @Override
  public DeliveryItemListView parse(JsonParser jsonParser) throws IOException {
    DeliveryItemListView instance = new DeliveryItemListView();
    // On a fresh parser with no current token, advance once so the check below sees the first
    // token; a parser already positioned by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null literal, scalar or array is skipped whole and yields null rather than a partly filled
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After nextToken the parser sits on a field name; reading the name and then advancing leaves
    // it on that field's value for parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren acts only when the current token opens an object or array, so it skips a
      // container value that parseField ignored, and the next nextToken lands on the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeliveryItemListView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deliveryItemList".equals(fieldName)) {
      // Only an array replaces the list; a JSON null or any scalar sets the field to null. A
      // non-object element makes the item mapper return null, so [ {...}, null ] gives a
      // two-element list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<DeliveryItemListView.DeliveryItem> collection1 = new ArrayList<DeliveryItemListView.DeliveryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DeliveryItemListView.DeliveryItem item1 = DELIVERY_ITEM_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }

        // A fresh list replaces any earlier one, and [] yields an empty list rather than null.
        instance.deliveryItemList = collection1;
      } else {
        instance.deliveryItemList = null;
      }
    } else if ("solvedDeliveryItemList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<DeliveryItemListView.DeliveryItem> collection1 = new ArrayList<DeliveryItemListView.DeliveryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DeliveryItemListView.DeliveryItem item1 = DELIVERY_ITEM_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }

        instance.solvedDeliveryItemList = collection1;
      } else {
        instance.solvedDeliveryItemList = null;
      }
    }
  }

  @Override
  public void serialize(DeliveryItemListView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list leaves the key out entirely, so a reparse leaves the field null; an empty list
    // is written as [].
    if (object.deliveryItemList != null) {
      jsonGenerator.writeFieldName("deliveryItemList");
      jsonGenerator.writeStartArray();

      for (DeliveryItemListView.DeliveryItem element1 : object.deliveryItemList) {
        // Null elements are dropped, so [a, null, b] is written as two items, unlike parse, which
        // keeps nulls.
        if(element1 != null){
          DELIVERY_ITEM_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.solvedDeliveryItemList != null) {
      jsonGenerator.writeFieldName("solvedDeliveryItemList");
      jsonGenerator.writeStartArray();

      for (DeliveryItemListView.DeliveryItem element1 : object.solvedDeliveryItemList) {
        if(element1 != null){
          DELIVERY_ITEM_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
