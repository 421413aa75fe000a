// Stand-in for the visit counter server that the app's CountThread pings: it counts the hits for
// each query, answers each GET with 200 and that count, and prints every hit.
// Run: java stubs/CountServer.java PORT (it listens on 127.0.0.1 only).

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CountServer {
	public static void main(String[] args) throws Exception {
		Map<String, Integer> hits = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			int count;
			synchronized (hits) {
				count = hits.merge(String.valueOf(query), 1, Integer::sum);
			}
			System.out.println("hit " + count + ": " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
			byte[] body = String.valueOf(count).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("counter listening on 127.0.0.1:" + args[0]);
	}
}
