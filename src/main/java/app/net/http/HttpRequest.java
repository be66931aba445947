/*
 * Runs one HTTPS GET. The constructor takes the URL and parameter map, and chained addHeader calls
 * collect headers that execute then sends. execute appends the encoded query, connects with
 * 10-second timeouts and reads the body as UTF-8 from the normal or error stream. It returns the
 * status code and that text as an HttpResponse.
 */
package app.net.http;

import ru.welnonix.util.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final String url;

    public HttpRequest(String str, Map<String, String> map) {
        this.url = str;
        // Kept by reference rather than copied, so changes to the caller's map appear in the next
        // execute.
        this.params = map;
        this.headers = new HashMap();
    }

    /**
     * Joins entries as key=value with & in the map's iteration order; only values are URL-encoded
     * (UTF-8) and a null value gives key=, e.g. {q: "a b"} becomes q=a+b.
     */
    private String buildQuery(Map<String, String> map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        // No parameters: empty query
        if (!it.hasNext()) {
            return sb.toString();
        }
        Map.Entry<String, String> next = it.next();
        sb.append(next.getKey()).append("=").append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> next2 = it.next();
            sb.append("&").append(next2.getKey()).append("=").append(next2.getValue() != null ? URLEncoder.encode(next2.getValue(), "UTF-8") : "");
        }
        return sb.toString();
    }

    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }
        if (!url.contains("?")) {
            return url + "?" + query;
        }
        if (!url.endsWith("&")) {
            query = "&" + query;
        }
        return url + query;
    }

    private String readStream(InputStream in) throws IOException {
        Reader buffer = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        char[] b = new char[8192];
        StringBuilder builder = new StringBuilder();
        while (true) {
            int l = buffer.read(b);
            if (l != -1) {
                builder.append(b, 0, l);
            } else {
                return builder.toString();
            }
        }
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream in = null;
        String response = null;
        int code = 0;
        try {
            String query = appendQuery(this.url, this.params);
            Logger2.getLogger().i("HttpRequest", "GET Request URL: " + query);
            URL url = new URL(query);
            // The cast requires an https URL; an http URL's connection fails here with
            // ClassCastException.
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> stringEntry : this.headers.entrySet()) {
                String key = stringEntry.getKey();
                String value = stringEntry.getValue();
                connection.addRequestProperty(key, value);
            }
            connection.connect();
            code = connection.getResponseCode();
            in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                response = readStream(in);
            }
            return new HttpResponse(code, response);
        } finally {
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public HttpRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        // Returns this so that headers can be chained before execute.
        return this;
    }
}
