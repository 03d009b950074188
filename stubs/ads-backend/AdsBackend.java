// Stand-in for the ads back end, which can't be had here: a small server on the JDK's own HTTP server
// that answers inus.aspx, P.aspx, cb.aspx and OW.aspx from apps.properties beside it.
// Run alone from the project's root: java stubs/ads-backend/AdsBackend.java [port]
package adsbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

public class AdsBackend {
    private final Properties apps = new Properties();
    private final Map<String, Map<String, Integer>> players = new HashMap<>();
    private final HttpServer server;
    private int lastId;

    public AdsBackend(int port) throws IOException {
        try (Reader in = new FileReader("stubs/ads-backend/apps.properties")) {
            apps.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/adsmanager/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new AdsBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String aid = query.getOrDefault("aid", "");
        Map<String, Integer> appPlayers = players.computeIfAbsent(aid, k -> new HashMap<>());
        int code = 200;
        String body = "";
        try {
            if (apps.getProperty(aid + ".cb") == null) {
                code = 404;
            } else switch (exchange.getRequestURI().getPath().replace("/adsmanager/", "")) {
                case "inus.aspx":
                    String name = query.getOrDefault("uid", "");
                    if (!name.matches("[^\\s@]+@[^\\s@]+")) code = 400;
                    else body = String.valueOf(appPlayers.computeIfAbsent(name, k -> ++lastId));
                    break;
                case "P.aspx":
                    String networks = apps.getProperty(aid + "." + query.get("ct"));
                    if (networks == null) code = 400;
                    else body = Arrays.stream(networks.split(",")).map(n -> n.split(":"))
                            .sorted(Comparator.comparingInt(n -> Integer.parseInt(n[1])))
                            .map(n -> "{\"ADS_ID\":" + n[0] + ",\"OC\":" + n[1] + "}")
                            .collect(Collectors.joining(",", "[", "]"));
                    break;
                case "cb.aspx":
                    if (!appPlayers.containsValue(Integer.parseInt(query.get("uid")))) code = 400;
                    else body = String.valueOf(Integer.parseInt(query.get("sdk")) >= Integer.parseInt(apps.getProperty(aid + ".cb")));
                    break;
                case "OW.aspx":
                    body = apps.getProperty(aid + ".ow");
                    break;
                default:
                    code = 404;
            }
        } catch (RuntimeException e) {
            code = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
