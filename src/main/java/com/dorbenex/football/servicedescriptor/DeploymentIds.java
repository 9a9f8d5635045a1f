/*
 * Two predefined deployments, both using ServiceDescriptor.VERSION as their server version.
 */
package com.dorbenex.football.servicedescriptor;

public class DeploymentIds {
	public static DeploymentId WORLD_CUP = new DeploymentId("footballcup2014", ServiceDescriptor.VERSION);
	public static DeploymentId CHAMPIONS_LEAGUE = new DeploymentId("championsleague2013-14", ServiceDescriptor.VERSION);

}
