/*
 * Returns an unbuilt GsonBuilder that already carries the DateTimeTO string adapter, covering
 * subclasses too, and the polymorphic factories for control commands and results, so callers can
 * add settings before build().
 */
package com.dorbenex.football.common.service.json;

import com.google.gson.GsonBuilder;
import com.dorbenex.football.common.service.model.basic.DateTimeTO;

public class GsonUtil {

    public GsonBuilder getGsonBuilder() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(DateTimeTO.class, new GsonDateTimeTOTypeConverter())
                .registerTypeAdapterFactory(new ControlCommandGsonTypeAdapterFactoryProvider().create())
                .registerTypeAdapterFactory(new ControlCommandResultGsonTypeAdapterFactoryProvider().create());
    }
}
