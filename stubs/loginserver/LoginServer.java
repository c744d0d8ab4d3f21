/*
 * Stand-in for the SDK's login server, a sign-in service that can't be had here: a small HTTP
 * server on a loopback port. POST /login with the form fields access_code and auth_code answers
 * {"code":0,"msg":"success","data":{"account":...,"uid":...,"token":...}}, issued afresh for
 * those codes; without either field it answers code 40001 and a message.
 *
 * Run on its own: java -cp target/classes loginserver.LoginServer [port]
 */
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class LoginServer {
	public static final int CODE_MISSING_PARAMS = 40001;

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final AtomicLong nextUid = new AtomicLong(10000 + new SecureRandom().nextInt(90000));

	/**
	 * Port 0 takes a free port; getPort tells which.
	 */
	public LoginServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/login", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String accessCode = form.get("access_code");
		String authCode = form.get("auth_code");
		String body;
		if (isEmpty(accessCode) || isEmpty(authCode)) {
			body = "{\"code\":" + CODE_MISSING_PARAMS + ",\"msg\":\"access_code and auth_code are required\"}";
		} else {
			long uid = nextUid.getAndIncrement();
			body = "{\"code\":0,\"msg\":\"success\",\"data\":{\"account\":\"ct" + uid + "\",\"uid\":\"" + uid
					+ "\",\"token\":\"" + token() + "\"}}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String token() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static void main(String[] args) throws IOException {
		LoginServer server = new LoginServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		server.start();
		System.out.println("login server stand-in on http://127.0.0.1:" + server.getPort() + "/login");
	}
}
