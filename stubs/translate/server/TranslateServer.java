/*
 * Stand-in for the translation servers the app calls (Yandex Translate API v1.5 and the Glosbe
 * dictionary page). A small local HTTP server that translates word by word from the word list
 * words.tsv next to this file; a word it does not know comes back unchanged.
 *
 *   GET /api/v1.5/tr.json/translate?lang=en-es&text=...&key=...  ->  {"code":200,"lang":"en-es","text":["..."]}
 *   GET /{from}/{to}/{text}                                        ->  HTML page with <strong class="phr">...</strong>
 *
 * The connectors read their base URLs from the system properties yandex.base.url and
 * glosbe.base.url; startLocal() starts this server on loopback and points both at it.
 */
package translate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {
    public static final String YANDEX_URL_PROPERTY = "yandex.base.url";
    public static final String GLOSBE_URL_PROPERTY = "glosbe.base.url";
    /** Port of the local server; set by the first startLocal() so later ones reuse it. */
    public static final String PORT_PROPERTY = "translate.server.port";
    /** Path of the word list; relative paths are taken from the project's root. */
    public static final String WORDS_PROPERTY = "translate.words";

    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    /** "en>es" -> (lower-case word -> translation). */
    private final Map<String, Map<String, String>> dictionaries = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private TranslateServer(int port, String wordsPath) throws IOException {
        loadWords(wordsPath);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "TranslateServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0 picks a free one). */
    public static TranslateServer start(int port) throws IOException {
        return new TranslateServer(port, System.getProperty(WORDS_PROPERTY, "stubs/translate/server/words.tsv"));
    }

    /**
     * Starts on loopback, on the port an earlier call of this JVM used if any, and points the
     * connectors' URL settings at it.
     */
    public static TranslateServer startLocal() throws IOException {
        TranslateServer s = start(Integer.getInteger(PORT_PROPERTY, 0));
        String url = "http://127.0.0.1:" + s.getPort();
        System.setProperty(PORT_PROPERTY, String.valueOf(s.getPort()));
        System.setProperty(YANDEX_URL_PROPERTY, url);
        System.setProperty(GLOSBE_URL_PROPERTY, url);
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void loadWords(String path) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        String[] languages = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            for (int i = 0; i < languages.length; i++) {
                for (int j = 0; j < languages.length; j++) {
                    if (i == j || i >= cells.length || cells[i].isEmpty()) {
                        continue;
                    }
                    dictionaries.computeIfAbsent(languages[i] + ">" + languages[j], k -> new HashMap<>())
                            .putIfAbsent(cells[i].toLowerCase(Locale.ROOT), j < cells.length ? cells[j] : "");
                }
            }
        }
    }

    /** Word by word: case of the first letter kept, unknown words and everything between kept. */
    String translate(String from, String to, String text) {
        Map<String, String> words = dictionaries.get(from + ">" + to);
        if (words == null) {
            return text;
        }
        StringBuffer out = new StringBuffer();
        boolean dropped = false;
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            String word = m.group();
            String t = words.get(word.toLowerCase(Locale.ROOT));
            if (t == null) {
                t = word;
            } else if (t.isEmpty()) {
                dropped = true;
            } else if (Character.isUpperCase(word.charAt(0))) {
                t = Character.toUpperCase(t.charAt(0)) + t.substring(1);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(t));
        }
        m.appendTail(out);
        // A word that translates to nothing (an article) leaves no double space behind.
        return dropped ? out.toString().replaceAll(" {2,}", " ").trim() : out.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.equals("/api/v1.5/tr.json/translate")) {
                answerYandex(exchange);
                return;
            }
            String[] parts = path.split("/");
            if (parts.length == 4) {
                answerGlosbe(exchange, decode(parts[1]), decode(parts[2]), decode(parts[3]));
                return;
            }
            send(exchange, 404, "text/plain", "Not found");
        } finally {
            exchange.close();
        }
    }

    private void answerYandex(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = parseForm(exchange.getRequestURI().getRawQuery());
        String lang = first(params, "lang");
        String[] pair = lang.split("-", 2);
        String from = pair.length == 2 ? pair[0] : "";
        String to = pair[pair.length - 1];
        JsonArray texts = new JsonArray();
        for (String text : params.getOrDefault("text", new ArrayList<>())) {
            texts.add(translate(from, to, text));
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("lang", lang);
        body.add("text", texts);
        send(exchange, 200, "application/json; charset=utf-8", body.toString());
    }

    private void answerGlosbe(HttpExchange exchange, String from, String to, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(text)
                + "</title></head><body><div class=\"translation\"><strong class=\"phr\">"
                + escape(translate(from, to, text)) + "</strong></div></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html);
    }

    private static Map<String, List<String>> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, List<String>> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    /** Percent-decoding of a path segment, where "+" is a plus sign. */
    private static String decode(String segment) throws UnsupportedEncodingException {
        return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
