// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls (its Pay, Trust and
// mobile payment hosts, com.yandex.pay.core.network.di.SessionNetworkModule): a small HTTP server on the
// loopback address that answers the SDK's request classes from what the SDK sent and what it stored.
package stubs.ypayserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server and its route table. Routes live in one class per area (OrderEndpoints,
 * TransactionEndpoints, UserEndpoints, CashbackEndpoints, BankEndpoints, CardBindingEndpoints).
 *
 * <p>{@link #start()} opens the process-wide server at a free port, stores its address in the
 * {@value #URL_PROPERTY} system property that SessionNetworkModule's base URLs read, and returns that
 * base URL. The Pay, Trust and mobile payment paths don't overlap, so one server serves all three.
 *
 * <p>Payments answer unpaid by default. A test makes them go through with {@link #setPaymentsPaid},
 * {@link #markOrderPaid}, {@link #setCardBindingsApproved}; gives the user cards or Plus with
 * {@link #addCard}, {@link #setUser}; and registers the order behind a merchant's payment URL with
 * {@link #registerPaymentUrlOrder} (or the merchant call POST /api/merchant/v1/orders); answers 500
 * to every call while {@link #setOutage} is on.
 */
public final class YPayServer {

    /** System property holding the base URL; SessionNetworkModule uses it instead of its hosts when set. */
    public static final String URL_PROPERTY = "ypay.server.url";

    private static final Pattern PARAM = Pattern.compile("\\{([A-Za-z][A-Za-z0-9_]*)}");

    private static YPayStore sharedStore;
    private static YPayServer running;
    private static int lastPort;

    /** Computes the answer to one call. */
    interface Handler {
        Answer handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String pattern;
        final Pattern regex;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            Matcher matcher = PARAM.matcher(pattern);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(pattern.substring(last, matcher.start()))).append("([^/]+)");
                names.add(matcher.group(1));
                last = matcher.end();
            }
            regex.append(Pattern.quote(pattern.substring(last)));
            this.regex = Pattern.compile(regex.toString());
        }
    }

    private final YPayStore store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    YPayServer(YPayStore store) {
        this.store = store;
        OrderEndpoints.register(this, store);
        TransactionEndpoints.register(this, store);
        UserEndpoints.register(this, store);
        CashbackEndpoints.register(this, store);
        BankEndpoints.register(this, store);
        CardBindingEndpoints.register(this, store);
        RedirectionEndpoints.register(this, store);
        BadgeEndpoints.register(this, store);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, normalize(pattern), handler));
    }

    /** "api/v1/x" and "/api/v1/x/" are one path: the SDK appends requestPath to the base URL. */
    static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    // ---- process-wide server -------------------------------------------------------------------

    /** Opens the process-wide server and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() {
        if (running == null) {
            YPayServer server = new YPayServer(store());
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

    /** Closes the process-wide server; its address stays set, so the SDK's calls now fail to connect. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The process-wide server while it runs, for tests that read what the SDK sent. */
    public static synchronized YPayServer current() {
        return running;
    }

    /** Forgets every order, transaction, user and decision; the server keeps running. */
    public static synchronized void reset() {
        store().clear();
        if (running != null) {
            synchronized (running.calls) {
                running.calls.clear();
            }
        }
    }

    static synchronized YPayStore store() {
        if (sharedStore == null) {
            sharedStore = new YPayStore();
        }
        return sharedStore;
    }

    // ---- test hooks ----------------------------------------------------------------------------

    /** true: every transaction authorizes (AUTHORIZED); false (default): every one ends FAILED. */
    public static void setPaymentsPaid(boolean paid) {
        YPayStore store = store();
        synchronized (store) {
            store.paymentsPaid = paid;
        }
    }

    /** Transactions on this order authorize; the key is its order_id or its payment URL. */
    public static void markOrderPaid(String orderIdOrPaymentUrl) {
        YPayStore store = store();
        synchronized (store) {
            store.paidOrders.add(orderIdOrPaymentUrl);
        }
    }

    /** true: Trust binds the cards the SDK adds (check_payment answers success); false (default): declined. */
    public static void setCardBindingsApproved(boolean approved) {
        YPayStore store = store();
        synchronized (store) {
            store.cardBindingsApproved = approved;
        }
    }

    /** Cashback percent for users with Plus (0 by default), e.g. new BigDecimal("5"). */
    public static void setCashbackPercent(BigDecimal percent) {
        YPayStore store = store();
        synchronized (store) {
            store.cashbackPercent = percent;
        }
    }

    /** Whether orders made from now on offer SPLIT and api/v1/split/plans answers plans (false by default). */
    public static void setSplitAvailable(boolean available) {
        YPayStore store = store();
        synchronized (store) {
            store.splitAvailable = available;
        }
    }

    /** true: every call answers 500 until a test sets false again (false by default). */
    public static void setOutage(boolean outage) {
        YPayStore store = store();
        synchronized (store) {
            store.outage = outage;
        }
    }

    /**
     * true: a new transaction's first check answers THREEDS_CHALLENGE with its bank page
     * (GET 3ds/{transactionId}) as action_url; it is decided once that page was opened. false by default.
     */
    public static void setThreeDsRequired(boolean required) {
        YPayStore store = store();
        synchronized (store) {
            store.threeDsRequired = required;
        }
    }

    /** The order's required_fields: the billing contact fields ("email", "phone", "name") the payer must give. */
    public static void requireBillingFields(String orderIdOrPaymentUrl, String... fields) {
        YPayStore store = store();
        synchronized (store) {
            YPayStore.Order order = store.order(orderIdOrPaymentUrl);
            if (order == null) {
                order = store.orderByPaymentUrl(orderIdOrPaymentUrl);
            }
            JsonObject billing = new JsonObject();
            for (String field : fields) {
                billing.addProperty(field, true);
            }
            order.requiredFields = new JsonObject();
            order.requiredFields.add("billing_contact", billing);
        }
    }

    /** Name, Plus and phone of the user behind an OAuth token. */
    public static void setUser(String oauthToken, String name, boolean hasPlus, boolean hasPhone) {
        YPayStore store = store();
        synchronized (store) {
            YPayStore.User user = store.user(oauthToken);
            user.name = name;
            user.hasPlus = hasPlus;
            user.hasPhone = hasPhone;
        }
    }

    /** Gives the user a bound card (UserCardDto); returns its card id. */
    public static String addCard(String oauthToken, String last4, String cardNetwork, String issuerBank) {
        YPayStore store = store();
        synchronized (store) {
            return UserEndpoints.addCard(store, store.user(oauthToken), YPayStore.randomHex(12), last4, cardNetwork, issuerBank).get("id").getAsString();
        }
    }

    /**
     * Files the order behind a merchant's payment URL (what the merchant's backend does before it
     * hands the URL to the app): one line of the given amount. Returns the order_id.
     */
    public static String registerPaymentUrlOrder(String paymentUrl, String merchantId, String currencyCode, String amount, String title) {
        YPayStore store = store();
        synchronized (store) {
            return OrderEndpoints.registerByAmount(store, paymentUrl, merchantId, currencyCode, new BigDecimal(amount), title, null).orderId;
        }
    }

    /**
     * The X.509 (DER) RSA public key card data must be encrypted with for this server to read it:
     * what res/raw/telnotia_bindings_key_*.pem must hold (BackendEncryptCardDataUseCase) for a card
     * binding to reach the bank's decision.
     */
    public static byte[] cardBindingPublicKey() {
        return CardBindingEndpoints.publicKeyDer();
    }

    /** PENDING, or SUCCESS once a transaction authorized; null for an unknown order (order_id or payment URL). */
    public static String orderStatus(String orderIdOrPaymentUrl) {
        YPayStore store = store();
        synchronized (store) {
            YPayStore.Order order = store.order(orderIdOrPaymentUrl);
            if (order == null) {
                order = store.orderByPaymentUrl(orderIdOrPaymentUrl);
            }
            return order == null ? null : order.status;
        }
    }

    // ---- one server ----------------------------------------------------------------------------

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
            throw new IllegalStateException("Yandex Pay stand-in can't open a port", e);
        }
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "ypay-stand-in");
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

    /** Base URL with the trailing slash the SDK's hosts have ("https://pay.example/"). */
    public synchronized String baseUrl() {
        return http == null ? null : "http://127.0.0.1:" + port() + "/";
    }

    /** Every call the server received, as "METHOD /path?query", oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The route table, "METHOD /pattern" per line. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (Route route : routes) {
            lines.add(route.method + " " + route.pattern);
        }
        return lines;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Call call = new Call(
                exchange.getRequestMethod(),
                exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(),
                body
            );
            synchronized (calls) {
                calls.add(call.toString());
            }
            send(exchange, answer(call));
        } finally {
            exchange.close();
        }
    }

    Answer answer(Call call) {
        String path = normalize(call.path);
        boolean pathKnown = false;
        synchronized (store) {
            if (store.outage) {
                JsonObject details = new JsonObject();
                details.addProperty("message", "INTERNAL_SERVER_ERROR");
                details.addProperty("description", "The server is unavailable");
                return Answer.fail(500, details);
            }
        }
        try {
            for (Route route : routes) {
                Matcher matcher = route.regex.matcher(path);
                if (!matcher.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(call.method)) {
                    continue;
                }
                for (int i = 0; i < route.names.size(); i++) {
                    call.putPathParam(route.names.get(i), matcher.group(i + 1));
                }
                Answer answer = route.handler.handle(call);
                answer.header("X-Request-ID", YPayStore.randomHex(32));
                return answer;
            }
            JsonObject details = new JsonObject();
            details.addProperty("message", "BAD_REQUEST");
            details.addProperty("description", (pathKnown ? "Method " + call.method + " is not allowed for " : "No such endpoint: ") + path);
            return Answer.fail(pathKnown ? 405 : 404, details);
        } catch (Call.Failure failure) {
            return Answer.fail(failure.status, failure.details);
        } catch (Exception e) {
            JsonObject details = new JsonObject();
            details.addProperty("message", "BAD_REQUEST");
            details.addProperty("description", e.toString());
            return Answer.fail(500, details);
        }
    }

    private static void send(HttpExchange exchange, Answer answer) throws IOException {
        for (Map.Entry<String, String> header : answer.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean noBody = exchange.getRequestMethod().toUpperCase(Locale.ROOT).equals("HEAD") || answer.body.length == 0;
        exchange.sendResponseHeaders(answer.status, noBody ? -1 : answer.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        }
    }

    /**
     * Runs the stand-in alone: {@code java -cp <classes>:<gson.jar> stubs.ypayserver.YPayServer [port]}.
     * Prints the base URL and the routes and serves until the process ends.
     */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) {
            lastPort = Integer.parseInt(args[0]);
        }
        String url = start();
        System.out.println(url);
        for (String route : current().describe()) {
            System.out.println("  " + route);
        }
        Thread.currentThread().join();
    }
}
