// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). BackendServer: the HTTP server on 127.0.0.1 that answers every endpoint the app calls.
package com.meldadex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * The app reaches it through the system property meldadex.backend (its url()), which rewrites the
 * scheme, host and port of every request and keeps path and query. So the coded host is not seen
 * here: one handler dispatches on method and path alone (query stripped, repeated slashes
 * collapsed, no trailing slash). Routes are tried in the order they were added; a route may carry
 * a condition on the request (a header or parameter) for a path that two hosts use differently.
 * A pattern may end in "*" (path prefix) or hold "{name}" segments (read with
 * Request.pathParam). A request no route takes gets 404 with a JSON error and a log line naming
 * method and path.
 *
 * Each area adds its routes in its own class (AuthRoutes, FeedRoutes, ...), all registered here.
 * Uploaded files are kept in memory and served back at GET /files/name (see saveUpload).
 */
public class BackendServer {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String pattern;
        final Predicate<Request> when;
        final Handler handler;

        Route(String method, String pattern, Predicate<Request> when, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.when = when;
            this.handler = handler;
        }
    }

    private static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Servers started and not yet stopped, newest last (for otpFor). */
    private static final List<BackendServer> RUNNING = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final AtomicInteger fileCounter = new AtomicInteger();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        get("/files/{name}", this::serveFile);
        AuthRoutes.register(this);
        FeedRoutes.register(this);
        BuilderRoutes.register(this);
        WalletRoutes.register(this);
        IstRoutes.register(this);
        IstContentRoutes.register(this);
        NewUiRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1 at port (0: a free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        RUNNING.add(server);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for the meldadex.backend property. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /**
     * The OTP of this mobile number on the newest running server, made when first needed (as the
     * log-in makes it); null when no server runs. Stands in for reading the SMS.
     */
    public static String otpFor(String mobile) {
        if (RUNNING.isEmpty()) {
            return null;
        }
        return AuthRoutes.otpFor(RUNNING.get(RUNNING.size() - 1).store, mobile);
    }

    public void route(String method, String pattern, Handler handler) {
        route(method, pattern, null, handler);
    }

    /** A route taken only when when accepts the request (null: always). */
    public void route(String method, String pattern, Predicate<Request> when, Handler handler) {
        routes.add(new Route(method, pattern, when, handler));
    }

    public void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    /** Keeps the upload in memory and returns the URL that serves it back. */
    public String saveUpload(Request.Upload upload) {
        String name = fileCounter.incrementAndGet() + "-"
                + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, new StoredFile(upload.contentType, upload.bytes));
        return url() + "/files/" + name;
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    private Reply serveFile(Request request) {
        StoredFile file = files.get(request.pathParam("name"));
        if (file == null) {
            return Reply.error(404, "No such file");
        }
        return Reply.bytes(file.contentType, file.bytes);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod();
        String path = normalize(exchange.getRequestURI().getPath());
        try {
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), exchange.getRequestBody());
            reply = null;
            for (Route route : routes) {
                Map<String, String> params = match(route.pattern, path);
                if (route.method.equalsIgnoreCase(method) && params != null) {
                    request.setPathParams(params);
                    if (route.when == null || route.when.test(request)) {
                        reply = route.handler.handle(request);
                        break;
                    }
                }
            }
            if (reply == null) {
                log("no route for " + method + " " + path);
                reply = Reply.error(404, "No stand-in route for " + method + " " + path);
            }
        } catch (Exception e) {
            log("error in " + method + " " + path + ": " + e);
            e.printStackTrace();
            reply = Reply.error(500, "Stand-in error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The {name} values when path fits pattern, else null. */
    private static Map<String, String> match(String pattern, String path) {
        Map<String, String> params = new LinkedHashMap<>();
        if (pattern.endsWith("*")) {
            return path.startsWith(pattern.substring(0, pattern.length() - 1)) ? params : null;
        }
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) {
            return null;
        }
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                if (have[i].isEmpty()) {
                    return null;
                }
                params.put(want[i].substring(1, want[i].length() - 1), have[i]);
            } else if (!want[i].equals(have[i])) {
                return null;
            }
        }
        return params;
    }

    /**
     * Loads what the start serves, when run from the project folder: the languages the app ships
     * locales for (src/main/res) and the platform's catalogue (services, app categories) from
     * stubs/backend/catalogue.json.
     */
    public void loadShipped() throws IOException {
        File res = new File("src/main/res");
        if (res.isDirectory()) {
            int count = AuthRoutes.loadShippedLanguages(store, res);
            log("languages loaded from " + res.getPath() + ": " + count);
        }
        File catalogue = new File("stubs/backend/catalogue.json");
        if (catalogue.isFile()) {
            int count = BuilderRoutes.loadCatalogue(store, catalogue);
            log("catalogue records loaded from " + catalogue.getPath() + ": " + count);
        }
    }

    /**
     * Starts the stand-in in the foreground with what the start serves. args[0]: port (default
     * 8089).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer server = start(port);
        server.loadShipped();
        System.out.println("Backend stand-in listening on " + server.url());
        System.out.println("Point the app at it with the system property -Dmeldadex.backend="
                + server.url() + " (every request keeps its path and query).");
        System.out.println("OTPs are printed here when the app logs in (they stand in for the SMS).");
    }
}
