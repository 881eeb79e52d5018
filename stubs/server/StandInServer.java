// Stand-in, on this machine, for the two servers the app calls: the config server
// (api/queryConfigByKey over HTTPS, answered from config.properties) and the food site's search
// page (/food/search, filtering foods.txt). The app reaches the food site through the JVM's
// http.proxyHost and http.proxyPort, and the config server through https.proxyHost and
// https.proxyPort, a tunnel to an HTTPS server holding the key in the given PKCS12 key store.
// Run: java stubs/server/StandInServer.java [port [data folder [key store]]]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/food/search", exchange -> {
            String keyword = param(exchange.getRequestURI().getRawQuery(), "keyword");
            StringBuilder page = new StringBuilder("<html><body><ul class=\"food-list\">");
            List<String> foods = Files.readAllLines(dir.resolve("foods.txt"));
            for (String line : foods) {
                String[] food = line.split(",", 2);
                if (!keyword.isEmpty() && food[0].contains(keyword)) {
                    page.append("<li><div class=\"text-box\"><h4>").append(food[0]).append("</h4><p>")
                            .append(food[1]).append("</p></div></li>");
                }
            }
            reply(exchange, "text/html; charset=utf-8", page.append("</ul></body></html>").toString());
        });
        server.start();
        return server;
    }

    /** Starts the HTTPS config server and returns the port of the tunnel that leads to it. */
    public static int startHttps(Path keyStore, Path dir) throws Exception {
        char[] password = "stand-in".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/api/queryConfigByKey")) {
                Properties configs = new Properties();
                try (Reader reader = Files.newBufferedReader(dir.resolve("config.properties"))) {
                    configs.load(reader);
                }
                String json = configs.getProperty(param(exchange.getRequestURI().getRawQuery(), "key"));
                reply(exchange, "application/json", json != null ? json : "{\"code\":0,\"msg\":\"no config for this key\"}");
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        https.start();
        ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = tunnel.accept();
                    // Whatever host the CONNECT asks for, the tunnel leads to the HTTPS server.
                    InputStream in = client.getInputStream();
                    for (int matched = 0, c; matched < 4 && (c = in.read()) != -1; ) {
                        matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0;
                    }
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
                    pipe(client, server);
                    pipe(server, client);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return tunnel.getLocalPort();
    }

    private static void pipe(Socket from, Socket to) {
        new Thread(() -> {
            try (from; to) {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException e) {
                // The other side closed the connection.
            }
        }).start();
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

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/server");
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, dir);
        int tunnel = startHttps(Path.of(args.length > 2 ? args[2] : "target/stand-in.p12"), dir);
        System.out.println("stand-in server on 127.0.0.1:" + server.getAddress().getPort() + ", https tunnel on 127.0.0.1:" + tunnel);
    }
}
