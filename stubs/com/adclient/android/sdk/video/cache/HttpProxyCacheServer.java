// Stand-in for the AdClient SDK's video cache (com.adclient.android.sdk.video.cache.HttpProxyCacheServer): a small
// HTTP server on the loopback interface. A proxy URL names the original URL; on the first request the server fetches
// the original into a cache file under the app's cache dir (at most maxCacheFilesCount files, the oldest go first)
// and then serves the file, telling the URL's listeners how much of it is cached.
package com.adclient.android.sdk.video.cache;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpProxyCacheServer {

    private static final String TAG = "AdClientSDK";

    public static class Builder {

        private final Context context;
        /**
         * Without a call to maxCacheFilesCount the cache keeps at most 100 files; the public class
         * limits the cache's total size by default instead of its file count.
         */
        private int maxCacheFilesCount = 100;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(new File(context.getCacheDir(), "video-cache"), maxCacheFilesCount);
        }
    }

    private final File cacheDir;
    private final int maxCacheFilesCount;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final InetAddress host = InetAddress.getLoopbackAddress();
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(File cacheDir, int maxCacheFilesCount) {
        this.cacheDir = cacheDir;
        this.maxCacheFilesCount = maxCacheFilesCount;
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, host);
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptRequests();
                }
            }, "VideoCacheProxy");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            AdClientLog.e(TAG, "Video cache proxy not started", e);
        }
    }

    /** The URL under which the proxy serves the original; the original itself when the proxy did not start. */
    public String getProxyUrl(String url) {
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + host.getHostAddress() + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    private File cacheFile(String url) {
        return new File(cacheDir, Util.getMd5Hex(url));
    }

    private void acceptRequests() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "VideoCacheProxyRequest");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                AdClientLog.e(TAG, "Video cache proxy stopped", e);
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            String line;
            // Request headers, Range among them, are read and dropped, so every answer is the
            // whole file with status 200; the public class serves the requested byte range with
            // 206 Partial Content.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed: the whole file is served
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine != null ? requestLine.split(" ") : new String[0];
            if (parts.length < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File file;
            try {
                // The client gets no bytes until the whole original has been downloaded and
                // stored, unlike the public class, which passes bytes on to the client while it is
                // still writing them to the cache.
                file = fetch(url);
            } catch (IOException e) {
                AdClientLog.e(TAG, "Cannot fetch " + url, e);
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                return;
            }
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + URLConnection.guessContentTypeFromName(url)
                    + "\r\nContent-Length: " + file.length() + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out, -1, null, null);
            }
            out.flush();
        } catch (IOException e) {
            AdClientLog.d(TAG, "Video cache request ended", e);
        }
    }

    /** The cache file of the URL, fetched first when it is not cached yet. */
    private synchronized File fetch(String url) throws IOException {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return file;
        }
        File part = new File(cacheDir, file.getName() + ".download");
        URLConnection connection = new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            copy(in, out, connection.getContentLength(), part, url);
        }
        if (!part.renameTo(file)) {
            throw new IOException("Cannot store " + file);
        }
        notifyListeners(file, url, 100);
        trimCache();
        return file;
    }

    private void copy(InputStream in, OutputStream out, long length, File part, String url) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int lastPercent = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            done += n;
            int percent = length > 0 ? (int) (done * 100 / length) : 0;
            if (url != null && percent > lastPercent && percent < 100) {
                lastPercent = percent;
                notifyListeners(part, url, percent);
            }
        }
    }

    private void notifyListeners(File file, String url, int percent) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            for (CacheListener listener : list) {
                listener.onCacheAvailable(file, url, percent);
            }
        }
    }

    private void trimCache() {
        File[] files = cacheDir.listFiles();
        if (files == null || files.length <= maxCacheFilesCount) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - maxCacheFilesCount; i++) {
            files[i].delete();
        }
    }
}
