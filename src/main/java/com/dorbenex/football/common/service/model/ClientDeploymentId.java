/*
 * Holds a client's version string and platform, both set only by the constructor, since the class
 * has no setters.
 */
package com.dorbenex.football.common.service.model;

public class ClientDeploymentId {

    private String version;
    private ClientPlatform platform;

    public ClientDeploymentId(String version, ClientPlatform platform) {
        this.version = version;
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public ClientPlatform getPlatform() {
        return platform;
    }
}
