// Stands in for the app's backend (orderapp server, the ServerType base URL): a small HTTP server on
// the loopback address that answers the app's Retrofit calls from the data it ships and what it stored.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server and its route table. Endpoints live in one class per area (SystemEndpoints,
 * MenuEndpoints, RestaurantEndpoints, ActionEndpoints, ImageEndpoints, AuthEndpoints, UserEndpoints,
 * OrderEndpoints, PaymentEndpoints, LoyaltyEndpoints, PromoEndpoints, GeocoderEndpoints, FeedbackEndpoints), each adding its routes in
 * register(); a job that needs more calls adds a class and one line in {@link #registerAll}.
 *
 * <p>{@link #start()} opens the process-wide server at a free port, stores its address in the
 * {@value #URL_PROPERTY} system property that the app's ServerType.LocalAutoType reads, and returns
 * that base URL. {@link #stop()} closes it and keeps the address, so the app sees a server that is
 * down; a later {@link #start()} opens again on the same port.
 */
public final class BackendServer {

    /** System property holding the base URL; the app's local server type reads it. */
    public static final String URL_PROPERTY = "welnonix.server.url";

    private static BackendServer running;
    private static int lastPort;

    private final BackendStore store;
    private final Router router = new Router();
    private final List<String> calls = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer(BackendStore store) {
        this.store = store;
        registerAll(router, store);
    }

    static void registerAll(Router router, BackendStore store) {
        SystemEndpoints.register(router, store);
        MenuEndpoints.register(router, store);
        RestaurantEndpoints.register(router, store);
        ActionEndpoints.register(router, store);
        ImageEndpoints.register(router, store);
        AuthEndpoints.register(router, store);
        UserEndpoints.register(router, store);
        OrderEndpoints.register(router, store);
        PaymentEndpoints.register(router, store);
        LoyaltyEndpoints.register(router, store);
        PromoEndpoints.register(router, store);
        GeocoderEndpoints.register(router, store);
        FavoriteEndpoints.register(router, store);
        SseEndpoints.register(router, store);
        DeliveryEndpoints.register(router, store);
        CourierEndpoints.register(router, store);
        FeedbackEndpoints.register(router, store);
        MarathonEndpoints.register(router, store);
        RecSystemEndpoints.register(router, store);
    }

    /** Opens the process-wide server with the shipped data and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() {
        if (running == null) {
            BackendServer server = new BackendServer(BackendStore.loadDefault());
            String url;
            try {
                url = server.open(lastPort);
            } catch (IllegalStateException portTaken) {
                url = server.open(0);
            }
            lastPort = server.port();
            running = server;
            System.setProperty(URL_PROPERTY, url);
        }
        return running.baseUrl();
    }

    /** Closes the process-wide server; its address stays set, so the app's calls now fail to connect. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The process-wide server while it runs, for tests that read what the app sent or change the data. */
    public static synchronized BackendServer current() {
        return running;
    }

    /** Binds 127.0.0.1 at the given port (0: any free port) and returns the base URL. */
    public synchronized String open(int port) {
        if (http != null) {
            return baseUrl();
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            throw new IllegalStateException("Port " + port + " is taken", e);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in can't open a port", e);
        }
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return baseUrl();
    }

    public synchronized void close() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    public synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public synchronized String baseUrl() {
        return http == null ? null : "http://127.0.0.1:" + port();
    }

    public BackendStore store() {
        return store;
    }

    public Router routes() {
        return router;
    }

    /** Every call the server received, as "METHOD /path?query", oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** How many calls reached a path (query ignored), any method. */
    public int callCount(String path) {
        String wanted = Router.normalize(path);
        int count = 0;
        for (String call : calls()) {
            String target = call.substring(call.indexOf(' ') + 1);
            int query = target.indexOf('?');
            if (Router.normalize(query < 0 ? target : target.substring(0, query)).equals(wanted)) {
                count++;
            }
        }
        return count;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(
                exchange.getRequestMethod(),
                exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(),
                body
            );
            synchronized (calls) {
                calls.add(request.toString());
            }
            Reply reply = answer(request);
            send(exchange, request, reply);
        } finally {
            exchange.close();
        }
    }

    private Reply answer(Request request) {
        Reply reply;
        try {
            reply = router.dispatch(request);
            if (reply == null) {
                reply = router.knowsPath(request.path)
                    ? Reply.error(405, 405, "Method " + request.method + " is not allowed for " + request.path)
                    : Reply.error(404, 404, "No such endpoint: " + request.path);
            }
        } catch (Request.BadRequest e) {
            reply = Reply.error(400, e.code, e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, 500, e.toString());
        }
        String update = SystemEndpoints.updateHeader(store, request);
        if (update != null && !reply.headers.containsKey(SystemEndpoints.UPDATE_HEADER)) {
            reply.header(SystemEndpoints.UPDATE_HEADER, update);
        }
        return SystemEndpoints.withTechWork(store, reply);
    }

    private static void send(HttpExchange exchange, Request request, Reply reply) throws IOException {
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if (reply.stream != null) {
            exchange.sendResponseHeaders(reply.status, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                reply.stream.write(out);
            }
            return;
        }
        boolean noBody = request.method.equals("HEAD") || reply.body.length == 0;
        if (request.method.equals("HEAD") && reply.body.length > 0) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    /**
     * Runs the stand-in alone: {@code java -cp <classes>:<gson.jar> stubs.backend.BackendServer [port]}.
     * Prints the base URL and serves until the process ends.
     */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) {
            lastPort = Integer.parseInt(args[0]);
        }
        String url = start();
        System.out.println(url);
        for (String route : current().routes().describe()) {
            System.out.println("  " + route);
        }
        Thread.currentThread().join();
    }
}
