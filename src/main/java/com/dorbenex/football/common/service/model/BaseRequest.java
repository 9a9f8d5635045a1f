/*
 * Base of request objects that carries the caller's ClientDeploymentId. withClientDeploymentId
 * returns BaseRequest, so subclass-specific with-methods cannot be chained after it without a
 * cast.
 */
package com.dorbenex.football.common.service.model;

public class BaseRequest {

    private ClientDeploymentId clientDeploymentId;

    public ClientDeploymentId getClientDeploymentId() {
        return clientDeploymentId;
    }

    public void setClientDeploymentId(ClientDeploymentId clientDeploymentId) {
        this.clientDeploymentId = clientDeploymentId;
    }

    public BaseRequest withClientDeploymentId(ClientDeploymentId clientDeploymentId) {
        this.clientDeploymentId = clientDeploymentId;
        return this;
    }
}
