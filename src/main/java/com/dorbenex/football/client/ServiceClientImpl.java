/*
 * Sends typed requests to the football service over REST and turns the JSON replies back into
 * response objects. A Builder checks the required settings and creates the client. Each public
 * call builds a service path from the service name, deployment id and prefix flag, then goes
 * through getResponse. That method stamps the client deployment id on the request, serializes it
 * with Gson and reads the reply through a new JavaRestClient. getMatches also validates its input
 * first and merges client-side team and group data into what the service returns.
 */
package com.dorbenex.football.client;

import com.google.gson.Gson;
import com.dorbenex.football.client.restclient.JavaRestClient;
import com.dorbenex.football.client.restclient.Protocol;
import com.dorbenex.football.client.restclient.RequestMethod;
import com.dorbenex.football.client.restclient.RestCommunicationException;
import com.dorbenex.football.client.restclient.RestRequest;
import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.BaseRequest;
import com.dorbenex.football.common.service.model.ClientDeploymentId;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsRequest;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsResponse;
import com.dorbenex.football.common.service.model.GetEntitiesRequest;
import com.dorbenex.football.common.service.model.GetEntitiesResponse;
import com.dorbenex.football.common.service.model.GetMatchesRequest;
import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesResponse;
import com.dorbenex.football.common.service.model.MatchRequest;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.control.ControlRequest;
import com.dorbenex.football.common.service.model.control.ControlResponse;
import com.dorbenex.football.servicedescriptor.DeploymentId;
import com.dorbenex.football.servicedescriptor.ServiceDescriptor;
import com.dorbenex.football.servicedescriptor.ServiceNames;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import joda.util.JodaDateTimeZoneInitializer;

public class ServiceClientImpl {

	static {
		// Runs once when the class is first loaded, so Joda time-zone setup is finished before any
		// instance can send a request.
		JodaDateTimeZoneInitializer.setFastTimeZoneProvider();
		JodaDateTimeZoneInitializer.initializeJoda();
	}

	/**
	 * Turns a service name, the deployment id and the prefix flag into the path part of each
	 * request URL.
	 */
	private final ServiceDescriptor serviceDescriptor = new ServiceDescriptor();
	private final Protocol protocol;
	private final String host;
	private final int port;
	private final int connectionTimeoutSeconds;
	private final DeploymentId deploymentId;
	private final boolean useServicePrefix;
	private final ClientDeploymentId clientDeploymentId;

	/**
	 * Private, so instances come only from Builder.build, which has already rejected a missing
	 * host, deployment id, client deployment id or prefix flag.
	 */
	private ServiceClientImpl(final Protocol protocol, final String host, final int port, final int connectionTimeoutSeconds, final DeploymentId deploymentId, final boolean useServicePrefix, final ClientDeploymentId clientDeploymentId) {
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		this.connectionTimeoutSeconds = connectionTimeoutSeconds;
		this.deploymentId = deploymentId;
		this.useServicePrefix = useServicePrefix;
		this.clientDeploymentId = clientDeploymentId;
	}

	/**
	 * Protocol, port and timeout have defaults. Host, deployment id, client deployment id and the
	 * prefix flag start unset, and build fails until each one is given.
	 */
	public static class Builder {
		private Protocol protocol = Protocol.HTTPS;
		private String host = null;
		private int port = ServiceDescriptor.DEFAULT_PORT;
		private int connectionTimeoutSeconds = JavaRestClient.DEFAULT_CONNECTION_TIMEOUT_SECONDS;
		private DeploymentId deploymentId = null;
		/**
		 * Boxed so that build can tell a flag that was never set (null) from an explicit false.
		 */
		private Boolean useServicePrefix = null;
		private ClientDeploymentId clientDeploymentId = null;

		public ServiceClientImpl build() {
			// An empty host is rejected as well as null. Port and timeout are passed through
			// without checks.
			if (host == null || host.equals(""))
				throw new RuntimeException("Invalid host: " + host);
			if (deploymentId == null)
				throw new RuntimeException("Invalid deploymentId: " + deploymentId);
			if (clientDeploymentId == null)
				throw new RuntimeException("Invalid client deployment id: " + clientDeploymentId);
			if (useServicePrefix == null) {
				throw new RuntimeException("Parameter throughRequestRouter not set");
			}
			return new ServiceClientImpl(protocol, host, port, connectionTimeoutSeconds, deploymentId, useServicePrefix, clientDeploymentId);
		}

		public Builder withProtocol(final Protocol protocol) {
			this.protocol = protocol;
			return this;
		}

		public Builder withHost(final String host) {
			this.host = host;
			return this;
		}

		public Builder withPort(final int port) {
			this.port = port;
			return this;
		}

		public Builder withConnectionTimeoutSeconds(final int connectionTimeoutSeconds) {
			this.connectionTimeoutSeconds = connectionTimeoutSeconds;
			return this;
		}

