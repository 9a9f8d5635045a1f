/*
 * Control command with no fields; its type alone is the request.
 */
package com.dorbenex.football.common.service.model.control;

public class GetMatchDetailsLoadQueueTasks extends ControlCommand {

}
