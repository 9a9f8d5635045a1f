/*
 * Builds the Gson factory that reads and writes ControlCommand polymorphically, so a concrete
 * command can be rebuilt from JSON typed only as ControlCommand.
 */
package com.dorbenex.football.common.service.json;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.dorbenex.football.common.service.model.control.AddAllMatchesToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.AddMatchToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.ControlCommand;
import com.dorbenex.football.common.service.model.control.GetMatchDetailsLoadQueueTasks;
import com.dorbenex.football.common.service.model.control.ReinitializeMatchDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.UpdateEntities;

public class ControlCommandGsonTypeAdapterFactoryProvider {

    /**
     * No explicit labels are given, so RuntimeTypeAdapterFactory labels each subclass with its
     * simple class name in a field named "type". Renaming a command class therefore changes its
     * JSON, and a subclass left out of this list cannot pass through the factory.
     */
    public RuntimeTypeAdapterFactory<ControlCommand> create() {
        return RuntimeTypeAdapterFactory
                .of(ControlCommand.class)
                .registerSubtype(AddMatchToDetailsLoadQueue.class)
                .registerSubtype(AddAllMatchesToDetailsLoadQueue.class)
                .registerSubtype(GetMatchDetailsLoadQueueTasks.class)
                .registerSubtype(ReinitializeMatchDetailsLoadQueue.class)
                .registerSubtype(UpdateEntities.class);
    }
}
