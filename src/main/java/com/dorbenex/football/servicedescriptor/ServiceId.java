/*
 * Holds one service name string, fixed at construction.
 */
package com.dorbenex.football.servicedescriptor;

public class ServiceId {

	private String name;
	
	public ServiceId(String name) {
		super();
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
