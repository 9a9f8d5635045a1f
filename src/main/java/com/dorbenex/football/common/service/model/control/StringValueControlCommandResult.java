package com.dorbenex.football.common.service.model.control;

/**
 * Result carrying one text value, such as a confirmation or a list of tasks.
 */
public class StringValueControlCommandResult extends ControlCommandResult {

	/**
	 * Set only in the constructor; the class has no setter.
	 */
	private String value;

	public StringValueControlCommandResult(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
