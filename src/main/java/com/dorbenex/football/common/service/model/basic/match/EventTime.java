/*
 * Time of a match event: minute is a primitive that defaults to 0, while added is nullable and
 * stays null until set; with methods change this object and return it.
 */
package com.dorbenex.football.common.service.model.basic.match;

public class EventTime {

	private int minute;
	private Integer added;

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public Integer getAdded() {
		return added;
	}

	public void setAdded(Integer added) {
		this.added = added;
	}

	public EventTime withMinute(int minute) {
		this.minute = minute;
		return this;
	}

	public EventTime withAdded(Integer added) {
		this.added = added;
		return this;
	}
}
