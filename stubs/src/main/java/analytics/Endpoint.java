// Stand-in for the analytics endpoint that zChat's Analy reports to
// (http://analytics.example/publico/API/analy.php), a server that cannot be had here. It listens on
// 127.0.0.1 only and prints each report it receives. Usage: java -cp bukkit-stub.jar analytics.Endpoint PORT
package analytics;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class Endpoint {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/publico/API/analy.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(parts[0], parts.length > 1 ? parts[1] : "");
			}
			String report = "api=" + query.get("api") + " info=" + query.get("info");
			System.out.println(report);
			byte[] reply = ("{'OK':'" + report + "'}\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(reply);
			}
		});
		server.start();
	}
}
