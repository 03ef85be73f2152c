// Stand-in for the SDK's backend. It serves each gateway's settings and layout (interactions)
// from data files under DATA_DIR/{apiKey}/, answers target-group checks from
// DATA_DIR/{apiKey}/target-groups.json, and records analytics uploads. Every request is kept in
// memory and printed as "backend: METHOD PATH [BODY]".
// Run: java stubs/host/cloud/priravo/stubs/BackendStandIn.java DATA_DIR [PORT] [--until-stdin-closes]
// Uses only the JDK, so it runs as a single-file program or compiles with the tests.

package cloud.priravo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {

    /** One request as received: method, raw path with any query string, and body ("" if none). */
    public record Received(String method, String path, String body) {}

    private static final String PREFIX = "/api/v2/sdk/gateways/";
    private static final String JSON_STRING = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern ENTRY = Pattern.compile(JSON_STRING + "\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern STRING = Pattern.compile(JSON_STRING);

    private final Path dataDir;
    private final List<Received> received = new ArrayList<>();
    private final List<String> analyticsBodies = new ArrayList<>();
    private HttpServer server;

    public BackendStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port. Returns the actual port. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    public synchronized List<String> analyticsBodies() {
        return new ArrayList<>(analyticsBodies);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String shown = query == null ? path : path + "?" + query;
            synchronized (this) {
                received.add(new Received(method, shown, body));
            }
            System.out.println("backend: " + method + " " + shown
                    + (body.isEmpty() ? "" : " " + body.replaceAll("\\s*[\\r\\n]+\\s*", " ")));
            answer(exchange, method, path, body);
        }
    }

    private void answer(HttpExchange exchange, String method, String path, String body) throws IOException {
        if (!path.startsWith(PREFIX)) { send(exchange, 404, null); return; }
        String[] parts = path.substring(PREFIX.length()).split("/", -1);
        for (int i = 0; i < parts.length; i++) parts[i] = decode(parts[i]);
        if (!safe(parts[0]) || !Files.isDirectory(dataDir.resolve(parts[0]))) { send(exchange, 404, null); return; }
        Path gateway = dataDir.resolve(parts[0]);

        String route = method + " " + String.join("/", List.of(parts).subList(1, parts.length));
        if (route.equals("GET settings.json") || route.equals("GET interactions.json")) {
            Path file = gateway.resolve(parts[1]);
            if (Files.isRegularFile(file)) send(exchange, 200, Files.readAllBytes(file));
            else send(exchange, 404, null);
        } else if (route.equals("POST analytics.json")) {
            synchronized (this) {
                analyticsBodies.add(body);
            }
            send(exchange, 204, null);
        } else if (method.equals("GET") && parts.length == 4 && parts[1].equals("triggers")
                && safe(parts[2]) && parts[3].endsWith(".json")) {
            String aid = parts[3].substring(0, parts[3].length() - ".json".length());
            boolean member = targetGroups(gateway.resolve("target-groups.json"))
                    .getOrDefault(parts[2], List.of()).contains(aid);
            send(exchange, member ? 200 : 404, member ? "{}".getBytes(StandardCharsets.UTF_8) : null);
        } else {
            send(exchange, 404, null);
        }
    }

    /** Reads a JSON object mapping trigger ids to arrays of advertising ids; empty if no file. */
    static Map<String, List<String>> targetGroups(Path file) throws IOException {
        Map<String, List<String>> groups = new HashMap<>();
        if (!Files.isRegularFile(file)) return groups;
        Matcher entry = ENTRY.matcher(Files.readString(file));
        while (entry.find()) {
            List<String> aids = new ArrayList<>();
            Matcher aid = STRING.matcher(entry.group(2));
            while (aid.find()) aids.add(aid.group(1));
            groups.computeIfAbsent(entry.group(1), k -> new ArrayList<>()).addAll(aids);
        }
        return groups;
    }

    private static boolean safe(String segment) {
        return !segment.isEmpty() && !segment.contains("/") && !segment.contains("..");
    }

    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "..";  // malformed escape: treated as unsafe
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        if (body == null || body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    public static void main(String[] args) throws IOException {
        List<String> plain = new ArrayList<>(List.of(args));
        boolean untilStdinCloses = plain.remove("--until-stdin-closes");
        if (plain.isEmpty()) {
            System.err.println("usage: java BackendStandIn.java DATA_DIR [PORT] [--until-stdin-closes]");
            System.exit(2);
        }
        BackendStandIn backend = new BackendStandIn(Path.of(plain.get(0)));
        int port = backend.start(plain.size() > 1 ? Integer.parseInt(plain.get(1)) : 0);
        System.out.println("backend: listening on " + backend.baseUrl());
        String portFile = System.getenv("BACKEND_PORT_FILE");
        if (portFile != null && !portFile.isEmpty()) Files.writeString(Path.of(portFile), Integer.toString(port));
        if (untilStdinCloses) {
            while (System.in.read() != -1) { /* wait for end of input */ }
            backend.stop();
            System.exit(0);
        }
        // Otherwise the server's own thread keeps the program running until it is killed.
    }
}
