/*
 * Builds a Gson instance that writes null fields and converts Date values to and from text of the
 * form /Date(millis+0800)/.
 */
package com.welvador.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 工具类--Gson
 */

public class GsonHelper {

    public static Gson buildGson() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateTimeSerializer());
        gsonBuilder.setDateFormat(1);
        gsonBuilder.serializeNulls();
        return gsonBuilder.create();
    }

    private static class DateTimeSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // The +0800 suffix is fixed text. The millis come straight from getTime and are not
            // shifted for any time zone.
            String dataString = "/Date(" + String.valueOf((src.getTime())) + "+0800)/";
            return new JsonPrimitive(dataString);
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String str = json.getAsJsonPrimitive().getAsString();
            // Example: /Date(1500000000000+0800)/ leaves group 2 as 1500000000000, since the lazy
            // group stops before the optional offset. The offset is dropped, not applied.
            Pattern p = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/");
            String value = p.matcher(str).replaceAll("$2");
            // Text that does not match the pattern is left unchanged and must then parse as a
            // long, or a NumberFormatException is thrown.
            Date date = new Date(new Long(value));
            return date;
        }
    }
}