		public Builder withDeploymentId(final DeploymentId deploymentId) {
			this.deploymentId = deploymentId;
			return this;
		}

		public Builder withUseServicePrefix(final boolean useServicePrefix) {
			this.useServicePrefix = useServicePrefix;
			return this;
		}

		public Builder withClientDeploymentId(final ClientDeploymentId clientDeploymentId) {
			this.clientDeploymentId = clientDeploymentId;
			return this;
		}
	}

	public ControlResponse control(final ControlRequest request) throws RestCommunicationException {
		// The only call sent as POST, so its JSON goes in the form body. The other calls use GET
		// and carry the JSON in the query string.
		return getResponse(getFullPath(ServiceNames.CONTROL), request, ControlResponse.class, RequestMethod.POST);
	}

	public GetEntitiesResponse getEntities(final GetEntitiesRequest request) throws RestCommunicationException {
		return getResponse(getFullPath(ServiceNames.GET_ENTITIES), request, GetEntitiesResponse.class);
	}

	public GetTournamentProperEntitiesResponse getTournamentProperEntities(final GetTournamentProperEntitiesRequest request) throws RestCommunicationException {
		return getResponse(getFullPath(ServiceNames.GET_TOURNAMENT_PROPER_ENTITIES), request, GetTournamentProperEntitiesResponse.class);
	}

	public EntitiesWithMatchDetailsResponse getEntitiesWithMatchDetails(final EntitiesWithMatchDetailsRequest request) throws RestCommunicationException {
		return getResponse(getFullPath(ServiceNames.GET_ENTITIES_WITH_MATCH_DETAILS), request, EntitiesWithMatchDetailsResponse.class);
	}

	public GetMatchesResponse getMatches(final List<Match> requestedClientSideMatches) throws RestCommunicationException {
		// Must run before toRequest, which calls longValue on each fifa id and would throw a
		// NullPointerException on a null one.
		new GetMatchesValidator().validate(requestedClientSideMatches);
		// Only fifa ids reach the service. Team and group ids come back from the caller's list in
		// the merge step.
		GetMatchesResponse response = getResponse(getFullPath(ServiceNames.GET_MATCHES), toRequest(requestedClientSideMatches), GetMatchesResponse.class);
		List<Match> merged = new GetMatchesMerger().merge(response.getMatches(), requestedClientSideMatches);
		// A new response holding only the merged list is returned, not the deserialized service
		// response.
		return new GetMatchesResponse().withMatches(merged);
	}

	private String getFullPath(final String serviceName) {
		return serviceDescriptor.getFullPath(serviceName, deploymentId, useServicePrefix);
	}

	/**
	 * Builds one MatchRequest per client match, carrying just its fifa id and keeping the input
	 * order.
	 */
	private GetMatchesRequest toRequest(final List<Match> requestedClientSideMatches) {
		List<MatchRequest> matchRequests = new ArrayList<>();
		for (Match clientSideMatch : requestedClientSideMatches) {
			matchRequests.add(new MatchRequest().withFifaId(clientSideMatch.getFifaId().longValue()));
		}
		return new GetMatchesRequest().withMatches(matchRequests);
	}


	private <T> T getResponse(final String path, final Object request, final Class<T> responseType) throws RestCommunicationException {
		return getResponse(path, request, responseType, RequestMethod.GET);
	}
	private <T> T getResponse(final String path, final Object request, final Class<T> responseType, final RequestMethod requestMethod) throws RestCommunicationException {
		// Has to happen before toJson below, or the client deployment id would not appear in the
		// serialized JSON.
		setBaseRequestAttributes(request);
		Gson gson = new GsonUtil().getGsonBuilder().create();
		// A fresh Gson is built from GsonUtil's builder on every call. Gzip is always requested,
		// and the JSON becomes the single serialized parameter.
		RestRequest restRequest = new RestRequest(getUrl(protocol, host, port, path), requestMethod).withSerializedParameter(gson.toJson(request)).withGzip(true);
		// A new JavaRestClient is created for each call, carrying the configured connection
		// timeout.
		String response = createRestClient().read(restRequest);
		return gson.fromJson(response, responseType);
	}

	/**
	 * Only BaseRequest instances are changed, and the change is made on the caller's own object.
	 * Any other request type is sent as it is.
	 */
	private void setBaseRequestAttributes(final Object request) {
		if (request instanceof BaseRequest) {
			BaseRequest baseRequest = (BaseRequest) request;
			baseRequest.setClientDeploymentId(clientDeploymentId);
		}
	}

	private JavaRestClient createRestClient() {
		return new JavaRestClient(connectionTimeoutSeconds);
	}

	private String getUrl(final Protocol protocol, final String host, final int port, final String path) throws RestCommunicationException {
		try {
			return new URL(protocol.getIdentifier(), host, port, path).toExternalForm();
		} catch (MalformedURLException e) {
			// Wrapped so that callers deal only with RestCommunicationException.
			throw new RestCommunicationException(e);
		}
	}
}
