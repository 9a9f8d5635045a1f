/*
 * Builds the Gson factory for polymorphic ControlCommandResult JSON, where
 * StringValueControlCommandResult is the only registered subtype, labeled by its simple class
 * name.
 */
package com.dorbenex.football.common.service.json;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.dorbenex.football.common.service.model.control.ControlCommandResult;
import com.dorbenex.football.common.service.model.control.StringValueControlCommandResult;

public class ControlCommandResultGsonTypeAdapterFactoryProvider {

    public RuntimeTypeAdapterFactory<ControlCommandResult> create() {
        return RuntimeTypeAdapterFactory
                .of(ControlCommandResult.class)
                .registerSubtype(StringValueControlCommandResult.class);
    }
}
