/*
 * Adapts DateTimeTOTypeConverter to Gson, writing each DateTimeTO as one JSON string and reading
 * it back from one. The type and context arguments go unused.
 */
package com.dorbenex.football.common.service.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorbenex.football.common.service.model.basic.DateTimeTO;

import java.lang.reflect.Type;

public class GsonDateTimeTOTypeConverter implements JsonSerializer<DateTimeTO>, JsonDeserializer<DateTimeTO> {

    /**
     * The converter keeps only static formatters and no per-call state, so this adapter can reuse
     * a single instance.
     */
    private final DateTimeTOTypeConverter converter = new DateTimeTOTypeConverter();

    @Override
    public JsonElement serialize(DateTimeTO src, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(converter.serialize(src));
    }

    @Override
    public DateTimeTO deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        return converter.deserialize(json.getAsString());
    }
}
