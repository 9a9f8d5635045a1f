/*
 * Control command with no fields; its type alone selects the action.
 */
package com.dorbenex.football.common.service.model.control;

public class AddAllMatchesToDetailsLoadQueue extends ControlCommand {

}
