/*
 * Builds request paths for services from a service name, a DeploymentId and a flag choosing
 * whether the versioned deployment prefix is prepended.
 */
package com.dorbenex.football.servicedescriptor;

public class ServiceDescriptor {
	
	public static final String VERSION = "1.1";
	public static final int DEFAULT_PORT = 443; // "http" -> 80, "https" -> 443
	public static final String REQUEST_PROPERTY_KEY = "q";
	
	public static final String SERVICE_PATH_PREFIX_ON_SERVER = "/";
	
	private static final String SEP = "/";
	
	public String getFullPath(String serviceName, DeploymentId deploymentId, boolean useServicePrefix) {
		return getPrefix(deploymentId, useServicePrefix) + serviceName;		
	}

	/**
	 * With the prefix, WORLD_CUP and getMatches give /service/footballcup2014/1.1/getMatches;
	 * without it the result is just /getMatches.
	 */
	private String getPrefix(DeploymentId deploymentId, boolean useServicePrefix) {
		if(useServicePrefix)
			return SERVICE_PATH_PREFIX_ON_SERVER + "service" + SEP + deploymentId.getDeploymentName()+ SEP + deploymentId.getServerVersion() + SEP;
		
		return SERVICE_PATH_PREFIX_ON_SERVER;

	}

}
