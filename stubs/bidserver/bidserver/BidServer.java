// Stand-in for a network's bid server (an outside ad service): it answers OpenRTB bid requests
// over HTTP on this machine. It bids each request's floor (0.01 without one) with an ad markup for
// the impression's placement, and makes no bid without the impression's bid token.
package bidserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BidServer {
    /** The bid requests received, as JSON. */
    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /**
     * Starts on the loopback address at the port (0 takes a free one); returns the server's
     * address, the value of the network's bid server setting.
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // POST /bid/t/<endpoint>: the bid, or 204 for none.
        server.createContext("/bid/t/", exchange -> {
            byte[] answer = new byte[0];
            int code = 204;
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                requests.add(request);
                // Only the first impression is bid on; OpenRTB allows several per request, each
                // answerable with its own bid.
                JSONObject imp = request.getJSONArray("imp").getJSONObject(0);
                String token = imp.optJSONObject("ext").optJSONObject("vungle").optString("bid_token");
                if (!token.isEmpty()) {
                    JSONObject bid = new JSONObject().put("impid", imp.getString("id"))
                            .put("price", Math.max(imp.optDouble("bidfloor", 0), 0.01))
                            .put("adm", "ad:" + imp.getString("tagid"));
                    answer = new JSONObject().put("id", request.getString("id")).put("seatbid",
                            new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))))
                            .toString().getBytes(StandardCharsets.UTF_8);
                    code = 200;
                }
            } catch (Exception e) {
                code = 400;
            }
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
