/*
 * Small working replacement of the prize server (the real one can't be had here).
 * Serves POST /eve/prizeii.aspx on 127.0.0.1 with the form fields that JellyPrizeTask posts
 * (c, p, u, tp, pr; UTF-8), and answers "1" for a prize code on its list (one a line) that
 * has not been used yet, marking it used, and "0" for any other.
 * Run: java -cp target/classes prize.PrizeServer [port] [codes file]   (80, stubs/prize-codes.txt)
 */
package prize;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PrizeServer {

	public static HttpServer start(int port, Path codesFile) throws IOException {
		Set<String> unused = new HashSet<String>();
		for (String line : Files.readAllLines(codesFile, StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty())
				unused.add(line.trim());
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/eve/prizeii.aspx", exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			String answer;
			synchronized (unused) {
				answer = unused.remove(form.get("pr")) ? "1" : "0";
			}
			System.out.println("prize c=" + form.get("c") + " p=" + form.get("p") + " u=" + form.get("u")
					+ " tp=" + form.get("tp") + " pr=" + form.get("pr") + " -> " + answer);
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		Path codes = Paths.get(args.length > 1 ? args[1] : "stubs/prize-codes.txt");
		start(port, codes);
		System.out.println("prize server on 127.0.0.1:" + port);
	}
}
