// Stand-in for com.danikula.videocache (AndroidVideoCache): local HTTP proxy that caches remote media on disk while it is played.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves remote media through a server on the loopback interface. The first full read of a URL
 * is streamed to the player and written to a cache file at the same time; once a URL is fully
 * cached, {@link #getProxyUrl(String)} returns the local file, so later plays need no network.
 * Range requests for uncached media are passed through to the origin without caching.
 */
public class HttpProxyCacheServer {

    private static final String PROXY_HOST = "127.0.0.1";
    private static final String CACHE_DIRECTORY = "video-cache";
    private static final String PARTIAL_SUFFIX = ".download";
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final int TIMEOUT_MS = 15_000;
    /**
     * The cache limit here is 256 MB, while the library's builder defaults to 512 MB. Files are
     * trimmed oldest modification time first, and only after a download finishes.
     */
    private static final long MAX_CACHE_SIZE_BYTES = 256L * 1024 * 1024;
    private static final Pattern RANGE_PATTERN = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-(\\d*)");

    private final File cacheDirectory;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ServerSocket serverSocket;
    private final int port;

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        cacheDirectory = new File(base, CACHE_DIRECTORY);
        //noinspection ResultOfMethodCallIgnored
        cacheDirectory.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the video cache proxy", e);
        }
        port = serverSocket.getLocalPort();
        Thread acceptThread = new Thread(this::acceptConnections, "VideoCacheProxy");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * Address the player should open for {@code url}: the cached file when the media is fully
     * cached, otherwise the proxy address that fetches and caches it.
     */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        // The library pings its proxy first and returns the original URL when the proxy does not
        // answer. This stub returns the proxy address without that check, and gives back url only
        // when the encoding fails.
        try {
            return "http://" + PROXY_HOST + ":" + port + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> handle(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket client = socket) {
            client.setSoTimeout(TIMEOUT_MS);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long rangeStart = 0;
            String header;
            while ((header = reader.readLine()) != null && !header.isEmpty()) {
                Matcher matcher = RANGE_PATTERN.matcher(header);
                if (matcher.find()) {
                    rangeStart = Long.parseLong(matcher.group(1));
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                writeStatus(client.getOutputStream(), "400 Bad Request");
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = client.getOutputStream();
            File cached = cacheFile(url);
            if (cached.exists()) {
                serveFile(cached, rangeStart, out);
            } else {
                serveFromOrigin(url, rangeStart, cached, out);
            }
        } catch (IOException e) {
            // The player closed the connection or the origin failed; the partial file is dropped.
        }
    }

    private void serveFile(File file, long rangeStart, OutputStream out) throws IOException {
        long length = file.length();
        long start = Math.min(rangeStart, length);
        writeHeaders(out, start > 0, start, length, guessContentType(file.getName()));
        try (RandomAccessFile input = new RandomAccessFile(file, "r")) {
            input.seek(start);
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    private void serveFromOrigin(String url, long rangeStart, File target, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // A request that starts past byte zero is fetched with the same range and never cached
        // here. The library instead serves ranges out of its cache file as that file fills.
        if (rangeStart > 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                writeStatus(out, code + " " + connection.getResponseMessage());
                return;
            }
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            long contentLength = connection.getContentLengthLong();
            long total = contentLength < 0 ? -1 : (partial ? rangeStart + contentLength : contentLength);
            writeHeaders(out, partial, partial ? rangeStart : 0, total, connection.getContentType());
            // Only a full response from the start can become the cached copy.
            File partialFile = partial ? null : new File(target.getPath() + PARTIAL_SUFFIX);
            try (InputStream input = connection.getInputStream();
                 OutputStream cache = partialFile == null ? null : new FileOutputStream(partialFile)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long written = 0;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (cache != null) {
                        cache.write(buffer, 0, read);
                    }
                    written += read;
                    out.write(buffer, 0, read);
                }
                out.flush();
                if (cache != null) {
                    cache.close();
                    if (contentLength < 0 || written == contentLength) {
                        //noinspection ResultOfMethodCallIgnored
                        partialFile.renameTo(target);
                        trimCache();
                    }
                }
            } finally {
                // An unfinished .download file is deleted here, so an interrupted download starts
                // over next time. The library keeps that file and resumes from its length.
                if (partialFile != null && partialFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    partialFile.delete();
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Deletes the least recently used files while the cache is over its size limit.
     */
    private synchronized void trimCache() {
        File[] files = cacheDirectory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
        for (File file : files) {
            if (size <= MAX_CACHE_SIZE_BYTES) {
                return;
            }
            if (!file.getName().endsWith(PARTIAL_SUFFIX)) {
                long length = file.length();
                if (file.delete()) {
                    size -= length;
                }
            }
        }
    }

    private static void writeHeaders(OutputStream out, boolean partial, long start, long total, String contentType)
            throws IOException {
        StringBuilder headers = new StringBuilder();
        headers.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (total >= 0) {
            headers.append("Content-Length: ").append(total - start).append("\r\n");
            if (partial) {
                headers.append(String.format(Locale.US, "Content-Range: bytes %d-%d/%d\r\n", start, total - 1, total));
            }
        }
        if (contentType != null) {
            headers.append("Content-Type: ").append(contentType).append("\r\n");
        }
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void writeStatus(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String guessContentType(String fileName) {
        String lower = fileName.toLowerCase(Locale.US);
        if (lower.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        }
        if (lower.endsWith(".webm")) {
            return "video/webm";
        }
        return "video/mp4";
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot <= 5) {
                extension = path.substring(dot);
            }
        }
        return new File(cacheDirectory, md5(url) + extension);
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(value.hashCode());
        }
    }
}
