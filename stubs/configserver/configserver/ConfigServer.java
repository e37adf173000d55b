// Stand-in for the ad configuration server (an outside ad service): it answers each app id's remote
// configuration and the caller's address, over HTTP on this machine.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigServer {
    /** The configuration JSON of each app id. */
    public final Map<String, String> configs = new ConcurrentHashMap<>();
    private HttpServer server;

    /**
     * Starts on the loopback address at the port (0 takes a free one); returns the server's
     * address, the value of the app's com.velvovik.server.url setting.
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // GET /config?id=<app id>: that app's configuration, 404 for an unknown id.
        server.createContext("/config", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String id = query != null && query.startsWith("id=")
                    ? URLDecoder.decode(query.substring(3), "UTF-8") : "";
            String config = configs.get(id);
            answer(exchange, config != null ? 200 : 404, config != null ? config : "Unknown app id");
        });
        // GET /ip: the caller's address.
        server.createContext("/ip", exchange ->
                answer(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress()));
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
