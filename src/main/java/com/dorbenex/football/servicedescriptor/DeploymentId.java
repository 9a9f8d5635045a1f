/*
 * Deployment name and server version pair with no setters, read by ServiceDescriptor when building
 * a prefixed service path.
 */
package com.dorbenex.football.servicedescriptor;

public class DeploymentId {

	private String deploymentName;
	private String serverVersion;
	
	public DeploymentId(String deploymentName, String serverVersion) {
		super();
		this.deploymentName = deploymentName;
		this.serverVersion = serverVersion;
	}
	public String getDeploymentName() {
		return deploymentName;
	}
	public String getServerVersion() {
		return serverVersion;
	}

}
