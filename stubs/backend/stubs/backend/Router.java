// Stands in for the app's backend (orderapp server): the route table of the stand-in server.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps a method and a path pattern to a handler. Patterns are the paths of the app's Retrofit
 * annotations without their fixed query part; "{name}" captures one path piece, also inside a
 * segment ("/x{size}/mobile_image/{name}.{ext}"). A HEAD call without a HEAD route is answered by
 * the GET route with the body dropped, so X-Response-Hash reaches the app's HEAD checks.
 */
public final class Router {

    /** Computes the answer to one call. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final Pattern PARAM = Pattern.compile("\\{([A-Za-z][A-Za-z0-9_]*)}");

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Router head(String pattern, Handler handler) {
        return add("HEAD", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    public Router put(String pattern, Handler handler) {
        return add("PUT", pattern, handler);
    }

    public Router patch(String pattern, Handler handler) {
        return add("PATCH", pattern, handler);
    }

    public Router delete(String pattern, Handler handler) {
        return add("DELETE", pattern, handler);
    }

    /** Adds a route; a later route for the same method and pattern replaces the earlier one. */
    public synchronized Router add(String method, String pattern, Handler handler) {
        String normalized = normalize(pattern);
        String upper = method.toUpperCase(Locale.ROOT);
        routes.removeIf(route -> route.method.equals(upper) && route.pattern.equals(normalized));
        routes.add(new Route(upper, normalized, handler));
        return this;
    }

    /** "api/v1/x" and "/api/v1/x" are the same route: Retrofit resolves both against the base URL. */
    static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** The answer for a call, or null when no route has its path (404 in the server). */
    Reply dispatch(Request request) throws Exception {
        String path = normalize(request.path);
        Route route = find(request.method, path, request);
        if (route == null && request.method.equals("HEAD")) {
            route = find("GET", path, request);
        }
        if (route == null) {
            return null;
        }
        return route.handler.handle(request);
    }

    /** True when some route has this path under another method (405 in the server). */
    synchronized boolean knowsPath(String rawPath) {
        String path = normalize(rawPath);
        for (Route route : routes) {
            if (route.regex.matcher(path).matches()) {
                return true;
            }
        }
        return false;
    }

    private synchronized Route find(String method, String path, Request request) {
        for (Route route : routes) {
            if (!route.method.equals(method)) {
                continue;
            }
            Matcher matcher = route.regex.matcher(path);
            if (matcher.matches()) {
                for (String name : route.params) {
                    request.putPathParam(name, matcher.group(name));
                }
                return route;
            }
        }
        return null;
    }

    /** Every route as "METHOD pattern", in the order added. */
    public synchronized List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (Route route : routes) {
            lines.add(route.method + " " + route.pattern);
        }
        return lines;
    }

    private static final class Route {
        final String method;
        final String pattern;
        final Handler handler;
        final Pattern regex;
        final List<String> params = new ArrayList<>();

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            StringBuilder regex = new StringBuilder("^");
            Matcher matcher = PARAM.matcher(pattern);
            int last = 0;
            while (matcher.find()) {
                regex.append(Pattern.quote(pattern.substring(last, matcher.start())));
                regex.append("(?<").append(matcher.group(1)).append(">[^/]+)");
                params.add(matcher.group(1));
                last = matcher.end();
            }
            regex.append(Pattern.quote(pattern.substring(last))).append("$");
            this.regex = Pattern.compile(regex.toString());
        }
    }
}
