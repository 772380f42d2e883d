package com.ant.start.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Registered for String and Integer: a number is read into a String as its text, and an empty
 * string read into an Integer gives null.
 */
public class IntTypeAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return src instanceof Number ? new JsonPrimitive((Number) src) : new JsonPrimitive(src.toString());
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (typeOfT == Integer.class) {
            String text = json.getAsString();
            return text.isEmpty() ? null : Integer.valueOf(text);
        }
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
