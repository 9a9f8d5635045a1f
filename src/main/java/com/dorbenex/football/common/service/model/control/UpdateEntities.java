package com.dorbenex.football.common.service.model.control;

/**
 * Command with no fields; asks the server to publish its entities under a new version.
 */
public class UpdateEntities extends ControlCommand {

}
