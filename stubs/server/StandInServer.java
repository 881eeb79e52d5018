// Stand-in, on this machine, for the two servers the app calls: the config server
// (api/queryConfigByKey, answered from config.properties) and the food site's search page
// (/food/search, filtering foods.txt). The app reaches it through the JVM's http.proxyHost and
// http.proxyPort. Run: java stubs/server/StandInServer.java [port [data folder]]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

public class StandInServer {
    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (path.endsWith("/api/queryConfigByKey")) {
                Properties configs = new Properties();
                try (Reader reader = Files.newBufferedReader(dir.resolve("config.properties"))) {
                    configs.load(reader);
                }
                String json = configs.getProperty(param(query, "key"));
                reply(exchange, "application/json", json != null ? json : "{\"code\":0,\"msg\":\"no config for this key\"}");
            } else if (path.equals("/food/search")) {
                String keyword = param(query, "keyword");
                StringBuilder page = new StringBuilder("<html><body><ul class=\"food-list\">");
                List<String> foods = Files.readAllLines(dir.resolve("foods.txt"));
                for (String line : foods) {
                    String[] food = line.split(",");
                    if (!keyword.isEmpty() && food[0].contains(keyword)) {
                        page.append("<li><div class=\"text-box\"><h4>").append(food[0]).append("</h4><p>热量：")
                                .append(food[1]).append(" 大卡(每100").append(food[2]).append(")</p></div></li>");
                    }
                }
                reply(exchange, "text/html; charset=utf-8", page.append("</ul></body></html>").toString());
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                Path.of(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("stand-in server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
