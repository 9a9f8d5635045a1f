/*
 * Stand-in for the app's data server, which can't be had: a small HTTPS server on port 443 of
 * this machine that answers the five services ServiceClientImpl calls under
 * /service/footballcup2014/1.1/, from the 2014 tournament in stubs/data/tournament2014.json.
 * Requests come as the q parameter (query string for GET, form body for POST); answers are JSON
 * written with the project's GsonUtil, gzipped when the client asks for it, unless they are small.
 */
package stubs;

import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsRequest;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsResponse;
import com.dorbenex.football.common.service.model.GetEntitiesRequest;
import com.dorbenex.football.common.service.model.GetEntitiesResponse;
import com.dorbenex.football.common.service.model.GetMatchesRequest;
import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesResponse;
import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.MatchRequest;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.control.AddAllMatchesToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.AddMatchToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.ControlCommand;
import com.dorbenex.football.common.service.model.control.ControlRequest;
import com.dorbenex.football.common.service.model.control.ControlResponse;
import com.dorbenex.football.common.service.model.control.GetMatchDetailsLoadQueueTasks;
import com.dorbenex.football.common.service.model.control.ReinitializeMatchDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.StringValueControlCommandResult;
import com.dorbenex.football.common.service.model.control.UpdateEntities;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DataServer {

    private static final String PREFIX = "/service/footballcup2014/1.1/";
    private static final String DATA = "stubs/data/tournament2014.json";
    private static final char[] PASSWORD = "stubpass".toCharArray();

    private static HttpsServer server;
    /** Version that the data is published under; UpdateEntities raises it by one. */
    private static int version;
    private static final Set<Long> detailsLoadQueue = new LinkedHashSet<Long>();

    private static final Gson gson = new GsonUtil().getGsonBuilder().create();

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/keystore.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        version = Integer.parseInt(readData().getVersion());
        detailsLoadQueue.clear();
        server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext(PREFIX, DataServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String service = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String q = readQ(exchange);
            Object answer = answer(service, q);
            if (answer == null) {
                reply(exchange, 404, "unknown service " + service);
            } else {
                reply(exchange, 200, gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, String.valueOf(e));
        }
    }

    private static synchronized Object answer(String service, String q) throws IOException {
        switch (service) {
            case "getTournamentProperEntities": {
                GetTournamentProperEntitiesRequest request = gson.fromJson(q, GetTournamentProperEntitiesRequest.class);
                return new GetTournamentProperEntitiesResponse().withEntities(entitiesNewerThan(request.getVersionGreaterThan(), Collections.<Long>emptySet()));
            }
            case "getEntities": {
                GetEntitiesRequest request = gson.fromJson(q, GetEntitiesRequest.class);
                return new GetEntitiesResponse().withEntities(entitiesNewerThan(request.getVersionGreaterThan(), Collections.<Long>emptySet()));
            }
            case "getEntitiesWithMatchDetails": {
                EntitiesWithMatchDetailsRequest request = gson.fromJson(q, EntitiesWithMatchDetailsRequest.class);
                Set<Long> withDetails = request.isAllMatches() ? null : fifaIds(request.getMatches());
                return new EntitiesWithMatchDetailsResponse().withEntities(entitiesNewerThan(request.getVersionGreaterThan(), withDetails));
            }
            case "getMatches": {
                GetMatchesRequest request = gson.fromJson(q, GetMatchesRequest.class);
                Set<Long> wanted = fifaIds(request.getMatches());
                List<Match> matches = new ArrayList<Match>();
                for (Match match : readData().getMatches()) {
                    if (wanted.contains(match.getFifaId())) {
                        matches.add(match);
                    }
                }
                return new GetMatchesResponse().withMatches(matches);
            }
            case "control": {
                ControlRequest request = gson.fromJson(q, ControlRequest.class);
                return new ControlResponse().withResult(new StringValueControlCommandResult(control(request.getControlCommand())));
            }
            default:
                return null;
        }
    }

    /**
     * The whole data under the current version, or null when the client already holds it. Only the
     * matches named in withDetails keep their details; null keeps them all.
     */
    private static Entities entitiesNewerThan(String versionGreaterThan, Set<Long> withDetails) throws IOException {
        if (versionGreaterThan != null && Integer.parseInt(versionGreaterThan) >= version) {
            return null;
        }
        JsonObject entities = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        entities.addProperty("version", String.valueOf(version));
        entities.getAsJsonArray("matches").forEach(element -> {
            JsonObject match = element.getAsJsonObject();
            if (withDetails != null && !withDetails.contains(match.get("fifaId").getAsLong())) {
                match.remove("team1");
                match.remove("team2");
                match.remove("events");
                match.remove("detailScores");
            }
        });
        return gson.fromJson(entities, Entities.class);
    }

    private static String control(ControlCommand command) throws IOException {
        if (command instanceof AddMatchToDetailsLoadQueue) {
            Long fifaId = ((AddMatchToDetailsLoadQueue) command).getFifaId();
            if (!allFifaIds().contains(fifaId)) {
                return "No match with fifa id " + fifaId;
            }
            detailsLoadQueue.add(fifaId);
            return "Added match " + fifaId + " to the details load queue";
        } else if (command instanceof AddAllMatchesToDetailsLoadQueue) {
            Set<Long> all = allFifaIds();
            detailsLoadQueue.addAll(all);
            return "Added " + all.size() + " matches to the details load queue";
        } else if (command instanceof GetMatchDetailsLoadQueueTasks) {
            return "Tasks: " + detailsLoadQueue;
        } else if (command instanceof ReinitializeMatchDetailsLoadQueue) {
            detailsLoadQueue.clear();
            return "Details load queue reinitialized";
        } else if (command instanceof UpdateEntities) {
            version++;
            return "Entities updated to version " + version;
        }
        throw new IllegalArgumentException("Unknown command " + command);
    }

    private static Entities readData() throws IOException {
        return gson.fromJson(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8), Entities.class);
    }

    private static Set<Long> allFifaIds() throws IOException {
        Set<Long> ids = new LinkedHashSet<Long>();
        for (Match match : readData().getMatches()) {
            ids.add(match.getFifaId());
        }
        return ids;
    }

    private static Set<Long> fifaIds(List<MatchRequest> matches) {
        Set<Long> ids = new HashSet<Long>();
        if (matches != null) {
            for (MatchRequest match : matches) {
                ids.add(match.getFifaId());
            }
        }
        return ids;
    }

    private static String readQ(HttpExchange exchange) throws IOException {
        String form = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        if (form != null) {
            for (String pair : form.split("&")) {
                if (pair.startsWith("q=")) {
                    return URLDecoder.decode(pair.substring(2), "UTF-8");
                }
            }
        }
        throw new IllegalArgumentException("missing q parameter");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String acceptEncoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        // like servers with a minimum gzip length, small bodies go plain even when gzip is asked for
        if (acceptEncoding != null && acceptEncoding.contains("gzip") && bytes.length >= 150) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
