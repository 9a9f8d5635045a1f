/*
 * Wraps a single ControlCommand; withControlCommand calls the setter and returns this, so a
 * request can be built in one chained expression.
 */
package com.dorbenex.football.common.service.model.control;

public class ControlRequest {
	private ControlCommand controlCommand;

	public ControlCommand getControlCommand() {
		return controlCommand;
	}

	public void setControlCommand(ControlCommand controlCommand) {
		this.controlCommand = controlCommand;
	}

	public ControlRequest withControlCommand(ControlCommand controlCommand) {
		this.setControlCommand(controlCommand);
		return this;
	}
}
