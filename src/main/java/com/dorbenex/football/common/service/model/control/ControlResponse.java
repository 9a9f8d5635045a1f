/*
 * Wraps a single ControlCommandResult; withResult calls the setter and returns this for chaining.
 */
package com.dorbenex.football.common.service.model.control;

public class ControlResponse {
	private ControlCommandResult result;

	public ControlCommandResult getResult() {
		return result;
	}

	public void setResult(ControlCommandResult result) {
		this.result = result;
	}

	public ControlResponse withResult(ControlCommandResult result) {
		this.setResult(result);
		return this;
	}
}
